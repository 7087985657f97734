/*
 * Connects the views of a dialog layout to the fields of a DynamicShareDialog and sends their
 * clicks to it. The constructor finds each required view under the source view, casts it and
 * stores it on the target. It gives eleven of them a click listener that forwards to
 * target.onViewClicked, and keeps its own reference to each of those eleven views. unbind later
 * clears the target's fields and removes those listeners. The binding must be built once and
 * unbound at most once, because a second unbind throws.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

public class DynamicShareDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled. It is set to null by unbind, and that null is what marks
     * the binding as cleared.
     */
    private DynamicShareDialog target;

    /**
     * Each viewXXXX field holds one clickable view so unbind can remove its listener after the
     * matching target field is already null.
     */
    private View view7f090063;
    private View view7f090312;
    private View view7f090336;
    private View view7f090314;
    private View view7f09032b;
    private View view7f09032a;
    private View view7f0902e1;
    private View view7f090332;
    private View view7f090313;
    private View view7f0902db;

    private View view7f09031c;

    @UiThread
    public DynamicShareDialog_ViewBinding(final DynamicShareDialog target, View source) {
        this.target = target;

        // One variable is reused for each clickable view in turn; its value is copied into a
        // dedicated field before being overwritten.
        View view;
        // Throws if btn_cancel is absent under source; the quoted description names the field and
        // method so the error message points at what needs the view.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        // castView checks the found view against Button and throws with the given description if
        // it is some other type.
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view7f090063 = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven clickable views share this one handler, which must tell them apart by
                // the view passed in, for example by its id.
                target.onViewClicked(v);
            }
        });
        // Same find, cast, store and listen sequence as the cancel button, repeated for each
        // remaining clickable row below.
        view = Utils.findRequiredView(source, R.id.ll_pengyouquan, "field 'llPengyouquan' and method 'onViewClicked'");
        target.llPengyouquan = Utils.castView(view, R.id.ll_pengyouquan, "field 'llPengyouquan'", LinearLayout.class);
        view7f090312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
        target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        view7f090336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
        target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
        view7f090314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onViewClicked'");
        target.llSina = Utils.castView(view, R.id.ll_sina, "field 'llSina'", LinearLayout.class);
        view7f09032b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onViewClicked'");
        target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
        view7f09032a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dynamics, "field 'llDynamics' and method 'onViewClicked'");
        target.llDynamics = Utils.castView(view, R.id.ll_dynamics, "field 'llDynamics'", LinearLayout.class);
        view7f0902e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onViewClicked'");
        target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        view7f090332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_public, "field 'llPublic' and method 'onViewClicked'");
        target.llPublic = Utils.castView(view, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
        view7f090313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
        target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
        view7f0902db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onViewClicked'");
        target.llReport = Utils.castView(view, R.id.ll_report, "field 'llReport'", LinearLayout.class);
        view7f09031c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views are only looked up and typed, with no listener, so unbind needs no
        // stored reference for them and just nulls the target fields.
        target.iconTop = Utils.findRequiredViewAsType(source, R.id.icon_top, "field 'iconTop'", ImageView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.iconPublic = Utils.findRequiredViewAsType(source, R.id.icon_public, "field 'iconPublic'", ImageView.class);
        target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicShareDialog target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so the binding no longer refers to the dialog
        // once unbind finishes.
        this.target = null;

        // Nulling the dialog's fields lets the views be collected, and makes later use of them
        // after unbind fail.
        target.btnCancel = null;
        target.llPengyouquan = null;
        target.llWechat = null;
        target.llQq = null;
        target.llSina = null;
        target.llShoucang = null;
        target.llDynamics = null;
        target.llTop = null;
        target.llPublic = null;
        target.llDelete = null;
        target.llReport = null;
        target.iconTop = null;
        target.tvTop = null;
        target.iconPublic = null;
        target.tvPublic = null;

        // Removing the listener drops the anonymous listener's reference to the dialog, which
        // could otherwise stay reachable through the view.
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f090312.setOnClickListener(null);
        view7f090312 = null;
        view7f090336.setOnClickListener(null);
        view7f090336 = null;
        view7f090314.setOnClickListener(null);
        view7f090314 = null;
        view7f09032b.setOnClickListener(null);
        view7f09032b = null;
        view7f09032a.setOnClickListener(null);
        view7f09032a = null;
        view7f0902e1.setOnClickListener(null);
        view7f0902e1 = null;
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
        view7f090313.setOnClickListener(null);
        view7f090313 = null;
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
        // The last clickable view is released the same way; the four non-clickable views have no
        // listener and need no step here.
        view7f09031c.setOnClickListener(null);
        view7f09031c = null;
    }
}
