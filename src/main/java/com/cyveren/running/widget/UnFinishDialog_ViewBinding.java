/*
 * Fills and clears the two TextView fields of UnFinishDialog. The one-argument constructor looks
 * them up in the dialog window's decor view, so the content must already be set when binding runs.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveren.running.R;

/**
 * @描述 未完成弹框
 */
public class UnFinishDialog_ViewBinding implements Unbinder {

    private UnFinishDialog target;

    @UiThread
    public UnFinishDialog_ViewBinding(UnFinishDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnFinishDialog_ViewBinding(UnFinishDialog target, View source) {
        this.target = target;
        // A missing id or a wrong view type makes the lookup throw, so both ids must stay in the
        // dialog's layout.
        target.tvIknow = Utils.findRequiredViewAsType(source,
                R.id.tv_iknow, "field 'tvIknow'", TextView.class);
        target.tvTrtAgain = Utils.findRequiredViewAsType(source,
                R.id.tv_trt_again, "field 'tvTrtAgain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnFinishDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so a second unbind fails at the check above.
        this.target = null;

        target.tvIknow = null;
        target.tvTrtAgain = null;
    }
}
