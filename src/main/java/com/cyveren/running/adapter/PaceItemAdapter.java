/*
 * Renders PaceItemBean entries: type 0 shows a per-kilometre data row, and any other type shows a
 * single text line inside the same row layout. Rows are recycled through a ViewHolder whose fields
 * ButterKnife fills via PaceItemAdapter$ViewHolder_ViewBinding.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.entities.PaceItemBean;

import java.util.ArrayList;
import java.util.List;

public class PaceItemAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list reference, and there is no setter, so the rows
     * change only when that list object changes.
     */
    List<PaceItemBean> paceItemBeans = new ArrayList<>();
    Context context;

    public PaceItemAdapter(List<PaceItemBean> paceItemBeans, Context context) {
        this.paceItemBeans = paceItemBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paceItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return paceItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The holder is stored in the tag so that recycled rows skip the view binding.
            convertView = LayoutInflater.from(context).inflate(R.layout.pace_item_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PaceItemBean paceItemBean = paceItemBeans.get(position);
        // Both containers get their visibility set in each branch because a recycled row may come
        // from the other type.
        if(paceItemBean.getType() == 0){
            viewHolder.ll_data.setVisibility(View.VISIBLE);
            viewHolder.ll_txt.setVisibility(View.GONE);
            viewHolder.tv_rank.setText(String.valueOf(paceItemBean.getKm()));
            // Color 0 gives a red background for the kilometre label and 1 gives green. Any other
            // value, including a negative one, gives yellow.
            if(paceItemBean.getColor()==0){
                viewHolder.tv_rank.setBackgroundColor(context.getResources().getColor(R.color.red));
            }else if(paceItemBean.getColor()==1){
                viewHolder.tv_rank.setBackgroundColor(context.getResources().getColor(R.color.green));
            }else{
                viewHolder.tv_rank.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            }
            viewHolder.tv_pace_avg.setText(paceItemBean.getPace());
            viewHolder.tv_pace_base.setText(paceItemBean.getDiff());
            viewHolder.tv_time_sum.setText(paceItemBean.getTime());
            // The progress value goes to the bar unchanged, so it must fall within the bar's
            // maximum.
            viewHolder.progressBar.setProgress(paceItemBean.getProgress());
        }else{
            viewHolder.ll_data.setVisibility(View.GONE);
            viewHolder.ll_txt.setVisibility(View.VISIBLE);
            viewHolder.tv_five_desc.setText(paceItemBean.getWords());
        }
        return convertView;
    }


    /**
     * The fields are not private so that the binding class in the same package can assign them.
     */
    class ViewHolder {
        @BindView(R.id.ll_data)
        LinearLayout ll_data;
        @BindView(R.id.ll_txt)
        LinearLayout ll_txt;

        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.tv_pace_avg)
        TextView tv_pace_avg;
        @BindView(R.id.tv_pace_base)
        TextView tv_pace_base;
        @BindView(R.id.tv_time_sum)
        TextView tv_time_sum;
        @BindView(R.id.tv_five_desc)
        TextView tv_five_desc;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
