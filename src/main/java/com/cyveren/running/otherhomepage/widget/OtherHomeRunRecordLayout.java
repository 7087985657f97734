/*
 * Fills a list of run-record rows from a list of records and reports a tapped record to a single
 * listener. setRunListData rebuilds every row on each call and stores each record in its row's
 * tag. onClick reads that tag back and passes the record to the listener set by setmListener.
 */
package com.cyveren.running.otherhomepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.runrecord.entity.RecordListItem;

import java.util.List;

/**
 * 个人主页运动记录列表布局
 */
public class OtherHomeRunRecordLayout extends LinearLayout implements View.OnClickListener {

    private OnRecordClickListener mListener;

    public OtherHomeRunRecordLayout(Context context) {
        super(context);
    }

    public OtherHomeRunRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherHomeRunRecordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmListener(OnRecordClickListener mListener) {
        this.mListener = mListener;
    }

    public void setRunListData(List<RecordListItem> data){
        // Old rows are dropped first, so repeated calls replace the rows rather than append to
        // them; data must not be null.
        removeAllViews();
        int height = ScreenUtils.dp2px(getContext(), 50.0F);
        // One params object, full width and 50dp high, is reused for every row.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        for (RecordListItem item :
                data) {
            // With a null parent the item root's own layout attributes are ignored, and its size
            // comes from the params given to addView.
            View itemView =
                    LayoutInflater.from(getContext()).inflate(R.layout.view_other_home_run_record_item_layout, null);
            TextView dateItem = (TextView) itemView.findViewById(R.id.time_date);
            TextView distanceItem = (TextView) itemView.findViewById(R.id.distance_item);
            TextView timeItem = (TextView) itemView.findViewById(R.id.time_item);
            TextView paceItem = (TextView) itemView.findViewById(R.id.pace_item);

            itemView.setOnClickListener(this);
            // The tag is how onClick finds the record for a row.
            itemView.setTag(item);

            // Dividing by 1d makes the distance a double before it is formatted with 1000 and 2.
            distanceItem.setText(NumberFormatUtils.format(item.getDistance()/1d, 1000, 2));
            timeItem.setText(String.valueOf(DateUtils.formatDuration(item.getDuration())));
            dateItem.setText(DateUtils.formatDate(item.getTime(), "MM/dd"));
            paceItem.setText(DateUtils.formatPace(item.getPace()));
            addView(itemView, params);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are forwarded only from LinearLayout views that carry a record tag, and only once a
        // listener is set.
        if (v instanceof LinearLayout) {
            RecordListItem item = (RecordListItem) v.getTag();
            if (item != null && mListener != null){
                mListener.onItemClick(item);
            }
        }
    }

    public interface OnRecordClickListener {
        void onItemClick(RecordListItem item);
    }
}
