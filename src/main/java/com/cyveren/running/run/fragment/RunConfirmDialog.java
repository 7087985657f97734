/*
 * Centered confirmation dialog whose title, sub-message and button labels come from a
 * ConfirmDialogEntity passed in the arguments. onViewCreated binds the views and then fills them
 * from the entity. ensure and cancel forward to OnConfirmListener and close the dialog. A tap
 * outside closes it without calling the listener.
 */
package com.cyveren.running.run.fragment;

import android.graphics.Color;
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

public class RunConfirmDialog extends DialogFragment {

    private OnConfirmListener onConfirmListener;

    @Bind(R.id.message_view)
    TextView mMsgView;
    @Bind(R.id.ensure_btn)
    Button mEnsureBtn;
    @Bind(R.id.cancel_btn)
    Button mCancelBtn;
    @Bind(R.id.sub_message)
    TextView mSubMsg;

    /**
     * The entity is stored as a Serializable under "data", the key initLayout reads back.
     */
    public static RunConfirmDialog getInstance(ConfirmDialogEntity entity) {
        RunConfirmDialog dialog = new RunConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Needs the views bound first; a null entity leaves the texts from the layout unchanged.
     */
    private void initLayout() {
        ConfirmDialogEntity dialogEntity = (ConfirmDialogEntity) getArguments().getSerializable("data");
        if (dialogEntity  != null ) {
            mMsgView.setText(dialogEntity.getTitle());
            mSubMsg.setText(dialogEntity.getMessage());
            mEnsureBtn.setText(dialogEntity.getEnsureText());
            mCancelBtn.setText(dialogEntity.getCancelText());
        }
    }

    @NonNull
    @OnClick(R.id.cancel_btn)
    public void cancel() {
        // Without a listener the button does nothing and the dialog stays open; dismiss runs only
        // after the listener is notified.
        if (onConfirmListener != null) {
            onConfirmListener.onCancel();
            dismiss();
        }
    }

    @NonNull
    @OnClick(R.id.ensure_btn)
    public void ensure() {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be removed before content is set, so this comes before
        // inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_run_confirm_with_cancel, container, false);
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
        // Fixed width of 270 dp, converted to pixels for the current screen; height wraps the
        // content.
        window.setLayout(ScreenUtils.dp2px(getActivity(), 270), WindowManager.LayoutParams.WRAP_CONTENT);
        // Transparent, so only the layout's own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must follow bind, because initLayout writes into the bound views.
        initLayout();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
