/*
 * Backs a read-only member list whose rows show a name, level, age with a sex-specific badge,
 * distance in kilometres and an avatar. getView binds one member per row and reuses row views
 * through a holder kept in the view's tag. The only user action is an avatar tap, which posts
 * VIEW_HOME_PAGE with that member to the Handler given in the constructor.
 */
package com.cyveren.running.group.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.group.activity.GroupMemberActivity;
import com.cyveren.running.group.entity.GroupMemberEntity;

import java.math.BigDecimal;
import java.util.List;

public class GroupMemberListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<GroupMemberEntity> members;

    /**
     * Must be non-null: sendMemberClick calls obtainMessage on it directly.
     */
    private Handler handler;

    public GroupMemberListAdapter(Context context, List<GroupMemberEntity> members, Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.members = members;
        this.handler = handler;
    }

    private void sendMemberClick(GroupMemberEntity obj) {
        final Message message = handler.obtainMessage();
        message.what = GroupMemberActivity.VIEW_HOME_PAGE;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Swaps the reference only; the caller must call notifyDataSetChanged to redraw.
     */
    public void setMembers(List<GroupMemberEntity> members) {
        this.members = members;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never reached with it.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupMemberEntity member = (GroupMemberEntity) getItem(position);
        ViewHolder holder;
        // A null convertView means a fresh row whose holder is stored in the tag; otherwise the
        // recycled row's holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_member_list_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (TextUtils.isEmpty(member.getNickname())) {
            holder.name.setText(member.getNick());
        } else {
            holder.name.setText(member.getNickname());
        }

        holder.lv.setText("Lv." + String.valueOf(member.getLv()));

        int sex = member.getSex();
        int age = DateUtils.calculateAge(member.getAge(), "yyyy-MM-dd HH:mm:ss");
        holder.sex.setText(String.valueOf(age));
        // Sex 0 picks the female icon and background; every other value picks the male ones.
        holder.sex.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon
                : R.drawable.male_mine_profile_icon, 0, 0, 0);
        holder.sex.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female
                : R.drawable.shape_marathon_background);

        // The distance is rounded half-up to two places, divided by 1000 to get kilometres, then
        // rounded again: 12345.678 becomes 12345.68, then 12.34568, then 12.35.
        BigDecimal bigDecimal = new BigDecimal(member.getDistance());
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double length = bigDecimal.doubleValue();

        length = length / 1000;

        bigDecimal = new BigDecimal(length);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        length = bigDecimal.doubleValue();
        // Concatenating a double uses its shortest form, so 12.30 is shown as 12.3km.
        holder.length.setText(length + "km");

        String userImgUrl = member.getImage();

        holder.image.setVip(member.getVip() == 1 ? 1 : 0);
        // A null or empty image URL loads the fixed default photo instead.
        if (userImgUrl != null && !TextUtils.isEmpty(userImgUrl)) {
            Glide.with(context).load(userImgUrl)
                    .into(holder.image);
        } else {
            Glide.with(context).load("http://www.runclub.example/images/default_photo.png")
                    .into(holder.image);
        }

        // Re-set on each bind so a recycled avatar reports this row's member.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMemberClick(member);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views for reuse; ButterKnife fills the annotated fields in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.member_user_name_view)
        TextView name;
        @Bind(R.id.member_sex_age_label)
        TextView sex;
        @Bind(R.id.member_level_number)
        TextView lv;
        @Bind(R.id.member_is_concern_img)
        TextView length;
        @Bind(R.id.member_avarta_img)
        CircleImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
