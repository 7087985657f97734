/*
 * Wires ShareFrendsFragment to its inflated layout. The constructor finds each view by id, writes
 * six of them into the fragment's fields, and gives all seven a click listener that forwards to
 * onViewClicked. The views are also stored privately, so unbind, called from the fragment's
 * onDestroyView, can clear the fields and detach every listener in one pass.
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

public class ShareFrendsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; ShareFrendsFragment's onDestroyView calls unbind, which
   * nulls it first.
   */
  private ShareFrendsFragment target;

  /**
   * These seven views are retained only so unbind can detach their click listeners.
   */
  private View view2131296355;

  private View view2131297042;

  private View view2131297078;

  private View view2131297044;

  private View view2131297067;

  private View view2131297066;

  /**
   * Holds R.id.ll_dynamics, which has a click listener but no field in the fragment.
   */
  private View view2131296993;

  @UiThread
  public ShareFrendsFragment_ViewBinding(final ShareFrendsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131296355 = view;
    // The debouncing listener swallows further taps until clicks are re-enabled on the next
    // main-thread pass, so a double tap triggers a single share.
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
    // Only a listener is attached; its description names the method and no field.
    view = Utils.findRequiredView(source, R.id.ll_dynamics, "method 'onViewClicked'");
    view2131296993 = view;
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
    ShareFrendsFragment target = this.target;
    // Guards against a second unbind, which would otherwise run on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.llPengyouquan = null;
    target.llWechat = null;
    target.llQq = null;
    target.llSina = null;
    target.llShoucang = null;

    // The anonymous listeners capture the fragment, so removing them lets the fragment be
    // collected once the views are gone.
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
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
  }
}
