/*
 * Header row of the add-group list that turns clicks into handler messages. Clicks arrive only
 * after setClickListeners has been called. The search area then posts SEARCH_GROUP and the scan
 * label posts SCAN_CODE, each with the row's adapter position in arg1.
 */
package com.cyveren.running.find.addfriend.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.find.addfriend.fragments.AddGroupFragment;

public class AddGroupTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.search_layout)   LinearLayout mSearchLayout;
    @Bind(R.id.run_code)        TextView mRunCodeView;
    @Bind(R.id.scan_code)       TextView mScanCode;
    private Handler handler;

    public AddGroupTopViewHolder(View itemView, Handler handler) {
        super(itemView);
        this.handler = handler;
        ButterKnife.bind(this, itemView);
    }

    public void setClickListeners() {
        // mRunCodeView gets no listener here, so taps on it send nothing.
        mSearchLayout.setOnClickListener(this);
        mScanCode.setOnClickListener(this);
    }

    public void sendMessage(int what) {
        // Without a handler, every click is dropped.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            // No obj is attached, so a receiver can only use what and arg1.
            msg.arg1 = this.getAdapterPosition();
            msg.sendToTarget();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout:
                //搜索群
                sendMessage(AddGroupFragment.SEARCH_GROUP);
                break;
            case R.id.scan_code:
                //二维码扫描
                sendMessage(AddGroupFragment.SCAN_CODE);
                break;
        }
    }
}
