/*
 * Shows a centered dialog with a message and one labeled confirm button, both filled from a
 * ConfirmDialogEntity, through the same steps as the two-button dialog. The arguments carry the
 * entity, onViewCreated binds and fills the views, and onStart sizes the window. Taps on the
 * ensure button or on the layout's cancel_btn view go to the listener first and then dismiss the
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

public class PPDialogSingleConfirm extends DialogFragment {
    @Bind(R.id.ensure_btn)
    Button mEnsureBtn;
    @Bind(R.id.message_view)
    TextView mMsgView;
    /**
     * Kept only in this field, so a fragment rebuilt by the system starts without a listener.
     */
    private ConfirmListener onConfirmListener;


    public static PPDialogSingleConfirm getInstance(ConfirmDialogEntity data) {
        PPDialogSingleConfirm dialogConfirm = new PPDialogSingleConfirm();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        dialogConfirm.setArguments(bundle);
        return dialogConfirm;
    }

    private void initLayout() {
        Bundle arguments = getArguments();
        ConfirmDialogEntity serializable = (ConfirmDialogEntity) arguments.getSerializable("data");
        // Only the message and ensure texts come from the entity; the cancel view keeps whatever
        // its layout defines.
        if (serializable != null) {
            mMsgView.setText(serializable.getMessage());
            mEnsureBtn.setText(serializable.getEnsureText());
        }
    }

    @NonNull
    @OnClick(R.id.cancel_btn)
    public void cancel() {
        // Without a listener the tap is ignored and the dialog stays open.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_confirm_single_btn, container, false);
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
        // Width is 80 percent of the screen width, truncated to whole pixels: on a 1080 px wide
        // screen, 1080 * 0.8 gives 864 px.
        window.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // An outside tap closes the dialog without reaching cancel() or the listener.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initLayout sets their texts.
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
