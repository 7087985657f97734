/*
 * A RecyclerView version of the race list: each item shows title, start date, distance in
 * kilometres, status with status-based colours, and four overlapping avatar slots.
 * onCreateViewHolder inflates the shared race item layout into a VH that caches its child views,
 * and onBindViewHolder fills it from mDatas. A tap on a row's root calls the registered
 * OnItemClickListener with that row's position. setDatas and addData change mDatas without
 * notifying, so the caller triggers the refresh.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.RankRaceBean;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.common.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankRaceRecylerAdapter extends RecyclerView.Adapter<RankRaceRecylerAdapter.VH> {
    /**
     * Public and held by reference, so outside code, setDatas and addData all work on the same
     * list object.
     */
    public List<RankRaceBean> mDatas = new ArrayList<>();
    public Context context;
    public OnItemClickListener onItemClickListener;

    public RankRaceRecylerAdapter(List<RankRaceBean> list, Context context) {
        this.mDatas = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 赋值
     */
    public void setDatas(List<RankRaceBean> data) {
        this.mDatas = data;
    }

    /**
     * 追加
     */
    public void addData(List<RankRaceBean> newlist) {
        //判空
        if (this.mDatas != null && newlist != null) {
            this.mDatas.addAll(newlist);
        }
    }

    /**
     * Caches the row's child views once per created holder, so binding never searches the view
     * tree.
     */
    public static class VH extends RecyclerView.ViewHolder {
        LinearLayout root;
        TextView tv_title;
        TextView tv_time;
        TextView tv_dis;
        TextView tv_status;
        FrameLayout ll_heads;

        public VH(View v) {
            super(v);
            this.root = (LinearLayout) v.findViewById(R.id.root);
            this.tv_title = (TextView) v.findViewById(R.id.tv_title);
            this.tv_time = (TextView) v.findViewById(R.id.tv_time);
            this.tv_dis = (TextView) v.findViewById(R.id.tv_dis);
            this.tv_status = (TextView) v.findViewById(R.id.tv_status);
            this.ll_heads = (FrameLayout) v.findViewById(R.id.ll_heads);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rank_race_item, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        RankRaceBean rankRaceBean = mDatas.get(position);
        //设置开始时间
        holder.tv_time.setText(DateConvertUtil.getDateToDotString(rankRaceBean.getStartTime()));

        holder.tv_dis.setText(StringUtils.getNum(rankRaceBean.getDistance()/1000.0)+"KM");
        //设置标题
        if (!StringUtils.isBlank(rankRaceBean.getTitle())) {
            holder.tv_title.setText(rankRaceBean.getTitle().toString().trim());
        } else {
            holder.tv_title.setText("");
        }
        holder.tv_status.setText(rankRaceBean.getMatchStatus());
        if (rankRaceBean.getMatchStatus().equals("未开始")) {
            holder.tv_status.setTextColor(Color.parseColor("#669EEB"));
            holder.tv_title.setTextColor(Color.parseColor("#f2f2f7"));
        } else if (rankRaceBean.getMatchStatus().equals("报名中")) {
            holder.tv_status.setTextColor(Color.parseColor("#FE2244"));
            holder.tv_title.setTextColor(Color.parseColor("#f2f2f7"));
        } else if (rankRaceBean.getMatchStatus().equals("已结束")) {
            holder.tv_title.setTextColor(Color.parseColor("#FF95969A"));
            holder.tv_status.setTextColor(Color.parseColor("#4A4A4A"));
        } else if (rankRaceBean.getMatchStatus().equals("进行中")) {
            holder.tv_title.setTextColor(Color.parseColor("#FF95969A"));
            holder.tv_status.setTextColor(Color.parseColor("#669EEB"));
        }
        // Removes the heads left from the race this holder showed before, since each bind adds
        // four new ones.
        holder.ll_heads.removeAllViews();
        if (rankRaceBean.getUsers() != null && rankRaceBean.getUsers().size() > 0) {
            int distanceX = DensityUtils.dip2px(context, 5);
            for (int j = 0; j < 4; j++) {
                CircleImageView head = new CircleImageView(context);
                int headWidth = DensityUtils.dip2px(context, 30);
                int headHeight = DensityUtils.dip2px(context, 30);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(headWidth, headHeight);
                // Heads step right by their width less 5dp, so each overlaps the one before; if
                // dip2px gave 90 and 15 pixels, the margins would be 0, 75, 150 and 225.
                params.leftMargin = (headWidth - distanceX) * j;
                head.setLayoutParams(params);
                head.setBorderWidth(DensityUtils.dip2px(context, 1));
                head.setBorderColor(context.getResources().getColor(R.color.yellow));
                // Users after the fourth are skipped, and slots with no user get the default icon.
                if (rankRaceBean.getUsers().size() > j) {
                    GlideUtils.loadCircleImage(context, rankRaceBean.getUsers().get(j).getHeadImg(), head, R.mipmap.icon_touxiang);
                } else {
                    head.setImageResource(R.mipmap.icon_touxiang);
                }
                holder.ll_heads.addView(head);
            }

        }
        //注册监听
        holder.root.setOnClickListener(new View.OnClickListener() {
            // A new listener replaces the old one on every bind, and position is the value
            // captured then; onItemClickListener is read only at tap time, so it must be set
            // before any row is tapped.
            @Override
            public void onClick(View view) {
                //调用对象类的监听器实现的方法，传入当前项的索引值 --> 在监听器的方法里就可以得到索引
                RankRaceRecylerAdapter.this.onItemClickListener.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Callback for row taps, receiving the clicked view and the adapter position captured at bind
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
