/*
 * Butter Knife binding for QucikRunDisplayView: the constructor looks up six views by id in the
 * source view and assigns them to the target's fields, and unbind clears those fields again.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class QucikRunDisplayView_ViewBinding implements Unbinder {
  private QucikRunDisplayView target;

  @UiThread
  public QucikRunDisplayView_ViewBinding(QucikRunDisplayView target) {
    // The target is also the root searched, since the view holds its own inflated children.
    this(target, target);
  }

  @UiThread
  public QucikRunDisplayView_ViewBinding(QucikRunDisplayView target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class, so the layout
    // and field types must match.
    target.myWaveView = Utils.findRequiredViewAsType(source, R.id.myWaveView, "field 'myWaveView'", MyWaveView.class);
    target.dataView1 = Utils.findRequiredViewAsType(source, R.id.dataView1, "field 'dataView1'", DataView.class);
    target.dataView2 = Utils.findRequiredViewAsType(source, R.id.dataView2, "field 'dataView2'", DataView.class);
    target.dataView3 = Utils.findRequiredViewAsType(source, R.id.dataView3, "field 'dataView3'", DataView.class);
    target.dataView4 = Utils.findRequiredViewAsType(source, R.id.dataView4, "field 'dataView4'", DataView.class);
    target.ivZhinanzhen = Utils.findRequiredViewAsType(source, R.id.iv_zhinanzhen, "field 'ivZhinanzhen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QucikRunDisplayView target = this.target;
    // Bindings can be cleared once; a second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWaveView = null;
    target.dataView1 = null;
    target.dataView2 = null;
    target.dataView3 = null;
    target.dataView4 = null;
    target.ivZhinanzhen = null;
  }
}
