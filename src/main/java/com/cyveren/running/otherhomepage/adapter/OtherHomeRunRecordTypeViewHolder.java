/*
 * Shows one run-record post in a RecyclerView, using one of two layouts chosen by whether the
 * entity has any picture. With pictures, the row shows a square first image, a picture counter and
 * white text on a colored band. Without pictures, it shows a top time line and dark text on a
 * transparent background. Both layouts show the run thumbnail, a run summary from
 * DynamicActionUtils and the praise, comment and forward counts. Clicks become Handler messages
 * with an action code and the adapter position, and the animation and visibility callbacks are
 * empty.
 */
package com.cyveren.running.otherhomepage.adapter;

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
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

public class OtherHomeRunRecordTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener, View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.time_in_picture)
    TextView mOnPictureTimeView;
    @Bind(R.id.time_top_to_run_record)
    TextView mTopToRecordTimeView;
    @Bind(R.id.imgs_layout)
    RelativeLayout mImageslayout;
    @Bind(R.id.first_img)
    ImageView mFirstImgView;
    @Bind(R.id.img_number_view)
    TextView mImgNumberView;
    @Bind(R.id.dynamic_content)
    RelativeLayout mDynamicContentLayout;
    @Bind(R.id.record_img_view)
    ImageView mRecordImgView;
    @Bind(R.id.content_tv)
    TextView mContentView;
    @Bind(R.id.record_text)
    TextView mRecordTextView;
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
     * Target for click messages. When it is null, clicks do nothing.
     */
    private Handler mHandler;
    /**
     * Screen width in pixels, used as both sides of the first image.
     */
    private int imageSize;
    private int mItemRecordSize;

    public OtherHomeRunRecordTypeViewHolder(View view, Handler handler) {
        super(view);
        ButterKnife.bind(this, view);
        mHandler = handler;
        imageSize = ScreenUtils.getScreenWidth(view.getContext());
        mItemRecordSize = ScreenUtils.dp2px(view.getContext(), 66.0F);
    }

    // Passes the clicked action and the item position on to the handler
    private void sendInterfaceActionMsg(Message msg, int actionType, int actionPosition) {
        msg.what = actionType;
        msg.arg1 = actionPosition;
        msg.obj = new Object();
        // Delivers to the handler that produced msg through obtainMessage.
        msg.sendToTarget();
    }

    public void bind(DynamicEntity entity) {
        // Resized on every bind, even when the image is hidden later, so its size is always the
        // full-width square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFirstImgView.getLayoutParams();
        params.height = imageSize;
        params.width = imageSize;
        mFirstImgView.setLayoutParams(params);

        // imgs stays null for a null or empty picture string, which sends the row to the
        // no-picture branch without splitting.
        String[] imgs = null;
        String picture = entity.getPicture();
        if (!TextUtils.isEmpty(picture)) {
            imgs = picture.split(",");
        }
        // Each branch sets every visibility, background and text color the other one changes, so a
        // recycled holder never keeps the previous item's layout.
        if (imgs != null && imgs.length > 0) {
            Glide.with(itemView.getContext())
                    .load(imgs[0])
                    .centerCrop()
                    .into(mFirstImgView);
            // Shows the first of the total, so "x.jpg,y.jpg" gives "1/2".
            mImgNumberView.setText("1/" + imgs.length);

            mFirstImgView.setVisibility(View.VISIBLE);
            mImgNumberView.setVisibility(View.VISIBLE);
            // With a picture, the time is shown on the picture, so the top time line is hidden.
            mTopToRecordTimeView.setVisibility(View.GONE);

            mDynamicContentLayout.setBackgroundResource(R.color.owner_equipment_shoe_bg);
            mContentView.setTextColor(Color.WHITE);
            mRecordTextView.setTextColor(Color.WHITE);
        } else {
            mTopToRecordTimeView.setVisibility(View.VISIBLE);
            mTopToRecordTimeView.setText(DateUtils.formatTime(entity.getTime(), "yyyy-MM-dd HH:mm:ss"));

            // GONE removes the image area entirely, so the record section moves up under the top
            // time line.
            mFirstImgView.setVisibility(View.GONE);
            mImgNumberView.setVisibility(View.GONE);
            mDynamicContentLayout.setBackgroundResource(R.color.transparent);
            mContentView.setTextColor(Color.parseColor("#333333"));
            mRecordTextView.setTextColor(Color.parseColor("#333333"));
        }

        String content = entity.getContent();
        if (TextUtils.isEmpty(content)) {
            // GONE, unlike INVISIBLE in the picture item, collapses the empty text's space.
            mContentView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(content);
        }

        String thumbnail = entity.getThumbnail();
        // A non-empty thumbnail URL is loaded as is, without the centerCrop used for the first
        // image.
        if (!TextUtils.isEmpty(thumbnail)) {
            Glide.with(itemView.getContext())
                    .load(thumbnail)
                    .into(mRecordImgView);
        } else {
            // Clearing cancels any Glide load still pending for this view, and the drawable is
            // reset. This keeps a recycled row from showing the previous item's thumbnail.
            Glide.clear(mRecordImgView);
            mRecordImgView.setImageDrawable(null);
        }
        // The summary line is built from the entity's run data by DynamicActionUtils.
        mRecordTextView.setText(DynamicActionUtils.getRunRecordText(entity.getRun()));
        // Filled for both layouts, although bind never changes this view's visibility.
        mOnPictureTimeView.setText(DateUtils.formatTime(entity.getTime(), "yyyy-MM-dd HH:mm:ss"));

        mRootLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);
        mPraiseTv.setText(entity.getZanSize() + "");
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText(entity.getCommentSize() + "");
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText(entity.getShareSize() + "");
        // Reapplied on every bind so a recycled row does not keep another item's praise state.
        mPraiseTv.setActivated(entity.isZan());
    }

    /**
     * Animation listener callbacks are empty.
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
     * List visibility callbacks are empty, so activation changes have no effect on this row.
     */
    @Override
    public void setActive(View view, int position) {

    }

    @Override
    public void deactivate(View view, int position) {

    }

    /**
     * Sends code 1 for the row, 2 praise, 3 comments or 4 forward, together with
     * getAdapterPosition(), which can be -1 for a detached holder. Other ids leave the obtained
     * message unsent.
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
