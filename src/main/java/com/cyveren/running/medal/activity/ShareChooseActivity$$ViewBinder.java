/*
 * Connects the views of ShareChooseActivity's inflated layout to the activity's fields and click
 * handler. bind looks up each id through the Finder, casts the view to the field's declared type
 * and stores it on the target. For the delete and go images it also attaches a listener that
 * forwards clicks to target.onViewClicked. unbind clears every field that bind assigned, so the
 * target no longer holds those views. bind has to run before activity code reads these fields, and
 * after unbind they are null again.
 */
package com.cyveren.running.medal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

/**
 * The type parameter T lets this binder serve ShareChooseActivity or any subclass, since it only
 * touches fields and the method that the parent class declares.
 */
public class ShareChooseActivity$$ViewBinder<T extends ShareChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the quoted description when the id is absent
    // from the source hierarchy, so a layout lacking any of these ids stops binding at the first
    // missing one rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.img_bg_shareChoose, "field 'imgBgShareChoose'");
    // castView casts to the field's type, ImageView here; a view of the wrong class in the layout
    // is reported with the same id and description instead of as a bare ClassCastException.
    target.imgBgShareChoose = finder.castView(view, R.id.img_bg_shareChoose, "field 'imgBgShareChoose'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.img_head_shareChoose, "field 'imgHeadShareChoose'");
    target.imgHeadShareChoose = finder.castView(view, R.id.img_head_shareChoose, "field 'imgHeadShareChoose'");
    view = finder.findRequiredView(source, R.id.text_name_shareChoose, "field 'textNameShareChoose'");
    target.textNameShareChoose = finder.castView(view, R.id.text_name_shareChoose, "field 'textNameShareChoose'");
    view = finder.findRequiredView(source, R.id.text_id_shareChoose, "field 'textIdShareChoose'");
    target.textIdShareChoose = finder.castView(view, R.id.text_id_shareChoose, "field 'textIdShareChoose'");
    view = finder.findRequiredView(source, R.id.img_shareChoose_tag1, "field 'imgShareChooseTag1'");
    target.imgShareChooseTag1 = finder.castView(view, R.id.img_shareChoose_tag1, "field 'imgShareChooseTag1'");
    view = finder.findRequiredView(source, R.id.fra_select_shareChoose_one, "field 'fraSelectShareChooseOne'");
    target.fraSelectShareChooseOne = finder.castView(view, R.id.fra_select_shareChoose_one, "field 'fraSelectShareChooseOne'");
    view = finder.findRequiredView(source, R.id.img_shareChoose_tag2, "field 'imgShareChooseTag2'");
    target.imgShareChooseTag2 = finder.castView(view, R.id.img_shareChoose_tag2, "field 'imgShareChooseTag2'");
    view = finder.findRequiredView(source, R.id.fra_select_shareChoose_two, "field 'fraSelectShareChooseTwo'");
    target.fraSelectShareChooseTwo = finder.castView(view, R.id.fra_select_shareChoose_two, "field 'fraSelectShareChooseTwo'");
    view = finder.findRequiredView(source, R.id.img_shareChoose_tag3, "field 'imgShareChooseTag3'");
    target.imgShareChooseTag3 = finder.castView(view, R.id.img_shareChoose_tag3, "field 'imgShareChooseTag3'");
    view = finder.findRequiredView(source, R.id.fra_select_shareChoose_three, "field 'fraSelectShareChooseThree'");
    target.fraSelectShareChooseThree = finder.castView(view, R.id.fra_select_shareChoose_three, "field 'fraSelectShareChooseThree'");
    view = finder.findRequiredView(source, R.id.img_shareChoose_tag4, "field 'imgShareChooseTag4'");
    target.imgShareChooseTag4 = finder.castView(view, R.id.img_shareChoose_tag4, "field 'imgShareChooseTag4'");
    view = finder.findRequiredView(source, R.id.fra_select_shareChoose_four, "field 'fraSelectShareChooseFour'");
    target.fraSelectShareChooseFour = finder.castView(view, R.id.fra_select_shareChoose_four, "field 'fraSelectShareChooseFour'");
    // The description names both the field and onViewClicked because this one lookup serves both
    // the field assignment and the click binding below.
    view = finder.findRequiredView(source, R.id.img_share_delete, "field 'imgShareDelete' and method 'onViewClicked'");
    target.imgShareDelete = finder.castView(view, R.id.img_share_delete, "field 'imgShareDelete'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the re-enable
    // it posts to the main thread has run, so a fast double tap on delete or go calls
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // The clicked view is passed through so that onViewClicked can tell delete from go by
          // its id.
          target.onViewClicked(clickedView);
        }
      });
    // This follows the same pattern as the delete image: the field and the listener share one
    // lookup, and both listeners end in the same target method.
    view = finder.findRequiredView(source, R.id.img_share_go, "field 'imgShareGo' and method 'onViewClicked'");
    target.imgShareGo = finder.castView(view, R.id.img_share_go, "field 'imgShareGo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The remaining views are bound as fields only; none of them gets a listener here.
    view = finder.findRequiredView(source, R.id.gridView_choose, "field 'gridViewChoose'");
    target.gridViewChoose = finder.castView(view, R.id.gridView_choose, "field 'gridViewChoose'");
    view = finder.findRequiredView(source, R.id.rel_bitmap, "field 'relBitmap'");
    target.relBitmap = finder.castView(view, R.id.rel_bitmap, "field 'relBitmap'");
    view = finder.findRequiredView(source, R.id.jietu, "field 'jietu'");
    target.jietu = finder.castView(view, R.id.jietu, "field 'jietu'");
    view = finder.findRequiredView(source, R.id.fra_bitmap, "field 'fraBitmap'");
    target.fraBitmap = finder.castView(view, R.id.fra_bitmap, "field 'fraBitmap'");
    view = finder.findRequiredView(source, R.id.linear_grid, "field 'linearGrid'");
    target.linearGrid = finder.castView(view, R.id.linear_grid, "field 'linearGrid'");
    view = finder.findRequiredView(source, R.id.scrollView_shareChoose, "field 'scrollViewShareChoose'");
    target.scrollViewShareChoose = finder.castView(view, R.id.scrollView_shareChoose, "field 'scrollViewShareChoose'");
    view = finder.findRequiredView(source, R.id.pingjie_share, "field 'pingjieShare'");
    target.pingjieShare = finder.castView(view, R.id.pingjie_share, "field 'pingjieShare'");
    view = finder.findRequiredView(source, R.id.rel_info, "field 'relInfo'");
    target.relInfo = finder.castView(view, R.id.rel_info, "field 'relInfo'");
    view = finder.findRequiredView(source, R.id.img_run_tag, "field 'imgRunTag'");
    target.imgRunTag = finder.castView(view, R.id.img_run_tag, "field 'imgRunTag'");
  }

  @Override
  public void unbind(T target) {
    target.imgBgShareChoose = null;
    target.textView2 = null;
    target.imgHeadShareChoose = null;
    target.textNameShareChoose = null;
    target.textIdShareChoose = null;
    target.imgShareChooseTag1 = null;
    target.fraSelectShareChooseOne = null;
    target.imgShareChooseTag2 = null;
    target.fraSelectShareChooseTwo = null;
    target.imgShareChooseTag3 = null;
    target.fraSelectShareChooseThree = null;
    target.imgShareChooseTag4 = null;
    target.fraSelectShareChooseFour = null;
    target.imgShareDelete = null;
    target.imgShareGo = null;
    target.gridViewChoose = null;
    target.relBitmap = null;
    target.jietu = null;
    target.fraBitmap = null;
    target.linearGrid = null;
    target.scrollViewShareChoose = null;
    target.pingjieShare = null;
    target.relInfo = null;
    target.imgRunTag = null;
  }
}
