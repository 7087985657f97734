/*
 * Shows another user's recent run records inside a RecyclerView row and turns taps into Handler
 * messages. setRecordList chooses between the blank tip and the record list with its view-all row,
 * and registers this holder as the click listener for both. A tap on a record posts a message
 * whose obj is that record. A tap on the view-all row posts a message with arg1 0. With no
 * handler, taps send nothing.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.widget.OtherHomeRunRecordLayout;
import com.cyveren.running.runrecord.entity.RecordListItem;

import java.util.List;

/**
 * 其他人主页的跑步记录列表Item
 */
public class OtherRunListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, OtherHomeRunRecordLayout.OnRecordClickListener, com.waynell.videolist.visibility.items.ListItem {
    @Bind(R.id.record_list_layout)
    OtherHomeRunRecordLayout mRecordListLayout;
    @Bind(R.id.blank_record_tips)
    TextView mBlankView;
    @Bind(R.id.view_all_records)
    LinearLayout mViewAllRecordsLayout;
    /**
     * Target for every click message; when it is null, clicks send nothing.
     */
    private Handler mHandler;

    public OtherRunListItemViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mHandler = handler;
    }

    private void sendMessage(int what, int arg1) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.sendToTarget();
        }
    }

    public void setRecordList(List<RecordListItem> recordList) {
        // A null list leaves the row as it was after any earlier bind.
        if (recordList == null){
            return;
        }
        // An empty list hides the view-all row and shows the blank tip in place of records.
        if (recordList.size() == 0){
            mViewAllRecordsLayout.setVisibility(View.GONE);
            mBlankView.setVisibility(View.VISIBLE);
        } else {
            mViewAllRecordsLayout.setVisibility(View.VISIBLE);
            mViewAllRecordsLayout.setOnClickListener(this);
            mBlankView.setVisibility(View.GONE);
            mRecordListLayout.setRunListData(recordList);
            mRecordListLayout.setmListener(this);
        }
    }

    @Override
    public void onItemClick(RecordListItem item) {
        // The message obj carries the tapped record itself, and a null record is ignored.
        if (mHandler != null && item != null){
            Message msg = mHandler.obtainMessage();
            // 点击单条记录
            msg.what = OtherHomePageActivity.VIEW_RUN_RECORD;
            msg.obj = item;
            msg.sendToTarget();
        }
    }

    @Override
    public void setActive(View view, int duration) {

    }

    @Override
    public void deactivate(View view, int duration) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_all_records){
            // 查看全部记录
            sendMessage(OtherHomePageActivity.VIEW_ALL_RECORDS,
                    0);
        }
    }
}
