/*
 * Lists group members with their name, level, age with sex styling and avatar, and turns taps into
 * Handler messages that carry the member, built by the two post methods. Apart from the member
 * list, the adapter keeps no selection or other state. Each getView call redraws a recycled row
 * fully from its entity and replaces both click listeners, so a recycled row always reports the
 * member it currently shows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.group.activity.ChatRecordMemberListActivity;
import com.cyveren.running.group.entity.GroupMemberEntity;

import java.util.List;

public class GroupChatMemberListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<GroupMemberEntity> entities;
	/**
	 * sendMessage queues the messages, so they run later on the Handler's thread, not inside the
	 * click callback.
	 */
	private Handler handler;

	public GroupChatMemberListAdapter(Context context,
			List<GroupMemberEntity> entities, Handler handler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.entities = entities;
		this.handler = handler;
	}

	/**
	 * what = VIEW_HOME_PAGE marks an avatar tap and what = VIEW_CHAT_RECORD a tap elsewhere on the
	 * row. The Handler must use the same codes.
	 */
	private void postImageClickMessage(GroupMemberEntity entity) {
		Message msg = handler.obtainMessage();
		msg.what = ChatRecordMemberListActivity.VIEW_HOME_PAGE;
		msg.obj = entity;
		handler.sendMessage(msg);
	}
	
	private void postItemClickMessage(GroupMemberEntity entity) {
		Message msg = handler.obtainMessage();
		msg.what = ChatRecordMemberListActivity.VIEW_CHAT_RECORD;
		msg.obj = entity;
		handler.sendMessage(msg);
	}

	/**
	 * Takes the reference as it is. A null list shows zero rows because getCount checks for null.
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
		// The position serves as the id, so an id belongs to the slot and not to a member.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final GroupMemberEntity entity = (GroupMemberEntity) getItem(position);
		// A row is inflated only when nothing is recycled. The tagged holder saves the view
		// lookups on later calls.
		if (null == convertView) {
			convertView = inflater.inflate(
					R.layout.view_chat_member_list_item_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Prefers a non-empty nickname and otherwise falls back to nick.
		if (!TextUtils.isEmpty(entity.getNickname())) {
			holder.name.setText(entity.getNickname());
		} else {
			holder.name.setText(entity.getNick());
		}
		holder.lv.setText("Lv." + String.valueOf(entity.getLv()));
		int sex = entity.getSex();
		String age = String.valueOf(DateUtils.calculateAge(entity.getAge(),
				"yyyy-MM-dd HH:mm:ss"));
		holder.sex.setText(age);
		// sex 0 selects the female icon and background. Every other value gets the male ones.
		holder.sex
				.setCompoundDrawablesWithIntrinsicBounds(
						sex == 0 ? R.drawable.female_min_profile_icon
								: R.drawable.male_mine_profile_icon, 0, 0, 0);
		holder.sex
				.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female
						: R.drawable.shape_marathon_background);
		// An empty or null image URL loads the default avatar. The VIP mark is set only when
		// getVip() is 1.
		String imageUrl = entity.getImage();
		holder.image.setVip(entity.getVip() == 1 ? 1 : 0);
		if (!TextUtils.isEmpty(imageUrl)) {
			Glide.with(context).load(imageUrl).into(holder.image);
		} else {
			Glide.with(context).load("http://www.avatar-host.example/images/default_photo.png").into(holder.image);
		}
		// Both listeners capture this call's entity and are replaced on each bind, so a recycled
		// row reports its current member.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postImageClickMessage(entity);
			}
		});
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postItemClickMessage(entity);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row views bound by id in the constructor. The ViewBinder assigns and clears them.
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

		@Bind(R.id.member_item_layout)
		RelativeLayout itemLayout;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
