/*
 * Backs the marathon ListView with a possibly null list of MarathonBriefBean. getView inflates or
 * recycles a row through a ViewHolder kept in the view tag. It fills the row with the image via
 * Glide, the name, the match date range, and a countdown whose label, target date and activation
 * follow the marathon's status code. When a row's countdown ends, a REFRESH_DATA message goes to
 * the handler supplied by the activity. The activity reads and replaces the list through
 * getMarathons and setMarathons.
 */
package com.cyveren.running.find.marathonline.marathonlist.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonListActivity;
import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonBriefBean;
import com.cyveren.running.find.marathonline.marathonlist.widget.CountDownTimerView;

import java.util.ArrayList;
import java.util.List;

public class MarathonListAdapter extends BaseAdapter {
    
    /**
     * This field is static and reassigned by every constructor. The static getStatusText reads it,
     * so an adapter must be built before any status label is produced.
     */
    private static Context appContext;
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;
    
    /**
     * May be null until set. getCount treats null as empty, and getMarathons replaces null with a
     * new list.
     */
    private List<MarathonBriefBean> marathons;
    
    public MarathonListAdapter(Context context, List<MarathonBriefBean> marathons, Handler handler) {
        
        this.appContext = context.getApplicationContext();
        this.context = context;
        this.marathons = marathons;
        this.handler = handler;
        
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Converts both "yyyy-MM-dd HH:mm:ss" timestamps to month-and-day form and joins them with "-"
     * after the match-time label.
     */
    private String formatMatchTime(String startTime, String endTime) {
        
        String startDateStr = DateUtils.convertFormat(startTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日");
        String endDateStr = DateUtils.convertFormat(endTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日");
        
        return appContext.getString(R.string.marathonline_matchTime) + startDateStr + "-" + endDateStr;
    }
    
    static class ViewHolder {
        @Bind(R.id.image)
        ImageView mImage;
        @Bind(R.id.event_name)
        TextView mEventNameView;
        @Bind(R.id.do_time_txt)
        TextView mDoTimeView;
        @Bind(R.id.left_time)
        CountDownTimerView leftTimeView;
        
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
    /**
     * Maps status codes 0 to 5 to label strings. Any other code yields an empty string.
     */
    private static String getStatusText(int status) {
        
        String statusText = "";
        
        switch (status) {
            
            case 0:
                statusText = appContext.getString(R.string.status_notyet);
                break;
            
            case 1:
                statusText = appContext.getString(R.string.enrolling);
                break;
            case 2:
                statusText = appContext.getString(R.string.enroll_end);
                break;
            
            case 3:
                statusText = appContext.getString(R.string.ready_begin);
                break;
            
            case 4:
                statusText = appContext.getString(R.string.is_processing);
                break;
            
            case 5:
                statusText = appContext.getString(R.string.is_ending);
                break;
        }
        
        return statusText;
    }
    
    public MarathonBriefBean getMarathon(int location) {
        return marathons.get(location);
    }
    
    public List<MarathonBriefBean> getMarathons() {
        
        if (marathons == null) {
            marathons = new ArrayList<MarathonBriefBean>();
        }
        return marathons;
    }
    
    public void setMarathons(List<MarathonBriefBean> marathons) { this.marathons = marathons; }
    
    @Override
    public int getCount() {
        return marathons == null ? 0 : marathons.size();
    }
    
    @Override
    public Object getItem(int i) {
        return getMarathon(i);
    }
    
    @Override
    public long getItemId(int i) {
        return i;
    }
    
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        
        final ViewHolder holder;
        // A new row is inflated and its holder stored as the tag. A recycled row reuses its
        // holder, so every field below must be reset for each position.
        if (view == null) {
            view = inflater.inflate(R.layout.list_marathonline_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        
        final MarathonBriefBean marathonBriefBean = getMarathon(position);
        
        final int status = marathonBriefBean.getStatus();
        
        holder.leftTimeView.setmPreText(getStatusText(status));
        holder.leftTimeView.setActivated(status == 1 || status == 4);
        
        // Status 0 counts down to the start date and status 3 to the match start date, both with
        // visibility value 255. Other statuses get PRE_VISIBLE_BYTE and a null end date, so a
        // recycled row does not keep an old countdown.
        if (status == 0) {
            holder.leftTimeView.setmVisible(255);
            holder.leftTimeView.setEndData(marathonBriefBean.getStartDate());
        } else if (status == 3) {
            holder.leftTimeView.setmVisible(255);
            holder.leftTimeView.setEndData(marathonBriefBean.getMatchStartDate());
        } else {
            holder.leftTimeView.setmVisible(CountDownTimerView.PRE_VISIBLE_BYTE);
            holder.leftTimeView.setEndData(null);
        }
        
        // The callback is replaced on every bind. When the countdown ends it posts REFRESH_DATA to
        // the handler given to the constructor.
        holder.leftTimeView.setOnTimeEndCallBack(new CountDownTimerView.TimeEndCallBack() {
            @Override
            public void onTimeEnd() {
                final Message message = handler.obtainMessage();
                message.what = MarathonListActivity.REFRESH_DATA;
                message.sendToTarget();
                
            }
        });
        String img = marathonBriefBean.getImage();
        // Rows with an empty or null image URL load a fixed default image instead.
        if (TextUtils.isEmpty(img)) {
            Glide.with(context).load("http://img1.dayoo.com/www/201609/08/442a74ee-8d30-40c6-855e-ecb01c51b244.jpg").into(holder.mImage);
        } else {
            Glide.with(context).load(img).into(holder.mImage);
        }
        
        holder.mEventNameView.setText(marathonBriefBean.getName());
        
        holder.mDoTimeView.setText(formatMatchTime(marathonBriefBean.getMatchStartDate(), marathonBriefBean.getMatchEndDate()));
        
        return view;
    }
    
}
