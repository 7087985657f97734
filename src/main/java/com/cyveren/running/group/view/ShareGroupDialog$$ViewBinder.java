/*
 * Copies the five share views of the dialog layout into the dialog's fields and clears them again;
 * bind runs when the view is inflated and unbind drops the references afterwards.
 */
package com.cyveren.running.group.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ShareGroupDialog$$ViewBinder<T extends com.cyveren.running.group.view.ShareGroupDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a layout without one of these ids fails with
    // the quoted field name instead of leaving a null field; castView then converts the view to
    // the field's TextView type.
    view = finder.findRequiredView(source, R.id.share_wechat, "field 'mWechatFriendShareView'");
    target.mWechatFriendShareView = finder.castView(view, R.id.share_wechat, "field 'mWechatFriendShareView'");
    view = finder.findRequiredView(source, R.id.share_wechat_comments, "field 'mWechatCommentsShareView'");
    target.mWechatCommentsShareView = finder.castView(view, R.id.share_wechat_comments, "field 'mWechatCommentsShareView'");
    view = finder.findRequiredView(source, R.id.sina, "field 'mSinaShareView'");
    target.mSinaShareView = finder.castView(view, R.id.sina, "field 'mSinaShareView'");
    view = finder.findRequiredView(source, R.id.qq, "field 'mQQShareView'");
    target.mQQShareView = finder.castView(view, R.id.qq, "field 'mQQShareView'");
    view = finder.findRequiredView(source, R.id.paopao, "field 'mPaoPaoView'");
    target.mPaoPaoView = finder.castView(view, R.id.paopao, "field 'mPaoPaoView'");
  }

  @Override public void unbind(T target) {
    // Nulling each field lets the dialog release the views.
    target.mWechatFriendShareView = null;
    target.mWechatCommentsShareView = null;
    target.mSinaShareView = null;
    target.mQQShareView = null;
    target.mPaoPaoView = null;
  }
}
