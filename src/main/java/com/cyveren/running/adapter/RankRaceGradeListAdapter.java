/*
 * Shows race standings for RankGradeUser entries in the list_rank_race_item layout: a rank marker,
 * avatar, nickname, a pace text and a distance or result text. Status, finish state and distance
 * together decide what fills tv_dis and whether tv_pace is visible. Rows are recycled through a
 * ViewHolder in the view tag, and setDatas and addData change the list that getCount and getView
 * read.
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
import com.cyveren.running.bean.RankGradeUser;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RankRaceGradeListAdapter extends BaseAdapter {

    List<RankGradeUser> list = new ArrayList<>();
    Context context;

    public RankRaceGradeListAdapter(List<RankGradeUser> list, Context context) {
        this.list = list;
        this.context = context;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_rank_race_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RankGradeUser item = list.get(position);

        // Medal images come from getRank values 1 to 3. Every other rank, including zero or
        // negative ones, shows position plus one as text, so list order sets that number; index 7
        // reads 8.
        if(item.getRank()==1){
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.tv_rank.setVisibility(View.GONE);
            viewHolder.iv_rank.setImageResource(R.mipmap.rank1);
        }else if(item.getRank()==2){
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.tv_rank.setVisibility(View.GONE);
            viewHolder.iv_rank.setImageResource(R.mipmap.rank2);
        }else if(item.getRank()==3){
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.tv_rank.setVisibility(View.GONE);
            viewHolder.iv_rank.setImageResource(R.mipmap.rank3);
        }else{
            viewHolder.iv_rank.setVisibility(View.GONE);
            viewHolder.tv_rank.setVisibility(View.VISIBLE);
            viewHolder.tv_rank.setText(String.valueOf(position+1));

        }

        GlideUtils.loadCircleImage(context, item.getHeadImg(),  viewHolder.iv_head,R.mipmap.icon_touxiang);
        viewHolder.tv_nick.setText(item.getNickName());
        // Each branch sets tv_pace visibility because a recycled row may have left it visible.
        // INVISIBLE keeps its space in the layout.
        if(item.getStatus()!=0){
            viewHolder.tv_pace.setVisibility(View.INVISIBLE);
            viewHolder.tv_dis.setText("待审核");
        }else{
            if(item.isFinish()){
                viewHolder.tv_pace.setVisibility(View.INVISIBLE);
                viewHolder.tv_dis.setText(StringUtils.getTimeFormater(item.getDuration(),true));
            }else {
                // The division below runs only when the two-decimal kilometre string is not 0.00.
                // When it is, a fixed label is shown and no pace is computed.
                String result = StringUtils.getTwoPointStr(item.getDistance()/1000D);
                if(!result.equals("0.00")){
                    viewHolder.tv_pace.setVisibility(View.VISIBLE);
                    // Pace is duration per kilometre, truncated to an int: a duration of 1500 over
                    // a distance of 5000 gives 1500 / 5.0 = 300, which transMinSec then formats.
                    int pace = (int) (item.getDuration()/(item.getDistance()/1000D));
                    viewHolder.tv_pace.setText(StringUtils.transMinSec(pace));
                    viewHolder.tv_dis.setText(StringUtils.getTwoPointStr(item.getDistance()/1000D)+"KM");
                }else{
                    viewHolder.tv_pace.setVisibility(View.INVISIBLE);
                    viewHolder.tv_dis.setText("未开始");
                }

            }
        }

        return convertView;
    }


    private class ViewHolder{
        TextView tv_rank,tv_nick,tv_pace,tv_dis;
        ImageView iv_rank,iv_head;
        ViewHolder(View convertView) {
            tv_rank = convertView.findViewById(R.id.tv_rank);
            tv_nick = convertView.findViewById(R.id.tv_nick);
            tv_pace = convertView.findViewById(R.id.tv_pace);
            tv_dis = convertView.findViewById(R.id.tv_dis);
            iv_rank = convertView.findViewById(R.id.iv_rank);
            iv_head = convertView.findViewById(R.id.iv_head);
        }
    }

    public void setDatas(List<RankGradeUser> list){
        this.list = list;
    }

    /**
     * Appends into the current list only when both lists are non-null.
     */
    public void addData(List<RankGradeUser> addList) {
        if(list !=null&&addList!=null){
            list.addAll(addList);
        }
    }

}
