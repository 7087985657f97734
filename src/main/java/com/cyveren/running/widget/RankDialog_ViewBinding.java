/*
 * Finds RankDialog's listView by id under a source view and stores it in the dialog's field.
 * unbind drops both that field and the reference to the dialog, so a binding can be cleared only
 * once.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

/**
 * Binds RankDialog's @BindView fields.
 * unbind clears the fields.
 */
public class RankDialog_ViewBinding implements Unbinder {
    private RankDialog target;

    @UiThread
    public RankDialog_ViewBinding(RankDialog target) {
        // With no source given, the search covers the dialog window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankDialog_ViewBinding(RankDialog target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankDialog target = this.target;
        // Because target is nulled below, a second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
