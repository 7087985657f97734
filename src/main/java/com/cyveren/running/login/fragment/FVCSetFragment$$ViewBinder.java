/*
 * Copies the FVC dialog's views into the fragment's fields by id and nulls them on unbind. The
 * views are the first-test button, the read-only wheel, the retry row and its button, and the
 * confirm button. Each one is looked up with findRequiredView and type-checked with castView. If
 * any id is missing, or its view has another class, binding fails and the message names the field.
 */
package com.cyveren.running.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.wx.wheelview.widget.WheelView;

/**
 * Butter knife
 */
public class FVCSetFragment$$ViewBinder<T extends FVCSetFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTestButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.test_btn, "field 'mTestButton'"), R.id.test_btn, "field 'mTestButton'");
        // The wheel comes from the wx wheelview library; it is a different widget from the
        // LoopView used in DataWheelSetFragment.
        target.mFvcWheel = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.wheelview, "field 'mFvcWheel'"), R.id.wheelview, "field 'mFvcWheel'");
        // The retry row holds the retry button and confirm button that updateView reveals after
        // the first test.
        target.mTestAgaLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.test_again_layout, "field 'mTestAgaLayout'"), R.id.test_again_layout, "field 'mTestAgaLayout'");
        target.mTestAgainBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.test_again_btn, "field 'mTestAgainBtn'"), R.id.test_again_btn, "field 'mTestAgainBtn'");
        target.mEnsureBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.ensure_btn, "field 'mEnsureBtn'"), R.id.ensure_btn, "field 'mEnsureBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mTestButton = null;
        target.mFvcWheel = null;
        target.mTestAgaLayout = null;
        target.mTestAgainBtn = null;
        target.mEnsureBtn = null;
    }
}
