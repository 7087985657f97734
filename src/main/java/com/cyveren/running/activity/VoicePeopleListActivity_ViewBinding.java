/*
 * Connects VoicePeopleListActivity's views to its fields and its click handler, and undoes that on
 * unbind. The constructor finds each required view under the given root and stores it in the
 * target's field. It also attaches a DebouncingOnClickListener to back_icon and tv_title, both of
 * which route to onViewClicked. unbind clears those fields and listeners, and it may run only once
 * per binding.
 */
package com.cyveren.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class VoicePeopleListActivity_ViewBinding implements Unbinder {
  private VoicePeopleListActivity target;

  private View view2131296319;

  private View view2131297887;

  @UiThread
  public VoicePeopleListActivity_ViewBinding(VoicePeopleListActivity target) {
    // The decor view is the search root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicePeopleListActivity_ViewBinding(final VoicePeopleListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageButton.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoicePeopleListActivity target = this.target;
    // Because target is nulled first, a second unbind fails here instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rightIcon = null;
    target.listView = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
  }
}
