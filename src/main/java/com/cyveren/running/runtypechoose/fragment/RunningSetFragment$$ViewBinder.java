/*
 * Fills the view fields of a RunningSetFragment from an inflated layout and clears them again.
 * bind looks up each of the eight views by resource id, checks its type and assigns it to the
 * matching field of the target. unbind sets those same fields back to null, so bind must run
 * before the fragment touches them.
 */
package com.cyveren.running.runtypechoose.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.cyveren.running.R;
import com.cyveren.running.common.view.GpsStatusView;
import com.cyveren.running.common.view.WeatherFloatView;

public class RunningSetFragment$$ViewBinder<T extends RunningSetFragment> implements ButterKnife.ViewBinder<T> {


    /**
     * Each lookup uses findRequiredView, which throws an exception naming the quoted field when
     * the id is absent from source. castView then throws the same way if the view is not of the
     * field's type, so a layout missing any one of these ids stops binding at that field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mapView = (MapView) finder.castView((View) finder.findRequiredView(
                source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(
                source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.freeRunImg = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.first_item, "field 'freeRunImg'"), R.id.first_item, "field 'freeRunImg'");
        target.quantitativeRunImg = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.second_item, "field 'quantitativeRunImg'"), R.id.second_item, "field 'quantitativeRunImg'");
        target.orienteeringRunImg = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.third_item, "field 'orienteeringRunImg'"), R.id.third_item, "field 'orienteeringRunImg'");
        target.mStartRunBtn = (Button) finder.castView((View) finder.findRequiredView(
                source, R.id.start_run_btn, "field 'mStartRunBtn'"), R.id.start_run_btn,
                "field 'mStartRunBtn'");
        target.weatherFloatView = (WeatherFloatView) finder.castView((View) finder.findRequiredView(
                source, R.id.weather_view, "field 'weatherFloatView'"), R.id.weather_view, "field 'weatherFloatView'");
        target.gpsStatusView = (GpsStatusView) finder.castView((View) finder.findRequiredView(
                source, R.id.gps_label, "field 'gpsStatusView'"), R.id.gps_label, "field 'gpsStatusView'");
    }

    /**
     * Clearing every bound field lets the inflated views be released while the fragment instance
     * lives on.
     */
    @Override
    public void unbind(T target) {
        target.mapView = null;
        target.viewPager = null;
        target.freeRunImg = null;
        target.quantitativeRunImg = null;
        target.orienteeringRunImg = null;
        target.mStartRunBtn = null;
        target.weatherFloatView = null;
        target.gpsStatusView = null;
    }
}
