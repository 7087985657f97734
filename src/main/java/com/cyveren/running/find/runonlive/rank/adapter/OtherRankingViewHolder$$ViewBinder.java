/*
 * Connects a ranking row's views to OtherRankingViewHolder and to its root-layout click handler.
 * bind finds eleven views by id in the source, casts each one to its field's type, and fails when
 * any is missing. It then installs a debouncing listener on the relativeLayout view that forwards
 * taps to onClickRootView.
 */
package com.cyveren.running.find.runonlive.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.rank.widget.RingView;

public class OtherRankingViewHolder$$ViewBinder<T extends OtherRankingViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails at bind time rather
   * than later, on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.self_rank_number, "field 'mRankNumnberView'");
    target.mRankNumnberView = finder.castView(view, R.id.self_rank_number, "field 'mRankNumnberView'");
    view = finder.findRequiredView(source, R.id.self_avarta, "field 'mAvartaView'");
    target.mAvartaView = finder.castView(view, R.id.self_avarta, "field 'mAvartaView'");
    view = finder.findRequiredView(source, R.id.name_me, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name_me, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.kms_view, "field 'mKmView'");
    target.mKmView = finder.castView(view, R.id.kms_view, "field 'mKmView'");
    view = finder.findRequiredView(source, R.id.praise_number, "field 'mPraiseNumView'");
    target.mPraiseNumView = finder.castView(view, R.id.praise_number, "field 'mPraiseNumView'");
    view = finder.findRequiredView(source, R.id.praise_view, "field 'mPraiseView'");
    target.mPraiseView = finder.castView(view, R.id.praise_view, "field 'mPraiseView'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAgeView'");
    target.mAgeView = finder.castView(view, R.id.age, "field 'mAgeView'");
    view = finder.findRequiredView(source, R.id.entry_name_label, "field 'mEntryName'");
    target.mEntryName = finder.castView(view, R.id.entry_name_label, "field 'mEntryName'");
    view = finder.findRequiredView(source, R.id.rank_icon, "field 'mRankIcon'");
    target.mRankIcon = finder.castView(view, R.id.rank_icon, "field 'mRankIcon'");
    view = finder.findRequiredView(source, R.id.finish_img, "field 'mFinishImg'");
    target.mFinishImg = finder.castView(view, R.id.finish_img, "field 'mFinishImg'");
    view = finder.findRequiredView(source, R.id.rank_ring_view, "field 'mRankRingView'");
    target.mRankRingView = finder.castView(view, R.id.rank_ring_view, "field 'mRankRingView'");
    // The root layout has no field; its view is needed only to attach the click listener, and the
    // label names the method for error messages.
    view = finder.findRequiredView(source, R.id.relativeLayout, "method 'onClickRootView'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reports a single
    // root click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRootView();
      }
    });
  }

  /**
   * Nulls the eleven view fields set in bind; the root layout had no field to clear.
   */
  @Override public void unbind(T target) {
    target.mRankNumnberView = null;
    target.mAvartaView = null;
    target.mNameView = null;
    target.mKmView = null;
    target.mPraiseNumView = null;
    target.mPraiseView = null;
    target.mAgeView = null;
    target.mEntryName = null;
    target.mRankIcon = null;
    target.mFinishImg = null;
    target.mRankRingView = null;
  }
}
