/*
 * Fills the six view fields of a SearchPeopelItemViewHolder from its item layout and empties them
 * again. bind looks up each view by its resource ID in source and casts it to the field's type.
 * The quoted field name only labels the error ButterKnife raises when a view is missing or has the
 * wrong type. unbind sets the same six fields to null, so the holder must be bound again before
 * they are used.
 */
package com.cyveren.running.find.addfriend.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class SearchPeopelItemViewHolder$$ViewBinder<T extends SearchPeopelItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each ID here matches the @Bind annotation on the same field in the holder; a layout
        // without it fails at bind time.
        target.mNameView =
                (TextView) (finder.castView((View) finder.findRequiredView(source, R.id.phone_name_view, "field 'mNameView'"), R.id.phone_name_view, "field 'mNameView'"));
        target.mSendBtn =
                (Button) (finder.castView((View) finder.findRequiredView(source, R.id.send_invite_btn, "field 'mSendBtn'"), R.id.send_invite_btn, "field 'mSendBtn'"));
        target.mRunCodeView =
                (TextView) (finder.castView((View) finder.findRequiredView(source, R.id.run_code, "field 'mRunCodeView'"), R.id.run_code, "field 'mRunCodeView'"));
        target.mAvartaView =
                (CircleImageView) (finder.castView((View) finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaView'"), R.id.avarta_img, "field 'mAvartaView'"));
        target.mRootLayout =
                (RelativeLayout) (finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'"), R.id.root_layout, "field 'mRootLayout'"));
        target.mMobileView =
                (TextView) (finder.castView((View) finder.findRequiredView(source, R.id.mobile, "field 'mMobileView'"), R.id.mobile, "field 'mMobileView'"));
    }

    @Override
    public void unbind(T target) {
        target.mNameView = null;
        target.mSendBtn = null;
        target.mRunCodeView = null;
        target.mAvartaView = null;
        target.mRootLayout = null;
        target.mMobileView = null;
    }
}
