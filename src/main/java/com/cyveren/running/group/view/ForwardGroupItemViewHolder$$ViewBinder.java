/*
 * ButterKnife binder that fills the seven @Bind fields of ForwardGroupItemViewHolder and clears
 * them in unbind. It uses several of the same ids as the contact row, such as avarta_img,
 * user_name_view, level_number, root_layout and checkbox, under different field names.
 * findRequiredView throws when an id is missing, and castView throws when the found view is not
 * the field's type; both errors name the field from the quoted string.
 */
package com.cyveren.running.group.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ForwardGroupItemViewHolder$$ViewBinder<T extends ForwardGroupItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // avarta_img is taken as a plain ImageView, so any ImageView subclass in the layout passes
        // the cast.
        view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaView'");
        target.mAvartaView = (ImageView) finder.castView(view, R.id.avarta_img, "field 'mAvartaView'");
        view = finder.findRequiredView(source, R.id.user_name_view, "field 'mNameView'");
        target.mNameView = (TextView) finder.castView(view, R.id.user_name_view, "field 'mNameView'");
        view = finder.findRequiredView(source, R.id.level_number, "field 'mLvView'");
        target.mLvView = (TextView) finder.castView(view, R.id.level_number, "field 'mLvView'");
        view = finder.findRequiredView(source, R.id.group_sum, "field 'mGroupNumView'");
        target.mGroupNumView = (TextView) finder.castView(view, R.id.group_sum, "field 'mGroupNumView'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = (TextView) finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        target.mRootLayout = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
        target.checkBox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkBox'");
    }

    @Override
    public void unbind(T target) {
        // Only references are dropped; listeners set in bindData stay on the views.
        target.mAvartaView = null;
        target.mNameView = null;
        target.mLvView = null;
        target.mGroupNumView = null;
        target.mAddress = null;
        target.mRootLayout = null;
        target.checkBox = null;
    }
}
