/*
 * Fills the rows of one race's participant ranking from RankGradeUser items, and what a row shows
 * depends on the race status given to the constructor. While the race runs or after it ends, a row
 * shows rank and nickname plus either a review notice, a finish time with pace, a partial distance
 * with pace, or a not-finished notice. During sign-up a row shows only the nickname, tagged when
 * its account id matches the adapter's. Rows reuse their inflated views through a ViewHolder kept
 * in the view tag.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class RankRaceInfoAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, so addData appends into the same list object the
     * caller passed in.
     */
    List<RankGradeUser> list = new ArrayList<>();
    Context context;
    String accountId;
    String matchStatus;//比赛状态（未开始,报名中,进行中，已结束）

    public RankRaceInfoAdapter(List<RankGradeUser> list, Context context, String status, String accountId) {
        this.list = list;
        this.context = context;
        this.matchStatus = status;
        this.accountId = accountId;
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = null;
        ViewHolder viewHloder = null;

        // A null view means the ListView has no row to recycle; otherwise the holder stored in the
        // tag supplies the cached child views without another findViewById.
        if (view == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_rank_race_item, viewGroup, false);
            viewHloder = new ViewHolder(convertView);
            convertView.setTag(viewHloder);
        } else {
            convertView = view;
            viewHloder = (ViewHolder) convertView.getTag();
        }
        RankGradeUser rankGradeBean = list.get(i);
        // matchStatus has no setter, so every row takes the same branch; a status matching no case
        // leaves only the avatar bound.
        switch (matchStatus) {
            case "进行中":
            case "已结束":
                viewHloder.tv_nick.setText(rankGradeBean.getNickName());
                // Ranks 1 to 3 get the highlight colour; every other rank, including 0 or negative
                // values, gets the plain colour.
                if (rankGradeBean.getRank() > 0 && rankGradeBean.getRank() < 4) {
                    viewHloder.tv_rank.setTextColor(Color.parseColor("#E5B41B"));
                } else {
                    viewHloder.tv_rank.setTextColor(Color.parseColor("#DFDFE5"));
                }
                viewHloder.tv_rank.setText(String.valueOf(rankGradeBean.getRank()));
                // Any non-zero status hides the pace and shows a pending-review label, and this is
                // checked before the finish state.
                if (rankGradeBean.getStatus() != 0){//审核状态
                    viewHloder.tv_pace.setVisibility(View.INVISIBLE);
                    viewHloder.tv_dis.setText("待审核");
                }else {
                    if (rankGradeBean.isFinish()) {//完赛
                        viewHloder.tv_pace.setVisibility(View.VISIBLE);
                        // Pace is duration divided by distance in kilometres, truncated to int; a
                        // duration of 1500 with a distance of 5000 (5.0 after dividing by 1000)
                        // gives 300, which transMinSec then formats.
                        int pace = (int) (rankGradeBean.getDuration() / (rankGradeBean.getDistance() / 1000.0));
                        viewHloder.tv_pace.setText(StringUtils.transMinSec(pace));//配速
                        viewHloder.tv_dis.setText(StringUtils.getTimeFormater(rankGradeBean.getDuration(), true));//用时秒转多少秒
                    } else {//未完赛
                        // The check uses the two-decimal text, not the raw number, so a distance
                        // too small to show as more than "0.00" km counts as none and gets the
                        // not-finished label with no pace.
                        if (!StringUtils.getTwoPointStr(rankGradeBean.getDistance() / 1000.0).equals("0.00")) {//不等于零
                            viewHloder.tv_pace.setVisibility(View.VISIBLE);
                            int pace = (int) (rankGradeBean.getDuration() / (rankGradeBean.getDistance() / 1000.0));
                            viewHloder.tv_pace.setText(StringUtils.transMinSec(pace));//配速
                            viewHloder.tv_dis.setText(StringUtils.getTwoPointStr(rankGradeBean.getDistance() / 1000.0) + "KM");//公里
                        } else {//等于零
                            viewHloder.tv_pace.setVisibility(View.INVISIBLE);
                            viewHloder.tv_dis.setText("未完赛");
                        }
                    }
                    // Runs after the branches above so that, once the race has ended, pace is
                    // hidden even where a branch just made it visible.
                    if (matchStatus.equals("已结束")) {
                        viewHloder.tv_pace.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case "报名中":
                // Sign-up rows have no rank yet, so the rank view is removed from layout and the
                // result column shows a placeholder.
                viewHloder.tv_rank.setVisibility(View.GONE);
                viewHloder.tv_pace.setText("");
                viewHloder.tv_dis.setText("---");
                // Appends the organiser tag when this row's account id equals the accountId given
                // to the constructor.
                if (accountId.equals(rankGradeBean.getAccountId())) {
                    viewHloder.tv_nick.setText(rankGradeBean.getNickName() + " (发起人)");
                } else {
                    viewHloder.tv_nick.setText(rankGradeBean.getNickName());
                }
                break;
        }
        // The avatar is loaded for every row whatever the status, with icon_touxiang as the
        // default image.
        GlideUtils.loadCircleImage(context, rankGradeBean.getHeadImg(), viewHloder.iv_head, R.mipmap.icon_touxiang);
        return convertView;
    }

    /**
     * 赋值
     */
    public void setDatas(List<RankGradeUser> data) {
        // Swaps the list reference without copying; neither this nor addData notifies the adapter,
        // so the caller calls notifyDataSetChanged afterwards.
        this.list = data;
    }

    /**
     * 追加
     */
    public void addData(List<RankGradeUser> newlist) {
        //判空
        if (this.list != null && newlist != null) {
            // Appends in place to the current list; if either list is null nothing happens.
            this.list.addAll(newlist);
        }
    }

    private class ViewHolder {
        TextView tv_nick;
        TextView tv_dis;
        TextView tv_pace;
        TextView tv_rank;
        ImageView iv_head;

        ViewHolder(View v) {
            this.tv_rank = (TextView) v.findViewById(R.id.tv_rank);
            this.tv_nick = (TextView) v.findViewById(R.id.tv_nick);
            this.tv_pace = (TextView) v.findViewById(R.id.tv_pace);
            this.tv_dis = (TextView) v.findViewById(R.id.tv_dis);
            this.iv_head = (ImageView) v.findViewById(R.id.iv_head);
        }
    }
}
