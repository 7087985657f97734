/*
 * Connects a HeaderViewHolder to its layout: bind looks up the company and number TextViews by id
 * in the source view and stores them in the holder's fields, and unbind clears them again.
 */
package com.cyveren.running.find.compaigns.enrolls.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class DeliverDetailAdapter$HeaderViewHolder$$ViewBinder<T extends DeliverDetailAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.deliver_company, "field 'mDeliverCompany'");
    target.mDeliverCompany = finder.castView(view, R.id.deliver_company, "field 'mDeliverCompany'");
    view = finder.findRequiredView(source, R.id.deliver_no, "field 'mDeliverNoView'");
    target.mDeliverNoView = finder.castView(view, R.id.deliver_no, "field 'mDeliverNoView'");
  }

  @Override
  public void unbind(T target) {
    target.mDeliverCompany = null;
    target.mDeliverNoView = null;
  }
}
