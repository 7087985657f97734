/*
 * Shows a centered confirmation dialog with a message and ensure and cancel buttons, whose texts
 * come from a ConfirmDialogEntity. getInstance stores the entity in the fragment arguments.
 * onCreateView inflates the layout without a title bar, onViewCreated binds the views and fills
 * them from the entity, and onStart sizes and styles the window. Button taps reach ensure() or
 * cancel(), which notify the listener set through setOnConfirmListener and then dismiss the
 * dialog.
 */
package com.cyveren.running.common.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.utils.ScreenUtils;

public class PPDialogConfirm extends DialogFragment {
    @Bind(R.id.cancel_btn)
    Button mCancelBtn;
    @Bind(R.id.ensure_btn)
    Button mEnsureBtn;

    @Bind(R.id.message_view)
    TextView mMsgView;
    /**
     * Held only in this field and never in the arguments, so a fragment recreated by the system
     * has no listener until one is set again.
     */
    private ConfirmListener onConfirmListener;

    public static PPDialogConfirm getInstance(ConfirmDialogEntity data) {
        PPDialogConfirm dialogConfirm = new PPDialogConfirm();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        dialogConfirm.setArguments(bundle);
        return dialogConfirm;
    }

    private void initLayout() {
        Bundle arguments = getArguments();
        ConfirmDialogEntity serializable = (ConfirmDialogEntity) arguments.getSerializable("data");
        // A missing entity leaves the texts defined by the layout unchanged.
        if (serializable != null) {
            mMsgView.setText(serializable.getMessage());
            mEnsureBtn.setText(serializable.getEnsureText());
            mCancelBtn.setText(serializable.getCancelText());

        }
    }

    @NonNull
    @OnClick(R.id.cancel_btn)
    public void cancel() {
        // With no listener set, a tap does nothing and the dialog stays open; dismissal happens
        // only after the listener has run.
        if (onConfirmListener != null) {
            onConfirmListener.onCancel();
            dismiss();
        }
    }

    @NonNull
    @OnClick(R.id.ensure_btn)
    public void ensure() {
        if (onConfirmListener != null) {
            onConfirmListener.onEnsure();
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle saveInstanceState) {
        // The title feature has to be requested before the content view is attached to the dialog,
        // and that happens after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_confirm_with_cancel, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is 270 dp converted to pixels for the current screen density; height follows the
        // content.
        window.setLayout(ScreenUtils.dp2px(getActivity(),270), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Tapping outside closes the dialog without calling cancel(), so the listener hears
        // nothing in that case.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initLayout, which writes to the bound fields.
        ButterKnife.bind(this, view);
        initLayout();
    }

    public void setOnConfirmListener(ConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface ConfirmListener {
        void onEnsure();

        void onCancel();
    }

}
