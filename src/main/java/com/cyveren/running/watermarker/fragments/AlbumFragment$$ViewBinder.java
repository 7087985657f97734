/*
 * Binds AlbumFragment's time label, category button, image grid and footer layout from the given
 * source view; unbind nulls the same four fields.
 */
package com.cyveren.running.watermarker.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AlbumFragment$$ViewBinder<T extends AlbumFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.time_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_text, "field 'time_text'"), R.id.time_text, "field 'time_text'");
        target.category_button = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.category_button, "field 'category_button'"), R.id.category_button, "field 'category_button'");
        target.grid_image = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_image, "field 'grid_image'"), R.id.grid_image, "field 'grid_image'");
        // No cast is needed because the field is a plain View; the footer_layout id is stored
        // under the differently named popupAnchorView field.
        target.popupAnchorView = (View) finder.findRequiredView(source, R.id.footer_layout, "field 'popupAnchorView'");
    }

    @Override
    public void unbind(T target) {
        target.time_text = null;
        target.category_button = null;
        target.grid_image = null;
        target.popupAnchorView = null;
    }
}
