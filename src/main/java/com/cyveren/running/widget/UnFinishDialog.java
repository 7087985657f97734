/*
 * A dialog with two actions: tv_iknow only dismisses it, while tv_trt_again runs the listener
 * passed to the constructor. Views are bound in onCreate, so the fields stay null until the dialog
 * is first shown.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;

/**
 * @描述 弹框 alert view
 */
public class UnFinishDialog extends Dialog {
    public Context mContext;

    @BindView(R.id.tv_iknow)
    TextView tvIknow;
    @BindView(R.id.tv_trt_again)
    TextView tvTrtAgain;
    View.OnClickListener clickListener;

    public UnFinishDialog(@NonNull Context context, View.OnClickListener clickListener) {
        super(context);
        this.mContext = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_unfinish);
        // Binding must come after setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setCanceledOnTouchOutside(true);

        tvIknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        // This code does not dismiss the dialog on this click; only the caller's listener runs.
        tvTrtAgain.setOnClickListener(clickListener);
    }


}
