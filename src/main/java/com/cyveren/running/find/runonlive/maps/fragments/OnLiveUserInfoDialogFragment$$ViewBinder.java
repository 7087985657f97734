/*
 * Connects the user-info dialog fragment to its inflated layout. The bind method looks up each
 * required view by id, casts it into the matching fragment field and attaches click listeners that
 * call the fragment's handlers. The unbind method clears those fields again once the fragment's
 * view is destroyed. Two clickable views, the "view more" link and the close icon, only get
 * listeners and never a field.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class OnLiveUserInfoDialogFragment$$ViewBinder<T extends com.cyveren.running.find.runonlive.maps.fragments.OnLiveUserInfoDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout, called by ButterKnife.bind from the fragment's onCreateView.
   * The description strings only appear in the error raised when an id is missing from the layout
   * or a cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header view is both stored in a field and made clickable, so it gets a field assignment
    // and a listener.
    view = finder.findRequiredView(source, R.id.header_view, "field 'mHeadView' and method 'onViewUserHome'");
    target.mHeadView = finder.castView(view, R.id.header_view, "field 'mHeadView'");
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled. This stops a double tap from running the handler twice after the dialog has
    // already dismissed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewUserHome();
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserNameView'");
    target.mUserNameView = finder.castView(view, R.id.user_name, "field 'mUserNameView'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAgeSexView'");
    target.mAgeSexView = finder.castView(view, R.id.age, "field 'mAgeSexView'");
    view = finder.findRequiredView(source, R.id.lv_label, "field 'mLevelView'");
    target.mLevelView = finder.castView(view, R.id.lv_label, "field 'mLevelView'");
    view = finder.findRequiredView(source, R.id.running_code_view, "field 'mRunningCodeView'");
    target.mRunningCodeView = finder.castView(view, R.id.running_code_view, "field 'mRunningCodeView'");
    view = finder.findRequiredView(source, R.id.label_sinature, "field 'mSinatureView'");
    target.mSinatureView = finder.castView(view, R.id.label_sinature, "field 'mSinatureView'");
    view = finder.findRequiredView(source, R.id.run_times, "field 'mRunTimeView'");
    target.mRunTimeView = finder.castView(view, R.id.run_times, "field 'mRunTimeView'");
    view = finder.findRequiredView(source, R.id.run_kms, "field 'mKmView'");
    target.mKmView = finder.castView(view, R.id.run_kms, "field 'mKmView'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onRightBtnClick'");
    target.mRightBtn = finder.castView(view, R.id.right_btn, "field 'mRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRightBtnClick();
      }
    });
    // The "view more" link shares the onViewUserHome handler with the avatar. It has no field, so
    // unbind below never touches it.
    view = finder.findRequiredView(source, R.id.view_more, "method 'onViewUserHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewUserHome();
      }
    });
    view = finder.findRequiredView(source, R.id.close_icon, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  /**
   * Only the nine stored fields are nulled. The click listeners remain on the views, which are
   * discarded together with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mUserNameView = null;
    target.mAgeSexView = null;
    target.mLevelView = null;
    target.mRunningCodeView = null;
    target.mSinatureView = null;
    target.mRunTimeView = null;
    target.mKmView = null;
    target.mRightBtn = null;
  }
}
