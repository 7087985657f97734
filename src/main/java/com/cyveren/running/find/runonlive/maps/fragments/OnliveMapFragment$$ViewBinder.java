/*
 * Wires the map fragment's views and click handlers when ButterKnife binds it. bind looks up each
 * required view in the source by resource id and casts it into the matching field of the target.
 * For six of those views it also attaches a debouncing click listener that calls one fragment
 * method. unbind later sets all twelve fields back to null. bind must run before the fragment
 * touches any of these fields.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.maps.widget.HeartLayout;
import com.cyveren.running.find.runonlive.maps.widget.RunOnliveTopStateLayout;

public class OnliveMapFragment$$ViewBinder<T extends com.cyveren.running.find.runonlive.maps.fragments.OnliveMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes binding fail when the id is absent from the layout, and the quoted
    // text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'mTopStateLayout'");
    target.mTopStateLayout = finder.castView(view, R.id.top_layout, "field 'mTopStateLayout'");
    view = finder.findRequiredView(source, R.id.top_space, "field 'mTopSpace'");
    target.mTopSpace = finder.castView(view, R.id.top_space, "field 'mTopSpace'");
    view = finder.findRequiredView(source, R.id.view_people_number, "field 'mViewPeopleNumView'");
    target.mViewPeopleNumView = finder.castView(view, R.id.view_people_number, "field 'mViewPeopleNumView'");
    // The description names both the field and the click method, because this one view is bound to
    // both.
    view = finder.findRequiredView(source, R.id.hide_kms, "field 'mHideKms' and method 'resetVisibleContent'");
    target.mHideKms = finder.castView(view, R.id.hide_kms, "field 'mHideKms'");
    // The debouncing listener ignores taps that follow another tap too quickly, so a rapid double
    // tap calls resetVisibleContent once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetVisibleContent();
      }
    });
    view = finder.findRequiredView(source, R.id.relocate, "field 'mRelocateView' and method 'fitScaleMap'");
    target.mRelocateView = finder.castView(view, R.id.relocate, "field 'mRelocateView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fitScaleMap();
      }
    });
    view = finder.findRequiredView(source, R.id.share_icon, "field 'mShareView' and method 'onClickShare'");
    target.mShareView = finder.castView(view, R.id.share_icon, "field 'mShareView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = finder.findRequiredView(source, R.id.praise_icon, "field 'mPraiseView' and method 'onPraise'");
    target.mPraiseView = finder.castView(view, R.id.praise_icon, "field 'mPraiseView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraise();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'mCommentView' and method 'toComment'");
    target.mCommentView = finder.castView(view, R.id.comment_tv, "field 'mCommentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComment();
      }
    });
    view = finder.findRequiredView(source, R.id.view_all_lives, "field 'mViewLivesView' and method 'showAllLives'");
    target.mViewLivesView = finder.castView(view, R.id.view_all_lives, "field 'mViewLivesView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllLives();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_listview, "field 'mChatListView'");
    target.mChatListView = finder.castView(view, R.id.chat_listview, "field 'mChatListView'");
    view = finder.findRequiredView(source, R.id.heart_layout, "field 'mHeartLayout'");
    target.mHeartLayout = finder.castView(view, R.id.heart_layout, "field 'mHeartLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views themselves.
    target.mMapView = null;
    target.mTopStateLayout = null;
    target.mTopSpace = null;
    target.mViewPeopleNumView = null;
    target.mHideKms = null;
    target.mRelocateView = null;
    target.mShareView = null;
    target.mPraiseView = null;
    target.mCommentView = null;
    target.mViewLivesView = null;
    target.mChatListView = null;
    target.mHeartLayout = null;
  }
}
