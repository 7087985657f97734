/*
 * ButterKnife binder for RunAppealActivity that assigns the title, content and image-layout
 * fields. It also sends debounced clicks from the submit and back views to onClickSubmit and
 * onClickBackFinish. The two clickable views have no fields, so unbind clears only the three
 * assigned fields. findRequiredView fails when an id is missing, and each description string names
 * the field or method for that error message.
 */
package com.cyveren.running.runrecord.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class RunAppealActivity$$ViewBinder<T extends RunAppealActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.content_text, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.add_img_layout, "field 'mAddImageLayout'");
    target.mAddImageLayout = finder.castView(view, R.id.add_img_layout, "field 'mAddImageLayout'");

    // The description names only the method because the submit view is not stored in a field.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The tapped view is passed through because onClickSubmit takes a View parameter.
        target.onClickSubmit(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickBackFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBackFinish();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mContentText = null;
    target.mAddImageLayout = null;
  }
}
