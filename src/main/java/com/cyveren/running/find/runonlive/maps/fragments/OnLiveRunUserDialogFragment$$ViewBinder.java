/*
 * Connects OnLiveRunUserDialogFragment to its inflated layout. bind stores eleven widgets in the
 * target's fields and attaches click listeners: header_view and view_more both call
 * onViewUserHome, right_btn calls onRightBtnClick, and close_icon calls closeDialog. view_more and
 * close_icon are looked up only for their listeners, so no field holds them. unbind clears the
 * eleven fields but leaves the listeners on the views.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OnLiveRunUserDialogFragment$$ViewBinder<T extends OnLiveRunUserDialogFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs a listener as well as, or instead of, a field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.header_view, "field 'mHeadView' and method 'onViewUserHome'");
        target.mHeadView = (com.cyveren.running.common.view.CircleImageView)finder.castView(view,R.id.header_view, "field 'mHeadView'");
        // The debouncing listener ignores further clicks until a reset posted by the first has run
        // on the main thread, so a quick double tap reaches the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewUserHome();
            }
        });
          // Each required lookup throws if its id is absent, so the layout must contain every one
          // of these ids.
          target.mUserNameView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name, "field 'mUserNameView'"),R.id.user_name, "field 'mUserNameView'");
          target.mAgeSexView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.age, "field 'mAgeSexView'"),R.id.age, "field 'mAgeSexView'");
          target.mLevelView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.lv_label, "field 'mLevelView'"),R.id.lv_label, "field 'mLevelView'");
          target.mRunningCodeView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.running_code_view, "field 'mRunningCodeView'"),R.id.running_code_view, "field 'mRunningCodeView'");
          target.mSinatureView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.label_sinature, "field 'mSinatureView'"),R.id.label_sinature, "field 'mSinatureView'");
          target.mEntryNameView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.entry_name, "field 'mEntryNameView'"),R.id.entry_name, "field 'mEntryNameView'");
          target.mRunTimeView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.run_time, "field 'mRunTimeView'"),R.id.run_time, "field 'mRunTimeView'");
          target.mRankView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.run_rank, "field 'mRankView'"),R.id.run_rank, "field 'mRankView'");
          target.mKmView = (android.widget.TextView)finder.castView((View)finder.findRequiredView(source, R.id.run_km, "field 'mKmView'"),R.id.run_km, "field 'mKmView'");
        view = (View) finder.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onRightBtnClick'");
        target.mRightBtn = (android.widget.Button)finder.castView(view,R.id.right_btn, "field 'mRightBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRightBtnClick();
            }
        });
        // view_more needs only a click handler, so it is found but never stored in a field.
        view = (View) finder.findRequiredView(source, R.id.view_more, "method 'onViewUserHome'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewUserHome();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.close_icon, "method 'closeDialog'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeDialog();
            }
        });
    }

    @Override
    public void unbind(T target) {
          // Clearing the fields keeps the fragment from holding the old view tree after its view
          // is destroyed; the click listeners still reference the target.
          target.mHeadView = null;
          target.mUserNameView = null;
          target.mAgeSexView = null;
          target.mLevelView = null;
          target.mRunningCodeView = null;
          target.mSinatureView = null;
          target.mEntryNameView = null;
          target.mRunTimeView = null;
          target.mRankView = null;
          target.mKmView = null;
          target.mRightBtn = null;
    }
}
