/*
 * Shows one live-video entry on another user's home page in a RecyclerView and turns taps into
 * Handler messages. The constructor binds the views and computes a square image size once. bind
 * then refills the views from a DynamicEntity each time the holder is reused. onClick sends a
 * message whose what names the tapped area and whose arg1 is the adapter position. The animation
 * callbacks and the ListItem activation callbacks do nothing here.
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
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;

public class OtherHomeLiveVideoTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
        View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {
    /**
     * Handler supplied by the owner. It may be null, and then clicks are ignored.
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
     * Side length in pixels for the first image, computed once per holder from the screen.
     */
    private int imageSize = 0;

    public OtherHomeLiveVideoTypeViewHolder(View itemView, Handler mHandler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mHandler = mHandler;
        imageSize = ScreenUtils.getImageSize(itemView.getContext());
    }

    public void bind(DynamicEntity mEntity) {
        // Width and height get the same value, so the image area is square and centerCrop fills
        // it. The cast requires the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFirstImgView.getLayoutParams();
        params.height = imageSize;
        params.width = imageSize;
        mFirstImgView.setLayoutParams(params);
        // split always returns at least one element, so only the first entry of a comma-separated
        // list is shown. For example, "a.jpg,b.jpg" loads "a.jpg".
        String[] urlPicture = mEntity.getPicture().split(",");
        if (urlPicture != null && urlPicture.length > 0) {
            Glide.with(itemView.getContext()).load(urlPicture[0]).centerCrop().into(mFirstImgView);
        }

        String content = mEntity.getContent();
        // INVISIBLE keeps the block's space in the layout. A recycled TextView may still hold
        // earlier text, but that text stays hidden.
        if (TextUtils.isEmpty(content)) {
            mDynamicContentLayout.setVisibility(View.INVISIBLE);
        } else {
            mContentView.setText(content);
            mDynamicContentLayout.setVisibility(View.VISIBLE);
        }

        ReadyLiveBean liveBean = mEntity.getLive();
        // With no live bean the flag is cleared.
        if (liveBean != null) {
            // Only a live value of exactly 1 activates the flag. Any other value, such as 0 or 2,
            // clears it.
            mImgFlag.setActivated((liveBean.getLive() == 1) ? true : false);
        } else {
            mImgFlag.setActivated(false);
        }

        mTimeView.setText(DateUtils.formatTime(mEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));

        mRootLayout.setOnClickListener(this);

        // 赞
        mPraiseLayout.setOnClickListener(this);
        // Counts are turned into strings because setText with a bare int would be read as a string
        // resource id.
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
     * The ListItem activation callbacks do nothing for this item type.
     */
    @Override
    public void setActive(View view, int position) {

    }

    @Override
    public void deactivate(View view, int position) {

    }

    /**
     * Fills in what and arg1, then sends the message to the Handler it was obtained from, so it
     * must come from mHandler.obtainMessage.
     */
    private void sendInterfaceActionMsg(Message msg, int msgWhat, int position) {
        msg.what = msgWhat;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }

    /**
     * The codes are 1 for the root, 2 for praise, 3 for comments and 4 for forward. Any other id
     * sends nothing. getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is
     * being removed, so the receiver must check arg1.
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
