/*
 * Defines the pieces of the live-path chart screen. The model turns per-km run records and the
 * latest live path into an Observable chart result, the presenter drives that build, and the view
 * receives the finished RunGraphicEntity through onParseKmsSuccess.
 */
package com.cyveren.running.pathlive.graphic.mvp;

import com.cyveren.running.runrecord.entity.RunGraphicEntity;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import io.rong.imkit.LivePathEntity;

import java.util.List;

import rx.Observable;

public class RunPathLiveGraphicContract {
    public interface View extends BaseView {
        void onParseKmsSuccess(RunGraphicEntity runGraphicEntity);
    }
    public interface Model extends BaseModel {
        Observable<RunGraphicEntity> buildGraphic(List<RunRecordPerKmEntity> runRecordPerKmEntityList, LivePathEntity lastLivePathEntity);
    }
    public static abstract class Presenter extends BasePresenter<View, Model> {
    }
}
