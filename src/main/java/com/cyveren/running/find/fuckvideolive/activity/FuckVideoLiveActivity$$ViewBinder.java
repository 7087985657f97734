/*
 * Wires the live-video activity to its layout. bind looks up views by resource id and stores
 * eleven of them in the activity's fields. It also attaches click listeners to six views, and each
 * listener holds this binder and the target. unbind undoes only the field half: it sets those
 * eleven fields back to null so the activity stops referencing its views, and the listeners stay
 * on the views. bind must run before any code that reads the fields.
 */
package com.cyveren.running.find.fuckvideolive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ksyun.media.player.KSYTextureView;
import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.maps.widget.HeartLayout;

/**
 * The bound T lets one binder fill an activity of this type or a subclass. It can assign the
 * fields directly because they are package-private and the binder is in the same package.
 */
public class FuckVideoLiveActivity$$ViewBinder<T extends FuckVideoLiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the source, and castView throws if the
        // view is not of the expected class. The quoted strings only name the field or method in
        // that error.
        target.mVideoView = (KSYTextureView) finder.castView((View) finder.findRequiredView(source, R.id.ksy_textureview, "field 'mVideoView'"), R.id.ksy_textureview, "field 'mVideoView'");
        target.mInnerTitlePaddingLayout = (View) finder.findRequiredView(source, R.id.inner_title_padding, "field 'mInnerTitlePaddingLayout'");
        target.mHeadImagesLayout = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.view_number_head_layout, "field 'mHeadImagesLayout'"), R.id.view_number_head_layout, "field 'mHeadImagesLayout'");
        // Looked up once and reused for both the field cast and the click listener, so the
        // description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.concern_btn, "field 'mConcernBtn' and method 'onConcern'");
        target.mConcernBtn = (TextView) finder.castView(view, R.id.concern_btn, "field 'mConcernBtn'");
        view.setOnClickListener(new ConcernClickListener(this, target));
        target.mViewNumbers = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_numbers, "field 'mViewNumbers'"), R.id.view_numbers, "field 'mViewNumbers'");
        target.mMcHeadView = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.onlive_head_icon, "field 'mMcHeadView'"), R.id.onlive_head_icon, "field 'mMcHeadView'");
        target.mChatListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.chat_listview, "field 'mChatListView'"), R.id.chat_listview, "field 'mChatListView'");
        target.mHeartLayout = (HeartLayout) finder.castView((View) finder.findRequiredView(source, R.id.heart_layout, "field 'mHeartLayout'"), R.id.heart_layout, "field 'mHeartLayout'");
        target.mRunningCodeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.running_code_view, "field 'mRunningCodeView'"), R.id.running_code_view, "field 'mRunningCodeView'");
        target.mDateView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_view, "field 'mDateView'"), R.id.time_view, "field 'mDateView'");
        // Last field binding. The five lookups after it keep no reference and only attach click
        // listeners.
        target.mTipsView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_tips, "field 'mTipsView'"), R.id.view_tips, "field 'mTipsView'");
        ((View) finder.findRequiredView(source, R.id.share_icon, "method 'onShareLive'")).setOnClickListener(new ShareClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.praise_icon, "method 'onPraise'")).setOnClickListener(new PraiseClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.comment_tv, "method 'toComment'")).setOnClickListener(new CommentClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.view_video_close_icon, "method 'closeVideo'")).setOnClickListener(new CloseClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.video_show_in_map, "method 'showVideoInMap'")).setOnClickListener(new MapClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared and no listener is removed, so views that outlive the unbind
        // still point at their listeners.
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
