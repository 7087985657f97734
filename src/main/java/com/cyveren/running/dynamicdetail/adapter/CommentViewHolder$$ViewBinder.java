/*
 * Attaches a comment row's six views to a CommentViewHolder: each id is looked up in the source
 * view, cast to its field's type and stored, so the holder can fill the avatar, names, reply label
 * and text. unbind nulls all six fields so the holder no longer references the views.
 */
package com.cyveren.running.dynamicdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails binding with a message naming the quoted field,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaView'");
    target.mAvartaView = finder.castView(view, R.id.avarta_img, "field 'mAvartaView'");
    view = finder.findRequiredView(source, R.id.user_name_view, "field 'mUserNameView'");
    target.mUserNameView = finder.castView(view, R.id.user_name_view, "field 'mUserNameView'");
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'mCommentContentView'");
    target.mCommentContentView = finder.castView(view, R.id.comment_tv, "field 'mCommentContentView'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.reply, "field 'mReplyLabel'");
    target.mReplyLabel = finder.castView(view, R.id.reply, "field 'mReplyLabel'");
    view = finder.findRequiredView(source, R.id.commented_user_name, "field 'mCommentedUser'");
    target.mCommentedUser = finder.castView(view, R.id.commented_user_name, "field 'mCommentedUser'");
  }

  @Override public void unbind(T target) {
    target.mAvartaView = null;
    target.mUserNameView = null;
    target.mCommentContentView = null;
    target.mRootLayout = null;
    target.mReplyLabel = null;
    target.mCommentedUser = null;
  }
}
