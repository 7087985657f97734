/*
 * Binds a PaceCardView's annotated fields to views found under a source view and routes clicks on
 * the look-more strip to onViewClicked. unbind undoes both.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class PaceCardView_ViewBinding implements Unbinder {
  private PaceCardView target;

  private View view2131297024;

  @UiThread
  public PaceCardView_ViewBinding(PaceCardView target) {
    // The view itself is the search root, matching ButterKnife.bind(this, view) after the layout
    // is attached to it.
    this(target, target);
  }

  @UiThread
  public PaceCardView_ViewBinding(final PaceCardView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain every one of these ids.
    target.tvSlowPeisu = Utils.findRequiredViewAsType(source, R.id.tv_slow_peisu, "field 'tvSlowPeisu'", TextView.class);
    target.tvAvgPeisu = Utils.findRequiredViewAsType(source, R.id.tv_avg_peisu, "field 'tvAvgPeisu'", TextView.class);
    target.tvFastPeisu = Utils.findRequiredViewAsType(source, R.id.tv_fast_peisu, "field 'tvFastPeisu'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListViewInScroll.class);
    view = Utils.findRequiredView(source, R.id.ll_look_more_list, "field 'llLookMoreList' and method 'onViewClicked'");
    target.llLookMoreList = Utils.castView(view, R.id.ll_look_more_list, "field 'llLookMoreList'", LinearLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    view2131297024 = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaceCardView target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSlowPeisu = null;
    target.tvAvgPeisu = null;
    target.tvFastPeisu = null;
    target.tv1 = null;
    target.listView = null;
    target.llLookMoreList = null;

    view2131297024.setOnClickListener(null);
    view2131297024 = null;
  }
}
