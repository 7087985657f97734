/*
 * Wires a ChatRecordActivity to its layout. bind stores four required views in the target's fields
 * and puts a click listener on the back image that calls onBack. unbind clears the four fields.
 * The back image is never kept in a field, so unbind leaves its listener in place.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ChatRecordActivity$$ViewBinder<T extends ChatRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.member, "field \'memberView\'");
        target.memberView = finder.castView(view, R.id.member, "field \'memberView\'");
        view = finder.findRequiredView(source, R.id.date_img, "field \'dateView\'");
        target.dateView = finder.castView(view, R.id.date_img, "field \'dateView\'");
        view = finder.findRequiredView(source, R.id.ensure_btn, "field \'ensure\'");
        target.ensure = finder.castView(view, R.id.ensure_btn, "field \'ensure\'");
        view = finder.findRequiredView(source, R.id.input_edit, "field \'input\'");
        target.input = finder.castView(view, R.id.input_edit, "field \'input\'");
        view = finder.findRequiredView(source, R.id.back_action_image, "method \'onBack\'");
        // DebouncingOnClickListener ignores a second click that arrives before the next
        // main-thread turn, so a quick double tap calls onBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.memberView = null;
        target.dateView = null;
        target.ensure = null;
        target.input = null;
    }
}
