/*
 * Dialog fragment made through getInstance, which stores the starting join way in its arguments so
 * the framework restores it on recreation. onCreate reads it into mType, and onCreateView marks
 * the matching row selected. onStart docks the window to the bottom at full width, and onClick
 * reports the chosen row to the delegate before dismissing. The delegate is not in the arguments,
 * so a recreated sheet reports to no one until setOnSelectedDelegate is called again.
 */
package com.cyveren.running.find.creategroup.fragment;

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
 * Bottom sheet for how people may join a group: 0 anyone may join, 1 the owner approves each
 * request. The current way is shown selected; picking one reports it with its label and closes.
 */
public class AddGroupTypeChooseFragment extends DialogFragment implements View.OnClickListener {
    private static final String KEY_TYPE = "type";

    public static final int TYPE_ALL = 0;
    public static final int TYPE_VERIFY = 1;

    public interface OnSelectedDelegate {
        void onTypeSelected(int type, String name);
    }

    /**
     * Same callback under the name the group-info screen uses.
     */
    public interface OnTypeSelectedListener extends OnSelectedDelegate {
    }

    /**
     * Plain field, not saved with the arguments; null means picks are only shown, not reported.
     */
    private OnSelectedDelegate mDelegate;
    private int mType;

    public static AddGroupTypeChooseFragment getInstance(int type) {
        AddGroupTypeChooseFragment fragment = new AddGroupTypeChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or no stored key the sheet starts on TYPE_ALL; any value other than 0
        // or 1 leaves both rows unselected.
        mType = getArguments() == null ? TYPE_ALL : getArguments().getInt(KEY_TYPE, TYPE_ALL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which is why it comes here
        // ahead of inflating the layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_add_group_type_choose, container, false);
        TextView allView = (TextView) view.findViewById(R.id.type_all);
        TextView verifyView = (TextView) view.findViewById(R.id.type_den);
        allView.setText(getString(R.string.add_group_type_all));
        verifyView.setText(getString(R.string.add_group_type_den));
        allView.setSelected(mType == TYPE_ALL);
        verifyView.setSelected(mType == TYPE_VERIFY);
        allView.setOnClickListener(this);
        verifyView.setOnClickListener(this);
        // Cancel has no case in onClick, so it reaches dismiss without reporting a choice.
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, height only as tall as the rows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The color has no alpha byte, so the drawable is fully transparent and only the layout's
        // own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.type_all) {
            select(TYPE_ALL, getString(R.string.add_group_type_all));
        } else if (id == R.id.type_den) {
            select(TYPE_VERIFY, getString(R.string.add_group_type_den));
        }
        // Runs for every click, so a pick and cancel both close the sheet.
        dismiss();
    }

    private void select(int type, String name) {
        mType = type;
        if (mDelegate != null) {
            // The label is the row's string resource text, so the caller can show it without
            // looking it up again.
            mDelegate.onTypeSelected(type, name);
        }
    }

    public void setOnSelectedDelegate(OnSelectedDelegate delegate) {
        this.mDelegate = delegate;
    }
}
