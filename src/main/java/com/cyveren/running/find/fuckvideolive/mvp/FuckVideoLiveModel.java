/*
 * Implements the live room model. Each network call goes through the shared ApiClient and maps its
 * response with a mapper built around this model. It then applies the RxSchedulers threading
 * before the presenter subscribes. countLines measures text locally with a StaticLayout, using a
 * 14dp paint and a width fixed in the constructor.
 */
package com.cyveren.running.find.fuckvideolive.mvp;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.find.fuckvideolive.beans.LiveRoomInfo;
import com.cyveren.running.find.fuckvideolive.beans.LiveUserInfo;
import com.openeyes.base.rx.RxSchedulers;

import rx.Observable;

public class FuckVideoLiveModel implements FuckVideoLiveContract.Model {

    /**
     * The paint is used only for measuring, so only its 14dp text size affects the line count; the
     * color and style do not.
     */
    private TextPaint textPaint = new TextPaint();
    private StaticLayout staticLayout;
    private int textWidth;

    public FuckVideoLiveModel() {
        textPaint.setColor(Color.BLUE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, RunningApplication.getInstance().getResources().getDisplayMetrics()));
        // The available width is the screen width minus 161dp. For example, a 1080 px screen at
        // density 3 gives 1080 - 483 = 597 px. It is computed once, so a later change in screen
        // width does not update it.
        textWidth= ScreenUtils.getScreenWidth(RunningApplication.getInstance())- ScreenUtils.dp2px(RunningApplication.getInstance(),161);
    }

    @Override
    public int countLines(String eventName, String eventContent) {
        // Name and content are measured as one string joined by a space, so the name's wrapping
        // carries into the content's line count.
        String text = eventName + " " + eventContent;
        // A spacing multiplier of 1 and extra spacing of 0 give plain line height. A new layout is
        // built on every call, and the field keeps only the latest one.
        staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        return staticLayout.getLineCount();
    }

    @Override
    public Observable<LiveRoomInfo> getLiveRoomInfo(String eventId, String accountId) {
        return ApiClient.getInstance().getLiveRoomInfo(eventId, accountId)
                .map(new LiveRoomInfoMapper(this))
                .compose(RxSchedulers.<LiveRoomInfo>applySchedulers());
    }

    @Override
    public Observable<Object> concernAction(String accountId, String targetAccountId, int flag) {
        return ApiClient.getInstance().concernAction(accountId, targetAccountId, flag)
                .map(new ConcernMapper(this))
                .compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<LiveUserInfo> getUserInfo(String userId) {
        return ApiClient.getInstance().getUserInfo(userId)
                .map(new UserInfoMapper(this))
                .compose(RxSchedulers.<LiveUserInfo>applySchedulers());
    }
}
