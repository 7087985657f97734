/*
 * Connects ChooseVisibleAuthorityDialogFragment to its inflated layout: bind finds the three
 * option text views by id and assigns them to the fragment's fields, and unbind sets all three
 * back to null.
 */
package com.cyveren.running.pushdynamic.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ChooseVisibleAuthorityDialogFragment$$ViewBinder<T extends ChooseVisibleAuthorityDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view is not a TextView.
    view = (View) finder.findRequiredView(source, R.id.all_visible, "field 'mAllVisibleView'");
    target.mAllVisibleView = (TextView) finder.castView(view, R.id.all_visible, "field 'mAllVisibleView'");
    view = (View) finder.findRequiredView(source, R.id.only_myself_visible, "field 'mOnlyMyselfVisibleView'");
    target.mOnlyMyselfVisibleView = (TextView) finder.castView(view, R.id.only_myself_visible, "field 'mOnlyMyselfVisibleView'");
    view = (View) finder.findRequiredView(source, R.id.only_run_friend_visible, "field 'mOnlyRunFriendVisibleView'");
    target.mOnlyRunFriendVisibleView = (TextView) finder.castView(view, R.id.only_run_friend_visible, "field 'mOnlyRunFriendVisibleView'");
  }

  @Override public void unbind(T target) {
    target.mAllVisibleView = null;
    target.mOnlyMyselfVisibleView = null;
    target.mOnlyRunFriendVisibleView = null;
  }
}
