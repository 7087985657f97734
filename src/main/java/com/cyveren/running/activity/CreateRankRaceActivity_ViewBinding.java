/*
 * Connects CreateRankRaceActivity's annotated fields to views inside a root view and routes their
 * clicks to its onViewClicked. The constructor looks up each view by id, checking that it is
 * present and of the right type, and assigns it to the matching field. For the seven clickable
 * views it also keeps the view in a field and installs a debouncing listener. unbind reverses all
 * of this: it nulls every view field on the activity, removes the listeners and forgets the
 * activity, so a second call throws.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class CreateRankRaceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CreateRankRaceActivity target;

  /**
   * Each of these seven fields keeps one clickable view so that unbind can detach its listener
   * later.
   */
  private View view2131296319;

  private View view2131296394;

  private View view2131297714;

  private View view2131297692;

  private View view2131297877;

  private View view2131297879;

  private View view2131297827;

  @UiThread
  public CreateRankRaceActivity_ViewBinding(CreateRankRaceActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRankRaceActivity_ViewBinding(final CreateRankRaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names the field and method in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
    target.etGonggao = Utils.findRequiredViewAsType(source, R.id.et_gonggao, "field 'etGonggao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131297877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_complete, "field 'tvTimeComplete' and method 'onViewClicked'");
    target.tvTimeComplete = Utils.castView(view, R.id.tv_time_complete, "field 'tvTimeComplete'", TextView.class);
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_races, "field 'tvRaces' and method 'onViewClicked'");
    target.tvRaces = Utils.castView(view, R.id.tv_races, "field 'tvRaces'", TextView.class);
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llEnroll is bound last; the activity shows it in onAddRepeat and hides it when some of the
    // pickers are opened.
    target.llEnroll = Utils.findRequiredViewAsType(source, R.id.ll_enroll, "field 'llEnroll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRankRaceActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.btnSure = null;
    target.ivHead = null;
    target.tvName = null;
    target.etTitle = null;
    target.tvWords = null;
    target.etGonggao = null;
    target.tvDistance = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvTimeComplete = null;
    target.tvRaces = null;
    target.llEnroll = null;

    // Listeners are removed before the stored views are released, so a late click cannot call into
    // the unbound activity.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131297877.setOnClickListener(null);
    view2131297877 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
  }
}
