/*
 * Declares the contract for the path live screen. The model exposes three observable loads keyed
 * by a user id and a path id, the view receives one success callback per load, and the presenter
 * binds the two through BasePresenter.
 */
package com.cyveren.running.pathlive.main.mvp;

import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.pathlive.main.bean.PathLiveInfo;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BaseView;

import java.util.List;

import rx.Observable;

public interface PathLiveContract {

    public interface Model extends BaseModel {
        Observable<List<RunRecordPerKmEntity>> loadKmsData(String user_id, String path_id);

        /**
         * Takes the path id first, unlike the other two loads.
         */
        Observable<PathLiveInfo> loadPreInfo(String path_id, String user_id);

        Observable<LiveRoomInfo> loadLiveRoomInfo(String user_id, String path_id);
    }

    public interface View extends BaseView {
        void onLoadKmsDataSuccess(List<RunRecordPerKmEntity> list);

        void onLoadPreInfoSuccess(PathLiveInfo entity);

        void onLiveRoomInfoSuccess(LiveRoomInfo roomInfo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
