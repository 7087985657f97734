/*
 * A bottom-anchored comment box with an optional hint. Send trims the text and refuses an empty
 * one or one over 200 characters with a toast; otherwise it passes the text to the listener,
 * clears the box and closes. The listener's dismiss is called on each close through dismiss.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.utils.ToastUtils;

/**
 * The comment box at the bottom of a dynamic (up to 200 characters); the text goes to the listener
 * when sent, and the listener hears when the box closes.
 */
public class InputTextMsgDialog extends Dialog {
    private static final int MAX_LENGTH = 200;

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }

    private OnTextSendListener mOnTextSendListener;
    private EditText etInput;
    private String hint;

    /**
     * The theme id is passed on to Dialog, so the caller's style decides how the window looks.
     */
    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.mOnTextSendListener = listener;
    }

    /**
     * The hint is kept in a field because the EditText exists only after onCreate. A hint set
     * earlier is applied there; one set later goes straight to the field.
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (etInput != null) {
            etInput.setHint(hint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        etInput = (EditText) findViewById(R.id.et_input_message);
        if (hint != null) {
            etInput.setHint(hint);
        }
        TextView tvSend = (TextView) findViewById(R.id.confrim_btn);
        tvSend.setOnClickListener(v -> {
            String msg = etInput.getText().toString().trim();
            if (msg.isEmpty()) {
                ToastUtils.show(getContext(), "请输入文字");
                return;
            }
            // The limit counts the trimmed text in Java chars: 200 passes, while 201 is refused
            // and the text stays in the box for editing.
            if (msg.length() > MAX_LENGTH) {
                ToastUtils.show(getContext(), "最多输入" + MAX_LENGTH + "个字");
                return;
            }
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg);
            }
            etInput.setText("");
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        // After a send, the listener sees onTextSend before this dismiss call.
        super.dismiss();
        if (mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }
}
