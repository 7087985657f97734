/*
 * A centred confirm dialog with a title, a message and two buttons whose texts come from a
 * ConfirmDialogEntity. getInstance stores the entity in the arguments as a Serializable, and
 * onCreateView inflates the layout. onViewCreated then binds the views and copies the entity's
 * texts into them. Button presses go to the OnConfirmListener set through setOnConfirmListener,
 * which then dismisses the dialog.
 */
package com.cyveren.running.common.fragment;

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

/**
 * 确认对话框
 */
public class PPConfirmDialogFragment extends DialogFragment {

    @Bind(R.id.title_view)
    TextView mTitleView;
    @Bind(R.id.message_view)
    TextView mMsgView;
    @Bind(R.id.ensure_btn)
    Button mEnsureBtn;
    @Bind(R.id.cancel_btn)
    Button mCancelBtn;

    public static PPConfirmDialogFragment getInstance(ConfirmDialogEntity entity) {
        PPConfirmDialogFragment fragment = new PPConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initLayout();
    }

    private void initLayout() {
        // A null entity leaves the layout's own texts in place. Calling this without getInstance
        // fails, because getArguments would then be null.
        ConfirmDialogEntity entity = (ConfirmDialogEntity) getArguments().getSerializable("data");
        if (entity != null) {
            mTitleView.setText(entity.getTitle());
            mMsgView.setText(entity.getMessage());
            mEnsureBtn.setText(entity.getEnsureText());
            mCancelBtn.setText(entity.getCancelText());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去标题栏
        return inflater.inflate(R.layout.fragment_ppconfirm_dialog, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not used after the view has been destroyed.
        ButterKnife.unbind(this);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onCancel();

        void onEnsure();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dWindow = getDialog().getWindow();
        // 设置窗口出现的位置
        dWindow.setGravity(Gravity.CENTER);
        // The width is 80% of the screen width, for example 864px on a 1080px-wide screen, and the
        // height follows the content.
        dWindow.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        dWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // 设置点击外部消失
        getDialog().setCanceledOnTouchOutside(true);

    }

    private OnConfirmListener onConfirmListener;

    @OnClick(R.id.cancel_btn)
    @NonNull
    public void cancel() {
        // With no listener set, the button neither notifies nor dismisses, so the dialog then
        // closes only by an outside touch or the back key.
        if (onConfirmListener != null) {
            onConfirmListener.onCancel();
            dismiss();
        }
    }

    @OnClick(R.id.ensure_btn)
    @NonNull
    public void ensure() {
        // The listener runs before dismiss, so the dialog is still attached while the listener
        // runs.
        if (onConfirmListener != null) {
            onConfirmListener.onEnsure();
            dismiss();
        }
    }
}
