/*
 * Finds the back image, the route list, the refresh layout and the empty-state tip by id and
 * stores each one in its field on the route list activity. It also makes a tap on the back image
 * call onClickBack. unbind clears the four fields.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class RouteListActivity$$ViewBinder<T extends RouteListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.route_back, "field 'back' and method 'onClickBack'");
        target.back = finder.castView(view, R.id.route_back, "field 'back'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of
        // taps calls onClickBack once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        // target is final so the anonymous listener can capture it.
                        target.onClickBack();
                    }
                });
        view = finder.findRequiredView(source, R.id.route_list, "field 'notice_list'");
        target.notice_list = finder.castView(view, R.id.route_list, "field 'notice_list'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
        target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here, and the click listener stays on the back view.
        target.back = null;
        target.notice_list = null;
        target.mRefreshLayout = null;
        target.tip = null;
    }
}
