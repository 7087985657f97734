/*
 * Binds the six views of a group row into a ContactGroupItemViewHolder. bind looks up each view by
 * resource id inside source, casts it to the field's type and stores it in the holder. unbind
 * clears the same six fields. The holder's bindData relies on these fields, so bind must run
 * first. Each description string names the field in the error ButterKnife raises when the id is
 * missing or the view has another type.
 */
package com.cyveren.running.find.contactslist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ContactGroupItemViewHolder$$ViewBinder<T extends ContactGroupItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup. Each pair of lines finds the required view,
        // then casts it using the same id and description.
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
    }

    @Override
    public void unbind(T target) {
        // Clearing exactly the fields bind set leaves the holder with no view references, so
        // bindData must not run after this.
        target.mAvartaView = null;
        target.mNameView = null;
        target.mLvView = null;
        target.mGroupNumView = null;
        target.mAddress = null;
        target.mRootLayout = null;
    }
}
