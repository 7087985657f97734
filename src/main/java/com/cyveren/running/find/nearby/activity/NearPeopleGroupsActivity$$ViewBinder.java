/*
 * Connects NearPeopleGroupsActivity to its layout: bind looks up each required view by id, casts
 * it into the matching activity field, and sets click listeners that call back into the activity.
 * unbind nulls those fields again. bind must run after the layout is set on the source, because
 * every lookup is required and none may be absent.
 */
package com.cyveren.running.find.nearby.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.RetangleIndicatorView;

public class NearPeopleGroupsActivity$$ViewBinder<T extends NearPeopleGroupsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error reported when the id is absent from
        // the source.
        target.mIndicatorView = finder.castView((View) finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'"), R.id.indicator_view, "field 'mIndicatorView'");
        View nearPeopleTab = (View) finder.findRequiredView(source, R.id.near_people_tab, "field 'mNearPeopleView' and method 'onClickTab'");
        target.mNearPeopleView = finder.castView(nearPeopleTab, R.id.near_people_tab, "field 'mNearPeopleView'");
        // Both tabs share onClickTab, which tells them apart by view id. The listener is a
        // debouncing one, so closely repeated taps are ignored.
        nearPeopleTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTab(view);
            }
        });
        View groupsTab = (View) finder.findRequiredView(source, R.id.groups_tab, "field 'mGroupsView' and method 'onClickTab'");
        target.mGroupsView = finder.castView(groupsTab, R.id.groups_tab, "field 'mGroupsView'");
        groupsTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTab(view);
            }
        });
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        ((View) finder.findRequiredView(source, R.id.create_group, "method 'onClickCreateGroup'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCreateGroup();
            }
        });
    }

    /**
     * Clears only the four view fields. create_group gets a listener in bind but has no field to
     * reset.
     */
    @Override
    public void unbind(T target) {
        target.mIndicatorView = null;
        target.mNearPeopleView = null;
        target.mGroupsView = null;
        target.mViewPager = null;
    }
}
