/*
 * Attaches debounced click listeners to the cancel and ensure buttons of a
 * WarnAddPayAccountDialog's view. Both listeners call onClickView, which tells the buttons apart
 * by view id. No fields are bound, so unbind has nothing to clear.
 */
package com.cyveren.running.purse.pullcash.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class WarnAddPayAccountDialog$$ViewBinder<T extends WarnAddPayAccountDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids are required; binding a layout that lacks either one fails.
        view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ensure_btn, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

    }

    @Override
    public void unbind(T target) {
    }
}
