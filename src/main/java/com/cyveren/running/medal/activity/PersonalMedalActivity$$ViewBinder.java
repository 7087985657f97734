/*
 * Binds PersonalMedalActivity's pager, four tappable images, a further image view and the frame
 * layout into the target's fields; unbind nulls those seven fields. Each of the four buttons
 * (delete, share, left, right) gets its own debounced listener. Every listener forwards the tapped
 * view to the single target.onViewClicked(View), which tells the buttons apart by id.
 */
package com.cyveren.running.medal.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PersonalMedalActivity$$ViewBinder<T extends PersonalMedalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, if any of these ids is absent from the
   * layout that source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager_medal, "field 'viewPagerMedal'");
    target.viewPagerMedal = finder.castView(view, R.id.viewPager_medal, "field 'viewPagerMedal'");
    view = finder.findRequiredView(source, R.id.person_medal_delete, "field 'personMedalDelete' and method 'onViewClicked'");
    target.personMedalDelete = finder.castView(view, R.id.person_medal_delete, "field 'personMedalDelete'");
    // p0 is the clicked view; passing it on lets one handler serve all four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_medal_share, "field 'personMedalShare' and method 'onViewClicked'");
    target.personMedalShare = finder.castView(view, R.id.person_medal_share, "field 'personMedalShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_medal_left, "field 'personMedalLeft' and method 'onViewClicked'");
    target.personMedalLeft = finder.castView(view, R.id.person_medal_left, "field 'personMedalLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_medal_right, "field 'personMedalRight' and method 'onViewClicked'");
    target.personMedalRight = finder.castView(view, R.id.person_medal_right, "field 'personMedalRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // personJietu and fraScreenPerson get no listener; the activity later draws the frame into a
    // bitmap when sharing.
    view = finder.findRequiredView(source, R.id.person_jietu, "field 'personJietu'");
    target.personJietu = finder.castView(view, R.id.person_jietu, "field 'personJietu'");
    view = finder.findRequiredView(source, R.id.fra_screen_person, "field 'fraScreenPerson'");
    target.fraScreenPerson = finder.castView(view, R.id.fra_screen_person, "field 'fraScreenPerson'");
  }

  /**
   * Nulls the same seven fields bind set; the click listeners remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.viewPagerMedal = null;
    target.personMedalDelete = null;
    target.personMedalShare = null;
    target.personMedalLeft = null;
    target.personMedalRight = null;
    target.personJietu = null;
    target.fraScreenPerson = null;
  }
}
