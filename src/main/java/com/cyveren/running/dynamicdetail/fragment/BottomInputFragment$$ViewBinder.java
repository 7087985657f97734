/*
 * Butter Knife binder for the bottom input dialog: bind looks up the send button and the input
 * field by id in the inflated view, casts each and stores it on the fragment, and unbind sets both
 * fields back to null.
 */
package com.cyveren.running.dynamicdetail.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class BottomInputFragment$$ViewBinder<T extends BottomInputFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, naming the quoted field, when the id is not in the view, so a
        // layout without send_btn or input_edit cannot be bound.
        target.mSendBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtn'"), R.id.send_btn, "field 'mSendBtn'");
        target.mInputEditView = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_edit, "field 'mInputEditView'"), R.id.input_edit, "field 'mInputEditView'");
    }

    public void unbind(T target) {
        target.mSendBtn = null;
        target.mInputEditView = null;
    }
}
