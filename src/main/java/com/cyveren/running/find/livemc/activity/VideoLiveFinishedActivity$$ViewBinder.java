/*
 * Connects VideoLiveFinishedActivity to its layout: bind looks up each view by id in the source,
 * stores five of them in the activity's fields and attaches click listeners, and unbind clears
 * those fields again. The bottom and back_icon views both call onClickBack, and the qq, wechat,
 * wechat_comments and sina views all call onClickShare, so the activity tells them apart by view
 * id.
 */
package com.cyveren.running.find.livemc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class VideoLiveFinishedActivity$$ViewBinder<T extends com.cyveren.running.find.livemc.activity.VideoLiveFinishedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the inflated layout; castView then checks the view against the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.header_view, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.header_view, "field 'mHeaderView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.status_text, "field 'mStatusTextView'");
    target.mStatusTextView = finder.castView(view, R.id.status_text, "field 'mStatusTextView'");
    view = finder.findRequiredView(source, R.id.view_numbers, "field 'viewNumView'");
    target.viewNumView = finder.castView(view, R.id.view_numbers, "field 'viewNumView'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'mBottomBtn' and method 'onClickBack'");
    target.mBottomBtn = finder.castView(view, R.id.bottom, "field 'mBottomBtn'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap on bottom is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    // back_icon is not kept in a field and only gets a listener, so onClickBack has to compare ids
    // to treat it apart from bottom.
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_comments, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sina, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five stored fields are cleared here; the click listeners stay attached to their
    // views.
    target.mHeaderView = null;
    target.mName = null;
    target.mStatusTextView = null;
    target.viewNumView = null;
    target.mBottomBtn = null;
  }
}
