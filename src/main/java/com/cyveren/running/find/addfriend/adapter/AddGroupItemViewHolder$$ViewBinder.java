/*
 * Attaches the seven views of a group list row to the holder's fields: avatar, name, level, member
 * count, address, distance and the clickable root layout. bind finds each required id inside the
 * row passed as source, reports the quoted field name if one is absent, and casts the view to the
 * declared type. unbind clears the same seven fields to null so the holder no longer references
 * those views.
 */
package com.cyveren.running.find.addfriend.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class AddGroupItemViewHolder$$ViewBinder<T extends com.cyveren.running.find.addfriend.adapter.AddGroupItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If a view has the wrong widget type, castView fails here, not later when the holder uses the
   * field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaView'");
    target.mAvartaView = (CircleImageView) finder.castView(view, R.id.avarta_img, "field 'mAvartaView'");
    view = finder.findRequiredView(source, R.id.user_name_view, "field 'mNameView'");
    target.mNameView = (TextView) finder.castView(view, R.id.user_name_view, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.level_number, "field 'mLvView'");
    target.mLvView = (TextView) finder.castView(view, R.id.level_number, "field 'mLvView'");
    view = finder.findRequiredView(source, R.id.group_sum, "field 'mGroupNumView'");
    target.mGroupNumView = (TextView) finder.castView(view, R.id.group_sum, "field 'mGroupNumView'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistanceView'");
    target.mDistanceView = (TextView) finder.castView(view, R.id.distance, "field 'mDistanceView'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
  }

  /**
   * After this call the row's views are no longer reachable through the holder's fields.
   */
  @Override public void unbind(T target) {
    target.mAvartaView = null;
    target.mNameView = null;
    target.mLvView = null;
    target.mGroupNumView = null;
    target.mAddress = null;
    target.mDistanceView = null;
    target.mRootLayout = null;
  }
}
