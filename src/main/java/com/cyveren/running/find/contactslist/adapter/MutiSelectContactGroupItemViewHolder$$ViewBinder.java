/*
 * Binds the seven views of a selectable group row into a MutiSelectContactGroupItemViewHolder.
 * bind finds each view by id in source, casts it to the field's type and stores it. unbind nulls
 * the same fields. The set matches the single-select group binder plus the select_box check box.
 * Each description string names the field in the error raised when a view is missing or has
 * another type.
 */
package com.cyveren.running.find.contactslist.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class MutiSelectContactGroupItemViewHolder$$ViewBinder<T extends MutiSelectContactGroupItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaView'");
        target.mAvartaView = finder.castView(view, R.id.avarta_img, "field 'mAvartaView'");
        view = finder.findRequiredView(source, R.id.user_name_view, "field 'mNameView'");
        target.mNameView = finder.castView(view, R.id.user_name_view, "field 'mNameView'");
        view = finder.findRequiredView(source, R.id.level_number, "field 'mLvView'");
        target.mLvView = finder.castView(view, R.id.level_number, "field 'mLvView'");
        view = finder.findRequiredView(source, R.id.group_sum, "field 'mGroupNumView'");
        target.mGroupNumView = finder.castView(view, R.id.group_sum, "field 'mGroupNumView'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
        // A layout without a select_box of type CheckBox fails here, even if the other six views
        // are present.
        view = finder.findRequiredView(source, R.id.select_box, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.select_box, "field 'mCheckBox'");
    }

    @Override
    public void unbind(T target) {
        // This clears all seven fields, the check box included, so the holder drops every view
        // reference; bindData must not run afterwards.
        target.mAvartaView = null;
        target.mNameView = null;
        target.mLvView = null;
        target.mGroupNumView = null;
        target.mAddress = null;
        target.mRootLayout = null;
        target.mCheckBox = null;
    }
}
