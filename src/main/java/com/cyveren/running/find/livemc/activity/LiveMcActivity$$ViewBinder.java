/*
 * Binds LiveMcActivity's view fields and click handlers to the inflated layout. bind looks up each
 * required view in source by resource id through the Finder, casts it to the field's type and
 * stores it on the target. It then attaches debounced click listeners that forward to the
 * activity's onClickMenu, toComment and closeLive. unbind clears the same nine view fields, but
 * the listeners stay on the views. The description string passed with each lookup names the field
 * or method the id serves, and ButterKnife puts it in its error message when a view is missing or
 * has the wrong type.
 */
package com.cyveren.running.find.livemc.activity;

import android.opengl.GLSurfaceView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class LiveMcActivity$$ViewBinder<T extends LiveMcActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against GLSurfaceView before the cast, so a layout that
        // uses another view type for camera_preview fails here with the field name.
        target.mCameraPreview = (GLSurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.camera_preview, "field 'mCameraPreview'"), R.id.camera_preview, "field 'mCameraPreview'");
        // This is a plain View field, so no cast check is needed and the found view is stored as
        // is.
        target.mInnerTitlePaddingLayout = (View) finder.findRequiredView(source, R.id.inner_title_padding, "field 'mInnerTitlePaddingLayout'");
        target.mViewerHeaderView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.view_number_head_layout, "field 'mViewerHeaderView'"), R.id.view_number_head_layout, "field 'mViewerHeaderView'");
        target.mViewNumbers = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_numbers, "field 'mViewNumbers'"), R.id.view_numbers, "field 'mViewNumbers'");
        target.mOnliveHeadView = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.onlive_head_icon, "field 'mOnliveHeadView'"), R.id.onlive_head_icon, "field 'mOnliveHeadView'");
        target.mRunningCodeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.running_code_view, "field 'mRunningCodeView'"), R.id.running_code_view, "field 'mRunningCodeView'");
        target.mCurrentTimeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_view, "field 'mCurrentTimeView'"), R.id.time_view, "field 'mCurrentTimeView'");
        target.mChatListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.chat_listview, "field 'mChatListView'"), R.id.chat_listview, "field 'mChatListView'");
        // One lookup serves both the mMenuView field and the onClickMenu handler, so its
        // description names both.
        View view = (View) finder.findRequiredView(source, R.id.menu_icon, "field 'mMenuView' and method 'onClickMenu'");
        target.mMenuView = (ImageView) finder.castView(view, R.id.menu_icon, "field 'mMenuView'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself on the main thread, so a burst of taps runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickMenu(p0);
            }
        });
        // The comment and close views have no field in the activity; only their click handlers are
        // bound, so the local view variable is reused.
        view = (View) finder.findRequiredView(source, R.id.comment_tv, "method 'toComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.toComment();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_video_close_icon, "method 'closeLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.closeLive();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners still hold target until the views
        // themselves are dropped.
        target.mCameraPreview = null;
        target.mInnerTitlePaddingLayout = null;
        target.mViewerHeaderView = null;
        target.mViewNumbers = null;
        target.mOnliveHeadView = null;
        target.mRunningCodeView = null;
        target.mCurrentTimeView = null;
        target.mChatListView = null;
        target.mMenuView = null;
    }

}
