/*
 * Shows one DynamicEntity that has a route cover view and a live flag, and reports taps to whoever
 * owns the Handler passed in. The constructor binds the views and works out a square image size
 * once. bind fills every view again each time the holder is recycled. onClick turns taps into
 * Handler messages that carry an action code and the adapter position. setActive and deactivate,
 * called by the video-list visibility tracking, start and stop the cover animation, and the
 * ViewPropertyAnimatorListener callbacks are left empty.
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
import com.cyveren.running.dynamiclist.widget.DynamicLivePathCoverView;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;

/**
 * 1、动态界面的路径+直播视图，需要设置路径生长
 * 2、点赞不需要在本地添加
 */
public class SelfPathLiveTypeViewHolder extends RecyclerView.ViewHolder implements
        ViewPropertyAnimatorListener, View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {

    private int                     imageSize;      //图片宽高，动态创建
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.time)
    TextView                        mTimeView;
    @Bind(R.id.first_img)
    ImageView                       mFirstImgView;
    @Bind(R.id.content_tv)
    TextView                        mContentView;
    @Bind(R.id.dynamic_content)
    RelativeLayout                  mDynamicContentLayout;
    @Bind(R.id.comments_layout)
    RelativeLayout                  mCommnentsLayout;
    @Bind(R.id.comments_tv)
    TextView                        mCommentsTv;
    @Bind(R.id.praise_layout)
    RelativeLayout                  mPraiseLayout;
    @Bind(R.id.praise_tv)
    TextView                        mPraiseTv;
    @Bind(R.id.forward_layout)
    RelativeLayout                  mForwardLayout;
    @Bind(R.id.forward_tv)
    TextView                        mForwardTv;
    @Bind(R.id.img_number_view)
    ImageView mImgFlag;
    @Bind(R.id.path_cover)
    DynamicLivePathCoverView mCoverView;
    /**
     * Receives every tap message; when it is null, onClick drops taps.
     */
    private Handler mHandler;

    public SelfPathLiveTypeViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mHandler = handler;
        imageSize = ScreenUtils.getImageSize(itemView.getContext());
    }
    
    /**
     * The message comes from mHandler.obtainMessage, so sendToTarget delivers it to that same
     * Handler. what holds the action code, arg1 the adapter position, and obj a fresh non-null
     * placeholder.
     */
    private void sendInterfaceActionMsg(Message msg, int type, int position) {
        msg.what = type;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }
    
    public void bind(DynamicEntity dynamicEntity) {
        // Width and height are both set to imageSize on every bind, which keeps the first image
        // square whatever size the layout gives it.
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) mFirstImgView.getLayoutParams();
        linearLayoutParams.height = imageSize;
        linearLayoutParams.width = imageSize;
        mFirstImgView.setLayoutParams(linearLayoutParams);
        
        String pictures = dynamicEntity.getPicture();
        // The picture string goes to Glide whole, without the comma split the picture holder uses.
        // An empty or null value loads the bundled background drawable instead, so a recycled row
        // never keeps the previous entity's image.
        if (!TextUtils.isEmpty(pictures)) {
            Glide.with(itemView.getContext()).load(pictures).centerCrop().into(mFirstImgView);
        } else {
            Glide.with(itemView.getContext()).load(Integer.valueOf(R.drawable.dynamis_msg_bg)).centerCrop().into(mFirstImgView);
        }
        String content = dynamicEntity.getContent();
        if (TextUtils.isEmpty(content)) {
            // INVISIBLE rather than GONE keeps the content block's space in the layout. The
            // previous entity's text stays in the hidden view until new content replaces it.
            mDynamicContentLayout.setVisibility(View.INVISIBLE);
        } else {
            mContentView.setText(content);
            mDynamicContentLayout.setVisibility(View.VISIBLE);
        }

        ReadyLiveBean liveBean = dynamicEntity.getLive();
        // The flag is set in both branches because holders are recycled. It is activated only when
        // live equals 1; a missing live bean or any other value turns it off.
        if (liveBean != null){
            mImgFlag.setActivated(liveBean.getLive() == 1);
        } else {
            mImgFlag.setActivated(false);
        }
        mTimeView.setText(DateUtils.formatTime(dynamicEntity.getTime(),
            "yyyy-MM-dd HH:mm:ss"));
        mRootLayout.setOnClickListener(this);
        
        mPraiseLayout.setOnClickListener(this);
        // The counts are concatenated into strings so setText gets text; an int passed directly
        // would be treated as a string resource id.
        mPraiseTv.setText("" + dynamicEntity.getZanSize());
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText("" + dynamicEntity.getCommentSize());
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText("" + dynamicEntity.getShareSize());
        mPraiseTv.setActivated(dynamicEntity.isZan());
    }

    @Override
    public void onClick(View v) {
        if (null != mHandler) {
            Message msg = mHandler.obtainMessage();
            // message types: 1 detail, 2 praise, 3 comment, 4 share
            switch (v.getId()) {
            // getAdapterPosition is read when the tap happens, not at bind time, so inserts or
            // removals since bind are reflected. It returns NO_POSITION (-1) while the adapter has
            // pending changes or the item is being removed, and that value is sent unchanged.
            case R.id.root_layout:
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
            default:
                break;
            }
        }
    }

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
     * The null check covers the state after unbind has cleared the fields. Otherwise the cover
     * animation starts when the visibility tracker makes this item the active one.
     */
    @Override
    public void setActive(View view, int position) {
        if (mCoverView != null) {
            mCoverView.start();
        }
    }

    @Override
    public void deactivate(View view, int position) {
        // Mirrors setActive and stops the cover when the tracker deactivates this item.
        if (mCoverView != null) {
            mCoverView.stop();
        }
    }
}
