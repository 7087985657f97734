/*
 * Binds the medal screen's views into a MedalAcitivity for ButterKnife. bind looks up each view by
 * id in source, casts it to the target field's type and stores it. unbind clears the same
 * seventeen fields. The only listener set here sends debounced clicks on the back image to
 * target.onViewClicked(). bind must run before the activity touches any bound field, and after
 * unbind those fields are null again.
 */
package com.cyveren.running.medal;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class MedalAcitivity$$ViewBinder<T extends MedalAcitivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind throw. The
   * quoted text names the field, and the method where there is one, in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_action_image, "field 'backActionImage' and method 'onViewClicked'");
    // castView checks that the found view fits the field's declared type, ImageView here, and
    // throws with the quoted name if it does not.
    target.backActionImage = finder.castView(view, R.id.back_action_image, "field 'backActionImage'");
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // current one, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.profile_status, "field 'profileStatus'");
    target.profileStatus = finder.castView(view, R.id.profile_status, "field 'profileStatus'");
    view = finder.findRequiredView(source, R.id.sc_tag1, "field 'scTag1'");
    target.scTag1 = finder.castView(view, R.id.sc_tag1, "field 'scTag1'");
    view = finder.findRequiredView(source, R.id.medal_lin_tag1, "field 'medalLinTag1'");
    target.medalLinTag1 = finder.castView(view, R.id.medal_lin_tag1, "field 'medalLinTag1'");
    view = finder.findRequiredView(source, R.id.sc_tag2, "field 'scTag2'");
    target.scTag2 = finder.castView(view, R.id.sc_tag2, "field 'scTag2'");
    view = finder.findRequiredView(source, R.id.medal_lin_tag2, "field 'medalLinTag2'");
    target.medalLinTag2 = finder.castView(view, R.id.medal_lin_tag2, "field 'medalLinTag2'");
    view = finder.findRequiredView(source, R.id.sc_tag3, "field 'scTag3'");
    target.scTag3 = finder.castView(view, R.id.sc_tag3, "field 'scTag3'");
    view = finder.findRequiredView(source, R.id.medal_lin_tag3, "field 'medalLinTag3'");
    target.medalLinTag3 = finder.castView(view, R.id.medal_lin_tag3, "field 'medalLinTag3'");
    view = finder.findRequiredView(source, R.id.sc_tag4, "field 'scTag4'");
    target.scTag4 = finder.castView(view, R.id.sc_tag4, "field 'scTag4'");
    view = finder.findRequiredView(source, R.id.medal_lin_tag4, "field 'medalLinTag4'");
    target.medalLinTag4 = finder.castView(view, R.id.medal_lin_tag4, "field 'medalLinTag4'");
    view = finder.findRequiredView(source, R.id.view_tag1, "field 'viewTag1'");
    // The four view_tag indicators are stored as plain View, so no cast is made and any view type
    // in the layout is accepted.
    target.viewTag1 = view;
    view = finder.findRequiredView(source, R.id.view_tag2, "field 'viewTag2'");
    target.viewTag2 = view;
    view = finder.findRequiredView(source, R.id.view_tag3, "field 'viewTag3'");
    target.viewTag3 = view;
    view = finder.findRequiredView(source, R.id.view_tag4, "field 'viewTag4'");
    target.viewTag4 = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // The pager and the header scroll view must really be a ViewPager and a HorizontalScrollView
    // in the layout, or castView throws.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.scroll_medalAc, "field 'scrollMedalAc'");
    target.scrollMedalAc = finder.castView(view, R.id.scroll_medalAc, "field 'scrollMedalAc'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, so the activity no longer holds these views; the click
    // listener stays attached to the back view itself.
    target.backActionImage = null;
    target.title = null;
    target.profileStatus = null;
    target.scTag1 = null;
    target.medalLinTag1 = null;
    target.scTag2 = null;
    target.medalLinTag2 = null;
    target.scTag3 = null;
    target.medalLinTag3 = null;
    target.scTag4 = null;
    target.medalLinTag4 = null;
    target.viewTag1 = null;
    target.viewTag2 = null;
    target.viewTag3 = null;
    target.viewTag4 = null;
    target.viewpager = null;
    target.scrollMedalAc = null;
  }
}
