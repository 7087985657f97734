/*
 * Shows one runner's name with a remind action and a remove action, and reports the chosen action
 * to the SelectPosition listener. The caller builds it with newInstance, sets the listener and
 * shows it; onCreateView reads the runner back from the arguments and wires the three buttons.
 */
package com.cyveren.running.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.R;

/**
 * Actions on one runner in a team room, offered when their head is long-pressed: remind them to
 * get ready (1) or remove them from the room (2).
 */
public class AtHeadDialog extends DialogFragment {

    public interface SelectPosition {
        void select(int type, String userAcount, String nickName);
    }

    private SelectPosition selectPosition;

    /**
     * The id and name go into the arguments bundle rather than fields, so onCreateView can read
     * them again when the system recreates the fragment.
     */
    public static AtHeadDialog newInstance(String userId, String name) {
        AtHeadDialog dialog = new AtHeadDialog();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("name", name);
        dialog.setArguments(args);
        return dialog;
    }

    public void setSelectPosition(SelectPosition selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_at_head, container, false);
        final String userId = getArguments().getString("userId");
        final String name = getArguments().getString("name");
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        view.findViewById(R.id.tv_remind).setOnClickListener(v -> choose(1, userId, name));
        view.findViewById(R.id.tv_remove).setOnClickListener(v -> choose(2, userId, name));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Closes the dialog before reporting, so the listener acts while the dialog is already going
     * away; with no listener set, a tap only closes it.
     */
    private void choose(int type, String userId, String name) {
        dismiss();
        if (selectPosition != null) {
            selectPosition.select(type, userId, name);
        }
    }
}
