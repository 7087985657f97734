/*
 * Shows past team runs, one row per TeamRunGrade. Each row has a title built from the starter's
 * nick and distance, the start date, a status picture, the rank, the duration and the pace. Rows
 * are reused through a holder kept in the view's tag. setDatas and addData change the data without
 * calling notifyDataSetChanged, so the caller must call it afterwards to redraw the list.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.base.TeamRunGrade;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamRunGradeListAdapter extends BaseAdapter {
    private List<TeamRunGrade> list = new ArrayList<>();
    private Context context;

    public TeamRunGradeListAdapter(List<TeamRunGrade> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Swaps the list reference. Later reads in getCount and getView use the new list.
     */
    public void setDatas(List<TeamRunGrade> list) {
        this.list = list;
    }

    /**
     * Does nothing when either list is null. Otherwise it appends to the current list object,
     * which may be the one the caller passed to the constructor.
     */
    public void addData(List<TeamRunGrade> list) {
        if(this.list != null && list != null){
            this.list.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings its holder in the tag, so new rows are the only ones inflated and
        // looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_team_grade_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamRunGrade grade = list.get(position);
        // Distance is in meters and the cast truncates, so 5999 m shows as 5 and 999 m as 0.
        int kmDistance = (int) (grade.getDistance() / 1000.0);
        String title = grade.getNick() + "发起的 " + kmDistance + "KM隔空约跑";
        holder.tvTitle.setText(title);
        holder.tvTime.setText(DateConvertUtil.getDateToDotString(grade.getCreateTime()));
        //-1弃跑  0未完赛  1完赛
        switch (grade.getFinish()) {
            case -1:
                holder.ivStatus.setImageResource(R.mipmap.qipao);
                break;
            case 0:
                holder.ivStatus.setImageResource(R.mipmap.weiwansai);
                break;
            case 1:
                if (grade.getRank() == 1) {
                    holder.ivStatus.setImageResource(R.mipmap.guanjun);
                } else if (grade.getRank() == 2) {
                    holder.ivStatus.setImageResource(R.mipmap.yajun);
                } else if (grade.getRank() == 3) {
                    holder.ivStatus.setImageResource(R.mipmap.jijun);
                } else {
                    holder.ivStatus.setImageResource(R.mipmap.wansai);
                }
                break;

        }
        // The typeface is applied on every bind, reused rows included, before the numbers are set.
        TypefaceUtil.setDataTypeface(context, holder.tvDuration);
        TypefaceUtil.setDataTypeface(context, holder.tvRank);
        TypefaceUtil.setDataTypeface(context, holder.tvPace);
        holder.tvRank.setText(String.valueOf(grade.getRank()));
        holder.tvDuration.setText(StringUtils.getTimeFormater(grade.getDuration(),true));
        holder.tvPace.setText(StringUtils.transMinSec(grade.getPace()));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.tv_pace)
        TextView tvPace;
        @BindView(R.id.tv_duration)
        TextView tvDuration;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
