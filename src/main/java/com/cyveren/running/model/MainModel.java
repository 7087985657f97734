package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.GetRankRaceBean;
import com.cyveren.running.bean.MessageCount;
import com.cyveren.running.bean.RunCount;
import com.cyveren.running.bean.UpdateVersionNewBean;
import com.cyveren.running.contract.MainContract;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class MainModel implements MainContract.Model {
    /** The device kind the version check asks for: 1, Android. */
    private static final int ANDROID_DEVICE = 1;

    @Override
    public Flowable<BaseObjectBean<MessageCount>> messageCount() {
        return RetrofitClient.getInstance().getApi().messageCount();
    }

    @Override
    public Flowable<BaseObjectBean<RunCount>> runCount() {
        return RetrofitClient.getInstance().getApi().runCount();
    }

    @Override
    public Flowable<BaseObjectBean<List<GetRankRaceBean>>> getRankRaceV1() {
        return RetrofitClient.getInstance().getApi().getRankRaceV1();
    }

    @Override
    public Flowable<BaseObjectBean<UpdateVersionNewBean>> getNewVersion() {
        return RetrofitClient.getInstance().getApi().getVersionNew(ANDROID_DEVICE);
    }
}
