/*
 * Connects an AliAccountAdapter.ViewHolder to the views of one inflated row. bind looks up each
 * required view by id in the source view and casts it into the matching holder field. unbind sets
 * those same five fields back to null. The ids and field names here must match the holder's @Bind
 * annotations, because ButterKnife.bind on the holder arrives here.
 */
package com.cyveren.running.purse.pullcash.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AliAccountAdapter$ViewHolder$$ViewBinder<T extends AliAccountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is absent, so a row
        // layout missing any of these five ids cannot be bound.
        view = finder.findRequiredView(source, R.id.alipay_account_tx, "field 'mAliAccount'");
        target.mAliAccount = finder.castView(view, R.id.alipay_account_tx, "field 'mAliAccount'");
        view = finder.findRequiredView(source, R.id.real_name_tx, "field 'mRealNameView'");
        target.mRealNameView = finder.castView(view, R.id.real_name_tx, "field 'mRealNameView'");
        view = finder.findRequiredView(source, R.id.icon_check, "field 'mIconCheckView'");
        target.mIconCheckView = finder.castView(view, R.id.icon_check, "field 'mIconCheckView'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, R.id.swipe, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.delete, "field 'mDeleteBtn'");
        target.mDeleteBtn = finder.castView(view, R.id.delete, "field 'mDeleteBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mAliAccount = null;
        target.mRealNameView = null;
        target.mIconCheckView = null;
        target.mSwipeLayout = null;
        target.mDeleteBtn = null;
    }
}
