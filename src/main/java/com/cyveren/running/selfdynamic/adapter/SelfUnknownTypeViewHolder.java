/*
 * Shows one DynamicEntity as a list row: bind writes the formatted time and the praise, comment
 * and share counts, then sets this holder as the click listener of four areas. onClick turns a
 * click into a Message carrying a numeric action and the row's adapter position, and sends it to
 * the Handler given at construction. The list-visibility callbacks and animation callbacks have
 * empty bodies.
 */
package com.cyveren.running.selfdynamic.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.dynamiclist.adapter.ExpandStateHolder;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

public class SelfUnknownTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
		View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {

	@Bind(R.id.root_layout)
	RelativeLayout mRootLayout;
	@Bind(R.id.time)
	TextView mTimeView;
	// 评论
	@Bind(R.id.comments_layout)
	RelativeLayout mCommnentsLayout;
	@Bind(R.id.comments_tv)
	TextView mCommentsTv;
	// 点赞
	@Bind(R.id.praise_layout)
	RelativeLayout mPraiseLayout;
	@Bind(R.id.praise_tv)
	TextView mPraiseTv;
	// 转发
	@Bind(R.id.forward_layout)
	RelativeLayout mForwardLayout;
	@Bind(R.id.forward_tv)
	TextView mForwardTv;

	@Bind(R.id.content_tv)
	TextView contentTV;

	/**
	 * Receives the click actions. It may be null, and then onClick sends nothing.
	 */
	private Handler mHandler;

	public SelfUnknownTypeViewHolder(View itemView, Handler handler) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.mHandler = handler;
	}

	/**
	 * Puts the action in what and the position in arg1, and a new empty Object in obj.
	 * sendToTarget delivers the message to the Handler that obtained it.
	 */
	private void sendInterfaceActionMsg(Message msg, int action, int position) {
		msg.what = action;
		msg.arg1 = position;
		msg.obj = new Object();
		msg.sendToTarget();
	}

	/**
	 * position and expandState are not read. The click path reads getAdapterPosition at click time
	 * instead.
	 */
	public void bind(final int position, DynamicEntity dynamicEntity,
			ExpandStateHolder expandState) {

		mTimeView.setText(DateUtils.formatTime(dynamicEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));

		mRootLayout.setOnClickListener(this);

		mPraiseLayout.setOnClickListener(this);
		// The count is concatenated with an empty string, so 12 shows as "12". Passing the int to
		// setText directly would be read as a string resource id.
		mPraiseTv.setText(dynamicEntity.getZanSize() + "");

		mCommnentsLayout.setOnClickListener(this);
		mCommentsTv.setText(dynamicEntity.getCommentSize() + "");

		mForwardLayout.setOnClickListener(this);
		mForwardTv.setText(dynamicEntity.getShareSize() + "");
		// Set on every bind, so a recycled holder never keeps the praised state of the row it
		// showed before.
		mPraiseTv.setActivated(dynamicEntity.isZan());

	}

	@Override
	public void onClick(View v) {
		if (mHandler == null) {
			return;
		}

		// obtainMessage ties the message to mHandler, which lets sendToTarget find its receiver.
		Message msg = mHandler.obtainMessage();

		switch (v.getId()) {

		case R.id.root_layout:
			// Action codes are 1 for the root, 2 for praise, 3 for comments and 4 for forward. If
			// the row is being removed, getAdapterPosition returns RecyclerView.NO_POSITION (-1),
			// and that value is sent unchanged.
			sendInterfaceActionMsg(msg, 1, getAdapterPosition());
			break;
		case R.id.comments_layout:
			sendInterfaceActionMsg(msg, 3, getAdapterPosition());
			break;

		case R.id.praise_layout:
			sendInterfaceActionMsg(msg, 2, getAdapterPosition());
			break;

		case R.id.forward_layout:
			sendInterfaceActionMsg(msg, 4, getAdapterPosition());
			break;

		}

	}

	/**
	 * 进入屏幕
	 * 
	 */
	@Override
	public void setActive(View newActiveView, int newActiveViewPosition) {

	}

	/**
	 * 离开屏幕
	 * 
	 */
	@Override
	public void deactivate(View currentView, int position) {

	}

	/**
	 * These three animation callbacks do nothing.
	 */
	@Override
	public void onAnimationStart(View view) {

	}

	@Override
	public void onAnimationEnd(View view) {

	}

	@Override
	public void onAnimationCancel(View view) {

	}

}
