/*
 * Links the add-group header row's search area, code label and scan label to the holder's fields,
 * failing with the quoted field name when an id is missing from the row, and nulls all three
 * fields in unbind.
 */
package com.cyveren.running.find.addfriend.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AddGroupTopViewHolder$$ViewBinder<T extends com.cyveren.running.find.addfriend.adapter.AddGroupTopViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks that each found view matches its field's widget type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.mSearchLayout = (LinearLayout) finder.castView(view, R.id.search_layout, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.run_code, "field 'mRunCodeView'");
    target.mRunCodeView = (TextView) finder.castView(view, R.id.run_code, "field 'mRunCodeView'");
    view = finder.findRequiredView(source, R.id.scan_code, "field 'mScanCode'");
    target.mScanCode = (TextView) finder.castView(view, R.id.scan_code, "field 'mScanCode'");
  }

  @Override public void unbind(T target) {
    target.mSearchLayout = null;
    target.mRunCodeView = null;
    target.mScanCode = null;
  }
}
