/*
 * Binds ranked races to list rows that show title, start date, distance in kilometres, status text
 * and a strip of overlapping participant avatars. Title and status colours follow the status
 * string, and the avatar strip is rebuilt from nothing on every bind. Recycled rows carry their
 * ViewHolder in the view tag. setDatas and addData change the backing list without notifying, so
 * the caller refreshes the list view.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.bean.RankRaceBean;
import com.cyveren.running.bean.UserBean;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.common.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排位赛
 */
public class RankRaceListAdapter extends BaseAdapter {
    List<RankRaceBean> list = new ArrayList<>();
    Context context;

    public RankRaceListAdapter(List<RankRaceBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and then reused on every
     * rebind.
     */
    private class ViewHolder {
        LinearLayout root;
        TextView tv_title;
        TextView tv_time;
        TextView tv_dis;
        TextView tv_status;
        FrameLayout ll_heads;

        ViewHolder(View v) {
            this.root = (LinearLayout) v.findViewById(R.id.root);
            this.tv_title = (TextView) v.findViewById(R.id.tv_title);
            this.tv_time = (TextView) v.findViewById(R.id.tv_time);
            this.tv_dis = (TextView) v.findViewById(R.id.tv_dis);
            this.tv_status = (TextView) v.findViewById(R.id.tv_status);
            this.ll_heads = (FrameLayout) v.findViewById(R.id.ll_heads);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = null;
        ViewHolder viewHloder = null;

        if (view == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_rank_race_item, viewGroup, false);
            viewHloder = new ViewHolder(convertView);
            convertView.setTag(viewHloder);
        } else {
            convertView = view;
            viewHloder = (ViewHolder) convertView.getTag();
        }
        RankRaceBean rankRaceBean = list.get(i);
        viewHloder.tv_title.setText(rankRaceBean.getTitle());
        //设置开始时间
        viewHloder.tv_time.setText(DateConvertUtil.getDateToDotString(rankRaceBean.getStartTime()));
        //设置公里
        viewHloder.tv_dis.setText(StringUtils.getNum(rankRaceBean.getDistance()/1000.0)+"KM");
        // The status text is shown as given; only the four values below set the title and status
        // colours, and any other value leaves the colours the recycled view already had.
        viewHloder.tv_status.setText(rankRaceBean.getMatchStatus());
        if (rankRaceBean.getMatchStatus().equals("未开始")) {
            viewHloder.tv_status.setTextColor(Color.parseColor("#669EEB"));
            viewHloder.tv_title.setTextColor(Color.parseColor("#f2f2f7"));
        } else if (rankRaceBean.getMatchStatus().equals("报名中")) {
            viewHloder.tv_title.setTextColor(Color.parseColor("#f2f2f7"));
            viewHloder.tv_status.setTextColor(Color.parseColor("#FE2244"));
        } else if (rankRaceBean.getMatchStatus().equals("已结束")) {
            viewHloder.tv_title.setTextColor(Color.parseColor("#FF95969A"));
            viewHloder.tv_status.setTextColor(Color.parseColor("#4A4A4A"));
        } else if (rankRaceBean.getMatchStatus().equals("进行中")) {
            viewHloder.tv_title.setTextColor(Color.parseColor("#FF95969A"));
            viewHloder.tv_status.setTextColor(Color.parseColor("#669EEB"));
        }
        // Clears the avatars of whatever race this recycled row showed before; without it each
        // bind would stack four more heads.
        viewHloder.ll_heads.removeAllViews();
        // A race with no users gets no avatars at all; otherwise exactly four slots are drawn.
        if (rankRaceBean.getUsers() != null && rankRaceBean.getUsers().size() > 0) {
            // Each head is offset by its width minus this gap, so neighbours overlap by 5dp; if
            // dip2px gave 90 for 30dp and 15 for 5dp, the left margins would be 0, 75, 150 and
            // 225.
            int distanceX = DensityUtils.dip2px(context, 5);
            for (int j = 0; j < 4; j++) {
                CircleImageView head = new CircleImageView(context);
                int headWidth = DensityUtils.dip2px(context, 30);
                int headHeight = DensityUtils.dip2px(context, 30);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(headWidth, headHeight);
                params.leftMargin = (headWidth - distanceX) * j;
                head.setLayoutParams(params);
                head.setBorderWidth(DensityUtils.dip2px(context,1));
                head.setBorderColor(context.getResources().getColor(R.color.yellow));
                // Slots past the last user show the default icon, and users after the fourth are
                // not shown.
                if (rankRaceBean.getUsers().size() > j) {
                    GlideUtils.loadCircleImage(context, rankRaceBean.getUsers().get(j).getHeadImg(), head, R.mipmap.icon_touxiang);
                } else {
                    head.setImageResource(R.mipmap.icon_touxiang);
                }
                viewHloder.ll_heads.addView(head);
            }
        }
        return convertView;
    }

    /**
     * 赋值
     */
    public void setDatas(List<RankRaceBean> data) {
        // Swaps the list reference only; call notifyDataSetChanged afterwards for the change to
        // appear.
        this.list = data;
    }

    /**
     * 追加
     */
    public void addData(List<RankRaceBean> newlist) {
        //判空
        if (this.list != null && newlist != null) {
            // Appends into the current list object, the one passed to the constructor or setDatas;
            // a null on either side is ignored.
            this.list.addAll(newlist);
        }
    }
}
