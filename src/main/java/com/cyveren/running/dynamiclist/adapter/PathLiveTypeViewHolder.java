/*
 * Shows one feed row for a path or live item and turns taps on its parts into Handler messages.
 * bind copies a DynamicEntity into the bound views and registers this holder as click listener on
 * seven of them. onClick maps the tapped view id to a DynamicFragment action and sends it with the
 * row's adapter position. setActive and deactivate start and stop the cover view while the row is
 * the list's active item.
 */
package com.cyveren.running.dynamiclist.adapter;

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
import com.cyveren.running.common.constants.DynamicStatusSpec;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.DynamicFragment;
import com.cyveren.running.dynamiclist.widget.DynamicLivePathCoverView;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

public class PathLiveTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,View.OnClickListener, com.waynell.videolist.visibility.items.ListItem{

	private int imageSize;
	
	@Bind(R.id.root_layout)RelativeLayout mRootLayout;
	@Bind(R.id.headImage)CircleImageView headImageView;
	@Bind(R.id.nickName)TextView mNickNameView;
	/**年龄和性别*/
	@Bind(R.id.age)TextView mAgeView;
	/**等级*/
	@Bind(R.id.rank)TextView mRankView;
	@Bind(R.id.tv_location)TextView mLocationView;
	@Bind(R.id.more)ImageView mMoreMenuView;
	@Bind(R.id.time)TextView mTimeView;
	@Bind(R.id.first_img)ImageView mFirstImgView;
	@Bind(R.id.content_tv)TextView mContentView;
	@Bind(R.id.dynamic_content)RelativeLayout mDynamicContentLayout;
	@Bind(R.id.comments_layout)RelativeLayout mCommnentsLayout;
	@Bind(R.id.comments_tv)TextView mCommentsTv;
	@Bind(R.id.praise_layout)RelativeLayout mPraiseLayout;
	@Bind(R.id.praise_tv)TextView mPraiseTv;
	@Bind(R.id.forward_layout)RelativeLayout mForwardLayout;
	@Bind(R.id.forward_tv)TextView mForwardTv;
	@Bind(R.id.retry)ImageView mRetryView;
	@Bind(R.id.img_number_view)ImageView mImgFlag;
	@Bind(R.id.path_cover)DynamicLivePathCoverView mCoverView;
	
	private Handler mHandler;
	
	public PathLiveTypeViewHolder(View itemView,Handler mHandler) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.mHandler=mHandler;
		this.imageSize=ScreenUtils.getScreenWidth(itemView.getContext());
	}
	
	/**
	 * obtainMessage already targeted mHandler, so sendToTarget queues the message there. what is
	 * the action, arg1 is the row position, and obj is set to a new Object rather than left null.
	 */
	private void sendInterfaceActionMsg(Message msg,int type,int itemPosition){
        msg.what=type;
        msg.arg1=itemPosition;
        msg.obj=new Object();
        msg.sendToTarget();
	}
	
	/**
	 * Holders are recycled, so every branch sets visibility, text and image explicitly. That way
	 * no value from the previously shown entity is left behind.
	 */
	public void bind(final int position, DynamicEntity entity) {
		OtherUserInfoEntity userInfoEntity = entity.getUser();
		if (userInfoEntity != null) {
			String imageUrl = userInfoEntity.getImage();
			// Only a vip value of exactly 1 shows as VIP; any other value, such as 2 or -1, gives
			// 0.
			headImageView.setVip(userInfoEntity.getVip()==1 ? 1 : 0);
			if (!TextUtils.isEmpty(imageUrl)) {
				// 有头像，且头像不为空
				Glide.with(itemView.getContext()).load(imageUrl).centerCrop().into(headImageView);
			} else {
				// 默认头像
				Glide.with(itemView.getContext()).load("http://www.app.example/images/default_photo.png").into(headImageView);
			}
			mNickNameView.setText(userInfoEntity.getNick());
			// 对方年龄和性别
			//0表示女，1表示男		
			int gen = userInfoEntity.getSex();
			mAgeView.setText(String.valueOf(DateUtils.calculateAge(userInfoEntity.getAge(), "yyyy-MM-dd HH:mm:ss")));
			// Only sex 0 gets the female icon and background; every other value, unknown ones
			// included, gets the male styling.
			mAgeView.setCompoundDrawablesWithIntrinsicBounds((gen == 0 ? R.drawable.female_min_profile_icon
					: R.drawable.male_mine_profile_icon), 0, 0, 0);
			mAgeView.setBackgroundResource((gen == 0 ? R.drawable.shape_marathon_background_female
					: R.drawable.shape_marathon_background));
			// 等级
			mRankView.setText("Lv." +userInfoEntity.getLv());
		} else {
			// 默认头像
			Glide.with(itemView.getContext()).load("http://www.app.example/images/default_photo.png").centerCrop().into(headImageView);
			headImageView.setVip(0);
			DynamicAdapter.clearPoster(mNickNameView, mAgeView, mRankView);
		}
		String address = entity.getAddress();
		String city = entity.getCity();
		// The address wins over the city. For example, with address empty and city "Paris", the
		// view shows "Paris"; with both empty, it is hidden.
		if (TextUtils.isEmpty(address)&&TextUtils.isEmpty(city)) {
			mLocationView.setVisibility(View.GONE);
		} else if(!TextUtils.isEmpty(address)){
			mLocationView.setVisibility(View.VISIBLE);
			mLocationView.setText(address);
		}else{
			mLocationView.setVisibility(View.VISIBLE);
			mLocationView.setText(city);
		}
		// 添加 图片
		String imageUrl = entity.getPicture();
		if (!TextUtils.isEmpty(imageUrl)) {
			Glide.with(itemView.getContext()).load(imageUrl).centerCrop().centerCrop().into(mFirstImgView);
		}else{
			Glide.with(itemView.getContext()).load(R.drawable.dynamis_msg_bg).centerCrop().into(mFirstImgView);
		}
		// 内容
		String content = entity.getContent();
		if (TextUtils.isEmpty(content)) {
			// INVISIBLE keeps the block's space in the layout. The old text is not cleared but
			// stays hidden until content is set again.
			mDynamicContentLayout.setVisibility(View.INVISIBLE);
		} else {
			mContentView.setText(content);
			mDynamicContentLayout.setVisibility(View.VISIBLE);
		}
		
		//根据状态判断现在正在直播(true)或者已经结束了(false)
		ReadyLiveBean liveBean = entity.getLive();
		if(liveBean!=null){
			// The live badge is activated only when getLive() is exactly 1; a missing live bean
			// counts as not live.
			mImgFlag.setActivated(liveBean.getLive()==1?true:false);
		}else{
			mImgFlag.setActivated(false);
		}

		// 如果状态是发送失败
		mRetryView.setVisibility(DynamicStatusSpec.isSendFailed(entity.getVersionFlag()) ? View.VISIBLE
				: View.GONE);
		// 时间
		mTimeView.setText(DateUtils.formatTime(entity.getTime(), "yyyy-MM-dd HH:mm:ss"));
		// 整条可点击
		mRootLayout.setOnClickListener(this);
		// 点赞
		mPraiseLayout.setOnClickListener(this);
		// Appending "" turns the count into text. Passing the int to setText directly would be
		// read as a string resource id.
		mPraiseTv.setText(entity.getZanSize() + "");
		// 评论
		mCommnentsLayout.setOnClickListener(this);
		mCommentsTv.setText(entity.getCommentSize() + "");
		// 分享
		mForwardLayout.setOnClickListener(this);
		mForwardTv.setText(entity.getShareSize()+"");
		//点赞的图标状态
		mPraiseTv.setActivated(entity.isZan());
		
		// 更多操作
		mMoreMenuView.setOnClickListener(this);
		// Listeners are set again on every bind. This is harmless because each setOnClickListener
		// replaces the previous one with this same holder.
		headImageView.setOnClickListener(this);
		mRetryView.setOnClickListener(this);
	}

	/**
	 * The three animation callbacks do nothing.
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

	@Override
	public void onClick(View v) {
		// Without a handler, taps are dropped.
		if(mHandler!=null){
			Message msg=mHandler.obtainMessage();
			switch (v.getId()) {
			case R.id.root_layout:
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is being
				// removed or the data has changed before the next layout. The receiver must check
				// arg1 before using it as an index.
				sendInterfaceActionMsg(msg,DynamicFragment.VIEW_DETAIL_ACTION,getAdapterPosition());
				break;
			case R.id.praise_layout:
				sendInterfaceActionMsg(msg,DynamicFragment.PRAISE_ACTION,getAdapterPosition());
				break;
			case R.id.comments_layout:
				sendInterfaceActionMsg(msg,DynamicFragment.COMMENT_ACTION,getAdapterPosition());
				break;
			case R.id.forward_layout:
				sendInterfaceActionMsg(msg,DynamicFragment.SHARE_ACTION,getAdapterPosition());
				break;
			case R.id.more:
				sendInterfaceActionMsg(msg,DynamicFragment.MENUE_MORE,getAdapterPosition());
				break;
			case R.id.headImage:
				sendInterfaceActionMsg(msg,DynamicFragment.HOME_PAGE,getAdapterPosition());
				break;
			case R.id.retry:
				sendInterfaceActionMsg(msg,DynamicFragment.RETRY_PUBLISH,getAdapterPosition());
				break;
			// Ids not listed above send nothing; the recycled Message is simply not sent.
			default:			
				break;
			}
		}
	}

	@Override
	public void setActive(View view, int direction) {
		if(mCoverView!=null){
			mCoverView.start();
		}
	}

	@Override
	public void deactivate(View view, int direction) {
		if(mCoverView!=null){
			mCoverView.stop();
		}
	}
	
}
