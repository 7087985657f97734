/*
 * Bottom-sheet dialog fragment with edit, delete and cancel buttons, whose clicks ButterKnife
 * routes to onViewClicked. Edit reports 0 and delete reports 1 through the SelectPosition
 * callback, which the caller sets. The window gets a custom theme and animation, closes on an
 * outside touch and leaves its layout unchanged when the keyboard opens.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.utils.DensityUtils;

public class ClickImageDialog extends BottomSheetDialogFragment {
    SelectPosition selectPosition;

    public SelectPosition getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(SelectPosition selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自定义主题
        setStyle(STYLE_NO_FRAME , R.style.CustomBottomSheetDialogTheme);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        // 设置键盘的适配方式
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 自定义动画
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.click_image_bg_dialog, container, false);
        // Binding attaches click listeners to the three buttons, and each one calls onViewClicked.
        ButterKnife.bind(this, view);
        // The root is fixed at full width and 168 dp tall.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getContext(), 168)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface SelectPosition {
        /**
         * 选择
         */
        void select(int position);
    }

    @OnClick({R.id.btn_edit, R.id.btn_delete, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                // Without a listener, edit and delete do nothing and the sheet stays open. Only
                // cancel dismisses in every case.
                if (selectPosition != null) {
                    selectPosition.select(0);
                    dismiss();
                }
                break;
            case R.id.btn_delete:
                if (selectPosition != null) {
                    selectPosition.select(1);
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
