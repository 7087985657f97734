/*
 * Fills a list of team-run results, one row per TeamRunMember, judged against the race settings in
 * a TeamRoomInfo. getView inflates or reuses a row, then sets the rank badge, the avatar border
 * and picture, the name and the level. It then shows either the finishing time or a status text,
 * chosen by comparing the member's distance with the room's distance. loadMore and refreshData
 * change the stored list in place and call notifyDataSetChanged so the list redraws. The list is
 * the same object the caller passed in, so both sides share it.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.bean.TeamRunMember;
import com.cyveren.running.common.Constant;
import com.cyveren.running.core.AppData;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.common.view.CircleImageView;

import java.util.List;

public class TeamRankResultAdapter extends BaseAdapter {
    /**
     * This is the constructor's list object itself, so adding and clearing here also changes the
     * caller's list.
     */
    List<TeamRunMember> mDatas;
    TeamRoomInfo teamRoomInfo;
    Context context;

    public TeamRankResultAdapter(Context context, List<TeamRunMember> mDatas, TeamRoomInfo teamRoomInfo) {
        this.context = context;
        this.mDatas = mDatas;
        this.teamRoomInfo = teamRoomInfo;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item ID, so IDs move whenever refreshData or loadMore
        // changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as its tag, so inflation and lookup happen
        // only for new rows. Every view below is set again because a reused row still shows the
        // previous member.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_rank_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamRunMember teamRunMember = mDatas.get(position);
        // Ranks 1 to 3 show a picture and hide the button. Any other rank, including 0 or a
        // negative one, shows its number on the button, so rank 7 shows "7".
        switch (teamRunMember.getRank()) {
            case 1:
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankBtn.setVisibility(View.GONE);
                holder.rankImg.setImageResource(R.mipmap.team_rank1);
                break;
            case 2:
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankBtn.setVisibility(View.GONE);
                holder.rankImg.setImageResource(R.mipmap.team_rank2);
                break;
            case 3:
                holder.rankImg.setVisibility(View.VISIBLE);
                holder.rankBtn.setVisibility(View.GONE);
                holder.rankImg.setImageResource(R.mipmap.team_rank3);
                break;
            default:
                holder.rankImg.setVisibility(View.GONE);
                holder.rankBtn.setVisibility(View.VISIBLE);
                holder.rankBtn.setText(teamRunMember.getRank() + "");
                break;
        }
        // A blank color falls back to white, and a "#" is added when absent, so "ff8800" becomes
        // "#ff8800". Color.parseColor throws on text it cannot read.
        String color = teamRunMember.getColor();
        if (StringUtils.isBlank(color)) {
            color = "ffffff";
        }
        if (!color.contains("#")) {
            color = "#" + color;
        }
        holder.headImg.setBorderColor(Color.parseColor(color));
        GlideUtils.loadImage(context, teamRunMember.getUser().getImage(), holder.headImg, R.drawable.default_photo);
        holder.tvName.setText(teamRunMember.getUser().getNick());
        holder.tvLevel.setText(Constant.getLevel(teamRunMember.getUser().getLv()));
        // Reaching the room's distance counts as finished, so the time is shown and the status
        // hidden. Otherwise the reverse applies.
        if (teamRunMember.getDistance() >= teamRoomInfo.getDistance()) {
            holder.tvGrade.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            TypefaceUtil.setDataTypeface(context, holder.tvGrade);
            holder.tvGrade.setText(StringUtils.getTimeFormater(teamRunMember.getDuration(), true));
            // The signed-in user's row, matched by account ID, gets a partly transparent highlight
            // and a different time color. Other finished rows reset both, since a recycled row may
            // still carry the highlight.
            if (!StringUtils.isBlank(teamRunMember.getAccountId()) && teamRunMember.getAccountId().equals(AppData.getInstance().getUserData().getId())) {
                holder.root.setBackgroundColor(Color.parseColor("#26FFEA00"));
                holder.tvGrade.setTextColor(Color.parseColor("#FFEEBB1B"));
            } else {
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.tvGrade.setTextColor(Color.parseColor("#FFF2F2F7"));
            }
        } else {
            holder.tvGrade.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            // A finish value of -1 wins first. Otherwise the room's end time, compared with the
            // current time in milliseconds, separates a run that has ended unfinished from one
            // still in progress.
            if (teamRunMember.getFinish() == -1) {
                holder.tvStatus.setText("弃跑");
            } else if (teamRoomInfo.getEndTime() < System.currentTimeMillis()) {
                holder.tvStatus.setText("未完赛");
            } else {
                holder.tvStatus.setText("比赛中");
            }
        }
        return convertView;
    }

    /**
     * Appends to the end and redraws. refreshData empties the list first and then replaces its
     * whole contents.
     */
    public void loadMore(List<TeamRunMember> teamRunRecordInfoList) {
        mDatas.addAll(teamRunRecordInfoList);
        notifyDataSetChanged();
    }

    public void refreshData(List<TeamRunMember> teamRunRecordInfoList) {
        mDatas.clear();
        mDatas.addAll(teamRunRecordInfoList);
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.rank_img)
        ImageView rankImg;
        @BindView(R.id.rank_btn)
        Button rankBtn;
        @BindView(R.id.fl_rank)
        FrameLayout flRank;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_level)
        TextView tvLevel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
