/*
 * Binds each view field of TopDetailViewHolder to the view with the matching id inside the given
 * source, and clears those fields again. bind looks up every id as a required view and casts it to
 * the field's type. A layout lacking one of these ids, or holding a view of another type,
 * therefore fails at bind time with a message naming the field. The square frame layout is the one
 * view that also gets a click listener, which routes taps to the holder's onClickViewLive. unbind
 * nulls the same sixteen fields that bind set.
 */
package com.cyveren.running.dynamicdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class TopDetailViewHolder$$ViewBinder<T extends TopDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the id and a description string twice, once to find the view and once to
   * cast it, so an error from either step says which field it was filling.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTopImagesLayout = finder.castView((View) finder.findRequiredView(source, R.id.top_images_layout, "field 'mTopImagesLayout'"), R.id.top_images_layout, "field 'mTopImagesLayout'");
    target.mUserAvartaView = finder.castView((View) finder.findRequiredView(source, R.id.headImage, "field 'mUserAvartaView'"), R.id.headImage, "field 'mUserAvartaView'");
    target.mNickNameView = finder.castView((View) finder.findRequiredView(source, R.id.nickName, "field 'mNickNameView'"), R.id.nickName, "field 'mNickNameView'");
    target.mAgeView = finder.castView((View) finder.findRequiredView(source, R.id.age, "field 'mAgeView'"), R.id.age, "field 'mAgeView'");
    target.mLevelView = finder.castView((View) finder.findRequiredView(source, R.id.rank, "field 'mLevelView'"), R.id.rank, "field 'mLevelView'");
    target.mLocationView = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'mLocationView'"), R.id.tv_location, "field 'mLocationView'");
    target.mContentView = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContentView'"), R.id.content_tv, "field 'mContentView'");
    target.mPraiseImgLayout = finder.castView((View) finder.findRequiredView(source, R.id.praise_heads_layout, "field 'mPraiseImgLayout'"), R.id.praise_heads_layout, "field 'mPraiseImgLayout'");
    target.mRecordConstaiter = finder.castView((View) finder.findRequiredView(source, R.id.record_container, "field 'mRecordConstaiter'"), R.id.record_container, "field 'mRecordConstaiter'");
    target.mRecordImgView = finder.castView((View) finder.findRequiredView(source, R.id.record_img_view, "field 'mRecordImgView'"), R.id.record_img_view, "field 'mRecordImgView'");
    target.mRecordTextView = finder.castView((View) finder.findRequiredView(source, R.id.record_text, "field 'mRecordTextView'"), R.id.record_text, "field 'mRecordTextView'");
    target.mTimeView = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'mTimeView'"), R.id.time, "field 'mTimeView'");
    target.mMoreMenueImg = finder.castView((View) finder.findRequiredView(source, R.id.more, "field 'mMoreMenueImg'"), R.id.more, "field 'mMoreMenueImg'");
    View view;
    // The found view is kept in a local because it is used twice, as the field value and as the
    // click target below. Its description names both uses, so a missing view reports both.
    view = (View) finder.findRequiredView(source, R.id.square_frame_layout, "field 'mLiveLayoutContainer' and method 'onClickViewLive'");
    target.mLiveLayoutContainer = finder.castView(view, R.id.square_frame_layout, "field 'mLiveLayoutContainer'");
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread has run again, so a quick double tap calls onClickViewLive once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickViewLive();
      }
    });
    target.mSquareImg = finder.castView((View) finder.findRequiredView(source, R.id.first_img, "field 'mSquareImg'"), R.id.first_img, "field 'mSquareImg'");
    target.mFlagImgView = finder.castView((View) finder.findRequiredView(source, R.id.img_number_view, "field 'mFlagImgView'"), R.id.img_number_view, "field 'mFlagImgView'");
  }

  /**
   * Only the field references are cleared. The click listener set in bind stays on the view and
   * still holds target through the anonymous class.
   */
  @Override public void unbind(T target) {
    target.mTopImagesLayout = null;
    target.mUserAvartaView = null;
    target.mNickNameView = null;
    target.mAgeView = null;
    target.mLevelView = null;
    target.mLocationView = null;
    target.mContentView = null;
    target.mPraiseImgLayout = null;
    target.mRecordConstaiter = null;
    target.mRecordImgView = null;
    target.mRecordTextView = null;
    target.mTimeView = null;
    target.mMoreMenueImg = null;
    target.mLiveLayoutContainer = null;
    target.mSquareImg = null;
    target.mFlagImgView = null;
  }
}
