/*
 * Offers two chat background choices and passes the tapped index to the SelectPosition listener;
 * cancel only closes the dialog.
 */
package com.cyveren.running.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyveren.running.R;

/**
 * The chat background choices: a picture from the album (0) or the default background (1).
 */
public class ChatBgSetDialog extends DialogFragment {

    public interface SelectPosition {
        void select(int index);
    }

    /**
     * Held in a plain field rather than the arguments, so the caller sets it with
     * setSelectPosition after creating the dialog.
     */
    private SelectPosition selectPosition;

    public void setSelectPosition(SelectPosition selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chat_bg_set, container, false);
        view.findViewById(R.id.tv_album).setOnClickListener(v -> choose(0));
        view.findViewById(R.id.tv_default).setOnClickListener(v -> choose(1));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Dismisses first and then reports the index; when no listener has been set, the tap just
     * closes the dialog.
     */
    private void choose(int index) {
        dismiss();
        if (selectPosition != null) {
            selectPosition.select(index);
        }
    }
}
