/*
 * Connects a MutiSelectContactsListActivity's six annotated fields to the views in its layout and
 * sends clicks on the add-contact button to onAddContact. Each id is looked up through the finder,
 * cast to its field's type and stored on the target. unbind nulls the same six fields.
 */
package com.cyveren.running.find.contactslist.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.RetangleIndicatorView;

public class MutiSelectContactsListActivity$$ViewBinder<T extends MutiSelectContactsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mConcernTabView = finder.castView((View) finder.findRequiredView(source, R.id.concern_tab, "field 'mConcernTabView'"), R.id.concern_tab, "field 'mConcernTabView'");
    target.mFansTabView = finder.castView((View) finder.findRequiredView(source, R.id.fans_tab, "field 'mFansTabView'"), R.id.fans_tab, "field 'mFansTabView'");
    target.mBlackTabView = finder.castView((View) finder.findRequiredView(source, R.id.black_list_tab, "field 'mBlackTabView'"), R.id.black_list_tab, "field 'mBlackTabView'");
    // One lookup serves both the field and the click listener. The description names both so a
    // missing view can be traced to either use.
    View view = (View) finder.findRequiredView(source, R.id.add_contact_btn, "field 'mAddContactBtn' and method 'onAddContact'");
    target.mAddContactBtn = finder.castView(view, R.id.add_contact_btn, "field 'mAddContactBtn'");
    // Rapid repeat taps are filtered out, so the confirm logic in onAddContact starts once for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddContact(clickedView);
      }
    });
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mIndicatorView = finder.castView((View) finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'"), R.id.indicator_view, "field 'mIndicatorView'");
  }

  /**
   * The fields stay null until bind is called again.
   */
  @Override
  public void unbind(T target) {
    target.mConcernTabView = null;
    target.mFansTabView = null;
    target.mBlackTabView = null;
    target.mAddContactBtn = null;
    target.mViewPager = null;
    target.mIndicatorView = null;
  }
}
