/*
 * Connects OnliveInteractFragment to its layout: seven view fields are looked up by id and cast,
 * and the floating comment button is wired to the fragment's send method. Every lookup is
 * required, so the layout must hold each id. unbind nulls the seven fields but leaves the button's
 * listener in place.
 */
package com.cyveren.running.find.runonlive.interacts.fragments;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.maps.widget.RunGoneTimeView;

public class OnliveInteractFragment$$ViewBinder<T extends OnliveInteractFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // source is the inflated root that onCreateView passes to ButterKnife.bind; results are
        // written straight into the fragment's package-private fields.
        target.mTopSpace = (Space) finder.castView((View) finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'"), R.id.top_space, "field 'mTopSpace'");
        target.mRunPeopleNumView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.running_people_num, "field 'mRunPeopleNumView'"), R.id.running_people_num, "field 'mRunPeopleNumView'");
        target.mRunGoneTimeView = (RunGoneTimeView) finder.castView((View) finder.findRequiredView(source, R.id.running_gone_time, "field 'mRunGoneTimeView'"), R.id.running_gone_time, "field 'mRunGoneTimeView'");
        target.mViewPeopleNumView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.view_people_num, "field 'mViewPeopleNumView'"), R.id.view_people_num, "field 'mViewPeopleNumView'");
        target.mRefreshLayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'"), R.id.list_recycleview, "field 'mRecyclerView'");
        target.mEventTimeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_time, "field 'mEventTimeView'"), R.id.event_time, "field 'mEventTimeView'");
        ((View) finder.findRequiredView(source, R.id.to_comment_float, "method 'send'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener only calls doClick for a click that is not part of a quick
            // repeat, so a double tap opens the input once.
            @Override
            public void doClick(View p0) {
                // send clears mCommentId before showing the input, so this button always starts a
                // comment that answers nobody.
                target.send();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the view fields are null; the fragment's load callbacks check mRefreshLayout
        // for null, but its other methods use these fields directly.
        target.mTopSpace = null;
        target.mRunPeopleNumView = null;
        target.mRunGoneTimeView = null;
        target.mViewPeopleNumView = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEventTimeView = null;
    }
}
