/*
 * Shows one DynamicEntity that has a picture and an optional live flag as a list row. bind makes
 * the thumbnail a square of a size computed once per holder, loads the first URL from the picture
 * list into it, and shows or hides the text block. It activates the marker view when the entity's
 * live value equals 1, and then fills the time and the praise, comment and share counts. Clicks on
 * four areas become Messages sent to the Handler passed to the constructor, with an action code
 * and the adapter position.
 */
package com.cyveren.running.selfdynamic.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;

public class SelfVideoLiveTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
		View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {

	@Bind(R.id.root_layout)
	RelativeLayout mRootLayout;
	@Bind(R.id.time)
	TextView mTimeView;

	// 第一张缩略图
	@Bind(R.id.first_img)
	ImageView mFirstImgView;
	@Bind(R.id.content_tv)
	TextView mContentView;
	@Bind(R.id.dynamic_content)
	RelativeLayout mDynamicContentLayout;


	@Bind(R.id.comments_layout)
	RelativeLayout mCommnentsLayout;
	@Bind(R.id.comments_tv)
	TextView mCommentsTv;
	@Bind(R.id.praise_layout)
	RelativeLayout mPraiseLayout;
	@Bind(R.id.praise_tv)
	TextView mPraiseTv;
	@Bind(R.id.forward_layout)
	RelativeLayout mForwardLayout;
	@Bind(R.id.forward_tv)
	TextView mForwardTv;
	@Bind(R.id.img_number_view)
	ImageView mImgFlag;

	private Handler mHandler;
	/**
	 * Thumbnail edge length in pixels, read once in the constructor and reused on every bind.
	 */
	private int imageSize;

	public SelfVideoLiveTypeViewHolder(View itemView, Handler handler) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.mHandler = handler;
		imageSize = ScreenUtils.getImageSize(itemView.getContext());
	}

	/**
	 * Puts the action in what and the position in arg1, with a new empty Object in obj, then
	 * delivers the message to the Handler it came from.
	 */
	private void sendInterfaceActionMsg(Message msg, int action, int position) {
		msg.what = action;
		msg.arg1 = position;
		msg.obj = new Object();
		msg.sendToTarget();
	}

	public void bind(DynamicEntity dynamicEntity) {

		// The cast needs first_img's parent to be a RelativeLayout, otherwise it throws
		// ClassCastException.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFirstImgView
				.getLayoutParams();
		// Width and height are both set to imageSize, which keeps the thumbnail square in every
		// row.
		lp.height = imageSize;
		lp.width = imageSize;
		mFirstImgView.setLayoutParams(lp);

		// The picture value is split on commas, and only the first part is loaded. For example,
		// "a.jpg,b.jpg" loads a.jpg.
		String[] imgsUrl = dynamicEntity.getPicture().split(",");
		if (imgsUrl != null && imgsUrl.length > 0 ) {

			// centerCrop scales the image to fill the square and trims whatever overflows.
			Glide.with(itemView.getContext()).load(imgsUrl[0]).centerCrop()
					.into(mFirstImgView);
		}


		String textData = dynamicEntity.getContent();

		if (TextUtils.isEmpty(textData)) {
			// INVISIBLE keeps the block's space in the layout, so rows with and without text keep
			// the same height. Both branches set visibility, so a recycled row is always reset.
			mDynamicContentLayout.setVisibility(View.INVISIBLE);
		} else {
			mContentView.setText(textData);
			mDynamicContentLayout.setVisibility(View.VISIBLE);
		}

		ReadyLiveBean readyLiveBean = dynamicEntity.getLive();
		if (readyLiveBean != null) {
			// The marker is activated only when live equals 1. Both branches set the state, so a
			// recycled row never shows an old value.
			mImgFlag.setActivated(readyLiveBean.getLive() == 1);
		} else {
			mImgFlag.setActivated(false);
		}

		mTimeView.setText(DateUtils.formatTime(dynamicEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));
		mRootLayout.setOnClickListener(this);

		mPraiseLayout.setOnClickListener(this);
		// The count is concatenated with an empty string so setText gets text. A bare int would be
		// read as a resource id.
		mPraiseTv.setText(dynamicEntity.getZanSize() + "");

		mCommnentsLayout.setOnClickListener(this);
		mCommentsTv.setText(dynamicEntity.getCommentSize() + "");

		mForwardLayout.setOnClickListener(this);
		mForwardTv.setText(dynamicEntity.getShareSize() + "");
		// The praised state is set on every bind, so a reused holder never carries over the last
		// row's state.
		mPraiseTv.setActivated(dynamicEntity.isZan());

	}

	@Override
	public void onClick(View v) {
		// With no Handler, clicks are ignored.
		if (mHandler == null) {
			return;
		}

		// obtainMessage ties the message to mHandler, so sendToTarget knows where to deliver it.
		Message msg = mHandler.obtainMessage();

		switch (v.getId()) {

		case R.id.root_layout:
			// Action codes are 1 for the root, 2 for praise, 3 for comments and 4 for forward.
			// getAdapterPosition can be NO_POSITION (-1) while the row is being removed, and it is
			// sent as is.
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
	 * These three animation callbacks have empty bodies.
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
