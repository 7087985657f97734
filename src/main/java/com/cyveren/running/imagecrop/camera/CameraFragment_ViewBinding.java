/*
 * Binds the camera fragment's views from a caller-supplied root view into the fragment's fields
 * and wires up clicks. Flash switch, camera switch, record, the iv_switch_width_length image and
 * close all call cameraOnClickListener with the clicked view, while delete and save call
 * deleteVideoOrPicture and saveVideoOrPhoto without arguments. The constructor must run once the
 * fragment's layout exists, because each lookup throws if its id is missing or has the wrong type.
 * unbind clears every field and all seven click listeners, and it throws if called again.
 */
package com.cyveren.running.imagecrop.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.imagecrop.camera.view.AutoFitTextureView;
import com.cyveren.running.imagecrop.camera.view.AutoLocateHorizontalView;
import com.cyveren.running.imagecrop.camera.view.AwbSeekBar;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  /**
   * The seven View fields keep each view that received a click listener so unbind can detach it;
   * the close view is held only by one of these, since the fragment has no field for it.
   */
  private View view2131297963;

  private View view2131297962;

  private View view2131297946;

  private View view2131297955;

  private View view2131297957;

  private View view2131296795;

  private View view2131296866;

  /**
   * This is the only constructor, so the caller supplies the root view to search, and source must
   * contain every id used below.
   */
  @UiThread
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does both the lookup and the cast; it throws IllegalStateException
    // naming the field if the view is missing or is not an ImageView.
    target.videoPhoto = Utils.findRequiredViewAsType(source, R.id.video_photo, "field 'videoPhoto'", ImageView.class);
    target.videoTexture = Utils.findRequiredViewAsType(source, R.id.video_texture, "field 'videoTexture'", AutoFitTextureView.class);
    target.videoRecordSeekBar = Utils.findRequiredViewAsType(source, R.id.video_record_seek_bar, "field 'videoRecordSeekBar'", SeekBar.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    // Views that also get a listener are found untyped first, so the same reference can be cast
    // into the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.video_switch_flash, "field 'videoSwitchFlash' and method 'cameraOnClickListener'");
    target.videoSwitchFlash = Utils.castView(view, R.id.video_switch_flash, "field 'videoSwitchFlash'", ImageView.class);
    view2131297963 = view;
    // Clicks pass through Butter Knife's debouncing listener, which drops a click arriving before
    // the previous one's handling is released, so rapid taps fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // cameraOnClickListener serves five views and must tell them apart by the view passed in.
        target.cameraOnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_switch_camera, "field 'videoSwitchCamera' and method 'cameraOnClickListener'");
    target.videoSwitchCamera = Utils.castView(view, R.id.video_switch_camera, "field 'videoSwitchCamera'", ImageView.class);
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraOnClickListener(p0);
      }
    });
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageButton.class);
    // Delete and save ignore the clicked view and call their own no-argument methods instead of
    // the shared dispatcher.
    view = Utils.findRequiredView(source, R.id.video_delete, "field 'videoDelete' and method 'deleteVideoOrPicture'");
    target.videoDelete = Utils.castView(view, R.id.video_delete, "field 'videoDelete'", ImageButton.class);
    view2131297946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteVideoOrPicture();
      }
    });
    target.videoMenu = Utils.findRequiredViewAsType(source, R.id.video_menu, "field 'videoMenu'", AutoLocateHorizontalView.class);
    view = Utils.findRequiredView(source, R.id.video_record, "field 'videoRecord' and method 'cameraOnClickListener'");
    target.videoRecord = Utils.castView(view, R.id.video_record, "field 'videoRecord'", ImageButton.class);
    view2131297955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraOnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_save, "field 'videoSave' and method 'saveVideoOrPhoto'");
    target.videoSave = Utils.castView(view, R.id.video_save, "field 'videoSave'", ImageButton.class);
    view2131297957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveVideoOrPhoto();
      }
    });
    target.videoMinePlay = Utils.findRequiredViewAsType(source, R.id.video_mine_play, "field 'videoMinePlay'", ImageButton.class);
    target.videoSeekBar = Utils.findRequiredViewAsType(source, R.id.video_seek_bar, "field 'videoSeekBar'", SeekBar.class);
    target.videoSeekTime = Utils.findRequiredViewAsType(source, R.id.video_seek_time, "field 'videoSeekTime'", TextView.class);
    target.videoHintText = Utils.findRequiredViewAsType(source, R.id.video_hint_text, "field 'videoHintText'", TextView.class);
    target.videoFouces = Utils.findRequiredViewAsType(source, R.id.video_fouces, "field 'videoFouces'", ImageView.class);
    target.videoMinus = Utils.findRequiredViewAsType(source, R.id.video_minus, "field 'videoMinus'", ImageView.class);
    target.videoScale = Utils.findRequiredViewAsType(source, R.id.video_scale, "field 'videoScale'", SeekBar.class);
    target.videoAdd = Utils.findRequiredViewAsType(source, R.id.video_add, "field 'videoAdd'", ImageView.class);
    target.videoScaleBarLayout = Utils.findRequiredViewAsType(source, R.id.video_scale_bar_layout, "field 'videoScaleBarLayout'", RelativeLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.layoutAe = Utils.findRequiredViewAsType(source, R.id.layout_ae, "field 'layoutAe'", LinearLayout.class);
    target.llEffect = Utils.findRequiredViewAsType(source, R.id.layout_effect, "field 'llEffect'", LinearLayout.class);
    target.evEffectList = Utils.findRequiredViewAsType(source, R.id.rv_effect_list, "field 'evEffectList'", RecyclerView.class);
    target.llSense = Utils.findRequiredViewAsType(source, R.id.layout_sense, "field 'llSense'", LinearLayout.class);
    target.evSenseList = Utils.findRequiredViewAsType(source, R.id.rv_sense_list, "field 'evSenseList'", RecyclerView.class);
    target.sbAe = Utils.findRequiredViewAsType(source, R.id.sb_ae, "field 'sbAe'", SeekBar.class);
    target.llAWBSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'llAWBSetting'", LinearLayout.class);
    // sbAWB and sbAwb are separate views bound from awb_seek_bar and sb_awb; their names differ
    // only by case, and only the second is typed as AwbSeekBar.
    target.sbAWB = Utils.findRequiredViewAsType(source, R.id.awb_seek_bar, "field 'sbAWB'", SeekBar.class);
    target.sbAwb = Utils.findRequiredViewAsType(source, R.id.sb_awb, "field 'sbAwb'", AwbSeekBar.class);
    target.layoutAwb = Utils.findRequiredViewAsType(source, R.id.layout_awb, "field 'layoutAwb'", LinearLayout.class);
    target.rlCamera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    target.switchAe = Utils.findRequiredViewAsType(source, R.id.switch_ae, "field 'switchAe'", Switch.class);
    target.tvSbTxt = Utils.findRequiredViewAsType(source, R.id.txt_sb_txt, "field 'tvSbTxt'", TextView.class);
    // viewTouch is kept as a plain View, so only the id's presence is checked and no type check is
    // made.
    target.viewTouch = Utils.findRequiredView(source, R.id.view_touch, "field 'viewTouch'");
    view = Utils.findRequiredView(source, R.id.iv_switch_width_length, "field 'switchWidthLength' and method 'cameraOnClickListener'");
    target.switchWidthLength = Utils.castView(view, R.id.iv_switch_width_length, "field 'switchWidthLength'", ImageView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraOnClickListener(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // iv_close is bound only for its click: the description names the method alone, and no
    // fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'cameraOnClickListener'");
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraOnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of dereferencing listener
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds any of the bound views.
    target.videoPhoto = null;
    target.videoTexture = null;
    target.videoRecordSeekBar = null;
    target.videoTime = null;
    target.videoSwitchFlash = null;
    target.videoSwitchCamera = null;
    target.videoPlay = null;
    target.videoDelete = null;
    target.videoMenu = null;
    target.videoRecord = null;
    target.videoSave = null;
    target.videoMinePlay = null;
    target.videoSeekBar = null;
    target.videoSeekTime = null;
    target.videoHintText = null;
    target.videoFouces = null;
    target.videoMinus = null;
    target.videoScale = null;
    target.videoAdd = null;
    target.videoScaleBarLayout = null;
    target.mLayoutBottom = null;
    target.layoutAe = null;
    target.llEffect = null;
    target.evEffectList = null;
    target.llSense = null;
    target.evSenseList = null;
    target.sbAe = null;
    target.llAWBSetting = null;
    target.sbAWB = null;
    target.sbAwb = null;
    target.layoutAwb = null;
    target.rlCamera = null;
    target.switchAe = null;
    target.tvSbTxt = null;
    target.viewTouch = null;
    target.switchWidthLength = null;
    target.root = null;

    // Each anonymous listener captured target, so removing it stops the views from referring back
    // to the fragment.
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297946.setOnClickListener(null);
    view2131297946 = null;
    view2131297955.setOnClickListener(null);
    view2131297955 = null;
    view2131297957.setOnClickListener(null);
    view2131297957 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
  }
}
