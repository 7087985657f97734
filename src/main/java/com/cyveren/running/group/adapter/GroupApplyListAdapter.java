/*
 * Shows join requests for running groups as a list, one row per GroupApplyEntity, and passes the
 * user's choices to a Handler instead of acting on them itself. getView recycles rows through a
 * tagged ViewHolder. It fills in the applicant name, the group label and the avatar, and picks one
 * of three state layouts from the entity's apply value. Taps on agree, refuse and the avatar post
 * messages with what codes 1, 2 and 3 and the entity as obj, so the Handler's owner must handle
 * those codes.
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
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.group.entity.GroupApplyEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<GroupApplyEntity> entities;
	/**
	 * Receives the agree, refuse and avatar messages. sendMessage queues them, so they are handled
	 * later on the Handler's thread, not inside the click.
	 */
	private Handler handler;

	public GroupApplyListAdapter(Context context, List<GroupApplyEntity> entities, Handler handler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.entities = entities;
		this.handler = handler;
	}

	/**
	 * what = 1 means agree. postRefuseMessage uses 2 and postUserClickMessage uses 3, each with
	 * the entity in obj.
	 */
	private void postAgreeMessage(GroupApplyEntity entity) {
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = entity;
		handler.sendMessage(msg);
	}

	private void postRefuseMessage(GroupApplyEntity entity) {
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.obj = entity;
		handler.sendMessage(msg);
	}

	private void postUserClickMessage(GroupApplyEntity entity) {
		Message msg = handler.obtainMessage();
		msg.what = 3;
		msg.obj = entity;
		handler.sendMessage(msg);
	}

	/**
	 * Replaces a null list with an empty one and keeps it, so callers can add to the returned list
	 * and see the rows after notifyDataSetChanged.
	 */
	public List<GroupApplyEntity> getEntities() {
		if (null == entities) {
			entities = new ArrayList<GroupApplyEntity>();
		}
		return entities;
	}

	/**
	 * Stores the reference without copying it. A null list makes getCount return 0.
	 */
	public void setEntities(List<GroupApplyEntity> entities) {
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
		// The position doubles as the id, so an id follows the row slot and not the request.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final GroupApplyEntity entity = (GroupApplyEntity) getItem(position);
		// A row is inflated only when no recycled view is passed in. The holder is stored in the
		// tag so later calls can skip the view lookups.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.view_apply_list_item_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A request with no user gets a fixed placeholder name here and the default avatar below.
		if (null == entity.getUser()) {
			holder.memberName.setText("\u8dd1\u8dd1");
		} else {
			holder.memberName.setText(entity.getUser().getNick());
		}
		// apply 0 shows undoLayout, 1 shows agreeLayout and 2 shows refuseLayout, and each branch
		// hides the other two.
		if (entity.getApply() == 0) {
			holder.undoLayout.setVisibility(View.VISIBLE);
			holder.agreeLayout.setVisibility(View.GONE);
			holder.refuseLayout.setVisibility(View.GONE);
		} else if (entity.getApply() == 1) {
			holder.agreeLayout.setVisibility(View.VISIBLE);
			holder.undoLayout.setVisibility(View.GONE);
			holder.refuseLayout.setVisibility(View.GONE);
		} else if (entity.getApply() == 2) {
			holder.refuseLayout.setVisibility(View.VISIBLE);
			holder.undoLayout.setVisibility(View.GONE);
			holder.agreeLayout.setVisibility(View.GONE);
		}
		// getRunGroup() is used without a null check, so each entity must carry a group.
		holder.groupName.setText("\u7533\u8bf7\u52a0\u5165\u7fa4\uff1a"
				+ entity.getRunGroup().getName());
		// Listeners are set again on every call because the row may be recycled. This final copy
		// lets them switch this row's layouts.
		final ViewHolder clickHolder = holder;
		// The click switches the layouts at once but does not change the entity's apply value.
		// getView redraws from getApply(), so the Handler's owner has to update it for the state
		// to survive a redraw.
		holder.agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickHolder.agreeLayout.setVisibility(View.VISIBLE);
				clickHolder.undoLayout.setVisibility(View.GONE);
				clickHolder.refuseLayout.setVisibility(View.GONE);
				postAgreeMessage(entity);
			}
		});
		holder.refuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickHolder.agreeLayout.setVisibility(View.GONE);
				clickHolder.undoLayout.setVisibility(View.GONE);
				clickHolder.refuseLayout.setVisibility(View.VISIBLE);
				postRefuseMessage(entity);
			}
		});
		// With no user, the VIP mark is cleared and the default image loads. Otherwise the mark is
		// set only when getVip() is 1, and an empty image URL also falls back to the default.
		if (null == entity.getUser()) {
			holder.image.setVip(0);
			Glide.with(context).load("http://www.avatar-host.example/images/default_photo.png").into(holder.image);
		} else {
			String imageUrl = entity.getUser().getImage();
			holder.image.setVip(entity.getVip() == 1 ? 1 : 0);
			if (!TextUtils.isEmpty(imageUrl)) {
				Glide.with(context).load(imageUrl).into(holder.image);
			} else {
				Glide.with(context).load("http://www.avatar-host.example/images/default_photo.png").into(holder.image);
			}
		}
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postUserClickMessage(entity);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row views bound by id in the constructor. The ViewBinder fills and clears these
	 * package-visible fields.
	 */
	static class ViewHolder {
		@Bind(R.id.apply_user_name_view)
		TextView	memberName;

		@Bind(R.id.apply_group_label)
		TextView	groupName;

		@Bind(R.id.apply_avarta_img)
		CircleImageView	image;

		@Bind(R.id.undo)
		RelativeLayout	undoLayout;

		@Bind(R.id.apply_agree)
		TextView	agree;

		@Bind(R.id.apply_refuse)
		TextView	refuse;

		@Bind(R.id.have_agree_rl)
		RelativeLayout	agreeLayout;

		@Bind(R.id.have_refuse_rl)
		RelativeLayout	refuseLayout;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
