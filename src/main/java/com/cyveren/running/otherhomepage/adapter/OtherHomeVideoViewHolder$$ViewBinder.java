/*
 * Fills the video row holder's view fields from a layout and clears them again. bind looks up each
 * view by its resource ID in the given source through the Finder, casts it to the field's type and
 * stores it on the target. The video view also gets a click listener that calls
 * target.clickVideoView(). unbind sets every field it bound back to null, so the holder must not
 * use its views after that call.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OtherHomeVideoViewHolder$$ViewBinder<T extends com.cyveren.running.otherhomepage.adapter.OtherHomeVideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup and cast takes a text naming the field, so that a missing view or a view of
        // the wrong type fails with an error that says which field it was for, rather than leaving
        // the field null.
        view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
        target.mRootLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTimeView'");
        target.mTimeView = (android.widget.TextView) finder.castView(view, R.id.time, "field 'mTimeView'");
        view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommnentsLayout'");
        target.mCommnentsLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.comments_layout, "field 'mCommnentsLayout'");
        view = finder.findRequiredView(source, R.id.comments_tv, "field 'mCommentsTv'");
        target.mCommentsTv = (android.widget.TextView) finder.castView(view, R.id.comments_tv, "field 'mCommentsTv'");
        view = finder.findRequiredView(source, R.id.praise_layout, "field 'mPraiseLayout'");
        target.mPraiseLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.praise_layout, "field 'mPraiseLayout'");
        view = finder.findRequiredView(source, R.id.praise_tv, "field 'mPraiseTv'");
        target.mPraiseTv = (android.widget.TextView) finder.castView(view, R.id.praise_tv, "field 'mPraiseTv'");
        view = finder.findRequiredView(source, R.id.forward_layout, "field 'mForwardLayout'");
        target.mForwardLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.forward_layout, "field 'mForwardLayout'");
        view = finder.findRequiredView(source, R.id.forward_tv, "field 'mForwardTv'");
        target.mForwardTv = (android.widget.TextView) finder.castView(view, R.id.forward_tv, "field 'mForwardTv'");
        view = finder.findRequiredView(source, R.id.start_play, "field 'mStartPlayView'");
        target.mStartPlayView = (android.widget.ImageView) finder.castView(view, R.id.start_play, "field 'mStartPlayView'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentTextView'");
        target.mContentTextView = (android.widget.TextView) finder.castView(view, R.id.content_tv, "field 'mContentTextView'");
        // The description names both the field and the click method because this one view is bound
        // to a field and also receives a click handler.
        view = finder.findRequiredView(source, R.id.video_view, "field 'videoView' and method 'clickVideoView'");
        target.videoView = (com.waynell.videolist.widget.TextureVideoView) finder.castView(view, R.id.video_view, "field 'videoView'");
        // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
        // main thread, so a quick double tap on the video calls clickVideoView once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.clickVideoView();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
        target.videoLayout = (android.widget.FrameLayout) finder.castView(view, R.id.video_layout, "field 'videoLayout'");
        view = finder.findRequiredView(source, R.id.video_cover, "field 'videoCover'");
        target.videoCover = (android.widget.ImageView) finder.castView(view, R.id.video_cover, "field 'videoCover'");
        view = finder.findRequiredView(source, R.id.video_progress, "field 'progressBar'");
        // The progress bar is cast to the app's own CircularProgressBar type; the holder's
        // constructor passes it to ProgressTarget.
        target.progressBar = (com.cyveren.running.dynamiclist.widget.CircularProgressBar) finder.castView(view, R.id.video_progress, "field 'progressBar'");
    }

    /**
     * The click listener set in bind stays on the video view after this; only the target's
     * references are cleared, and there are as many nulled fields as bound ones.
     */
    @Override
    public void unbind(T target) {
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
