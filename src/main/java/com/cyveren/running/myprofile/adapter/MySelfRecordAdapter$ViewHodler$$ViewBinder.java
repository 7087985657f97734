/*
 * Binds the five views of a record row by id: a plain color swatch, the name, the value, the
 * not-complete label and the km unit label. Unbind clears all five again. A missing id or a wrong
 * view type makes bind fail, with the quoted field name in the message.
 */
package com.cyveren.running.myprofile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class MySelfRecordAdapter$ViewHodler$$ViewBinder<T extends com.cyveren.running.myprofile.adapter.MySelfRecordAdapter.ViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.color_code, "field 'colorCode'");
    // The colorCode field is a plain View, so the found view is assigned without a cast.
    target.colorCode = view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.value, "field 'valueView'");
    target.valueView = finder.castView(view, R.id.value, "field 'valueView'");
    view = finder.findRequiredView(source, R.id.not_complete_tv, "field 'notCompleteView'");
    target.notCompleteView = finder.castView(view, R.id.not_complete_tv, "field 'notCompleteView'");
    view = finder.findRequiredView(source, R.id.unit_km, "field 'kmUnitView'");
    target.kmUnitView = finder.castView(view, R.id.unit_km, "field 'kmUnitView'");
  }

  @Override public void unbind(T target) {
    target.colorCode = null;
    target.nameView = null;
    target.valueView = null;
    target.notCompleteView = null;
    target.kmUnitView = null;
  }
}
