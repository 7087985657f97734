/*
 * Binds UpdateDialog's six view fields from a source view and routes clicks on btn_sure, iv_close
 * and tv_quit to its onViewClicked. UpdateDialog binds with its own inflated root, while the
 * one-argument constructor uses the window's decor view instead. The three clickable views are
 * kept so unbind can remove their listeners after clearing the fields.
 */
package com.cyveren.running.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveren.running.R;

/**
 * @描述 更新弹框
 */
public class UpdateDialog_ViewBinding implements Unbinder {

    private UpdateDialog target;

    /**
     * view2131296394 holds the btn_sure view, view2131296795 the iv_close view and view2131297826
     * the tv_quit view.
     */
    private View view2131296394;
    private View view2131297826;
    private View view2131296795;
    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
        this.target = target;

        target.tvCode = Utils.findRequiredViewAsType(source,
                R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source,
                R.id.tv_tag, "field 'tvTag'", TextView.class);
        // findRequiredView throws when the id is absent, and castView then checks the type, so the
        // same view becomes both the field and the click source.
        View view = Utils.findRequiredView(source, R.id.btn_sure,
                "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure,
                "field 'btnSure'", Button.class);

        view2131296394 = view;
        // DebouncingOnClickListener drops clicks that follow too closely on a previous one, which
        // keeps rapid taps from calling onViewClicked again and again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source,
                R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close,
                "field 'ivClose'", ImageView.class);

        view2131296795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit,
                "field 'tvQuit'", TextView.class);

        view2131297826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind fails at the check above. The listeners
        // are removed last, and then the stored views are dropped.
        this.target = null;

        target.tvCode = null;
        target.tvTag = null;
        target.btnSure = null;
        target.tvContent = null;
        target.ivClose = null;
        target.tvQuit = null;

        view2131296394.setOnClickListener(null);
        view2131296394 = null;
        view2131296795.setOnClickListener(null);
        view2131296795 = null;
        view2131297826.setOnClickListener(null);
        view2131297826 = null;
    }
}
