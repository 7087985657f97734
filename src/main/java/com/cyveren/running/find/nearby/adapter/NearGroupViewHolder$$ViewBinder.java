/*
 * Fills the seven view fields of a NearGroupViewHolder from its row view. bind finds each id as a
 * required view and casts it to the field's type, and unbind sets all seven back to null. No
 * listeners are attached here; the holder sets its own click listener when it binds data.
 */
package com.cyveren.running.find.nearby.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class NearGroupViewHolder$$ViewBinder<T extends NearGroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each description string names the field in the error raised when the row layout lacks
        // that id.
        target.mAvartaView = finder.castView((View) finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaView'"), R.id.avarta_img, "field 'mAvartaView'");
        target.mNameView = finder.castView((View) finder.findRequiredView(source, R.id.user_name_view, "field 'mNameView'"), R.id.user_name_view, "field 'mNameView'");
        target.mLvView = finder.castView((View) finder.findRequiredView(source, R.id.level_number, "field 'mLvView'"), R.id.level_number, "field 'mLvView'");
        target.mGroupNumView = finder.castView((View) finder.findRequiredView(source, R.id.group_sum, "field 'mGroupNumView'"), R.id.group_sum, "field 'mGroupNumView'");
        target.mAddress = finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
        target.mDistanceView = finder.castView((View) finder.findRequiredView(source, R.id.distance, "field 'mDistanceView'"), R.id.distance, "field 'mDistanceView'");
        target.mRootLayout = finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'"), R.id.root_layout, "field 'mRootLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mAvartaView = null;
        target.mNameView = null;
        target.mLvView = null;
        target.mGroupNumView = null;
        target.mAddress = null;
        target.mDistanceView = null;
        target.mRootLayout = null;
    }
}
