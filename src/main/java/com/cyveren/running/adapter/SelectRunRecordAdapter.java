/*
 * List adapter for run records. Each row shows distance, pace, duration and date, plus a track
 * image chosen by run type. Types 0, 1, 2 and 5 load the record's map picture with a fallback
 * icon, and show an error bar when status is not 0. Types 3 and 4 use a fixed icon, and any other
 * type uses the fallback icon.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  跑步记录的adapter
 */
public class SelectRunRecordAdapter  extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument. getCount tolerates null, but
     * setDatas and getView do not.
     */
    private List<RunRecordItemBean> mData = new ArrayList<>();
    private Context mContext = null;
    AccountBean accountBean;
    public SelectRunRecordAdapter(Context mContext, List<RunRecordItemBean> data) {
        this.mContext = mContext;
        this.mData    = data;
    }

    /**
     * clear() runs on the previously held list, which is the caller's object. The new list must
     * therefore be a different object, or it is emptied before being stored. No redraw is
     * triggered here.
     */
    public void setDatas(List<RunRecordItemBean> data){
        this.mData.clear();
        this.mData = data;
    }
    /**
     * Appends into the held list, ignoring null on either side, and does not notify the view.
     */
    public void addData(List<RunRecordItemBean> data){
        if (this.mData != null && data != null){
            this.mData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no getView call reaches the data.
        return mData ==null?0:mData.size();
    }

    @Override
    public RunRecordItemBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RunRecordItemBean runRecordItemBean=getItem(position);
        ViewContentHolder holder = null;
        if (convertView == null) {
            // Passing the parent with attach=false keeps the row's layout parameters while leaving
            // attachment to the list.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_run_record_item, parent, false);
            holder = new ViewContentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewContentHolder) convertView.getTag();
        }
            // The distance is divided by 1000.0 before formatting, so a value of 5230 is passed on
            // as 5.23.
            holder.tv_distance.setText(StringUtils.getTwoPointRoundedStr(runRecordItemBean.getRunning().getDistance() / 1000.0));
            holder.tv_avg_speed.setText(StringUtils.transMinSec(runRecordItemBean.getRunning().getPace()));
            holder.tv_avg_time.setText(StringUtils.getTimeFormater(runRecordItemBean.getRunning().getDuration(), true));
            holder.tv_day_time.setText(DateConvertUtil.getStringToDay(runRecordItemBean.getRunning().getDateTime()));
            // Both error views are reset to hidden on every bind, so a recycled row never keeps a
            // previous record's error bar. Only the first switch group can show it again.
            holder.tv_error.setVisibility(View.GONE);
            holder.ll_data_error.setVisibility(View.GONE);
            // Example: a record with type 1 and status 2 loads its map picture and shows the error
            // bar. A record with type 4 gets the fixed icon with the bar hidden.
            switch (runRecordItemBean.getRunning().getRunType()) {
                case 0:
                case 1:
                case 2:
                case 5:
                    GlideUtils.loadImage(mContext,runRecordItemBean.getRunning().getMapPicture(),holder.iv_guiji,R.mipmap.icon_yiqipao);
                    if(runRecordItemBean.getRunning().getStatus() == 0){
                        holder.ll_data_error.setVisibility(View.GONE);
                    }else {
                        holder.ll_data_error.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                case 4:
                    holder.iv_guiji.setImageResource(R.mipmap.icon_shineipao);
                    break;
                default:
                    holder.iv_guiji.setImageResource(R.mipmap.icon_yiqipao);
                    break;
            }

        return convertView;
    }

    /**
     * The views are looked up once per inflated row and reused through the tag.
     */
    private class ViewContentHolder {
        LinearLayout ll_data_error;
        ImageView iv_guiji;
        TextView tv_distance,tv_avg_time,tv_day_time,tv_avg_speed;
        TextView tv_error;
        ViewContentHolder(View convertView) {
            iv_guiji      =(ImageView)convertView.findViewById(R.id.iv_guiji);
            tv_distance   =(TextView)convertView.findViewById(R.id.tv_distance);
            tv_avg_time   =(TextView)convertView.findViewById(R.id.tv_avg_time);
            tv_day_time   =(TextView)convertView.findViewById(R.id.tv_day_time);
            tv_avg_speed  =(TextView)convertView.findViewById(R.id.tv_avg_speed);
            ll_data_error =(LinearLayout) convertView.findViewById(R.id.ll_data_error);
            tv_error      =(TextView) convertView.findViewById(R.id.tv_error);
        }
    }
}
