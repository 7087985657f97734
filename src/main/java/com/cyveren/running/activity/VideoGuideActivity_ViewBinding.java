/*
 * Binds a VideoGuideActivity's five views by id onto its fields. Clicks on the play button and the
 * close text are routed to onViewClicked through debouncing listeners. unbind clears the fields,
 * detaches the two listeners through the views kept here, and refuses a second call.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class VideoGuideActivity_ViewBinding implements Unbinder {
  private VideoGuideActivity target;

  /**
   * Holds the play button so unbind can clear its click listener after the activity's field is
   * nulled.
   */
  private View view2131296380;

  /**
   * Holds the close text for the same reason.
   */
  private View view2131297678;

  @UiThread
  public VideoGuideActivity_ViewBinding(VideoGuideActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGuideActivity_ViewBinding(final VideoGuideActivity target, View source) {
    this.target = target;

    View view;
    // The video view and the seek bar get no listener here; the activity attaches its own
    // listeners to them in initView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // findRequiredView throws if btn_play is absent; the description string names the field and
    // method only for that error message.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view2131297678 = view;
    // Both listeners call the same onViewClicked, which switches on the view id; the debouncing
    // base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.ivFirstFrame = Utils.findRequiredViewAsType(source, R.id.iv_first_frame, "field 'ivFirstFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGuideActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.btnPlay = null;
    target.tvClose = null;
    target.seekBar = null;
    target.ivFirstFrame = null;

    // The stored views are used because the activity's fields were nulled above.
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297678.setOnClickListener(null);
    view2131297678 = null;
  }
}
