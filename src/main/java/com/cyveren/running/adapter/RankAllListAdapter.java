/*
 * Shows ranked JifenItemBean users with avatar, nickname and integral value. The rank shown comes
 * from the row position, not from any field of the item. Rows are recycled through a ViewHolder in
 * the view tag, and setDatas and addData change the list that getCount and getView read.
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
import com.cyveren.running.bean.JifenItemBean;
import com.cyveren.running.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RankAllListAdapter extends BaseAdapter {

    /**
     * Holds the caller's list reference. The list must already be in ranking order for the
     * displayed places to match.
     */
    List<JifenItemBean> list = new ArrayList<>();
    Context context;

    public RankAllListAdapter(List<JifenItemBean> list, Context context) {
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
        JifenItemBean item = list.get(position);
        // Positions 0, 1 and 2 show the three medal images. From position 3 on, the text shows
        // position plus one, so index 5 reads 6. Both visibilities are set each time because
        // recycled rows keep their previous state.
        if(position == 0){
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.tv_rank.setVisibility(View.GONE);
            viewHolder.iv_rank.setImageResource(R.mipmap.rank1);
        }else if(position == 1){
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.tv_rank.setVisibility(View.GONE);
            viewHolder.iv_rank.setImageResource(R.mipmap.rank2);
        }else if(position == 2){
            viewHolder.iv_rank.setVisibility(View.VISIBLE);
            viewHolder.tv_rank.setVisibility(View.GONE);
            viewHolder.iv_rank.setImageResource(R.mipmap.rank3);
        }else{
            viewHolder.iv_rank.setVisibility(View.GONE);
            viewHolder.tv_rank.setVisibility(View.VISIBLE);
            viewHolder.tv_rank.setText(String.valueOf(position+1));
        }

        // The avatar is reloaded on every bind, with icon_touxiang passed as the default resource,
        // so a recycled row gets the current user's image.
        GlideUtils.loadCircleImage(context, item.getHeadImg(),  viewHolder.iv_head,R.mipmap.icon_touxiang);
        viewHolder.tv_nick.setText(item.getNickName());
        viewHolder.tv_jifen.setText(String.valueOf(item.getIntegral()));

        return convertView;
    }


    private class ViewHolder{
        TextView tv_rank,tv_nick,tv_jifen;
        ImageView iv_rank,iv_head;
        ViewHolder(View convertView) {
            tv_rank = convertView.findViewById(R.id.tv_rank);
            tv_nick = convertView.findViewById(R.id.tv_nick);
            tv_jifen = convertView.findViewById(R.id.tv_jifen);
            iv_rank = convertView.findViewById(R.id.iv_rank);
            iv_head = convertView.findViewById(R.id.iv_head);
        }
    }

    public void setDatas(List<JifenItemBean> list){
        this.list = list;
    }

    /**
     * Appends into the current list only when both lists are non-null, and nothing here refreshes
     * the widget.
     */
    public void addData(List<JifenItemBean> addList) {
        if(list !=null&&addList!=null){
            list.addAll(addList);
        }
    }

}
