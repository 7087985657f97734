/*
 * Connects an AddAlipayAccountActivity to its layout. bind finds each view by resource id in the
 * source, casts it into the matching target field, and wires the back and submit views to the
 * activity's handlers. unbind clears the view fields again.
 */
package com.cyveren.running.purse.pullcash.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class AddAlipayAccountActivity$$ViewBinder<T extends AddAlipayAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so a renamed or removed
    // view shows up when the screen opens, not later as a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.account_edit, "field 'mAccountEdit'");
    target.mAccountEdit = finder.castView(view, R.id.account_edit, "field 'mAccountEdit'");
    view = finder.findRequiredView(source, R.id.real_name_edit, "field 'mRealNameEdit'");
    target.mRealNameEdit = finder.castView(view, R.id.real_name_edit, "field 'mRealNameEdit'");
    // The back and submit views are looked up only to attach listeners. No field keeps them, which
    // is why unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickFinish'");
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap on submit reaches onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mAccountEdit = null;
    target.mRealNameEdit = null;
  }
}
