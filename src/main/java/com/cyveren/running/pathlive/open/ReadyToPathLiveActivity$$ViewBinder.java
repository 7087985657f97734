/*
 * Binds the views of the live-preparation screen to the activity's fields and wires their clicks,
 * following ButterKnife's ViewBinder contract. bind looks up each view in the source by id, casts
 * it to the field's type and stores it on the target. The four share icons all route their clicks
 * to onShareClick, while the close and start buttons call cancelLive and applyLive without being
 * stored. unbind clears the stored view fields.
 */
package com.cyveren.running.pathlive.open;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ReadyToPathLiveActivity$$ViewBinder<T extends ReadyToPathLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the given description when the id is absent,
    // so every id listed here must exist in the inflated layout. The padding view is stored as a
    // plain View, so it is not cast.
    view = finder.findRequiredView(source, R.id.inner_title_padding, "field 'mInnerPaddingView'");
    target.mInnerPaddingView = view;
    view = finder.findRequiredView(source, R.id.location_text, "field 'mCityView'");
    target.mCityView = finder.castView(view, R.id.location_text, "field 'mCityView'");
    view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitleView'");
    target.mLiveTitleView = finder.castView(view, R.id.live_title, "field 'mLiveTitleView'");
    view = finder.findRequiredView(source, R.id.visible_authority_layout, "field 'mAuthorityLayout'");
    target.mAuthorityLayout = finder.castView(view, R.id.visible_authority_layout, "field 'mAuthorityLayout'");
    view = finder.findRequiredView(source, R.id.live_tips, "field 'mLiveTips'");
    target.mLiveTips = finder.castView(view, R.id.live_tips, "field 'mLiveTips'");
    view = finder.findRequiredView(source, R.id.share_tips_qq, "field 'mShareQQView'");
    target.mShareQQView = finder.castView(view, R.id.share_tips_qq, "field 'mShareQQView'");
    view = finder.findRequiredView(source, R.id.share_tips_wechat, "field 'mShareWechatView'");
    target.mShareWechatView = finder.castView(view, R.id.share_tips_wechat, "field 'mShareWechatView'");
    view = finder.findRequiredView(source, R.id.share_tips_wechat_comments, "field 'mShareWeCommnetsView'");
    target.mShareWeCommnetsView = finder.castView(view, R.id.share_tips_wechat_comments, "field 'mShareWeCommnetsView'");
    view = finder.findRequiredView(source, R.id.share_tips_sina, "field 'mShareSinaView'");
    target.mShareSinaView = finder.castView(view, R.id.share_tips_sina, "field 'mShareSinaView'");
    // The description names both the field and the method because this one lookup feeds both the
    // field assignment and the click wiring below. The other three share icons repeat the same
    // pattern.
    view = finder.findRequiredView(source, R.id.qq, "field 'mQQShareView' and method 'onShareClick'");
    target.mQQShareView = finder.castView(view, R.id.qq, "field 'mQQShareView'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // dispatched, which limits repeated toggling of the share choice from a burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onShareClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.wechat, "field 'mWechatView' and method 'onShareClick'");
    target.mWechatView = finder.castView(view, R.id.wechat, "field 'mWechatView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onShareClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.wechat_comments, "field 'mWeChatCommentsView' and method 'onShareClick'");
    target.mWeChatCommentsView = finder.castView(view, R.id.wechat_comments, "field 'mWeChatCommentsView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onShareClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.sina, "field 'mSinaView' and method 'onShareClick'");
    target.mSinaView = finder.castView(view, R.id.sina, "field 'mSinaView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onShareClick(v);
        }
      });
    // The close and start buttons are looked up only to attach listeners. They have no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.close, "method 'cancelLive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.cancelLive();
        }
      });
    view = finder.findRequiredView(source, R.id.start_btn, "method 'applyLive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.applyLive();
        }
      });
  }

  /**
   * Only the fields are nulled here. The click listeners set in bind stay attached to the views
   * and still reference the target.
   */
  @Override
  public void unbind(T target) {
    target.mInnerPaddingView = null;
    target.mCityView = null;
    target.mLiveTitleView = null;
    target.mAuthorityLayout = null;
    target.mLiveTips = null;
    target.mShareQQView = null;
    target.mShareWechatView = null;
    target.mShareWeCommnetsView = null;
    target.mShareSinaView = null;
    target.mQQShareView = null;
    target.mWechatView = null;
    target.mWeChatCommentsView = null;
    target.mSinaView = null;
  }
}
