/*
 * Shows one row per ZhanjiItemBean, with the finish time or a fixed label, a rank as a medal image
 * or as text, the integral value and the distance in kilometres. Rows are recycled through a
 * ViewHolder kept in the view tag. getCount and getView read the same list field that setDatas
 * replaces and addData extends.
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
import com.cyveren.running.bean.ZhanjiItemBean;
import com.cyveren.running.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRankGradeListAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list object itself, not a copy, so addData appends into
     * the list the caller passed in.
     */
    List<ZhanjiItemBean> list = new ArrayList<>();
    Context context;

    public MyRankGradeListAdapter(List<ZhanjiItemBean> list, Context context) {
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
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // holder stored in the tag. Otherwise the cached holder is read back, and the findViewById
        // lookups are not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_my_rank_grade,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ZhanjiItemBean item = list.get(position);
        if(item.isFinish()){
            viewHolder.tv_time.setText(StringUtils.getTimeFormater(item.getDuration(),true));
        }else{
            viewHolder.tv_time.setText("未完赛");
        }
        // Ranks 1 to 3 show a medal image, higher ranks show the number as text, and zero or
        // negative ranks show a dash. Every branch sets both visibilities because a recycled row
        // may still carry the other state.
        if(item.getRank()>0){
            if(item.getRank() == 1){
                viewHolder.iv_rank.setVisibility(View.VISIBLE);
                viewHolder.tv_rank.setVisibility(View.GONE);
                viewHolder.iv_rank.setImageResource(R.mipmap.rank1);
            }else if(item.getRank() == 2){
                viewHolder.iv_rank.setVisibility(View.VISIBLE);
                viewHolder.tv_rank.setVisibility(View.GONE);
                viewHolder.iv_rank.setImageResource(R.mipmap.rank2);
            }else if(item.getRank() == 3){
                viewHolder.iv_rank.setVisibility(View.VISIBLE);
                viewHolder.tv_rank.setVisibility(View.GONE);
                viewHolder.iv_rank.setImageResource(R.mipmap.rank3);
            }else{
                viewHolder.iv_rank.setVisibility(View.GONE);
                viewHolder.tv_rank.setVisibility(View.VISIBLE);
                viewHolder.tv_rank.setText(String.valueOf(item.getRank()));
            }
        }else{
            viewHolder.tv_rank.setVisibility(View.VISIBLE);
            viewHolder.iv_rank.setVisibility(View.GONE);
            viewHolder.tv_rank.setText("-");
        }


        viewHolder.tv_jifen.setText(String.valueOf(item.getIntegral()));
        // The distance is divided by 1000 as a double, so 5000 gives 5.0 and prints 5KM, while
        // 5250 prints 5.25KM.
        viewHolder.tv_dis.setText(getNum(item.getDistance()/1000D)+"KM");

        return convertView;
    }

    /**
     * Returns the whole-number form when d has no fractional part, so 3.0 gives 3, and otherwise
     * String.valueOf(d), so 3.5 gives 3.5. A null d throws when it is unboxed in d.intValue().
     */
    public static String getNum(Double d){
        String s = String.valueOf(d);
        if(d.intValue()-d == 0){
            s = String.valueOf(d.intValue());
        }
        return s;
    }


    private class ViewHolder{
        TextView tv_rank,tv_time,tv_jifen,tv_dis;
        ImageView iv_rank;
        ViewHolder(View convertView) {
            tv_rank = convertView.findViewById(R.id.tv_rank);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_jifen = convertView.findViewById(R.id.tv_jifen);
            tv_dis = convertView.findViewById(R.id.tv_dis);
            iv_rank = convertView.findViewById(R.id.iv_rank);
        }
    }

    public void setDatas(List<ZhanjiItemBean> list){
        this.list = list;
    }

    /**
     * Appends into the current list only when both lists are non-null. No notifyDataSetChanged
     * call is made here, so any refresh is up to the caller.
     */
    public void addData(List<ZhanjiItemBean> addList) {
        if(list !=null&&addList!=null){
            list.addAll(addList);
        }
    }

}
