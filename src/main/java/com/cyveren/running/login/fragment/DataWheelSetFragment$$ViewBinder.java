/*
 * Copies the wheel, the confirm button and the title view from the dialog layout into the
 * fragment's fields, and nulls them on unbind. Each view is looked up by id with findRequiredView
 * and type-checked by castView. A layout missing any of the three ids, or holding a view of the
 * wrong class, makes binding fail and names the field.
 */
package com.cyveren.running.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.weigan.loopview.LoopView;

/**
 * Butter knife
 */
public class DataWheelSetFragment$$ViewBinder<T extends DataWheelSetFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The wheel's id is loopView_height_base, but the same field is used for any list the
        // dialog shows.
        target.loopView = (LoopView) finder.castView((View) finder.findRequiredView(source, R.id.loopView_height_base, "field 'loopView'"), R.id.loopView_height_base, "field 'loopView'");
        target.mEnsureBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.ensure_btn, "field 'mEnsureBtn'"), R.id.ensure_btn, "field 'mEnsureBtn'");
        target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tips, "field 'mTitleView'"), R.id.title_tips, "field 'mTitleView'");
    }

    @Override
    public void unbind(T target) {
        target.loopView = null;
        target.mEnsureBtn = null;
        target.mTitleView = null;
    }
}
