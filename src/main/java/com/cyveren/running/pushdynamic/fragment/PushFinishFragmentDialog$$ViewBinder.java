/*
 * Connects PushFinishFragmentDialog to its layout: bind looks up the cancel button and the four
 * share text views by id and stores them in the fragment's fields, and unbind clears all five.
 */
package com.cyveren.running.pushdynamic.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class PushFinishFragmentDialog$$ViewBinder<T extends PushFinishFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cancel view must be a Button and the other four must be TextViews; a missing id or wrong
    // type makes the lookup fail with a message naming the quoted field.
    view = (View) finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
    target.mCancelBtn = (Button) finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view = (View) finder.findRequiredView(source, R.id.share_wechat, "field 'mWechatFriendShareView'");
    target.mWechatFriendShareView = (TextView) finder.castView(view, R.id.share_wechat, "field 'mWechatFriendShareView'");
    view = (View) finder.findRequiredView(source, R.id.share_wechat_comments, "field 'mWechatCommentsShareView'");
    target.mWechatCommentsShareView = (TextView) finder.castView(view, R.id.share_wechat_comments, "field 'mWechatCommentsShareView'");
    view = (View) finder.findRequiredView(source, R.id.sina, "field 'mSinaShareView'");
    target.mSinaShareView = (TextView) finder.castView(view, R.id.sina, "field 'mSinaShareView'");
    view = (View) finder.findRequiredView(source, R.id.qq, "field 'mQQShareView'");
    target.mQQShareView = (TextView) finder.castView(view, R.id.qq, "field 'mQQShareView'");
  }

  /**
   * Clearing the fields after the view is gone stops the fragment from holding the views of a
   * layout that no longer exists.
   */
  @Override public void unbind(T target) {
    target.mCancelBtn = null;
    target.mWechatFriendShareView = null;
    target.mWechatCommentsShareView = null;
    target.mSinaShareView = null;
    target.mQQShareView = null;
  }
}
