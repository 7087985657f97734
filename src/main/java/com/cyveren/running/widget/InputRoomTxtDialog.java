/*
 * A bottom-anchored, full-width input dialog that opens with the keyboard up. Send trims the text,
 * rejects an empty one with a toast, and otherwise hands the text and the voice checkbox state to
 * the listener, clears the box and closes. Each call to dismiss also calls the listener's dismiss.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyveren.running.R;
import com.cyveren.running.utils.ToastUtils;

/**
 * The text box of a team room, at the bottom of the screen: the words and whether they are also
 * spoken aloud go to the listener when sent.
 */
public class InputRoomTxtDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean voice);

        void dismiss();
    }

    private OnTextSendListener mOnTextSendListener;
    private EditText etInput;
    private CheckBox cbVoice;

    public InputRoomTxtDialog(Context context) {
        super(context);
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.mOnTextSendListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_room_txt);
        if (getWindow() != null) {
            // Bottom gravity and MATCH_PARENT width pin the box across the bottom edge;
            // SOFT_INPUT_STATE_VISIBLE brings the keyboard up when the dialog shows.
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        etInput = (EditText) findViewById(R.id.et_input);
        cbVoice = (CheckBox) findViewById(R.id.cb_voice);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            String msg = etInput.getText().toString().trim();
            if (msg.isEmpty()) {
                ToastUtils.show(getContext(), "请输入内容");
                return;
            }
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg, cbVoice.isChecked());
            }
            // The box is cleared before dismiss, so after a send the listener gets onTextSend
            // first and then dismiss.
            etInput.setText("");
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }
}
