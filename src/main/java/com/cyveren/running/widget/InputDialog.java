/*
 * Shows a centered, modal one-line text dialog whose title depends on the from code and whose
 * confirmed text goes to an InputListener. The constructor stores the listener and mode, then init
 * inflates the layout, binds the annotated views through ButterKnife, sizes the window and
 * attaches an 8-character limit to the field. The Sure button trims the text, rejects a blank
 * value only in mode 0, then hands it to the listener and closes; Cancel just closes. The
 * ViewBinding class below fills the view fields and routes both button clicks to onViewClicked.
 */
package com.cyveren.running.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;

public class InputDialog extends Dialog {

    /**
     * Receives the trimmed text on confirm; it is called with no null check.
     */
    InputListener inputListener;
    public View mRootView;
    public Context mContext;

    /**
     * Mode code: 0 sets the nickname title and forbids blank input, 1 sets the remark title, and
     * any other value keeps the layout's own title.
     */
    int from;
    public InputDialog(@NonNull Context context, String content, int from, InputListener inputListener) {
        // init runs after the fields are set because it reads from and mContext.
        super(context, R.style.MyDialog);
        this.inputListener = inputListener;
        this.from = from;
        mContext = context;
        init(content);
    }

    public void init(String content) {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
        // Binding must precede setContentView and the et/tvTitle calls below, since those fields
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, mRootView);
        setContentView(mRootView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is three quarters of the screen width, for example 1080 px gives 810 px.
        wl.width = (int) (DensityUtils.getScreenW(getContext()) * 0.75);
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
        // Only the buttons can close the dialog by touch; an outside tap does not.
        setCanceledOnTouchOutside(false);

        if (from == 0) {
            tvTitle.setText("修改昵称");
        }else if (from == 1) {
            tvTitle.setText("修改备注");
        }

        // A blank or null initial value leaves the field empty.
        if (!StringUtils.isBlank(content)) {
            et.setText(content);
        }

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both ends of the selection are read after the change, so for a plain insert they
                // mark the cursor just past the new text.
                int editStart = et.getSelectionStart();
                int editEnd = et.getSelectionEnd();
                // Remove characters before the cursor until at most 8 remain
                while (s.toString().length() > 8) {
                    ((Editable) s).delete(editStart - 1, editEnd);
                    // Each pass removes one character and moves the cursor back one. Pasting three
                    // characters at the end of seven gives length 10 with the cursor at 10, then
                    // deletes [9,10) and [8,9), leaving 8, with a toast on each pass.
                    editStart--;
                    editEnd--;
                    ToastUtils.show(getContext(), "文字不超过8个字!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_canel)
    TextView tvCanel;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick({R.id.tv_sure, R.id.tv_canel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Trimming happens before the blank check, so input of only spaces counts as
                // blank.
                String input = et.getText().toString().trim();
                if (from == 0 && StringUtils.isBlank(input)) {
                    ToastUtils.show(getContext(), "昵称不能为空!");
                    return;
                }
                // The listener runs before dismiss, so it sees the dialog still open.
                inputListener.getInput(input);
                dismiss();
                break;
            case R.id.tv_canel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface InputListener {
        public void getInput(String input);
    }
}
