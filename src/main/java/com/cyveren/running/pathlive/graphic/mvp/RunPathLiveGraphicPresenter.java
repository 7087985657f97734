/*
 * Runs the model's chart build for a live path and passes the finished RunGraphicEntity to the
 * view. The subscription is registered with mRxManager. The result is delivered only when it is
 * non-null and a view is attached, and failures are ignored, so the view gets no callback for
 * them.
 */
package com.cyveren.running.pathlive.graphic.mvp;

import com.cyveren.running.runrecord.entity.RunGraphicEntity;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.openeyes.base.rx.RxSubscriber;

import io.rong.imkit.LivePathEntity;

import java.util.List;

public class RunPathLiveGraphicPresenter extends RunPathLiveGraphicContract.Presenter {
    public void requestGraphic(final List<RunRecordPerKmEntity> runRecordPerKmEntityList, final LivePathEntity lastLivePathEntity) {
        mRxManager.add(mModel.buildGraphic(runRecordPerKmEntityList, lastLivePathEntity).subscribe(new RxSubscriber<RunGraphicEntity>(mContext) {

            @Override
            protected void onSuccess(RunGraphicEntity runGraphicEntity) {
                if (runGraphicEntity != null && mView != null) {
                    mView.onParseKmsSuccess(runGraphicEntity);
                }
            }

            @Override
            protected void onFailure(String str) {
                // 解析失败时不做处理
            }
        }));
    }
}
