/*
 * Binds ShareDialogFragment to its inflated layout in the ButterKnife way. The constructor looks
 * up seven views by id, stores six in the fragment's fields, and gives all seven a click listener
 * that forwards to onViewClicked. Each view is also kept in a private field so unbind can detach
 * its listener and clear the fragment fields, once only.
 */
package com.cyveren.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind nulls it first and uses that as its
   * already-cleared marker.
   */
  private ShareDialogFragment target;

  /**
   * Each of these seven views is kept only so unbind can remove the click listener set on it.
   */
  private View view2131296355;

  private View view2131297042;

  private View view2131297078;

  private View view2131297044;

  private View view2131297067;

  private View view2131297066;

  /**
   * Holds R.id.ll_dynamic, which gets a listener but no fragment field.
   */
  private View view2131296992;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131296355 = view;
    // The debouncing listener drops repeat taps until the main thread re-enables clicks, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pengyouquan, "field 'llPengyouquan' and method 'onViewClicked'");
    target.llPengyouquan = Utils.castView(view, R.id.ll_pengyouquan, "field 'llPengyouquan'", LinearLayout.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onViewClicked'");
    target.llSina = Utils.castView(view, R.id.ll_sina, "field 'llSina'", LinearLayout.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onViewClicked'");
    target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of the destroyed layout.
    target.btnCancel = null;
    target.llPengyouquan = null;
    target.llWechat = null;
    target.llQq = null;
    target.llSina = null;
    target.llShoucang = null;

    // Each anonymous listener captures target, so the listeners are removed to keep the views from
    // holding on to the fragment.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
