/*
 * Binds MedalFragment's RecyclerView field to the view with id recycleView_frg_medal in bind, and
 * sets that field back to null in unbind.
 */
package com.cyveren.running.medal.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class MedalFragment$$ViewBinder<T extends MedalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recycleViewFrgMedal = finder.castView((View) finder.findRequiredView(source, R.id.recycleView_frg_medal, "field 'recycleViewFrgMedal'"), R.id.recycleView_frg_medal, "field 'recycleViewFrgMedal'");
  }

  @Override
  public void unbind(T target) {
    target.recycleViewFrgMedal = null;
  }
}
