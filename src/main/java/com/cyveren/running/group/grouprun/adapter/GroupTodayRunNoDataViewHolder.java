/*
 * Holds a list row with a single run button whose tap sends a REQUEST_TO_RUN message to the
 * Handler given at construction. The owner can hide the button through setButtonVisible.
 */
package com.cyveren.running.group.grouprun.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.group.grouprun.fragments.TodayRunFragment;

public class GroupTodayRunNoDataViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.to_run)
    Button mRunBtn;

    /**
     * Null is allowed, and then taps are ignored.
     */
    private Handler mHandler;

    public GroupTodayRunNoDataViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mHandler = handler;
    }

    @NonNull
    @OnClick(R.id.to_run)
    public void onClickToRun(View view) {
        // Without a Handler the tap is dropped. REQUEST_TO_RUN must not collide with the codes used
        // by the other holders.
        if (mHandler != null) {
            // arg1 is not set here, so unlike the other holders this request carries no row
            // position.
            Message message = mHandler.obtainMessage();
            message.what = TodayRunFragment.REQUEST_TO_RUN;
            message.sendToTarget();
        }
    }

    public void setButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes up no space in the row.
        mRunBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
