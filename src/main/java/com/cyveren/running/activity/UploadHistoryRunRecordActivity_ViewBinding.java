/*
 * Connects an UploadHistoryRunRecordActivity to its layout. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the activity. The back icon and the upload
 * button also get click listeners that forward to the activity's onViewClicked. unbind reverses
 * this by nulling the activity's fields and detaching those two listeners, and it can succeed only
 * once per binding because it clears target first.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class UploadHistoryRunRecordActivity_ViewBinding implements Unbinder {
  private UploadHistoryRunRecordActivity target;

  /**
   * This field and the next hold the two clickable views, so unbind can still reach them to detach
   * their listeners after the activity's own fields have been nulled.
   */
  private View view2131296319;

  private View view2131296396;

  @UiThread
  public UploadHistoryRunRecordActivity_ViewBinding(UploadHistoryRunRecordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadHistoryRunRecordActivity_ViewBinding(final UploadHistoryRunRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method only for that error message.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    // The debouncing listener suppresses rapid repeat clicks. Both listeners call the same
    // onViewClicked, which has to tell the back icon and the upload button apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadHistoryRunRecordActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.btnUpload = null;
    target.ll = null;
    target.listView = null;

    // Listeners are removed through the stored views because the activity's fields were just set
    // to null above.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
