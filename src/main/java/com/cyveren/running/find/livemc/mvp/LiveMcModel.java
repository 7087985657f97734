/*
 * Supplies the broadcaster screen's data: the current user's stored profile from UserInfoDao, the
 * broadcast user info and the close request through ApiClient, and a text line count measured with
 * a shared TextPaint. Network responses are unwrapped so that code 1 yields the payload and any
 * other code emits null.
 */
package com.cyveren.running.find.livemc.mvp;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.find.videolive.beans.LiveUserInfo;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.functions.Func1;

/**
 * 直播主持人视图：MVP协议的模型实现类
 */
public class LiveMcModel implements LiveMcContract.Model {
    private TextPaint textPaint;
    private StaticLayout layout;
    private int maxTextWidth;

    public LiveMcModel() {
        textPaint = new TextPaint();
        textPaint.setColor(Color.BLUE);
        textPaint.setStyle(Paint.Style.FILL);
        // 14 dip converted to pixels with the application's display metrics; countLines measures
        // at this size, so its counts hold for text drawn at 14dp.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, RunningApplication.getInstance().getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        // For example, a 1080-pixel-wide screen where the 161 offset comes to 483 pixels leaves
        // 597 pixels per line; it is computed once, in the constructor.
        maxTextWidth = ScreenUtils.getScreenWidth(RunningApplication.getInstance()) - ScreenUtils.dp2px(RunningApplication.getInstance(), 161.0F);
    }

    @Override
    public int countLines(String context, String text) {
        // Joins context and text with a space and wraps them at maxTextWidth; a null argument is
        // concatenated as the word null and counted too.
        layout = new StaticLayout(context + " " + text, textPaint, maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, false);
        return layout.getLineCount();
    }


    @Override
    public Observable<UserInfoEntity> getUserInfo() {
        // subscribeOn(Schedulers.io()) comes before map, so the UserInfoDao lookup runs on the io
        // scheduler; the empty string only triggers the map.
        return Observable.just("").subscribeOn(Schedulers.io()).map(new Func1<String, UserInfoEntity>() {
            @Override
            public UserInfoEntity call(String s) {
                return UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<LiveUserInfo> getLiveUserInfo(String liveId) {
        return ApiClient.getInstance().getLiveUserInfo(liveId).map(new Func1<BaseResponse<LiveUserInfo>, LiveUserInfo>() {
            @Override
            public LiveUserInfo call(BaseResponse<LiveUserInfo> liveUserInfo) {
                // Any code other than 1 emits null rather than an error, so subscribers must check
                // for null, as LiveMcPresenter does.
                return liveUserInfo.code == 1 ? liveUserInfo.data :
                        null;
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<Object> closeLive(String liveId, String coverPath, String text) {
        return ApiClient.getInstance().closeLive(liveId, coverPath, text).map(new Func1<BaseResponse<Object>, Object>() {
            @Override
            public Object call(BaseResponse<Object> data) {
                return data.code == 1 ? data.data : null;
            }
        }).compose(RxSchedulers.applySchedulers());
    }
}
