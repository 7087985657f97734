/*
 * Shows a comment input box pinned to the bottom of the screen. getInstance puts the hint into the
 * arguments, onCreate reads it back, onCreateView sets up the dialog window and inflates the
 * layout, and onViewCreated binds the views, wires the listeners and opens the keyboard after a
 * short timer. onStart sets the window's position, width and cancel behaviour each time the dialog
 * starts. Typing turns the send button on or off. Tapping send with text passes it to
 * OnCommentInputListener, clears the box and dismisses the dialog; tapping it with no text reports
 * empty input and leaves the dialog open.
 */
package com.cyveren.running.dynamicdetail.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

public class BottomInputFragment extends DialogFragment implements DialogInterface.OnCancelListener, TextWatcher, View.OnClickListener {
    /**
     * Argument key that getInstance writes and onCreate reads.
     */
    private static final String KEY_HINT = "key_hint";

    @Bind(R.id.send_btn)
    TextView mSendBtn;
    @Bind(R.id.input_edit)
    EditText mInputEditView;

    private IBinder mSoftToken;
    private String mHintString = "";
    private OnCommentInputListener onCommentInputListener;
    /**
     * Only showInputKeyBoard and hideInputKeyBoard change this flag; it records which of the two
     * ran last.
     */
    private boolean mIsKeyBoardActive;

    private void hideInputKeyBoard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.mInputEditView.getWindowToken(), 0);
        this.mInputEditView.clearFocus();
        this.mIsKeyBoardActive = false;
    }

    /**
     * The hint goes into the arguments Bundle instead of a field, so the platform restores it when
     * it re-creates the fragment.
     */
    public static BottomInputFragment getInstance(String hint) {
        BottomInputFragment bottomInputFragment = new BottomInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HINT, hint);
        bottomInputFragment.setArguments(bundle);
        return bottomInputFragment;
    }

    /**
     * Focus is requested first so that the field showSoftInput targets is the one that will take
     * the typed text; the delayed task in onViewCreated calls this.
     */
    private void showInputKeyBoard() {
        this.mInputEditView.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.mInputEditView, 0);
        this.mIsKeyBoardActive = true;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The null check matters because ButterKnife.unbind in onDestroyView sets the bound views to
     * null.
     */
    public void cleanInput() {
        if (this.mInputEditView != null) {
            this.mInputEditView.setText("");
        }
    }

    /**
     * onStart registers this as the dialog's cancel listener, so it runs when the user taps
     * outside the dialog or cancels it.
     */
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.mInputEditView.getWindowToken(), 0);
        }
        if (this.onCommentInputListener != null) {
        }
    }

    /**
     * Only the send button has this listener. With no listener set, a tap does nothing and the
     * dialog stays open. The text is not trimmed, so "  " counts as content and is sent.
     */
    public void onClick(View v) {
        String textComment = this.mInputEditView.getText().toString();
        if (this.onCommentInputListener != null) {
            if (TextUtils.isEmpty(textComment)) {
                this.onCommentInputListener.onInputNull();
                return;
            }
            this.onCommentInputListener.onInputContent(textComment);
            cleanInput();
            dismiss();
        }
    }

    /**
     * This assumes the instance came from getInstance; without arguments, getArguments() returns
     * null and this line throws.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mHintString = getArguments().getString(KEY_HINT);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs here and not in onStart.
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setSoftInputMode(4);
        return inflater.inflate(R.layout.fragment_bottom_input, container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mSendBtn and mInputEditView, which is why cleanInput and the delayed
        // keyboard task check for null.
        ButterKnife.unbind(this);
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * These window settings run each time the dialog starts. The width is the full screen width
     * from ScreenUtils and the height wraps the content.
     */
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = 81;
        lp.windowAnimations = R.style.sheetWindowAnimation;
        dialogWindow.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnCancelListener(this);
        dialogWindow.setLayout(ScreenUtils.getScreenWidth(getActivity()), WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(ViewCompat.MEASURED_STATE_MASK));
    }

    /**
     * This runs only when the text changes, so before the first edit the button keeps whatever
     * enabled state the layout gives it.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(this.mInputEditView.getText().toString())) {
            this.mSendBtn.setEnabled(false);
        } else {
            this.mSendBtn.setEnabled(true);
        }
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of the fields below, because they are null until bind
        // fills them.
        ButterKnife.bind(this, view);
        this.mInputEditView.setHint(this.mHintString);
        this.mSendBtn.setOnClickListener(this);
        this.mInputEditView.addTextChangedListener(this);
        this.mInputEditView.setFocusable(true);
        this.mInputEditView.setFocusableInTouchMode(true);
        this.mInputEditView.requestFocus();
        this.mSoftToken = getDialog().getWindow().getDecorView().getWindowToken();
        try {
            // The 200 ms delay gives the dialog window time to appear before the keyboard is asked
            // for. The call is posted back to the UI thread, and the checks skip it if the fragment
            // was detached or its view unbound in the meantime.
            Timer timer = new Timer();
            // Show the keyboard shortly after the dialog's view is created
            TimerTask showKeyboardTask = new TimerTask() {
                public void run() {
                    view.post(new Runnable() {
                        public void run() {
                            if (BottomInputFragment.this.getContext() != null && BottomInputFragment.this.mInputEditView != null) {
                                BottomInputFragment.this.showInputKeyBoard();
                            }
                        }
                    });
                }
            };
            if (showKeyboardTask != null) {
                timer.schedule(showKeyboardTask, 200);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The listener lives only in a field, so a fragment the platform re-creates has no listener
     * until this is called again.
     */
    public void setOnCommentInputListener(OnCommentInputListener onCommentInputListener) {
        this.onCommentInputListener = onCommentInputListener;
    }

    /**
     * onInputContent gets the field's text, which is never empty; onInputNull fires when send is
     * tapped on an empty field.
     */
    public interface OnCommentInputListener {
        void onInputContent(String str);

        void onInputNull();
    }
}
