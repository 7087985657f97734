/*
 * Binds the four view fields of FeedBackActivity by id: the back image, the submit button, the
 * image picker layout and the text input. Each findRequiredView fails with the quoted field name
 * when its id is absent, and castView casts the view to the field's type. unbind sets all four to
 * null so the activity no longer refers to its views.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.AddImageLayout;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_back, "field 'imBack'");
    target.imBack = finder.castView(view, R.id.feedback_back, "field 'imBack'");
    view = finder.findRequiredView(source, R.id.submmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.submmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.add_img_layout, "field 'addImageLayout'");
    target.addImageLayout = finder.castView(view, R.id.add_img_layout, "field 'addImageLayout'");
    view = finder.findRequiredView(source, R.id.feedback_ed1, "field 'feed_ed'");
    target.feed_ed = finder.castView(view, R.id.feedback_ed1, "field 'feed_ed'");
  }

  @Override public void unbind(T target) {
    target.imBack = null;
    target.btnSubmit = null;
    target.addImageLayout = null;
    target.feed_ed = null;
  }
}
