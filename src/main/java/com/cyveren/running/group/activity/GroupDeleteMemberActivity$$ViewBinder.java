/*
 * Binds the seven views of GroupDeleteMemberActivity. Each one is looked up by resource id in the
 * given source and stored in the matching field of the target, and unbind clears those same fields
 * again. ButterKnife's findRequiredView fails when an id is missing from the layout, so bind must
 * run after the activity's content view is set.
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

public class GroupDeleteMemberActivity$$ViewBinder<T extends GroupDeleteMemberActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field description is used only in the error raised when a lookup or cast to the
    // field's type fails.
    target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    target.backAcionView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'"), R.id.back_action_image, "field 'backAcionView'");
    target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.member_delete_list, "field 'mListView'"), R.id.member_delete_list, "field 'mListView'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.member_delete_refresh_layout, "field 'mRefreshLayout'"), R.id.member_delete_refresh_layout, "field 'mRefreshLayout'");
    target.complete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.member_delete_report_btn, "field 'complete'"), R.id.member_delete_report_btn, "field 'complete'");
    target.searchLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.member_delete_search_layout, "field 'searchLayout'"), R.id.member_delete_search_layout, "field 'searchLayout'");
    target.search_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field of the target is null, so activity code that touches these
    // views afterwards would dereference null.
    target.mTitleView = null;
    target.backAcionView = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.complete = null;
    target.searchLayout = null;
    target.search_et = null;
  }
}
