/*
 * Connects a WorkAdapter.MyViewHolder to one item's views. The constructor finds each view by ID
 * under the source, casts it and stores it on the holder. unbind clears those fields.
 */
package com.cyveren.running.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;

public class WorkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorkAdapter.MyViewHolder target;

  @UiThread
  public WorkAdapter$MyViewHolder_ViewBinding(WorkAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing ID or a wrong type throws with the field name when MyViewHolder is built in
    // onCreateViewHolder.
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is dropped first, so a second unbind throws at the null check above.
    this.target = null;

    target.imgMain = null;
    target.tvContent = null;
    target.headImg = null;
    target.nameTv = null;
    target.cardview = null;
  }
}
