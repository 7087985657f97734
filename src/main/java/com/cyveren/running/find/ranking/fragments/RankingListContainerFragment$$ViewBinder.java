/*
 * Binds the container fragment's three tab TextViews, indicator and ViewPager by id. Clicks on
 * each tab go to onClickTab through DebouncingOnClickListener, which ignores rapid repeat clicks.
 * unbind clears the five fields but leaves the listeners on the views.
 */
package com.cyveren.running.find.ranking.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.RetangleIndicatorView;

public class RankingListContainerFragment$$ViewBinder<T extends com.cyveren.running.find.ranking.fragments.RankingListContainerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup supplies both the field and the click listener; the description names both
        // for the error message.
        view = finder.findRequiredView(source, R.id.all_ranking, "field 'mAllTab' and method 'onClickTab'");
        target.mAllTab = finder.<TextView>castView(view, R.id.all_ranking, "field 'mAllTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTab(v);
            }
        });
        view = finder.findRequiredView(source, R.id.same_city_ranking, "field 'mSameCityTab' and method 'onClickTab'");
        target.mSameCityTab = finder.<TextView>castView(view, R.id.same_city_ranking, "field 'mSameCityTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTab(v);
            }
        });
        view = finder.findRequiredView(source, R.id.run_friend_ranking, "field 'mRunFriTab' and method 'onClickTab'");
        target.mRunFriTab = finder.<TextView>castView(view, R.id.run_friend_ranking, "field 'mRunFriTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTab(v);
            }
        });
        // The indicator and pager have no click handling, only field binding.
        view = finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicatorView'");
        target.mIndicatorView = finder.<RetangleIndicatorView>castView(view, R.id.indicator_view, "field 'mIndicatorView'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views and still
        // refer to target.
        target.mAllTab = null;
        target.mSameCityTab = null;
        target.mRunFriTab = null;
        target.mIndicatorView = null;
        target.mViewPager = null;
    }
}
