/*
 * Copies views from the item layout into the fields of a SelfVideoViewHolder and nulls them again.
 * For each field, bind looks up a required view by its layout id and then casts it to the field's
 * type. The video view also gets a click listener that calls the holder's clickVideoView.
 * ButterKnife.bind in the holder's constructor runs bind. unbind clears the same fields.
 */
package com.cyveren.running.selfdynamic.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.dynamiclist.widget.CircularProgressBar;
import com.waynell.videolist.widget.TextureVideoView;

/**
 * The type bound lets a subclass of SelfVideoViewHolder reuse this binder, since bind and unbind
 * only touch fields declared on the base holder.
 */
public class SelfVideoViewHolder$$ViewBinder<T extends SelfVideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and its message names
    // the field from the quoted string. A layout missing any of these ids stops binding there.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTimeView'");
    target.mTimeView = finder.castView(view, R.id.time, "field 'mTimeView'");
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommnentsLayout'");
    target.mCommnentsLayout = finder.castView(view, R.id.comments_layout, "field 'mCommnentsLayout'");
    view = finder.findRequiredView(source, R.id.comments_tv, "field 'mCommentsTv'");
    target.mCommentsTv = finder.castView(view, R.id.comments_tv, "field 'mCommentsTv'");
    view = finder.findRequiredView(source, R.id.praise_layout, "field 'mPraiseLayout'");
    target.mPraiseLayout = finder.castView(view, R.id.praise_layout, "field 'mPraiseLayout'");
    view = finder.findRequiredView(source, R.id.praise_tv, "field 'mPraiseTv'");
    target.mPraiseTv = finder.castView(view, R.id.praise_tv, "field 'mPraiseTv'");
    view = finder.findRequiredView(source, R.id.forward_layout, "field 'mForwardLayout'");
    target.mForwardLayout = finder.castView(view, R.id.forward_layout, "field 'mForwardLayout'");
    view = finder.findRequiredView(source, R.id.forward_tv, "field 'mForwardTv'");
    target.mForwardTv = finder.castView(view, R.id.forward_tv, "field 'mForwardTv'");
    view = finder.findRequiredView(source, R.id.start_play, "field 'mStartPlayView'");
    target.mStartPlayView = finder.castView(view, R.id.start_play, "field 'mStartPlayView'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentTextView'");
    target.mContentTextView = finder.castView(view, R.id.content_tv, "field 'mContentTextView'");
    // The description names both the field and the click method because this one view backs both
    // bindings. The cast on the next line only repeats the field part.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView' and method 'clickVideoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    // ButterKnife's DebouncingOnClickListener drops a quick second tap, so one double tap opens a
    // single player activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickVideoView();
      }
    });
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.video_cover, "field 'videoCover'");
    target.videoCover = finder.castView(view, R.id.video_cover, "field 'videoCover'");
    view = finder.findRequiredView(source, R.id.video_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.video_progress, "field 'progressBar'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listener set on the video
   * view stays on the view; only the holder's references are dropped.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
    target.mTimeView = null;
    target.mCommnentsLayout = null;
    target.mCommentsTv = null;
    target.mPraiseLayout = null;
    target.mPraiseTv = null;
    target.mForwardLayout = null;
    target.mForwardTv = null;
    target.mStartPlayView = null;
    target.mContentTextView = null;
    target.videoView = null;
    target.videoLayout = null;
    target.videoCover = null;
    target.progressBar = null;
  }
}
