/*
 * Fills the seven widget fields of a NoticeAdapter.ViewHolder from a row view and clears them
 * again. ButterKnife calls bind with the holder as target and the row as source; unbind undoes it.
 * Each id is looked up under the source and cast to the field's declared type.
 */
package com.cyveren.running.communicate.noticemsg.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the row layout; the quoted text names the
    // field in that error. castView then converts to the field's type.
    view = finder.findRequiredView(source, R.id.notice_user_img, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.notice_user_img, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.notice_user_nick, "field 'nick'");
    target.nick = finder.castView(view, R.id.notice_user_nick, "field 'nick'");
    view = finder.findRequiredView(source, R.id.notice_time, "field 'time'");
    target.time = finder.castView(view, R.id.notice_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'content'");
    target.content = finder.castView(view, R.id.notice_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.dynamic_img, "field 'dynamicImg'");
    target.dynamicImg = finder.castView(view, R.id.dynamic_img, "field 'dynamicImg'");
    view = finder.findRequiredView(source, R.id.dynamic_txt, "field 'dynamicTxt'");
    target.dynamicTxt = finder.castView(view, R.id.dynamic_txt, "field 'dynamicTxt'");
    view = finder.findRequiredView(source, R.id.praise_icon, "field 'mPraiseView'");
    target.mPraiseView = finder.castView(view, R.id.praise_icon, "field 'mPraiseView'");
  }

  /**
   * Drops the references so the holder no longer keeps the row's widgets alive.
   */
  @Override public void unbind(T target) {
    target.headImage = null;
    target.nick = null;
    target.time = null;
    target.content = null;
    target.dynamicImg = null;
    target.dynamicTxt = null;
    target.mPraiseView = null;
  }
}
