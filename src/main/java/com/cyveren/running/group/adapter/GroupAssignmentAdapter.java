/*
 * Lists group members, each with a radio button, so that at most one member can be chosen, and
 * reports the choice and avatar taps to a Handler. The choice is kept only as selectedPosition.
 * Checking a button stores its position, then redraws the list with notifyDataSetChanged so every
 * other row's button is unchecked, then posts the member with the CHECK code. Rows are recycled
 * through a tagged ViewHolder. Each shows the name, level, age with a sex icon and background, and
 * the avatar with its VIP mark.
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
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.group.activity.GroupAssignmentActivity;
import com.cyveren.running.group.entity.GroupMemberEntity;

import java.util.List;

public class GroupAssignmentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<GroupMemberEntity> entities;
	private Handler handler;
	/**
	 * -1 means nothing is chosen yet, so no position matches it and every button starts unchecked.
	 */
	private int selectedPosition = -1;

	public GroupAssignmentAdapter(Context context, List<GroupMemberEntity> entities, Handler handler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.entities = entities;
		this.handler = handler;
	}

	/**
	 * what = CHECK reports the chosen member, and what = VIEW_HOME_PAGE below reports an avatar
	 * tap. The Handler must use the same codes.
	 */
	private void postSelectMessage(GroupMemberEntity entity) {
		Message msg = handler.obtainMessage();
		msg.what = GroupAssignmentActivity.CHECK;
		msg.obj = entity;
		handler.sendMessage(msg);
	}

	private void postClickMessage(GroupMemberEntity entity) {
		Message msg = handler.obtainMessage();
		msg.what = GroupAssignmentActivity.VIEW_HOME_PAGE;
		msg.obj = entity;
		handler.sendMessage(msg);
	}

	/**
	 * Replaces the list without touching selectedPosition. A kept index then refers to whichever
	 * member sits at that position in the new list.
	 */
	public void setEntities(List<GroupMemberEntity> entities) {
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return null == entities ? 0 : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final GroupMemberEntity entity = (GroupMemberEntity) getItem(position);
		// A row is inflated only without a recycled view. The holder travels in the tag so
		// recycled rows skip the lookups.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.view_assignment_item_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A non-empty nickname wins. Otherwise nick is shown, even if it is empty too.
		if (!TextUtils.isEmpty(entity.getNickname())) {
			holder.name.setText(entity.getNickname());
		} else {
			holder.name.setText(entity.getNick());
		}
		holder.lv.setText("Lv." + String.valueOf(entity.getLv()));
		int sex = entity.getSex();
		// The shown age is whatever DateUtils.calculateAge returns for getAge() with this pattern.
		String age = String.valueOf(DateUtils.calculateAge(entity.getAge(),
				"yyyy-MM-dd HH:mm:ss"));
		holder.sex.setText(age);
		// sex 0 picks the female icon and background. Any other value, not only 1, gets the male
		// ones.
		holder.sex
				.setCompoundDrawablesWithIntrinsicBounds(
						sex == 0 ? R.drawable.female_min_profile_icon
								: R.drawable.male_mine_profile_icon, 0, 0, 0);
		holder.sex
				.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female
						: R.drawable.shape_marathon_background);
		String imageUrl = entity.getImage();
		holder.image.setVip(entity.getVip() == 1 ? 1 : 0);
		if (!TextUtils.isEmpty(imageUrl)) {
			Glide.with(context).load(imageUrl).into(holder.image);
		} else {
			Glide.with(context).load("http://www.avatar-host.example/images/default_photo.png").into(holder.image);
		}
		// Setting this position's listener before setChecked replaces the listener from the row's
		// previous position, so a recycled button reports the member now shown.
		holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking is ignored. For example, tapping row 3 while row 1 is chosen sets
				// selectedPosition to 3, and the redraw leaves only row 3 checked.
				if (isChecked) {
					selectedPosition = position;
					notifyDataSetChanged();
					postSelectMessage(entity);
				}
			}
		});
		// Each bind sets the check state explicitly, so a recycled button does not keep the check
		// from its previous row.
		if (selectedPosition == position) {
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postClickMessage(entity);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.assignment_user_name_view)
		TextView name;

		@Bind(R.id.assignment_sex_age_label)
		TextView sex;

		@Bind(R.id.assignment_level_number)
		TextView lv;

		@Bind(R.id.assignment_avarta_img)
		CircleImageView image;

		@Bind(R.id.assignment_check)
		RadioButton radioButton;

		@Bind(R.id.assignment_root_layout)
		RelativeLayout itemLayout;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
