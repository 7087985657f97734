/*
 * Connects the edit screen's four annotated fields to views found in the given source. bind looks
 * up each id as a required view, casts it to the field's type and stores it on the target, and
 * unbind sets the same four fields back to null so the views are no longer held.
 */
package com.cyveren.running.common.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ModifyEditInfoActivity$$ViewBinder<T extends ModifyEditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what gets reported if the id is missing from the layout or its view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn'");
    target.mSaveBtn = finder.castView(view, R.id.save_btn, "field 'mSaveBtn'");
    view = finder.findRequiredView(source, R.id.value_text, "field 'mValueTv'");
    target.mValueTv = finder.castView(view, R.id.value_text, "field 'mValueTv'");
    view = finder.findRequiredView(source, R.id.tips_view, "field 'mTipsView'");
    target.mTipsView = finder.castView(view, R.id.tips_view, "field 'mTipsView'");
    view = finder.findRequiredView(source, R.id.number_tips_view, "field 'mNumberTipsView'");
    target.mNumberTipsView = finder.castView(view, R.id.number_tips_view, "field 'mNumberTipsView'");
  }

  @Override
  public void unbind(T target) {
    // This must clear exactly the fields bind sets; a field added to bind but not here keeps its
    // view referenced after unbind.
    target.mSaveBtn = null;
    target.mValueTv = null;
    target.mTipsView = null;
    target.mNumberTipsView = null;
  }
}
