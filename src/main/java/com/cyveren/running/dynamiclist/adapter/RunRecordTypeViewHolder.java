/*
 * Fills one row of a list of posts that share a run record, and reports taps on that row to a
 * Handler. The constructor binds the views and works out a square image size from the screen once.
 * bind(position, entity) sets the author header, location, first picture and count, text, retry
 * icon, record thumbnail and summary, time and counters, and registers this holder as the click
 * listener. onClick turns the tapped view's id into an action code from DynamicFragment and posts
 * a Message carrying the adapter position. With a null Handler, taps do nothing.
 */
package com.cyveren.running.dynamiclist.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.DynamicFragment;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

public class RunRecordTypeViewHolder extends RecyclerView.ViewHolder implements
        ViewPropertyAnimatorListener, View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {


    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.headImage)
    CircleImageView headImageView;
    @Bind(R.id.nickName)
    TextView mNickNameView;
    @Bind(R.id.age)
    TextView mAgeView;
    @Bind(R.id.rank)
    TextView mRankView;
    @Bind(R.id.tv_location)
    TextView mLocationView;
    @Bind(R.id.more)
    ImageView mMoreMenuView;
    @Bind(R.id.time)
    TextView mTimeView;
    @Bind(R.id.imgs_layout)
    RelativeLayout mImageslayout;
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

    @Bind(R.id.first_img)
    ImageView mFirstImgView;
    @Bind(R.id.img_number_view)
    TextView mImgNumberView;
    @Bind(R.id.record_img_view)
    ImageView mRecordImgView;
    @Bind(R.id.content_tv)
    TextView mContentView;
    @Bind(R.id.record_text)
    TextView mRecordTextView;
    @Bind(R.id.retry)
    ImageView mRetryView;
    @Bind(R.id.dynamic_content)
    RelativeLayout mDynamicContentLayout;
    /**
     * Side length in pixels of the first-picture view, taken from ScreenUtils once per holder and
     * applied again on every bind.
     */
    private int imageSize;
    /**
     * Receives one Message per recognised tap; it may be null, and then onClick sends nothing.
     */
    private Handler mHandler;


    public RunRecordTypeViewHolder(View view, Handler handler) {
        super(view);
        // Views are bound before anything else, so that bind and onClick find the fields filled
        // in.
        ButterKnife.bind(this, view);
        this.mHandler = handler;
        Context mContext = view.getContext();
        imageSize = ScreenUtils.getImageSize(mContext);
    }

    /**
     * msg must come from mHandler.obtainMessage, which sets its target, so sendToTarget delivers
     * it to that Handler; what holds the action code and arg1 the row position.
     */
    private void sendInterfaceActionMsg(Message msg, int what,
                                        int position) {
        msg.what = what;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }

    /**
     * Rows are recycled, so each branch sets visibility, colours and listeners both ways;
     * otherwise a row would keep state from the entry it showed before.
     */
    public void bind(int position, DynamicEntity mDynamic) {
        // 顶部用户信息
        OtherUserInfoEntity user = mDynamic.getUser();
        if (user != null) {
            String userImg = user.getImage();
            // A vip value of 1 is passed through as 1, and any other value, such as 2 or 0,
            // becomes 0.
            headImageView.setVip(user.getVip() == 1 ? 1 : 0);
            // A null or empty image URL falls back to the default photo, so the avatar is always
            // given a new load.
            if (!TextUtils.isEmpty(userImg)) {
                Glide.with(itemView.getContext())
                        .load(userImg)
                        .centerCrop()
                        .into(headImageView);
            } else {
                Glide.with(itemView.getContext())
                        .load("http://images.example/app/default_photo.png")
                        .centerCrop()
                        .into(headImageView);
            }
            mNickNameView.setText(user.getNick());
            int sex = user.getSex();
            // The age text comes from the user's age field, parsed with the given date-time
            // pattern.
            mAgeView.setText(String.valueOf(DateUtils.calculateAge(user.getAge(), "yyyy-MM-dd HH:mm:ss")));
            // Only a sex value of 0 selects the female icon and background; every other value,
            // including unknown ones, gets the male ones.
            mAgeView.setCompoundDrawablesWithIntrinsicBounds(
                    (sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon)
                    , 0, 0, 0);
            mAgeView.setBackgroundResource(
                    sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
            mRankView.setText("Lv." + user.getLv());
        } else {
            Glide.with(itemView.getContext())
                    .load("http://images.example/app/default_photo.png")
                    .centerCrop()
                    .into(headImageView);
            DynamicAdapter.clearPoster(mNickNameView, mAgeView, mRankView);
        }
        String address = mDynamic.getAddress();
        String city = mDynamic.getCity();
        // The address wins over the city: with an empty address and a non-empty city, the city is
        // shown, and with both empty the view is hidden.
        if (!TextUtils.isEmpty(address) || !TextUtils.isEmpty(city)) {
            if (!TextUtils.isEmpty(address)) {
                mLocationView.setVisibility(View.VISIBLE);
                mLocationView.setText(address);
            } else {
                mLocationView.setVisibility(View.VISIBLE);
                mLocationView.setText(city);
            }
        } else {
            mLocationView.setVisibility(View.GONE);
        }


        // Sizing is done on every bind, so the square size holds even if the layout's parameters
        // were changed elsewhere.
        RelativeLayout.LayoutParams firstImgParams = (RelativeLayout.LayoutParams) mFirstImgView.getLayoutParams();
        firstImgParams.height = imageSize;
        firstImgParams.width = imageSize;
        mFirstImgView.setLayoutParams(firstImgParams);

        String pictures = mDynamic.getPicture();
        String[] imgs = null;
        if (!TextUtils.isEmpty(pictures)) {
            // The picture field holds comma-separated URLs: "a,b,c" gives three entries, the first
            // is loaded and the counter reads "1/3". A value of "," splits to an empty array,
            // which is why length is checked as well as null.
            imgs = pictures.split(",");
        }
        if (imgs != null && imgs.length > 0) {
            Glide.with(itemView.getContext())
                    .load(imgs[0])
                    .centerCrop()
                    .into(mFirstImgView);
            mImgNumberView.setText(1 + "/" + imgs.length);
            mFirstImgView.setVisibility(View.VISIBLE);
            mImgNumberView.setVisibility(View.VISIBLE);
            // With a picture, the text area gets a coloured background and white text; without
            // one, the background is transparent and the text dark grey, so the two cases stay
            // readable.
            mDynamicContentLayout.setBackgroundResource(R.color.owner_equipment_shoe_bg);

            mContentView.setTextColor(Color.WHITE);
            mRecordTextView.setTextColor(Color.WHITE);
        } else {
            mFirstImgView.setVisibility(View.GONE);
            mImgNumberView.setVisibility(View.GONE);

            mDynamicContentLayout.setBackgroundResource(R.color.transparent);

            mContentView.setTextColor(Color.parseColor("#333333"));
            mRecordTextView.setTextColor(Color.parseColor("#333333"));
        }


        // 如果没有文字则隐藏
        String text = mDynamic.getContent();
        if (TextUtils.isEmpty(text)) {
            mContentView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(text);
        }

        // 发送失败则用户可以重试
        int versionFlag = mDynamic.getVersionFlag();
        // The retry icon shows only when the status flag marks a failed send; its tap is handled
        // in onClick.
        mRetryView.setVisibility(DynamicStatusSpec.isSendFailed(versionFlag) ? View.VISIBLE : View.GONE);

        String recordImgUrl = mDynamic.getThumbnail();
        if (!TextUtils.isEmpty(recordImgUrl)) {
            Glide.with(itemView.getContext())
                    .load(recordImgUrl)
                    .into(mRecordImgView);
        } else {
            // A null model is loaded rather than skipping the load, so Glide replaces any
            // thumbnail that a recycled row still shows.
            Glide.with(itemView.getContext())
                    .load((String) null)
                    .into(mRecordImgView);
        }
        // The run summary text is built from the entry's run data by DynamicActionUtils.
        mRecordTextView.setText(
                DynamicActionUtils.getRunRecordText(mDynamic.getRun()));

        // 时间
        mTimeView.setText(
                DateUtils.formatTime(mDynamic.getTime(), "yyyy-MM-dd HH:mm:ss"));

        // 点击整个item
        mRootLayout.setOnClickListener(this);

        //点赞
        mPraiseLayout.setOnClickListener(this);
        // Concatenating with "" turns the numeric counts into the strings that setText needs.
        mPraiseTv.setText(mDynamic.getZanSize() + "");

        //评论
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText(mDynamic.getCommentSize() + "");

        //转发
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText(mDynamic.getShareSize() + "");

        boolean isZan = mDynamic.isZan();
        // The activated state marks whether the entry is already praised, so it has to be set both
        // ways on each bind.
        mPraiseTv.setActivated(isZan);

        mMoreMenuView.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        mRetryView.setOnClickListener(this);
    }

    /**
     * These animation callbacks are required by ViewPropertyAnimatorListener and are left empty.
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
     * The position is read at tap time through getAdapterPosition, not taken from bind, so it
     * follows items that moved since binding; during a layout change it can be
     * RecyclerView.NO_POSITION.
     */
    @Override
    public void onClick(View v) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            // A view id that is not listed sends nothing, and the message already obtained is left
            // unsent.
            switch (v.getId()) {
                case R.id.root_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.VIEW_DETAIL_ACTION, getAdapterPosition());
                    break;
                case R.id.comments_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.COMMENT_ACTION, getAdapterPosition());
                    break;
                case R.id.praise_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.PRAISE_ACTION, getAdapterPosition());
                    break;
                case R.id.forward_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.SHARE_ACTION, getAdapterPosition());
                    break;
                case R.id.headImage:
                    sendInterfaceActionMsg(msg, DynamicFragment.HOME_PAGE, getAdapterPosition());
                    break;
                case R.id.more:
                    sendInterfaceActionMsg(msg, DynamicFragment.MENUE_MORE, getAdapterPosition());
                    break;
                case R.id.retry:
                    sendInterfaceActionMsg(msg, DynamicFragment.RETRY_PUBLISH, getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * setActive and deactivate are visibility callbacks from the video list's ListItem interface;
     * this row does nothing on either.
     */
    @Override
    public void setActive(View view, int i) {

    }

    @Override
    public void deactivate(View view, int i) {

    }
}
