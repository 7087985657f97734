/*
 * Shows one DynamicEntity post as a RecyclerView row. bind fills in the author details, live
 * marker, location, first picture, text, retry icon, time and counters, and registers the holder
 * as click listener on its interactive views. Clicks are not handled here. onClick maps the
 * clicked view's id to a DynamicFragment action code and posts it, with the adapter position,
 * through the Handler given to the constructor. The animation and list-item visibility callbacks
 * have empty bodies.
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
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

/**
 * 代表视频和直播的ViewHolder
 */
public class VideoLiveTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener, View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {

    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    /**
     * 用户头像
     */
    @Bind(R.id.headImage)
    CircleImageView headImageView;

    /**
     * 用户昵称
     */
    @Bind(R.id.nickName)
    TextView mNickNameView;

    /**
     * 用户年龄
     */
    @Bind(R.id.age)
    TextView mAgeView;

    /**
     * 用户等级
     */
    @Bind(R.id.rank)
    TextView mRankView;

    /**
     * 用户位置
     */
    @Bind(R.id.tv_location)
    TextView mLocationView;

    /**
     * 操作按钮
     */
    @Bind(R.id.more)
    ImageView mMoreMenuView;

    /**
     * 动态发送时间
     */
    @Bind(R.id.time)
    TextView mTimeView;

    /**
     * 第一张图片
     */
    @Bind(R.id.first_img)
    ImageView mFirstImgView;

    /**
     * 内容文本
     */
    @Bind(R.id.content_tv)
    TextView mContentView;

    /**
     * 文字区域布局
     */
    @Bind(R.id.dynamic_content)
    RelativeLayout mDynamicContentLayout;

    /**
     * 评论布局
     */
    @Bind(R.id.comments_layout)
    RelativeLayout mCommnentsLayout;

    /**
     * 评论
     */
    @Bind(R.id.comments_tv)
    TextView mCommentsTv;

    /**
     * 点赞布局
     */
    @Bind(R.id.praise_layout)
    RelativeLayout mPraiseLayout;

    /**
     * 点赞
     */
    @Bind(R.id.praise_tv)
    TextView mPraiseTv;

    /**
     * 转发布局
     */
    @Bind(R.id.forward_layout)
    RelativeLayout mForwardLayout;

    /**
     * 转发
     */
    @Bind(R.id.forward_tv)
    TextView mForwardTv;

    /**
     * 重试按钮
     */
    @Bind(R.id.retry)
    ImageView mRetryView;
    @Bind(R.id.img_number_view)
    ImageView mImgFlag;
    /**
     * Destination for click action messages. If it is null, onClick returns at once and clicks
     * have no effect.
     */
    private Handler mHandler;

    private int imageSize;

    /**
     * ButterKnife.bind must run before anything reads the view fields. The handler may be null.
     */
    public VideoLiveTypeViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mHandler = handler;
        imageSize = ScreenUtils.getImageSize(itemView.getContext());
    }

    /**
     * The animator listener callbacks do nothing, so animations started with this holder as
     * listener need no follow-up.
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

    /**
     * setActive and deactivate are empty, so visibility tracking of this row in the video list
     * changes nothing on screen.
     */
    @Override
    public void setActive(View view, int position) {

    }

    @Override
    public void deactivate(View view, int position) {

    }

    /**
     * The message is taken from mHandler, so its target is already set. Example: a tap on
     * praise_layout in the row at adapter position 3 sends what = PRAISE_ACTION and arg1 = 3.
     */
    @Override
    public void onClick(View view) {
        if (null == mHandler) {
            return;
        }
        // The message is obtained before the id check. For an unlisted id it is simply never sent.
        Message message = mHandler.obtainMessage();
        switch (view.getId()) {
            case R.id.root_layout://条目
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or laid out, and that value then arrives as arg1.
                sendInterfaceActionMsg(message, DynamicFragment.VIEW_DETAIL_ACTION, getAdapterPosition());
                break;
            case R.id.comments_layout://评论
                sendInterfaceActionMsg(message, DynamicFragment.COMMENT_ACTION, getAdapterPosition());
                break;
            case R.id.praise_layout://点赞
                sendInterfaceActionMsg(message, DynamicFragment.PRAISE_ACTION, getAdapterPosition());
                break;
            case R.id.forward_layout://转发
                sendInterfaceActionMsg(message, DynamicFragment.SHARE_ACTION, getAdapterPosition());
                break;
            case R.id.headImage://头像
                sendInterfaceActionMsg(message, DynamicFragment.HOME_PAGE, getAdapterPosition());
                break;
            case R.id.more://更多操作
                sendInterfaceActionMsg(message, DynamicFragment.MENUE_MORE, getAdapterPosition());
                break;
            case R.id.retry://动态状态重置
                sendInterfaceActionMsg(message, DynamicFragment.RETRY_PUBLISH, getAdapterPosition());
                break;
            default:
                break;
        }
    }

    /**
     * Writes the action code into what and the position into arg1, then sendToTarget queues the
     * message for mHandler's handleMessage on the handler's thread.
     */
    private void sendInterfaceActionMsg(Message message, int whatValue, int position) {
        message.what = whatValue;
        message.arg1 = position;
        message.obj = new Object();
        message.sendToTarget();
    }

    /**
     * 数据绑定
     */
    public void bind(final int position, DynamicEntity dynamicEntity) {
        // With no user, the else branch sets the default avatar and clears the name, age and rank
        // views. Rows are recycled, so without this the previous post's author would stay on
        // screen.
        OtherUserInfoEntity user = dynamicEntity.getUser();
        if (user != null) {
            // 头像
            String image = user.getImage();
            // Only a vip value of exactly 1 marks the avatar as VIP. Any other value counts as 0.
            headImageView.setVip(user.getVip() == 1 ? 1 : 0);
            // A null or empty image address falls back to a fixed default avatar address.
            if (!TextUtils.isEmpty(image)) {
                Glide.with(itemView.getContext()).load(image).centerCrop().into(headImageView);
            } else {
                Glide.with(itemView.getContext()).load("http://static.example/images/default_photo.png").centerCrop().into(headImageView);
            }
            mNickNameView.setText(user.getNick());

            // sex 0 selects the female icon and background. Any other value selects the male ones.
            int sex = user.getSex();
            // The age field is read as a date string in the given pattern, and calculateAge turns
            // it into the number shown.
            mAgeView.setText(String.valueOf(DateUtils.calculateAge(user.getAge(), "yyyy-MM-dd HH:mm:ss")));
            mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
            mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
            // The level gets a "Lv." prefix, so level 5 shows as "Lv.5".
            mRankView.setText("Lv." + user.getLv());
        } else {
            headImageView.setVip(0);
            Glide.with(itemView.getContext()).load("http://static.example/images/default_photo.png").centerCrop().into(headImageView);
            DynamicAdapter.clearPoster(mNickNameView, mAgeView, mRankView);
        }
        // The marker is activated only when the live bean exists and getLive() equals 1. Otherwise
        // it is reset to false for recycled rows.
        ReadyLiveBean live = dynamicEntity.getLive();
        if (live != null) {
            mImgFlag.setActivated(live.getLive() == 1);
        } else {
            mImgFlag.setActivated(false);
        }
        //地点
        String address = dynamicEntity.getAddress();
        String city = dynamicEntity.getCity();
        // The address is preferred over the city, and the view is hidden only when both are empty.
        // Example: address "" and city "Paris" shows "Paris".
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(city)) {
            mLocationView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(address)) {
            mLocationView.setVisibility(View.VISIBLE);
            mLocationView.setText(address);
        } else {
            mLocationView.setVisibility(View.VISIBLE);
            mLocationView.setText(city);
        }


        // A missing picture loads the local placeholder drawable. This also replaces any image
        // left from a recycled row.
        String picture = dynamicEntity.getPicture();
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(itemView.getContext()).load(picture).centerCrop().into(mFirstImgView);
        } else {
            Glide.with(itemView.getContext()).load(R.drawable.dynamis_msg_bg).centerCrop().into(mFirstImgView);
        }

        //内容
        String content = dynamicEntity.getContent();
        // INVISIBLE keeps the text area's space in the layout. mContentView keeps its old text,
        // but it stays hidden.
        if (TextUtils.isEmpty(content)) {
            mDynamicContentLayout.setVisibility(View.INVISIBLE);
        } else {
            mContentView.setText(content);
            mDynamicContentLayout.setVisibility(View.VISIBLE);
        }
        // The retry button appears only when DynamicStatusSpec reports the post's version flag as
        // a failed send.
        mRetryView.setVisibility(DynamicStatusSpec.isSendFailed(dynamicEntity.getVersionFlag()) ? View.VISIBLE : View.GONE);
        mTimeView.setText(DateUtils.formatTime(dynamicEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));

        // Listeners are set again on every bind. Each one is the same holder, so repeating this is
        // harmless.
        mRootLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);
        // Adding "" turns the count into a String. Passing an int to setText would be read as a
        // string resource id.
        mPraiseTv.setText("" + dynamicEntity.getZanSize());
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText("" + dynamicEntity.getCommentSize());
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText("" + dynamicEntity.getShareSize());

        // The praise counter's activated state shows whether the post is marked as praised
        // (isZan).
        mPraiseTv.setActivated(dynamicEntity.isZan());
        mMoreMenuView.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        mRetryView.setOnClickListener(this);
    }
}
