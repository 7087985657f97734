/*
 * Backs a member list in which each row shows a name, level, age with a sex-specific badge, an
 * avatar and a checkbox, and reports user actions to the owning screen through a Handler. getView
 * binds one member per row and reuses row views through a holder stored in the view's tag.
 * Checking or unchecking a row updates the adapter's own set of checked members, redraws the list
 * and posts CHECK or UNCHECK with that member. Tapping the avatar posts VIEW_HOME_PAGE. Because
 * rows are recycled, the checked set, not the checkbox widgets, is the record of what is selected.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.group.activity.GroupDeleteMemberActivity;
import com.cyveren.running.group.entity.GroupMemberEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupMemberDeleteListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<GroupMemberEntity> members;

    private int selectedPosition = -1;
    /**
     * Membership is decided by the entity's equals and hashCode; the set is kept when setMembers
     * swaps the list.
     */
    private Set<GroupMemberEntity> checkedMembers = new HashSet<GroupMemberEntity>();
    /**
     * Must be non-null: each send method calls obtainMessage on it directly.
     */
    private Handler handler;

    public GroupMemberDeleteListAdapter(Context context, List<GroupMemberEntity> members, Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.members = members;
        this.handler = handler;
    }

    /**
     * Message codes are VIEW_HOME_PAGE for an avatar tap, CHECK for checked and UNCHECK for
     * unchecked. The receiving handler tells them apart only by these codes.
     */
    private void sendMemberClick(GroupMemberEntity obj) {
        // The obtained Message already targets this handler, so only what and obj need setting.
        final Message message = handler.obtainMessage();
        message.what = GroupDeleteMemberActivity.VIEW_HOME_PAGE;
        message.obj = obj;
        handler.sendMessage(message);
    }

    private void sendMemberChecked(GroupMemberEntity obj) {
        final Message message = handler.obtainMessage();
        message.what = GroupDeleteMemberActivity.CHECK;
        message.obj = obj;
        handler.sendMessage(message);
    }

    private void sendMemberUnchecked(GroupMemberEntity obj) {
        final Message message = handler.obtainMessage();
        message.what = GroupDeleteMemberActivity.UNCHECK;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Swaps the reference only; the caller must call notifyDataSetChanged for the rows to redraw.
     */
    public void setMembers(List<GroupMemberEntity> members) {
        this.members = members;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for one; getItem itself has
        // no null guard.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GroupMemberEntity member = (GroupMemberEntity) getItem(position);
        ViewHolder holder;
        // A null convertView means a fresh row: inflate it and keep its holder in the tag;
        // otherwise reuse the holder from the recycled row.
        if (convertView == null) {
            // Inflating with a null parent means the item root's layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.view_member_delete_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Falls back to getNick when getNickname is null or empty.
        if (TextUtils.isEmpty(member.getNickname())) {
            holder.name.setText(member.getNick());
        } else {
            holder.name.setText(member.getNickname());
        }

        holder.lv.setText("Lv." + String.valueOf(member.getLv()));

        int sex = member.getSex();
        // The value from getAge is parsed with the pattern yyyy-MM-dd HH:mm:ss and turned into an
        // age; only that number is shown as text.
        int age = DateUtils.calculateAge(member.getAge(), "yyyy-MM-dd HH:mm:ss");
        holder.sex.setText(String.valueOf(age));
        // Sex 0 selects the female icon and background; any other value gets the male ones.
        holder.sex.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon
                : R.drawable.male_mine_profile_icon, 0, 0, 0);
        holder.sex.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female
                : R.drawable.shape_marathon_background);

        String userImgUrl = member.getImage();

        // Any vip value other than 1 is passed on as 0.
        holder.image.setVip(member.getVip() == 1 ? 1 : 0);

        // A null or empty image URL loads the fixed default photo instead.
        if (userImgUrl != null && !TextUtils.isEmpty(userImgUrl)) {
            Glide.with(context).load(userImgUrl)
                    .into(holder.image);
        } else {
            Glide.with(context).load("http://www.runclub.example/images/default_photo.png")
                    .into(holder.image);
        }

        // The old listener is removed before setChecked, otherwise restoring a recycled checkbox
        // would fire the previous row's listener, change the wrong member in checkedMembers and
        // post a spurious message.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedMembers.contains(member));

        // A fresh listener each bind captures this row's member and position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // notifyDataSetChanged redraws visible rows, whose checkboxes are then restored
                // from checkedMembers in the steps above.
                if (isChecked) {
                    checkedMembers.add(member);
                    selectedPosition = position;
                    notifyDataSetChanged();
                    sendMemberChecked(member);
                } else {
                    // 取消
                    checkedMembers.remove(member);
                    selectedPosition = position;
                    notifyDataSetChanged();
                    sendMemberUnchecked(member);
                }
            }
        });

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
     * Holds the row's views so a recycled row skips the id lookups; ButterKnife fills the
     * annotated fields in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.member_user_name_view)
        TextView name;
        @Bind(R.id.member_sex_age_label)
        TextView sex;
        @Bind(R.id.member_level_number)
        TextView lv;
        @Bind(R.id.member_avarta_img)
        CircleImageView image;
        @Bind(R.id.member_check)
        CheckBox checkBox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
