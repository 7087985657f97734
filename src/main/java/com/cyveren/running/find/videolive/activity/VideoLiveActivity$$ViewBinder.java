/*
 * ButterKnife binding for VideoLiveActivity: bind looks up each required view in source by id,
 * casts it to the field's declared type and stores it on the target, then wires click listeners
 * that forward to the activity's handler methods; unbind clears the view fields again. Every
 * lookup is required, so bind only succeeds once source holds the full layout.
 */
package com.cyveren.running.find.videolive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ksyun.media.player.KSYTextureView;
import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.maps.widget.HeartLayout;

/**
 * T is bounded by VideoLiveActivity so the binder can write its package-private fields and call
 * its protected handlers directly, which works because both types share a package.
 */
public class VideoLiveActivity$$ViewBinder<T extends VideoLiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,final T target,Object source) {
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // missing any of these ids fails at bind time rather than leaving a null field; castView
        // likewise reports a view of the wrong type.
        target.mVideoView = finder.castView((View) finder.findRequiredView(source, R.id.ksy_textureview, "field 'mVideoView'"), R.id.ksy_textureview, "field 'mVideoView'");
        target.mInnerTitlePaddingLayout = (View) finder.findRequiredView(source, R.id.inner_title_padding, "field 'mInnerTitlePaddingLayout'");
        target.mHeadImagesLayout = finder.castView((View) finder.findRequiredView(source, R.id.view_number_head_layout, "field 'mHeadImagesLayout'"), R.id.view_number_head_layout, "field 'mHeadImagesLayout'");
        // The concern button is both stored and clickable, so one lookup feeds the field and the
        // listener, and the description names both uses for the failure message.
        View view = (View) finder.findRequiredView(source, R.id.concern_btn, "field 'mConcernBtn' and method 'onConcern'");
        target.mConcernBtn = finder.castView(view, R.id.concern_btn, "field 'mConcernBtn'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a fast double tap calls onConcern once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConcern();
            }
        });
        target.mViewNumbers = finder.castView((View) finder.findRequiredView(source, R.id.view_numbers, "field 'mViewNumbers'"), R.id.view_numbers, "field 'mViewNumbers'");
        target.mMcHeadView = finder.castView((View) finder.findRequiredView(source, R.id.onlive_head_icon, "field 'mMcHeadView'"), R.id.onlive_head_icon, "field 'mMcHeadView'");
        target.mChatListView = finder.castView((View) finder.findRequiredView(source, R.id.chat_listview, "field 'mChatListView'"), R.id.chat_listview, "field 'mChatListView'");
        target.mHeartLayout = finder.castView((View) finder.findRequiredView(source, R.id.heart_layout, "field 'mHeartLayout'"), R.id.heart_layout, "field 'mHeartLayout'");
        target.mRunningCodeView = finder.castView((View) finder.findRequiredView(source, R.id.running_code_view, "field 'mRunningCodeView'"), R.id.running_code_view, "field 'mRunningCodeView'");
        target.mDateView = finder.castView((View) finder.findRequiredView(source, R.id.time_view, "field 'mDateView'"), R.id.time_view, "field 'mDateView'");
        target.mTipsView = finder.castView((View) finder.findRequiredView(source, R.id.view_tips, "field 'mTipsView'"), R.id.view_tips, "field 'mTipsView'");
        ((View) finder.findRequiredView(source, R.id.share_icon, "method 'onShareLive'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareLive();
            }
        });
        ((View) finder.findRequiredView(source, R.id.praise_icon, "method 'onPraise'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPraise();
            }
        });
        ((View) finder.findRequiredView(source, R.id.comment_tv, "method 'toComment'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toComment();
            }
        });
        ((View) finder.findRequiredView(source, R.id.view_video_close_icon, "method 'closeVideo'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeVideo();
            }
        });
        ((View) finder.findRequiredView(source, R.id.video_show_in_map, "method 'showVideoInMap'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showVideoInMap();
            }
        });
    }
    @Override
    public void unbind(T target) {
        // Only the eleven view fields are cleared; the click listeners set in bind stay on the
        // views.
        target.mVideoView = null;
        target.mInnerTitlePaddingLayout = null;
        target.mHeadImagesLayout = null;
        target.mConcernBtn = null;
        target.mViewNumbers = null;
        target.mMcHeadView = null;
        target.mChatListView = null;
        target.mHeartLayout = null;
        target.mRunningCodeView = null;
        target.mDateView = null;
        target.mTipsView = null;
    }
}
