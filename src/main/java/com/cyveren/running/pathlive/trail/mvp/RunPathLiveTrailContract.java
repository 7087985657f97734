/*
 * Declares the model, view and presenter roles for turning a list of per-kilometre run records
 * into a drawable trail. The model parses the list into a RunTrailEntity as an Observable, and the
 * view receives the finished entity through onParseKmsSuccess.
 */
package com.cyveren.running.pathlive.trail.mvp;

import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.entity.RunTrailEntity;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import java.util.List;

import rx.Observable;

public class RunPathLiveTrailContract {

    public interface Model extends BaseModel {
        Observable<RunTrailEntity> parseKms(List<RunRecordPerKmEntity> pointList);
    }

    public interface View extends BaseView {

        void onParseKmsSuccess(RunTrailEntity trailEntity);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {

    }
}
