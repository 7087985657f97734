/*
 * Connects an EnrollSelectedGroupView to its inflated layout: finds the name text, status icon and
 * value text by id and assigns them to the target's fields, and makes a tap on the value text call
 * onClickSelected through a debouncing listener. unbind clears the three fields.
 */
package com.cyveren.running.find.compaigns.enrolls.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class EnrollSelectedGroupView$$ViewBinder<T extends EnrollSelectedGroupView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mItemNameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_name_tx, "field 'mItemNameView'"), R.id.item_name_tx, "field 'mItemNameView'");
        target.mIconItemStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_item_status, "field 'mIconItemStatus'"), R.id.icon_item_status, "field 'mIconItemStatus'");
        // One lookup serves both the field and the click listener; the description names both, so
        // a missing view reports what needed it.
        View view = (View) finder.findRequiredView(source, R.id.item_value_tx, "field 'mItemValueView' and method 'onClickSelected'");
        target.mItemValueView = (TextView) finder.castView(view, R.id.item_value_tx, "field 'mItemValueView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelected();
            }
        });
    }

    /**
     * Only the field references are cleared; the click listener set in bind stays on the view.
     */
    @Override
    public void unbind(T target) {
        target.mItemNameView = null;
        target.mIconItemStatus = null;
        target.mItemValueView = null;
    }
}
