/*
 * Binds ReadyToLiveActivity's layout to its fields and click handlers. bind looks up each view by
 * id in source through the finder, casts it to the field's type and stores it on the target, then
 * attaches debounced click listeners that call back into the activity. The four share icons all
 * route to onShareClick, while the camera-switch, close and start buttons each reach their own
 * method. unbind clears every field that bind assigned.
 */
package com.cyveren.running.find.livemc.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ReadyToLiveActivity$$ViewBinder<T extends ReadyToLiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error, so binding stops at the first id the layout lacks.
        target.mInnerPaddingView = (View) finder.findRequiredView(source, R.id.inner_title_padding, "field 'mInnerPaddingView'");
        // castView checks the found view against the field's type and reports a mismatch with the
        // same description instead of a bare ClassCastException.
        target.mCityView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.location_text, "field 'mCityView'"), R.id.location_text, "field 'mCityView'");
        target.mLiveTitleView = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitleView'"), R.id.live_title, "field 'mLiveTitleView'");
        target.mAuthorityLayout = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.visible_authority_layout, "field 'mAuthorityLayout'"), R.id.visible_authority_layout, "field 'mAuthorityLayout'");
        target.mLiveTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_tips, "field 'mLiveTips'"), R.id.live_tips, "field 'mLiveTips'");
        target.mShareQQView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.share_tips_qq, "field 'mShareQQView'"), R.id.share_tips_qq, "field 'mShareQQView'");
        target.mShareWechatView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.share_tips_wechat, "field 'mShareWechatView'"), R.id.share_tips_wechat, "field 'mShareWechatView'");
        target.mShareWeCommnetsView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.share_tips_wechat_comments, "field 'mShareWeCommnetsView'"), R.id.share_tips_wechat_comments, "field 'mShareWeCommnetsView'");
        target.mShareSinaView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.share_tips_sina, "field 'mShareSinaView'"), R.id.share_tips_sina, "field 'mShareSinaView'");
        target.mCameraView = (GLSurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.camera_preview, "field 'mCameraView'"), R.id.camera_preview, "field 'mCameraView'");
        // A view that has both a field and a click method is looked up once; that same instance is
        // stored and given the listener, and the description names both uses for the error
        // message.
        View view = (View) finder.findRequiredView(source, R.id.qq, "field 'mQQShareView' and method 'onShareClick'");
        target.mQQShareView = (ImageView) finder.castView(view, R.id.qq, "field 'mQQShareView'");
        // DebouncingOnClickListener lets one click through and drops further clicks until the main
        // thread re-enables it, so a fast double tap reaches onShareClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four share icons pass the clicked view, and onShareClick tells the platforms
                // apart by its id.
                target.onShareClick(p0);
            }
        });
        View view1 = (View) finder.findRequiredView(source, R.id.wechat, "field 'mWechatView' and method 'onShareClick'");
        target.mWechatView = (ImageView) finder.castView(view1, R.id.wechat, "field 'mWechatView'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.wechat_comments, "field 'mWeChatCommentsView' and method 'onShareClick'");
        target.mWeChatCommentsView = (ImageView) finder.castView(view2, R.id.wechat_comments, "field 'mWeChatCommentsView'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.sina, "field 'mSinaView' and method 'onShareClick'");
        target.mSinaView = (ImageView) finder.castView(view3, R.id.sina, "field 'mSinaView'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        // view is reused here because only a listener is needed: no field holds the camera-switch,
        // close or start buttons.
        view = (View) finder.findRequiredView(source, R.id.camera_change, "method 'switchCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCamera();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.close, "method 'cancelLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelLive();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.start_btn, "method 'applyLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyLive();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views and still
        // capture the target.
        target.mInnerPaddingView = null;
        target.mCityView = null;
        target.mLiveTitleView = null;
        target.mAuthorityLayout = null;
        target.mLiveTips = null;
        target.mShareQQView = null;
        target.mShareWechatView = null;
        target.mShareWeCommnetsView = null;
        target.mShareSinaView = null;
        target.mCameraView = null;
        target.mQQShareView = null;
        target.mWechatView = null;
        target.mWeChatCommentsView = null;
        target.mSinaView = null;
    }
}
