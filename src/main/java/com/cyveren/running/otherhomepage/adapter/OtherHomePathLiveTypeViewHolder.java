/*
 * Shows one path-type live entry on another user's home page in a RecyclerView, with a cover view
 * that can be started and stopped. The constructor binds the views and fixes a square image size.
 * bind refills the views from a DynamicEntity on each reuse; it loads the picture string whole, or
 * a bundled drawable when that string is empty. onClick sends taps to the Handler with codes 1 to
 * 4 and the adapter position in arg1. The ListItem callbacks start and stop the cover view.
 */
package com.cyveren.running.otherhomepage.adapter;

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

public class OtherHomePathLiveTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
        View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {
    /**
     * Handler supplied by the owner. When it is null, clicks send nothing.
     */
    private Handler mHandler;

    @Bind(R.id.first_img)
    ImageView mFirstImgView;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.time)
    TextView mTimeView;
    @Bind(R.id.content_tv)
    TextView mContentView;
    @Bind(R.id.path_cover)
    DynamicLivePathCoverView mCoverView;
    @Bind(R.id.dynamic_content)
    RelativeLayout mDynamicContentLayout;
    @Bind(R.id.img_number_view)
    ImageView mImgFlag;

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

    /**
     * Side length in pixels for the square first image, computed once per holder.
     */
    private int imageSize = 0;

    public OtherHomePathLiveTypeViewHolder(View itemView, Handler mHandler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mHandler = mHandler;
        imageSize = ScreenUtils.getImageSize(itemView.getContext());
    }

    public void bind(DynamicEntity mEntity) {
        // Equal width and height make the image area square. The parent must be a RelativeLayout
        // for this cast.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFirstImgView.getLayoutParams();
        params.height = imageSize;
        params.width = imageSize;
        mFirstImgView.setLayoutParams(params);
        // Unlike the live-video holder, the picture value is used whole, without splitting on
        // commas.
        String urlPicture = mEntity.getPicture();
        if (!TextUtils.isEmpty(urlPicture)) {
            Glide.with(itemView.getContext()).load(urlPicture).centerCrop().into(mFirstImgView);
        }else {
            // Loading the bundled drawable when there is no URL replaces any image a recycled
            // holder showed before.
            Glide.with(itemView.getContext()).load(Integer.valueOf(R.drawable.dynamis_msg_bg)).centerCrop().into(mFirstImgView);
        }

        String content = mEntity.getContent();
        // INVISIBLE hides the block but keeps its space, so the layout height does not change.
        if (TextUtils.isEmpty(content)) {
            mDynamicContentLayout.setVisibility(View.INVISIBLE);
        } else {
            mContentView.setText(content);
            mDynamicContentLayout.setVisibility(View.VISIBLE);
        }

        ReadyLiveBean liveBean = mEntity.getLive();
        // Without a live bean the flag is cleared.
        if (liveBean != null) {
            // Only live == 1 activates the flag. Any other value, or a missing bean, clears it.
            mImgFlag.setActivated((liveBean.getLive() == 1) ? true : false);
        } else {
            mImgFlag.setActivated(false);
        }

        mTimeView.setText(DateUtils.formatTime(mEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));

        mRootLayout.setOnClickListener(this);

        // 赞
        mPraiseLayout.setOnClickListener(this);
        // Counts are turned into strings because setText with an int would be read as a resource
        // id.
        mPraiseTv.setText(mEntity.getZanSize() + "");

        //评论
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText(mEntity.getCommentSize() + "");

        //转发
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText(mEntity.getShareSize() + "");
        mPraiseTv.setActivated(mEntity.isZan());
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
     * Starts the cover view when this item is made active. The null check skips it after the
     * binder has cleared mCoverView.
     */
    @Override
    public void setActive(View view, int position) {
        if (mCoverView != null) {
            mCoverView.start();
        }
    }

    /**
     * Stops the cover view, the counterpart of start in setActive. This is also skipped once
     * mCoverView is null.
     */
    @Override
    public void deactivate(View view, int position) {
        if (mCoverView != null) {
            mCoverView.stop();
        }
    }

    /**
     * Sets what and arg1, then dispatches to the Handler the message came from.
     */
    private void sendInterfaceActionMsg(Message msg, int msgWhat, int position) {
        msg.what = msgWhat;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }

    /**
     * The codes are 1 for the root, 2 for praise, 3 for comments and 4 for forward, and other ids
     * send nothing. arg1 can be NO_POSITION (-1) while the item is being removed.
     */
    @Override
    public void onClick(View v) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            int id = v.getId();
            switch (id) {
                case R.id.root_layout:
                    sendInterfaceActionMsg(msg, 1, getAdapterPosition());
                    break;
                case R.id.praise_layout:
                    sendInterfaceActionMsg(msg, 2, getAdapterPosition());
                    break;
                case R.id.comments_layout:
                    sendInterfaceActionMsg(msg, 3, getAdapterPosition());
                    break;
                case R.id.forward_layout:
                    sendInterfaceActionMsg(msg, 4, getAdapterPosition());
                    break;
            }
        }
    }
}
