/*
 * Wires the assignment screen's views into a GroupAssignmentActivity. bind looks up each of seven
 * views by resource id in the source, casts it to the field's type and stores it in the matching
 * package-visible field, and unbind clears those same fields. ButterKnife.bind(this) in the
 * activity's onCreate drives bind, so the fields hold views only after that call.
 */
package com.cyveren.running.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class GroupAssignmentActivity$$ViewBinder<T extends GroupAssignmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted field description passed to both findRequiredView and castView is the text
    // ButterKnife reports when the id is absent from the layout or the view has the wrong type.
    target.mTitleView = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    target.backAcionView = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'"), R.id.back_action_image, "field 'backAcionView'");
    target.mListView = finder.<ListView>castView((View) finder.findRequiredView(source, R.id.group_member_assignment_list, "field 'mListView'"), R.id.group_member_assignment_list, "field 'mListView'");
    target.mRefreshLayout = finder.<BGARefreshLayout>castView((View) finder.findRequiredView(source, R.id.group_member_assignment_refresh_layout, "field 'mRefreshLayout'"), R.id.group_member_assignment_refresh_layout, "field 'mRefreshLayout'");
    target.complete = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.group_member_assignment_report_btn, "field 'complete'"), R.id.group_member_assignment_report_btn, "field 'complete'");
    target.searchLayout = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, R.id.group_member_assignment_search_layout, "field 'searchLayout'"), R.id.group_member_assignment_search_layout, "field 'searchLayout'");
    target.search_et = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
  }

  @Override 
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views, so any use of them
    // after this point sees null.
    target.mTitleView = null;
    target.backAcionView = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.complete = null;
    target.searchLayout = null;
    target.search_et = null;
  }
}
