/*
 * Fetches live user info, room info and follow actions through ApiClient and unwraps each
 * BaseResponse. The payload is emitted only when the code is 1, and null otherwise, before the
 * RxSchedulers transformer is applied. It also measures text with a StaticLayout whose paint and
 * width are fixed once in the constructor, from the application's display metrics and screen
 * width.
 */
package com.cyveren.running.find.videolive.mvp;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.find.videolive.beans.LiveUserInfo;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class FuckVideoLiveModel implements FuckVideoLiveContract.Model {
    /**
     * Paint shared by every countLines call; its 14 dp size decides where lines wrap.
     */
    private TextPaint textPaint = new TextPaint();
    private int layoutWidth;
    /**
     * Rebuilt on each countLines call, so it always reflects only the latest measurement.
     */
    private StaticLayout layout;

    public FuckVideoLiveModel() {
        textPaint.setColor(0xFF0000FF);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, RunningApplication.getInstance().getResources().getDisplayMetrics()));
        // Text width is the screen width minus 161 dp; if dp2px gives 483 px for 161 dp on a 1080
        // px wide screen, the width is 597 px.
        layoutWidth = ScreenUtils.getScreenWidth(RunningApplication.getInstance()) - ScreenUtils.dp2px(RunningApplication.getInstance(), 161);
    }

    @Override
    public int countLines(String name, String intro) {
        // Name and intro are joined with one space so they wrap as a single paragraph; a null
        // string concatenates as "null". A spacing multiplier of 1.0 and an extra of 0 keep lines
        // at font height.
        layout = new StaticLayout(name + " " + intro, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return layout.getLineCount();
    }

    @Override
    public Observable<LiveUserInfo> getUserInfo(String uid) {
        return ApiClient.getInstance().getUserInfo(uid)
                .map(new Func1<BaseResponse<LiveUserInfo>, LiveUserInfo>() {
                    @Override
                    public LiveUserInfo call(BaseResponse<LiveUserInfo> baseResponse) {
                        LiveUserInfo liveUserInfo = null;
                        // A non-1 code becomes a null item rather than an error, so subscribers
                        // must treat null as a failed request.
                        if (baseResponse.code == 1) {
                            liveUserInfo = baseResponse.data;
                        }
                        return liveUserInfo;
                    }
                })
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<LiveRoomInfo> getLiveRoomInfo(String roomId, String userId) {
        return ApiClient.getInstance().getLiveRoomInfo(roomId, userId)
                .map(new Func1<BaseResponse<LiveRoomInfo>, LiveRoomInfo>() {
                    @Override
                    public LiveRoomInfo call(BaseResponse<LiveRoomInfo> baseResponse) {
                        LiveRoomInfo roomInfo = null;
                        // Same rule as the user info mapping: only code 1 passes the data through.
                        if (baseResponse.code == 1) {
                            roomInfo = baseResponse.data;
                        }
                        return roomInfo;
                    }
                })
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<Object> concernAction(String userId, String tuid, int operate) {
        return ApiClient.getInstance().concernAction(userId, tuid, operate)
                .map(new Func1<BaseResponse<Object>, Object>() {
                    @Override
                    public Object call(BaseResponse<Object> baseResponse) {
                        // The response data is discarded; a fresh Object just signals code 1, and
                        // null marks any other code.
                        if (baseResponse.code == 1) {
                            return new Object();
                        }
                        return null;
                    }
                })
                .compose(RxSchedulers.applySchedulers());
    }
}
