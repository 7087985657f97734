/*
 * Connects an AllApplyListActivity to its layout. bind finds six required views by id in the
 * source, casts each one to the type of the matching field and stores it on the target. unbind
 * clears the same six fields. The activity's onCreate calls ButterKnife.bind right after
 * setContentView, so every view already exists when it is looked up; a missing one makes the
 * lookup fail.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AllApplyListActivity$$ViewBinder<T extends AllApplyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a failed lookup or cast can report which
        // binding broke.
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
        target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
        view = finder.findRequiredView(source, R.id.all_apply_list, "field \'mListView\'");
        target.mListView = finder.castView(view, R.id.all_apply_list, "field \'mListView\'");
        view = finder.findRequiredView(source, R.id.all_apply_refresh_layout, "field \'mRefreshLayout\'");
        target.mRefreshLayout = finder.castView(view, R.id.all_apply_refresh_layout, "field \'mRefreshLayout\'");
        view = finder.findRequiredView(source, R.id.all_apply_list_tip, "field \'tip\'");
        target.tip = finder.castView(view, R.id.all_apply_list_tip, "field \'tip\'");
        view = finder.findRequiredView(source, R.id.all_apply_report_btn, "field \'mClean\'");
        target.mClean = finder.castView(view, R.id.all_apply_report_btn, "field \'mClean\'");
    }

    /**
     * Nulls every field that bind set, so the target stops holding references to these views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.backAcionView = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.tip = null;
        target.mClean = null;
    }
}
