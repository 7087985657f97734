/*
 * Looks up the views of DynamicsAddActivity's layout and stores each into the activity's field
 * with its declared type. Seven of those views also get a click listener that forwards to the
 * activity's onViewClicked. The two-argument constructor does all the work, and the one-argument
 * constructor searches the whole window. unbind reverses it: it nulls the fields, detaches the
 * listeners through the saved view references and drops the target, so a second unbind throws.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.widget.HorizontalListView;
import com.cyveren.running.widget.MarathonItemView;

/**
 * Binds DynamicsAddActivity's @BindView fields and routes its @OnClick views to onViewClicked.
 * unbind clears the fields and the click listeners.
 */
public class DynamicsAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private DynamicsAddActivity target;

  /**
   * Each view* field keeps one clickable view routed to onViewClicked, so unbind can remove its
   * listener without reading the activity's fields, which it has already nulled by then.
   */
  private View viewBackIcon;
  private View viewRlLocation;
  private View viewBtnSubmit;
  private View viewBtnClearRightLoc;
  private View viewBtnClearRightRun;
  private View viewRunRecordView;
  private View viewMarathonView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set; otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public DynamicsAddActivity_ViewBinding(DynamicsAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicsAddActivity_ViewBinding(final DynamicsAddActivity target, View source) {
    // Stored before any lookup; if a lookup below throws, the constructor fails and no binding
    // object is returned at all.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, naming the field in the message, so a layout change that drops or retypes one of these
    // ids fails here at bind time rather than later as a null field.
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", LinearLayout.class);
    // A clickable view is fetched once as a plain View, then cast for the field and kept in
    // viewBackIcon, so the field, the listener and the later unbind all use the same object.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    viewBackIcon = view;
    // The listener calls the captured target parameter, not this.target, so it keeps reaching the
    // activity until unbind removes it; ButterKnife's DebouncingOnClickListener drops repeat
    // clicks that arrive before the first one has been handled. All seven listeners share one
    // onViewClicked, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    viewRlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPublic = Utils.findRequiredViewAsType(source, R.id.iv_public, "field 'ivPublic'", ImageView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btn_public, "field 'btnPublic'", CheckBox.class);
    target.rlPublic = Utils.findRequiredViewAsType(source, R.id.rl_public, "field 'rlPublic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listViewLocation = Utils.findRequiredViewAsType(source, R.id.list_view_location, "field 'listViewLocation'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_right_loc, "field 'btnClearRightLoc' and method 'onViewClicked'");
    target.btnClearRightLoc = Utils.castView(view, R.id.btn_clear_right_loc, "field 'btnClearRightLoc'", ImageButton.class);
    viewBtnClearRightLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_right_run, "field 'btnClearRightRun' and method 'onViewClicked'");
    target.btnClearRightRun = Utils.castView(view, R.id.btn_clear_right_run, "field 'btnClearRightRun'", ImageButton.class);
    viewBtnClearRightRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tv_avg_speed, "field 'tvAvgSpeed'", TextView.class);
    target.tvAvgTime = Utils.findRequiredViewAsType(source, R.id.tv_avg_time, "field 'tvAvgTime'", TextView.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.ivRun = Utils.findRequiredViewAsType(source, R.id.iv_run, "field 'ivRun'", ImageView.class);
    target.tvRun = Utils.findRequiredViewAsType(source, R.id.tv_run, "field 'tvRun'", TextView.class);
    target.ivGuiji = Utils.findRequiredViewAsType(source, R.id.iv_guiji, "field 'ivGuiji'", ImageView.class);
    target.llDataError = Utils.findRequiredViewAsType(source, R.id.ll_data_error, "field 'llDataError'", LinearLayout.class);
    // line is cast only to View, so the layout may give this id any view type.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.llRunRecordRoot = Utils.findRequiredViewAsType(source, R.id.ll_run_record_root, "field 'llRunRecordRoot'", LinearLayout.class);
    // runRecordView and marathonView are bound as clickable containers, so a tap anywhere inside
    // them reaches onViewClicked unless a child consumes it.
    view = Utils.findRequiredView(source, R.id.runRecordView, "field 'runRecordView' and method 'onViewClicked'");
    target.runRecordView = Utils.castView(view, R.id.runRecordView, "field 'runRecordView'", LinearLayout.class);
    viewRunRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marathonView, "field 'marathonView' and method 'onViewClicked'");
    target.marathonView = Utils.castView(view, R.id.marathonView, "field 'marathonView'", MarathonItemView.class);
    viewMarathonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tvRankTitle'", TextView.class);
    target.rankView = Utils.findRequiredViewAsType(source, R.id.rankView, "field 'rankView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicsAddActivity target = this.target;
    // A second call finds target already null and throws here instead of dereferencing the nulled
    // view fields below with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to the views it was bound
    // to.
    target.etDetail = null;
    target.gridLayout = null;
    target.backIcon = null;
    target.rightIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlRoot = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.ivPublic = null;
    target.btnPublic = null;
    target.rlPublic = null;
    target.btnSubmit = null;
    target.listViewLocation = null;
    target.btnClearRightLoc = null;
    target.btnClearRightRun = null;
    target.tvDistance = null;
    target.tvAvgSpeed = null;
    target.tvAvgTime = null;
    target.tvDayTime = null;
    target.ivRun = null;
    target.tvRun = null;
    target.ivGuiji = null;
    target.llDataError = null;
    target.line = null;
    target.llRunRecordRoot = null;
    target.runRecordView = null;
    target.marathonView = null;
    target.tvRankTitle = null;
    target.rankView = null;

    // Listeners are removed through the saved views because each anonymous listener holds the
    // activity; left in place, any view that outlives the activity would keep it reachable.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewRlLocation.setOnClickListener(null);
    viewRlLocation = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnClearRightLoc.setOnClickListener(null);
    viewBtnClearRightLoc = null;
    viewBtnClearRightRun.setOnClickListener(null);
    viewBtnClearRightRun = null;
    viewRunRecordView.setOnClickListener(null);
    viewRunRecordView = null;
    viewMarathonView.setOnClickListener(null);
    viewMarathonView = null;
  }
}
