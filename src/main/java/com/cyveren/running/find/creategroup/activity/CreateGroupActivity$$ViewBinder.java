/*
 * Connects a CreateGroupActivity to its layout: bind looks up six views by id, casts them into the
 * activity's fields, and gives four views click listeners that all forward to the same
 * onClickView, while unbind clears the six fields.
 */
package com.cyveren.running.find.creategroup.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The add_img view is both the mImage field and a click target, so it is looked up once
        // and kept in view for the listener below; findRequiredView fails with the description
        // string if the id is missing from source.
        view = finder.findRequiredView(source, R.id.add_img, "field 'mImage' and method 'onClickView'");
        target.mImage = finder.castView(view, R.id.add_img, "field 'mImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // These three views have no click handling, so the lookup and the cast are nested in one
        // statement.
        target.mNameView = finder.castView(finder.findRequiredView(source, R.id.input_name_edit, "field 'mNameView'"), R.id.input_name_edit, "field 'mNameView'");
        target.mTypeView = finder.castView(finder.findRequiredView(source, R.id.add_type_label, "field 'mTypeView'"), R.id.add_type_label, "field 'mTypeView'");
        target.mAddressLabel = finder.castView(finder.findRequiredView(source, R.id.address_label, "field 'mAddressLabel'"), R.id.address_label, "field 'mAddressLabel'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'onClickView'");
        target.submitBtn = finder.castView(view, R.id.submit, "field 'submitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mAliaView = finder.castView(finder.findRequiredView(source, R.id.alia_label, "field 'mAliaView'"), R.id.alia_label, "field 'mAliaView'");
        // The two layout containers are click targets only; no field holds them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.add_type_layout, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.address_layout, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    /**
     * Nulls only the six bound fields; the click listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.mImage = null;
        target.mNameView = null;
        target.mTypeView = null;
        target.mAddressLabel = null;
        target.submitBtn = null;
        target.mAliaView = null;
    }
}
