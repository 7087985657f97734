/*
 * Connects a RunShareFragmentDialog instance to its inflated views and later detaches it. bind
 * looks up each of five required views by id in source, casts it to the field's type and stores it
 * in the matching target field. unbind sets those same five fields back to null.
 */
package com.cyveren.running.dynamiclist.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunShareFragmentDialog$$ViewBinder<T extends RunShareFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field label is only passed along so the finder can name the field if the view
    // with this id is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.share_wechat, "field 'mWechatFriendShareView'");
    target.mWechatFriendShareView = finder.castView(view, R.id.share_wechat, "field 'mWechatFriendShareView'");
    view = finder.findRequiredView(source, R.id.share_wechat_comments, "field 'mWechatCommentsShareView'");
    target.mWechatCommentsShareView = finder.castView(view, R.id.share_wechat_comments, "field 'mWechatCommentsShareView'");
    view = finder.findRequiredView(source, R.id.sina, "field 'mSinaShareView'");
    target.mSinaShareView = finder.castView(view, R.id.sina, "field 'mSinaShareView'");
    view = finder.findRequiredView(source, R.id.qq, "field 'mQQShareView'");
    target.mQQShareView = finder.castView(view, R.id.qq, "field 'mQQShareView'");
    view = finder.findRequiredView(source, R.id.pao, "field 'mPao'");
    target.mPao = finder.castView(view, R.id.pao, "field 'mPao'");
  }

  /**
   * Nulls the fields in the same set that bind filled.
   */
  @Override public void unbind(T target) {
    target.mWechatFriendShareView = null;
    target.mWechatCommentsShareView = null;
    target.mSinaShareView = null;
    target.mQQShareView = null;
    target.mPao = null;
  }
}
