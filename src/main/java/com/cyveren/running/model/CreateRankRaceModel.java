package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.AddRankRaceBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.SetupBean;
import com.cyveren.running.contract.CreateRankRaceContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class CreateRankRaceModel implements CreateRankRaceContact.Model {
    @Override
    public Flowable<BaseObjectBean<AddRankRaceBean>> addRankRace(String title, double distance, int duration, String startTime, String notice) {
        return RetrofitClient.getInstance().getApi().addRankRace(title, distance, duration, startTime, notice);
    }

    @Override
    public Flowable<BaseObjectBean<SetupBean>> setup() {
        return RetrofitClient.getInstance().getApi().setup();
    }

    @Override
    public Flowable<BaseObjectBean<List<RankRaceDetailBean>>> myMatchTime() {
        return RetrofitClient.getInstance().getApi().myMatchTime();
    }
}
