/*
 * Binds the language screen's views to the target activity's fields and routes clicks to it. bind
 * looks up each required view in source by id, casts it into the matching field, and gives the
 * save button and the three row layouts a debouncing listener that forwards to
 * target.onViewClicked. unbind clears the same fields, so bind must run before the fields are
 * used.
 */
package com.cyveren.running.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ChooselanguageActivity$$ViewBinder<T extends com.cyveren.running.setting.ChooselanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted description names
    // the field and method in that error; the local view is reused for each clickable view.
    view = finder.findRequiredView(source, R.id.saveLanguge_btn, "field 'saveLangugeBtn' and method 'onViewClicked'");
    target.saveLangugeBtn = finder.castView(view, R.id.saveLanguge_btn, "field 'saveLangugeBtn'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three checkboxes are only bound, with no listener, so their state changes through the
    // activity's own code.
    target.checkFollowSysytem = finder.castView(finder.findRequiredView(source, R.id.check_followSysytem, "field 'checkFollowSysytem'"), R.id.check_followSysytem, "field 'checkFollowSysytem'");
    target.checkSimplefyChinese = finder.castView(finder.findRequiredView(source, R.id.check_simplefyChinese, "field 'checkSimplefyChinese'"), R.id.check_simplefyChinese, "field 'checkSimplefyChinese'");
    target.checkEnglish = finder.castView(finder.findRequiredView(source, R.id.check_english, "field 'checkEnglish'"), R.id.check_english, "field 'checkEnglish'");
    view = finder.findRequiredView(source, R.id.rel_setSystem, "field 'relSetSystem' and method 'onViewClicked'");
    target.relSetSystem = finder.castView(view, R.id.rel_setSystem, "field 'relSetSystem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_setChinese, "field 'relSetChinese' and method 'onViewClicked'");
    target.relSetChinese = finder.castView(view, R.id.rel_setChinese, "field 'relSetChinese'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_setEnglish, "field 'relSetEnglish' and method 'onViewClicked'");
    target.relSetEnglish = finder.castView(view, R.id.rel_setEnglish, "field 'relSetEnglish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clearing all seven fields drops the target's view references; the listeners set in bind stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.saveLangugeBtn = null;
    target.checkFollowSysytem = null;
    target.checkSimplefyChinese = null;
    target.checkEnglish = null;
    target.relSetSystem = null;
    target.relSetChinese = null;
    target.relSetEnglish = null;
  }
}
