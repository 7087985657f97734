/*
 * Lists stored run records, one row per RunDataDb, each showing a map picture, the distance and
 * the date. Every record keeps its run as JSON text. getView parses that text into an
 * UploadRunData on each bind and reads the RunningEntity inside. The holder looks up its three
 * views once per inflated row and is kept as the row's tag.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.entities.RunningEntity;
import com.cyveren.running.entities.UploadRunData;
import com.cyveren.running.run.RunDataDb;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.FastJsonUtil;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadRunRecordAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with the caller's list, so both share one object.
     */
    List<RunDataDb> runDataDbList = new ArrayList<>();
    Context context;

    public UploadRunRecordAdapter(List<RunDataDb> runDataDbList, Context context) {
        this.runDataDbList = runDataDbList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return runDataDbList.size();
    }

    @Override
    public Object getItem(int i) {
        return runDataDbList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A reused row brings its holder in the tag, which skips inflation and the findViewById
        // calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_upload_run_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The JSON is parsed again for every row shown, reused rows included. If the parse gives
        // null, getRunning throws on the next line.
        UploadRunData uploadRunData = FastJsonUtil.json2Bean(runDataDbList.get(position).getRunData(), UploadRunData.class);
        RunningEntity runningEntity = uploadRunData.getRunning();
        GlideUtils.loadImage(context, runningEntity.getMapPicture(), viewHolder.iv_guiji);
        // Distance is divided by 1000 as a double before formatting, so 5234 becomes 5.234.
        viewHolder.tv_distance.setText(StringUtils.getTwoPointStr(runningEntity.getDistance()/1000d));
        // The run's own date time is formatted for the row.
        viewHolder.tv_time.setText(DateConvertUtil.getDateToString(runningEntity.getDateTime()));
        return view;
    }

    private class ViewHolder {
        TextView tv_distance;
        TextView tv_time;
        ImageView iv_guiji;

        ViewHolder(View view) {
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_guiji = (ImageView) view.findViewById(R.id.iv_guiji);
        }
    }
}
