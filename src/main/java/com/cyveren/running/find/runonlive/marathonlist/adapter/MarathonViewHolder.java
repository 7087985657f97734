/*
 * Renders one live marathon event in the list and reports taps on it. bindData fills the image,
 * name, start time, viewer count and live-state label from the entity, and registers the holder as
 * the root layout's click listener. onClick then sends a VIEW_MARATHON message carrying the row's
 * adapter position to the handler given at construction, which OnliveMarathonListActivity handles.
 */
package com.cyveren.running.find.runonlive.marathonlist.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.find.marathonline.marathonlist.widget.MatrathonImageView;
import com.cyveren.running.find.runonlive.marathonlist.activity.OnliveMarathonListActivity;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;

/**
 * 比赛列表ViewHolder
 */

public class MarathonViewHolder extends BaseViewHolder<OnliveMarathonEntity> implements View.OnClickListener {

    @Bind(R.id.event_name)
    TextView mEventNameView;
    @Bind(R.id.onlive_time)
    TextView mOnliveTimeView;
    @Bind(R.id.view_people_num)
    TextView mViewPeopleNumView;
    @Bind(R.id.event_img)
    MatrathonImageView mEventImageView;
    @Bind(R.id.onlive_state)
    TextView mStateView;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    /**
     * Context used for most string lookups; the not-started and ended labels come from the
     * application instance instead.
     */
    private Context context;

    public MarathonViewHolder(Context context, View itemView, Handler handler) {
        super(itemView, handler);
        this.context = context;
    }

    /**
     * 直播状态 :1-直播未开始 2-正在直播  3-直播结束
     */
    private String getLiveStateText(int livingState) {
        // Unknown states leave the label empty.
        String liveState = "";
        switch (livingState) {
            case 1:
                liveState = RunningApplication.getInstance().getString(R.string.live_notOn);
                break;
            case 2:
                liveState = this.context.getString(R.string.is_living);
                break;
            case 3:
                liveState = RunningApplication.getInstance().getString(R.string.end_live);
                break;
            default:
                break;
        }
        return liveState;
    }

    @Override
    public void bindData(OnliveMarathonEntity entity) {
        // A null entity leaves the row's views as they were.
        if (entity == null) {
            return;
        }
        // Both null and empty image values are passed to Glide as an empty string.
        String image = TextUtils.isEmpty(entity.getImage()) ? "" : entity.getImage();
        String time = entity.getMatchStartDate();

        Glide.with(this.itemView.getContext()).load(image).into(this.mEventImageView);
        this.mEventNameView.setText(entity.getName());
        // A missing start time shows a fixed error text. Otherwise the live-time label is followed
        // by the time, converted from the yyyy-MM-dd HH:mm:ss pattern into the ': MM-dd HH:mm'
        // form.
        this.mOnliveTimeView.setText(TextUtils.isEmpty(time) ? "时间错误" : this.context.getString(R.string.live_time) + DateUtils.convertFormat(time, "yyyy-MM-dd HH:mm:ss", ": MM-dd HH:mm"));
        this.mViewPeopleNumView.setText(entity.getLookNum() + this.context.getString(R.string.people));
        this.mStateView.setText(getLiveStateText(entity.getLiveFlag()));
        this.mRootLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_layout:
                if (this.mHandler != null) {
                    Message msg = this.mHandler.obtainMessage();
                    msg.what = OnliveMarathonListActivity.VIEW_MARATHON;
                    // The position is read at tap time rather than at bind time, so it matches the
                    // row's current place in the adapter. With no handler, the tap is ignored.
                    msg.arg1 = getAdapterPosition();
                    msg.sendToTarget();
                }
                break;
            default:
                break;
        }
    }
}
