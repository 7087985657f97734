/*
 * Binds ImageRecordActivity's layout views to its seven fields and wires the share, download and
 * delete buttons to imageShare, saveShare and deleteShare. bind requires each id to be present in
 * source and casts every view to its field's type through the Finder. The three action buttons are
 * found only to attach debounced click listeners and are not kept in fields. unbind nulls the
 * seven fields but does not detach those listeners. The activity itself registers the listeners
 * for the back, choose and cancel views, which are bound here only as fields.
 */
package com.cyveren.running.group.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ImageRecordActivity$$ViewBinder<T extends ImageRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable carries each looked-up view until it is assigned or given a
        // listener.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
        target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
        view = finder.findRequiredView(source, R.id.group_image_list, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.group_image_list, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.choose_btn, "field 'chooseBtn'");
        target.chooseBtn = finder.castView(view, R.id.choose_btn, "field 'chooseBtn'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
        view = finder.findRequiredView(source, R.id.bottom_rl, "field 'bottomView'");
        target.bottomView = finder.castView(view, R.id.bottom_rl, "field 'bottomView'");
        view = finder.findRequiredView(source, R.id.group_notice_list_tip, "field 'tip'");
        target.tip = finder.castView(view, R.id.group_notice_list_tip, "field 'tip'");
        // The view for the share button in the bottom bar. Its clicks reach imageShare through a
        // debounced listener, which damps repeated taps.
        view = finder.findRequiredView(source, R.id.image_share, "method 'imageShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageShare();
            }
        });
        // The download button calls saveShare, which saves the currently selected images to the
        // gallery.
        view = finder.findRequiredView(source, R.id.image_down, "method 'saveShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveShare();
            }
        });
        // The delete button calls deleteShare, which removes the selected messages and then
        // reloads the grid.
        view = finder.findRequiredView(source, R.id.image_delete, "method 'deleteShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteShare();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the seven fields set in bind. The listeners on the three action buttons
        // stay in place.
        target.mTitleView = null;
        target.backAcionView = null;
        target.gridView = null;
        target.chooseBtn = null;
        target.cancelBtn = null;
        target.bottomView = null;
        target.tip = null;
    }
}
