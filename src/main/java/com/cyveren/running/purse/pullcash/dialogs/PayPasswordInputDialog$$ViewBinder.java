/*
 * Binds a PayPasswordInputDialog to its content view. It finds and casts the tips text and the
 * password input into the dialog's fields. It routes clicks on the cancel button to onClickView
 * through a debouncing listener. unbind clears only the two fields and leaves the click listener
 * in place.
 */
package com.cyveren.running.purse.pullcash.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PayPasswordInputDialog$$ViewBinder<T extends PayPasswordInputDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_tips, "field 'mTipsView'");
        target.mTipsView = finder.castView(view, R.id.text_tips, "field 'mTipsView'");
        view = finder.findRequiredView(source, R.id.passwordInputView, "field 'mPasswordInputView'");
        target.mPasswordInputView = finder.castView(view, R.id.passwordInputView, "field 'mPasswordInputView'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onClickView'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps reach onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.mTipsView = null;
        target.mPasswordInputView = null;
    }
}
