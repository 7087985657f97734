/*
 * Defines the roles for a campaign's ranking screen. The model fetches the user's own rank and one
 * page of the ranking list, and the view gets a separate callback for each, with a failure
 * callback only for the list.
 */
package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.find.compaigns.entity.EncourageMyRank;
import com.cyveren.running.find.compaigns.entity.EnrourageRankItem;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import java.util.List;

import rx.Observable;

public interface EncouragePayRanksContract {
    interface View extends BaseView {
        void onLoadMyRankSucc(EncourageMyRank myRank);

        void onLoadListSucc(List<EnrourageRankItem> items);

        void onLoadListFail();
    }

    interface Model extends BaseModel {
        Observable<EncourageMyRank> getMyRank(String id);

        Observable<List<EnrourageRankItem>> getRankList(String id, int page);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
