/*
 * A centred yes/no dialog whose title, message and button labels come from the arguments bundle,
 * or from setMessage and string resources. Button presses are reported by sending an empty message
 * to the Handler set through setmHandler, with the clicked button's view id as the message code.
 * Cancel also dismisses the dialog, while confirm leaves dismissing to the handler's owner.
 * onStart sizes the window from the display and makes the dialog swallow every key, so only the
 * buttons or a touch outside close it. show does nothing while the fragment is already added.
 */
package com.cyveren.running.common.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyveren.running.R;

/**
 * A simple dialog fragment
 * <ul>
 * <li>only show yes or no button</li>
 * </ul>
 */
public class ConfirmDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "ConfirmDialogFragment";

    public String getFlag() {
        return flag;
    }

    private String flag;

    /**
     * Replaced by the arguments bundle in onCreateView when one is set.
     */
    private Bundle mBundle = new Bundle();
    private String msg, titleText, cancleText, confirmText;
    private Handler mHandler;

    public static ConfirmDialogFragment newInstance() {
        return new ConfirmDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set the animation
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onClick(View view) {
        // Cancel dismisses before notifying, and the early return keeps the cancel press from
        // reaching the confirm check below.
        if (view.getId() == R.id.btn_cancel) {
            dismiss();

            if (mHandler != null) {
                mHandler.sendEmptyMessage(view.getId());
            }
            return;
        }
        // Confirm does not dismiss; without a handler the press has no effect at all.
        if (view.getId() == R.id.btn_confirmation && mHandler != null) {
            mHandler.sendEmptyMessage(view.getId());
        }
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Each of the four keys reads as null when it is absent from the bundle.
        if (bundle != null) {
            mBundle = bundle;
            msg = mBundle.getString("dialog_context");
            titleText = mBundle.getString("dialog_title");
            cancleText = mBundle.getString("dialog_cancle");
            confirmText = mBundle.getString("dialog_confirm");
        }
        //去掉dialog边框
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));

        }
        View view = inflater.inflate(R.layout.confirm_dialog_message_layout,
                container,
                false);
        Button mConfirm = (Button) view.findViewById(R.id.btn_confirmation);
        Button mCancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView mMessage = (TextView) view.findViewById(R.id.text_message);
        TextView mTitleText = (TextView) view.findViewById(R.id.title_message);
        // When neither setMessage nor the bundle supplied a message, the exit notice string is
        // shown.
        if (msg != null) {
            mMessage.setText(msg);
        } else {
            mMessage.setText(this.getResources().getString(R.string.exit_notice));
        }

        // When arguments exist, these values replace the texts above. A bundle without
        // "dialog_context" therefore shows a blank message even if setMessage was called, and
        // missing title or button keys leave those views blank.
        if (bundle != null) {
            mMessage.setText(msg);
            mTitleText.setText(titleText);
            mCancel.setText(cancleText);
            mConfirm.setText(confirmText);
        } else {
            // Only the title falls back to a resource when no arguments were given; the button
            // labels keep the layout's own text.
            mTitleText.setText(getResources().getString(R.string.dialog_fragment_title));
        }


        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        return view;
    }

    @Override
    @SuppressLint("NewApi")
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        // Returning true consumes every key, back included, so the back key cannot close this
        // dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // 截取该事件
                return true;
            }
        });
        if (getDialog() != null) {

            // The most easy way is fetch the width and height from the
            // default display and times with certain rate
            int width = getDialog().getWindow().getAttributes().width;
            int height = getDialog().getWindow().getAttributes().height;
            int mwidth, mheight;
            // Display.getSize exists from API 13 on; older versions read the size through the
            // deprecated getWidth and getHeight.
            if (Build.VERSION.SDK_INT >= 13) {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                mwidth = size.x;
                mheight = size.y;

            } else {
                //get the output metrics through display
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                mwidth = display.getWidth();
                mheight = display.getHeight();
            }
            // The width is the display width less 50dp and the height is 35% of the display
            // height. On a 1080x1920 screen at density 3, 50dp is 150px, which gives a 930 by 672
            // window.
            mwidth -= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    getResources().getDisplayMetrics());
            getDialog().getWindow().setLayout(mwidth, (int) (mheight * 0.35));
            getDialog().getWindow().setGravity(Gravity.CENTER);

        }

    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Set confirm message which is used to tell user for what the current dialog show
     *
     * @param message
     */
    public void setMessage(String message) {
        this.msg = message;
    }

    /**
     * Button presses are delivered as messages to this handler, so they are handled on the thread
     * it belongs to.
     */
    public void setmHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Override the show method, ensure the dialog is shown only when it is
     * not already added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Keeps a second add from happening when show is called while the dialog is already
        // attached.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }


}
