/*
 * Shows a title-less dialog pinned to the bottom edge at full screen width, with two buttons. A
 * tap reports a type code and the button's label to the delegate set through
 * setOnSelectedDelegate, then dismisses the dialog; with no delegate set, a tap only dismisses it.
 * Callers create it through getInstance and must register the delegate before the user taps to
 * hear the choice.
 */
package com.cyveren.running.group.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyveren.running.R;

/**
 * Bottom sheet asking whether to clear a chat's messages: "清空聊天记录" reports type 1 with its
 * label, "取消" type 0; either closes the sheet.
 */
public class DeleteGroupChatRecordFragment extends DialogFragment implements View.OnClickListener {
    private static final String KEY_TYPE = "type";

    public static final int TYPE_CANCEL = 0;
    public static final int TYPE_CLEAR = 1;

    /**
     * Called once per tap, before the sheet dismisses; type is TYPE_CLEAR or TYPE_CANCEL and title
     * the matching label.
     */
    public interface ClearRecordCallback {
        void onSelected(int type, String title);
    }

    private ClearRecordCallback mDelegate;

    /**
     * type is the caller's current setting; the sheet keeps it in its arguments.
     */
    public static DeleteGroupChatRecordFragment getInstance(int type) {
        DeleteGroupChatRecordFragment fragment = new DeleteGroupChatRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be dropped before any content is added to the window, so this
        // runs before the view is inflated rather than in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_delete_chat_record, container, false);
        TextView clearView = (TextView) view.findViewById(R.id.clear_record);
        clearView.setText("清空聊天记录");
        clearView.setOnClickListener(this);
        TextView cancelView = (TextView) view.findViewById(R.id.cancel_btn);
        cancelView.setText("取消");
        cancelView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 0xffffff has a zero alpha byte, so the window background is fully transparent and only
        // the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
    }

    @Override
    public void onClick(View v) {
        if (mDelegate != null) {
            if (v.getId() == R.id.clear_record) {
                mDelegate.onSelected(TYPE_CLEAR, "清空聊天记录");
            } else {
                mDelegate.onSelected(TYPE_CANCEL, "取消");
            }
        }
        dismiss();
    }

    public void setOnSelectedDelegate(ClearRecordCallback delegate) {
        this.mDelegate = delegate;
    }
}
