/*
 * Connects RunSettingActivity's annotated fields and its onViewClicked handler to the views under
 * a given root. The constructor looks up each id, checks its type and assigns it to the matching
 * field. The seven clickable views also get a listener that forwards to onViewClicked, and they
 * are kept in private fields. unbind clears every field on the activity and detaches those seven
 * listeners, and it can run only once.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class RunSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RunSettingActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor; there is one field
   * for each of the seven ids that onViewClicked handles.
   */
  private View backIconView;
  private View tvVoiceFrequencyView;
  private View rlFrequencyView;
  private View tvMapView;
  private View rlMapSetView;
  private View tvVoicePeopleView;
  private View rlVoicePeopleView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public RunSettingActivity_ViewBinding(RunSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunSettingActivity_ViewBinding(final RunSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting the description string when the id
    // is absent; castView then checks that the view is an ImageButton before it is assigned.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    backIconView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back or on a row opens
    // one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields without a click handler are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.cbAutoLock = Utils.findRequiredViewAsType(source, R.id.cb_auto_lock, "field 'cbAutoLock'", CheckBox.class);
    target.cbAutoPause = Utils.findRequiredViewAsType(source, R.id.cb_auto_pause, "field 'cbAutoPause'", CheckBox.class);
    target.cbAutoVoice = Utils.findRequiredViewAsType(source, R.id.cb_auto_voice, "field 'cbAutoVoice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_frequency, "field 'tvVoiceFrequency' and method 'onViewClicked'");
    target.tvVoiceFrequency = Utils.castView(view, R.id.tv_voice_frequency, "field 'tvVoiceFrequency'", TextView.class);
    tvVoiceFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_frequency, "field 'rlFrequency' and method 'onViewClicked'");
    target.rlFrequency = Utils.castView(view, R.id.rl_frequency, "field 'rlFrequency'", RelativeLayout.class);
    rlFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_map and rl_map_set both forward to onViewClicked, which opens the map setting list for
    // either one.
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'onViewClicked'");
    target.tvMap = Utils.castView(view, R.id.tv_map, "field 'tvMap'", TextView.class);
    tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_map_set, "field 'rlMapSet' and method 'onViewClicked'");
    target.rlMapSet = Utils.castView(view, R.id.rl_map_set, "field 'rlMapSet'", RelativeLayout.class);
    rlMapSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_people, "field 'tvVoicePeople' and method 'onViewClicked'");
    target.tvVoicePeople = Utils.castView(view, R.id.tv_voice_people, "field 'tvVoicePeople'", TextView.class);
    tvVoicePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_people, "field 'rlVoicePeople' and method 'onViewClicked'");
    target.rlVoicePeople = Utils.castView(view, R.id.rl_voice_people, "field 'rlVoicePeople'", RelativeLayout.class);
    rlVoicePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining fields are looked up only for the activity's own use; none of them gets a
    // listener here.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlAutoLock = Utils.findRequiredViewAsType(source, R.id.rl_auto_lock, "field 'rlAutoLock'", RelativeLayout.class);
    target.rlAutoPause = Utils.findRequiredViewAsType(source, R.id.rl_auto_pause, "field 'rlAutoPause'", RelativeLayout.class);
    target.tvYybb = Utils.findRequiredViewAsType(source, R.id.tv_yybb, "field 'tvYybb'", TextView.class);
    target.rlYyts = Utils.findRequiredViewAsType(source, R.id.rl_yyts, "field 'rlYyts'", RelativeLayout.class);
    target.cbLocation = Utils.findRequiredViewAsType(source, R.id.cb_location, "field 'cbLocation'", CheckBox.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunSettingActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; activity code that reads
    // them after this sees null.
    target.backIcon = null;
    target.tvTitle = null;
    target.rightIcon = null;
    target.cbAutoLock = null;
    target.cbAutoPause = null;
    target.cbAutoVoice = null;
    target.tvVoiceFrequency = null;
    target.rlFrequency = null;
    target.tvMap = null;
    target.rlMapSet = null;
    target.tvRight = null;
    target.tvVoicePeople = null;
    target.rlVoicePeople = null;
    target.rlRoot = null;
    target.rlAutoLock = null;
    target.rlAutoPause = null;
    target.tvYybb = null;
    target.rlYyts = null;
    target.cbLocation = null;
    target.rlLocation = null;

    // Each listener holds a reference to target, so it is removed before the view field is
    // cleared.
    backIconView.setOnClickListener(null);
    backIconView = null;
    tvVoiceFrequencyView.setOnClickListener(null);
    tvVoiceFrequencyView = null;
    rlFrequencyView.setOnClickListener(null);
    rlFrequencyView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
    rlMapSetView.setOnClickListener(null);
    rlMapSetView = null;
    tvVoicePeopleView.setOnClickListener(null);
    tvVoicePeopleView = null;
    rlVoicePeopleView.setOnClickListener(null);
    rlVoicePeopleView = null;
  }
}
