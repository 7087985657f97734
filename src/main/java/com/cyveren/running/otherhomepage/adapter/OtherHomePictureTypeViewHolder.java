/*
 * Shows one picture post in a RecyclerView. The constructor binds the views and takes the screen
 * width as the first image's side. bind fills the time, first picture, picture counter, text and
 * the praise, comment and forward counts from a DynamicEntity. Clicks on the row or on one of the
 * three action areas become Handler messages carrying an action code and the adapter position. The
 * animation and list-item callbacks do nothing.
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

public class OtherHomePictureTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener, View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    @Bind(R.id.time)
    TextView mTimeView;
    @Bind(R.id.first_img)
    ImageView mFirstImgView;
    @Bind(R.id.img_number_view)
    TextView mImgNumberView;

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

    /**
     * Receives the click messages. It may be null, and then clicks are ignored.
     */
    private Handler mHandler;
    /**
     * Screen width in pixels, used for both the width and height of the first image so it fills a
     * full-width square.
     */
    private int imageSize;

    public OtherHomePictureTypeViewHolder(View view, Handler handler) {
        super(view);
        // Must run before bind or onClick touch any bound view field.
        ButterKnife.bind(this, view);
        mHandler = handler;
        imageSize = ScreenUtils.getScreenWidth(view.getContext());
    }

    // Passes the clicked action and the item position on to the handler
    private void sendInterfaceActionMsg(Message msg, int actionType, int actionPosition) {
        msg.what = actionType;
        msg.arg1 = actionPosition;
        msg.obj = new Object();
        // Delivers the message to the handler it was obtained from, so msg must come from that
        // handler's obtainMessage.
        msg.sendToTarget();
    }

    public void bind(DynamicEntity entity) {
        // The layout params are changed in place and set back so the new size takes effect. The
        // cast assumes the image sits inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFirstImgView.getLayoutParams();
        params.height = imageSize;
        params.width = imageSize;
        mFirstImgView.setLayoutParams(params);
        // Only the first URL of the comma-separated list is loaded. The counter shows 1 over the
        // total, so "a.jpg,b.jpg,c.jpg" gives "1/3".
        String[] imgs = entity.getPicture().split(",");
        if (imgs != null && imgs.length > 0) {
            Glide.with(itemView.getContext())
                    .load(imgs[0])
                    .centerCrop()
                    .into(mFirstImgView);
            mImgNumberView.setText("1/" + imgs.length);
        }

        String content = entity.getContent();
        if (TextUtils.isEmpty(content)) {
            // INVISIBLE rather than GONE keeps the text area's space in the row.
            mDynamicContentLayout.setVisibility(View.INVISIBLE);
        } else {
            mContentView.setText(content);
            mDynamicContentLayout.setVisibility(View.VISIBLE);
        }

        mTimeView.setText(DateUtils.formatTime(entity.getTime(), "yyyy-MM-dd HH:mm:ss"));
        mRootLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);
        // Concatenating with an empty string turns the count into text for the TextView.
        mPraiseTv.setText(entity.getZanSize() + "");
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText(entity.getCommentSize() + "");
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText(entity.getShareSize() + "");
        // Set on every bind so a recycled row never keeps the previous item's praise state.
        mPraiseTv.setActivated(entity.isZan());
    }

    /**
     * Animation listener callbacks are empty, so nothing reacts to view animations.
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
     * List visibility callbacks are empty, so the row does nothing when it becomes or stops being
     * the active item.
     */
    @Override
    public void setActive(View view, int position) {

    }

    @Override
    public void deactivate(View view, int position) {

    }

    /**
     * Maps the clicked view to an action code: 1 is the row, 2 praise, 3 comments and 4 forward.
     * The code is sent with getAdapterPosition(), which is -1 if the holder is no longer laid out.
     * For any other id the obtained message is left unsent.
     */
    @Override
    public void onClick(View v) {
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            switch (v.getId()) {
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
            }
        }
    }
}
