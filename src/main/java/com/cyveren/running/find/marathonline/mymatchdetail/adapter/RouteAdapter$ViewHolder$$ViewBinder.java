/*
 * Binds the row views of RouteAdapter.ViewHolder. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on the holder, and unbind drops the
 * same five references. ViewHolder's constructor reaches this code through ButterKnife.bind.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RouteAdapter$ViewHolder$$ViewBinder<T extends RouteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a missing view or one of another type makes binding fail
        // instead of leaving a null field. The quoted field text only names the field in that
        // failure.
        target.time_date = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.time_date, "field 'time_date'"), R.id.time_date, "field 'time_date'");

        target.distance_item = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.distance_item, "field 'distance_item'"), R.id.distance_item, "field 'distance_item'");
        target.time_item = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.time_item, "field 'time_item'"), R.id.time_item, "field 'time_item'");
        target.pace_item = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.pace_item, "field 'pace_item'"), R.id.pace_item, "field 'pace_item'");

        target.item_content_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.item_content_layout, "field 'item_content_layout'"), R.id.item_content_layout, "field 'item_content_layout'");
    }

    @Override
    public void unbind(T target) {
        target.time_date = null;
        target.distance_item = null;
        target.time_item = null;
        target.pace_item = null;
        target.item_content_layout = null;
    }
}
