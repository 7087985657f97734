/*
 * Looks up the views of the SMS-code screen with Butter Knife, stores them in the activity's
 * fields, and sends clicks on the back icon, the get-code text and the next button to the
 * activity's onViewClicked. Each required id is searched under one root, and a missing id throws
 * at bind time. The three clickable views are kept in private fields so unbind can remove their
 * listeners. After unbind clears everything, a second call throws.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class SendMessageActivity_ViewBinding implements Unbinder {
  private SendMessageActivity target;

  private View backIconView;

  private View getMsgTvView;

  private View nextBtnView;

  @UiThread
  public SendMessageActivity_ViewBinding(SendMessageActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing back_icon reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one call. The binding keeps no reference because no listener is attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    // The same view serves as the countdown label and as the click target that opens the puzzle
    // dialog.
    view = Utils.findRequiredView(source, R.id.getMsg_tv, "field 'getMsgTv' and method 'onViewClicked'");
    target.getMsgTv = Utils.castView(view, R.id.getMsg_tv, "field 'getMsgTv'", TextView.class);
    getMsgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field named inputCodeEdit is bound to the input_pass_edit id. The activity limits its
    // length and watches its text.
    target.inputCodeEdit = Utils.findRequiredViewAsType(source, R.id.input_pass_edit, "field 'inputCodeEdit'", EditText.class);
    target.inputMsgLayout = Utils.findRequiredViewAsType(source, R.id.input_msg_layout, "field 'inputMsgLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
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
    SendMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing again.
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    // After this the activity's countdown sees a null getMsgTv and skips its label updates.
    target.getMsgTv = null;
    target.inputCodeEdit = null;
    target.inputMsgLayout = null;
    target.nextBtn = null;

    // The listeners capture the activity, so removing them stops these views from holding it.
    backIconView.setOnClickListener(null);
    backIconView = null;
    getMsgTvView.setOnClickListener(null);
    getMsgTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
