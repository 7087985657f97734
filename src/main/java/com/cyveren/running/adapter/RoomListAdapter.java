/*
 * Adapts a list of team-run rooms to square cards for an Android AdapterView. getView reuses or
 * inflates a row, keeps its bound views in a ViewHolder stored as the view tag, then fills it from
 * one TeamRoomInfo: the room user's avatar, name and level, the city, whole kilometres, a strip of
 * up to three non-owner member avatars, and a status icon with a member count. setDatas and
 * addData change the shared list without notifying the view, so callers must request the redraw
 * themselves.
 */
package com.cyveren.running.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.bean.TeamRunMember;
import com.cyveren.running.common.Constant;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.common.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends BaseAdapter {

    /**
     * Held by reference: the constructor and setDatas store the caller's list, so addData appends
     * into the caller's own list object.
     */
    List<TeamRoomInfo> list = new ArrayList<>();

    Context context;


    public RoomListAdapter(List<TeamRoomInfo> list, Context context ) {
        this.list = list;
        this.context = context;
    }

    public void setDatas(List<TeamRoomInfo> list) {
        this.list= list;
    }

    /**
     * Appends in place; a null held list or a null argument makes this a no-op.
     */
    public void addData(List<TeamRoomInfo> list) {
        if (this.list != null && list!=null) {
            this.list.addAll(list);
        }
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
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent drops the layout parameters of the item layout's root,
            // so the card size set below is what sizes the card.
            view = LayoutInflater.from(context).inflate(R.layout.room_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TeamRoomInfo info = list.get(i);
        // Card side is half of the screen width less 30dp, sized for two cards across; e.g. a
        // 1080px screen at density 3 loses 90px, so each card is (1080 - 90) / 2 = 495px square.
        int widthS = (DensityUtils.getScreenW(context) - DensityUtils.dip2px(context, 30)) / 2;
        LinearLayout.LayoutParams paramsX = new LinearLayout.LayoutParams(widthS, widthS);
        holder.cardview.setLayoutParams(paramsX);
        holder.cardview.setBackgroundResource(info.getColor_resource());
        holder.tvTime.setText(DateConvertUtil.getDynamicDisplayTime(info.getCreateTime()));
        if (info.getUser()!=null) {
            GlideUtils.loadImage(context, info.getUser().getImage(), holder.headImg, R.drawable.default_photo);
            holder.tvName.setText(info.getUser().getNick());
            holder.tvLevel.setText(Constant.getLevel(info.getUser().getLv()));
        } else {
            holder.headImg.setImageResource(R.drawable.default_photo);
            holder.tvName.setText("");
            holder.tvLevel.setText("");
        }
        holder.tvCity.setText(info.getCity());
        // The int cast truncates: a distance of 2999 becomes 2 and shows "2KM".
        int  kn = (int) (info.getDistance()/1000.0);
        holder.tvDistance.setText(kn+"KM");
        int offset = DensityUtils.dip2px(context, 3);
        // A recycled row still holds the avatar strip of its previous position, so it is emptied
        // before a fresh strip is built.
        holder.llHeads.removeAllViews();
        LinearLayout linearLayout_ = new LinearLayout(context);
        linearLayout_.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        linearLayout_.setLayoutParams(rl_params);
        linearLayout_.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        List<TeamRunMember> list_ = new ArrayList<>();
        // Members whose account id equals the room's owner id are left out, so the strip holds
        // only members other than the owner.
        for (int j = 0; j < info.getMembers().size(); j++){
            if (!info.getMembers().get(j).getAccountId().equals(info.getOnwer())) {
               list_.add(info.getMembers().get(j));
            }
        }
        // Caps the strip at three avatars: with 5 non-owner members size stays 3, with 2 it drops
        // to 2.
        int size = 3;
        if (list_.size() > 0 && list_.size() < size) {
            size = list_.size();
        }
        if (list_.size() > 0) {
            for (int j = 0; j < size; j ++) {
                // Members with status -1 are skipped without a replacement, so the strip can show
                // fewer avatars than size.
                if (list_.get(j).getStatus() != -1) {
                    CircleImageView headImageView = new CircleImageView(context);

                    int imageH = DensityUtils.dip2px(context, 20);
                    int imageW = DensityUtils.dip2px(context, 20);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageH, imageW);
                    // The negative 3dp left margin makes each avatar overlap the one before it.
                    params.setMargins(-offset, 0, 0, 0);
                    params.gravity = Gravity.BOTTOM;
                    headImageView.setLayoutParams(params);
                    headImageView.setBorderWidth(DensityUtils.dip2px(context, 1));
                    headImageView.setBorderColor(context.getResources().getColor(R.color.white));
                    if (list_.get(j).getUser() !=null) {
                        GlideUtils.loadCircleImage(context, list_.get(j).getUser().getImage(), headImageView, R.drawable.default_photo);
                    }
                    linearLayout_.addView(headImageView);
                }
            }
        }
        holder.llHeads.addView(linearLayout_);
        // joinMembers counts status 1, restMembers counts statuses 1 and 0, and any other status
        // adds to neither; e.g. statuses 1, 0, 1, 2 give 2 and 3, shown as "2/3" for a room in
        // status 0.
        int joinMembers = 0;
        int restMembers = 0;
        if (info.getMembers().size() > 0) {
            for (TeamRunMember member : info.getMembers()) {
                switch (member.getStatus()) {
                    case 1:
                        joinMembers++;
                        // falls through: status 1 also counts toward the total
                    case 0:
                        restMembers++;
                        break;
                }
            }
        }
        // Only room status 0 shows the counted ratio; status 1 and every other status show the
        // full member list size on both sides, e.g. "4/4" for four members whatever their
        // statuses.
        switch (info.getStatus()) {
            case 0:
                holder.ivStatus.setImageResource(R.drawable.room_green);
                holder.tvNums.setText(joinMembers+"/"+restMembers);
                break;
            case 1:
                holder.ivStatus.setImageResource(R.drawable.room_yellow);
                int nums = info.getMembers().size();
                holder.tvNums.setText(nums+"/"+nums);
                break;
            default:
                holder.ivStatus.setImageResource(R.drawable.room_gray);
                int num = info.getMembers().size();
                holder.tvNums.setText(num+"/"+num);
                break;
        }
        return view;
    }

    /**
     * Filled by ButterKnife.bind through the binding class, which throws on a missing view, so
     * every field is non-null once the constructor returns.
     */
    class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_nums)
        TextView tvNums;
        @BindView(R.id.top)
        RelativeLayout top;
        @BindView(R.id.ll_heads)
        RelativeLayout llHeads;
        @BindView(R.id.bot)
        RelativeLayout bot;
        @BindView(R.id.head_img)
        CircleImageView headImg;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.fl_head)
        FrameLayout flHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.cardview)
        LinearLayout cardview;
        @BindView(R.id.tv_city)
        TextView tvCity;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
