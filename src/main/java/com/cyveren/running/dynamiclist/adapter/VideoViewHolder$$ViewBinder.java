/*
 * Wires every view field of a VideoViewHolder to the view with the matching resource id inside the
 * source, and releases them again. bind looks up each id with findRequiredView, which throws with
 * the quoted description when the id is absent, then castView converts the result to the field's
 * declared type. The video view also gets a click listener that calls clickVideoView. unbind nulls
 * the same twenty-one fields so the holder drops its references to the views.
 */
package com.cyveren.running.dynamiclist.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class VideoViewHolder$$ViewBinder<T extends VideoViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Lookups run in declaration order and share one local, so each cast must come right after its
	 * own lookup, before the next lookup overwrites view.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description text is only used in the exception message when the view is missing or
		// has the wrong type.
		view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
		target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
		view = finder.findRequiredView(source, R.id.headImage, "field 'headImageView'");
		target.headImageView = finder.castView(view, R.id.headImage, "field 'headImageView'");
		view = finder.findRequiredView(source, R.id.nickName, "field 'mNickNameView'");
		target.mNickNameView = finder.castView(view, R.id.nickName, "field 'mNickNameView'");
		view = finder.findRequiredView(source, R.id.age, "field 'mAgeView'");
		target.mAgeView = finder.castView(view, R.id.age, "field 'mAgeView'");
		view = finder.findRequiredView(source, R.id.rank, "field 'mRankView'");
		target.mRankView = finder.castView(view, R.id.rank, "field 'mRankView'");
		view = finder.findRequiredView(source, R.id.tv_location, "field 'mLocationView'");
		target.mLocationView = finder.castView(view, R.id.tv_location, "field 'mLocationView'");
		view = finder.findRequiredView(source, R.id.more, "field 'mMoreMenuView'");
		target.mMoreMenuView = finder.castView(view, R.id.more, "field 'mMoreMenuView'");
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
		// The description names both the field and the click method because this one lookup feeds
		// both bindings.
		view = finder.findRequiredView(source, R.id.video_view, "field 'videoView' and method 'clickVideoView'");
		target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
		// The listener goes on the found view itself; the debouncing base class ignores further
		// clicks until the current one has been handled on the main thread.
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
		view = finder.findRequiredView(source, R.id.retry, "field 'mRetryView'");
		target.mRetryView = finder.castView(view, R.id.retry, "field 'mRetryView'");
	}

	/**
	 * Only the fields are cleared; the click listener set in bind stays on the video view and
	 * keeps its reference to target.
	 */
	@Override public void unbind(T target) {
		target.mRootLayout = null;
		target.headImageView = null;
		target.mNickNameView = null;
		target.mAgeView = null;
		target.mRankView = null;
		target.mLocationView = null;
		target.mMoreMenuView = null;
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
		target.mRetryView = null;
	}
}
