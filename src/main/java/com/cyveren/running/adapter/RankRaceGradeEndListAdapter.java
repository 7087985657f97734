/*
 * Shows final race results for RankGradeUser entries: a rank marker from getRank, an avatar, a
 * nickname and a result text in tv_jifen. The result text depends first on getStatus and only then
 * on isFinish. Rows are recycled through a ViewHolder kept in the view tag, and setDatas and
 * addData change the list that getCount and getView read.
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

public class RankRaceGradeEndListAdapter extends BaseAdapter {

    List<RankGradeUser> list = new ArrayList<>();
    Context context;

    public RankRaceGradeEndListAdapter(List<RankGradeUser> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_rank_race_grade_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RankGradeUser item = list.get(position);

        // Ranks 1 to 3 show a medal image and higher ranks show the number. A rank of zero or
        // below hides both views, so the row has no rank marker. Every branch sets both
        // visibilities because the row may be recycled.
        if(item.getRank()>0){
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
                viewHolder.tv_rank.setText(String.valueOf(item.getRank()));
            }
        }else{
            viewHolder.iv_rank.setVisibility(View.GONE);
            viewHolder.tv_rank.setVisibility(View.GONE);
        }

        // The avatar is loaded as a circle with icon_touxiang as the default resource. This runs
        // on every bind, so a recycled row shows the current user.
        GlideUtils.loadCircleImage(context, item.getHeadImg(),  viewHolder.iv_head,R.mipmap.icon_touxiang);
        viewHolder.tv_nick.setText(item.getNickName());
        // Any non-zero status shows a fixed label whatever the finish state. Only status 0 checks
        // isFinish: a finished entry shows its formatted duration, and an unfinished one shows
        // another fixed label.
        if(item.getStatus()!=0){
            viewHolder.tv_jifen.setText("待审核");
        }else{
            if(item.isFinish()){
                viewHolder.tv_jifen.setText(StringUtils.getTimeFormater(item.getDuration(),true));
            }else{
                viewHolder.tv_jifen.setText("未完赛");
            }

        }

        return convertView;
    }


    private class ViewHolder{
        TextView tv_rank,tv_nick,tv_jifen,tv_dis;
        ImageView iv_rank,iv_head;
        ViewHolder(View convertView) {
            tv_rank = convertView.findViewById(R.id.tv_rank);
            tv_nick = convertView.findViewById(R.id.tv_nick);
            tv_jifen = convertView.findViewById(R.id.tv_jifen);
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
