/*
 * Wires DossalActivity's six view fields to their layout views by id under ButterKnife's
 * ViewBinder contract. bind finds each view, throwing if a required id is absent, casts it to the
 * field's type and assigns it. unbind clears the same fields so the views can be released.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class DossalActivity$$ViewBinder<T extends DossalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dossal_back, "field 'back'");
    target.back = finder.castView(view, R.id.dossal_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.match_number, "field 'user_number'");
    target.user_number = finder.castView(view, R.id.match_number, "field 'user_number'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.my_match_img_bg, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.my_match_img_bg, "field 'imageView'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to one needs adding to the other.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.user_number = null;
    target.type = null;
    target.name = null;
    target.tips = null;
    target.imageView = null;
  }
}
