/*
 * Shows a centered dialog for editing a remark name, prefilled with the text passed to
 * getInstance. That text travels in the fragment arguments under "data". It is read in onCreate
 * and written into the field in onViewCreated, after the views are bound. Confirm trims the input
 * and passes a non-empty result to the RemarkCallback set through setCallBack, then dismisses.
 * Cancel notifies the callback and dismisses.
 */
package com.cyveren.running.communicate.chat.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ToastUtils;

public class ChatSetRemarkDialog extends DialogFragment {
    @Bind(R.id.remark_set_et)
    EditText mRemarkContent;
    @Bind(R.id.remark_set_cancel)
    TextView mCancel;
    @Bind(R.id.remark_set_ensure)
    TextView mEnsure;
    private RemarkCallback callBack;
    String content;

    /**
     * Keeping the text in the arguments instead of a field lets it survive when the system
     * recreates the fragment.
     */
    public static ChatSetRemarkDialog getInstance(String content) {
        ChatSetRemarkDialog dialog = new ChatSetRemarkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initLayout() {
        // Null or empty content leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(content)) {
            mRemarkContent.setText(content);
        }
    }

    @NonNull
    @OnClick(R.id.remark_set_cancel)
    protected void onCancel() {
        if (callBack != null) {
            callBack.onCancel();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = (String) this.getArguments().get("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which is why
        // this call comes before anything else in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_chat_set_remark_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment does not hold them after its view is destroyed.
        ButterKnife.unbind(this);
    }

    @NonNull
    @OnClick(R.id.remark_set_ensure)
    protected void onEnsure() {
        if (callBack != null) {
            // Because the input is trimmed, text made only of spaces counts as empty and shows the
            // toast instead of reaching the callback.
            String result = mRemarkContent.getText().toString().trim();
            if (!TextUtils.isEmpty(result)) {
                callBack.onConfirm(result);
                dismiss();
            } else {
                ToastUtils.getInstance().show("请输入备注名称");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is 80% of the screen width, so a 1080 px screen gives 864 px. The height wraps
        // the content.
        window.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }

    public void setCallBack(RemarkCallback callBack) {
        this.callBack = callBack;
    }

    public interface RemarkCallback {
        void onCancel();

        void onConfirm(String content);
    }
}
