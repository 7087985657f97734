/*
 * Copies the activity's recycler view and side bar from the layout into its fields by id, and sets
 * both fields back to null on unbind. findRequiredView fails with the quoted field name when an id
 * is missing. castView checks the view's type, so a layout lacking either view, or holding the
 * wrong type, stops binding.
 */
package com.cyveren.running.login.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

import io.rong.imkit.mention.SideBar;

/**
 * Butter knife
 */
public class SelectCountryCodeActicity$$ViewBinder<T extends SelectCountryCodeActicity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id is passed to both calls, so an error message can name the id and the field
        // together.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_recycleview, "field \'mRecyclerView\'"), R.id.list_recycleview, "field \'mRecyclerView\'");
        target.mSideBarLayout = (SideBar) finder.castView((View) finder.findRequiredView(source, R.id.side_bar, "field \'mSideBarLayout\'"), R.id.side_bar, "field \'mSideBarLayout\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's hold on these views; once unbind runs, both
        // fields are null.
        target.mRecyclerView = null;
        target.mSideBarLayout = null;
    }
}
