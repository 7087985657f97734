/*
 * Shows one run-record entry of a personal dynamic list in a RecyclerView row and reports taps on
 * it. bind fills the row from a DynamicEntity. When the entry has pictures, the first one is shown
 * square with a "1/N" count and a shaded content area; otherwise a separate time line is shown
 * over a transparent area. bind also registers the holder as click listener for the root, praise,
 * comment and forward areas. onClick turns a tap into a Message carrying an action code and the
 * row's adapter position, sent to the Handler given at construction. The animation and list-item
 * visibility callbacks have empty bodies.
 */
package com.cyveren.running.selfdynamic.adapter;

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
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

/**
 * 个人动态列表运动记录——图片类型
 */

public class SelfRunRecordTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener, View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {

    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.time_in_picture)
    TextView mOnPictureTimeView;
    @Bind(R.id.time_top_to_run_record)
    TextView mTopToRecordTimeView;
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
    @Bind(R.id.dynamic_content)
    RelativeLayout mDynamicContentLayout;
    @Bind(R.id.record_img_view)
    ImageView mRecordImgView;
    @Bind(R.id.content_tv)
    TextView mContentView;
    @Bind(R.id.record_text)
    TextView mRecordTextView;

    /**
     * Receives the action messages; when it is null, onClick does nothing.
     */
    private Handler mHandler;
    /**
     * Side length in pixels for the square first picture, fixed once per holder from the screen.
     */
    private int imageSize;
    /**
     * 66dp converted to pixels for this device's screen density.
     */
    private int mItemRecordSize;

    public SelfRunRecordTypeViewHolder(View view, Handler handler) {
        super(view);
        // Fills the @Bind fields through the matching ViewBinder; it must run before anything
        // touches those fields.
        ButterKnife.bind(this, view);
        mHandler = handler;
        imageSize = ScreenUtils.getImageSize(view.getContext());
        mItemRecordSize = ScreenUtils.dp2px(view.getContext(), 66.0F);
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



    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {

    }

    @Override
    public void deactivate(View currentActiveView, int position) {

    }


    /**
     * Fills a message obtained from mHandler: what holds the action code, arg1 the clicked
     * position, and obj a fresh placeholder Object. sendToTarget then queues it on that handler,
     * so the receiver runs later on the handler's thread, not inside this call.
     */
    private void sendInterfaceActionMsg(Message msg, int interfaceAction, int clickPosition) {
        msg.what = interfaceAction;
        msg.arg1 = clickPosition;
        msg.obj = new Object();
        msg.sendToTarget();
    }


    /**
     * Maps the tapped area to an action code: root 1, praise 2, comments 3, forward 4.
     * getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being removed
     * or laid out again, and that value is sent as is. A view id outside the four cases sends
     * nothing.
     */
    @Override
    public void onClick(View v) {
       if (mHandler != null){
           Message message = mHandler.obtainMessage();
           switch (v.getId()){
               case R.id.root_layout:
                   //跳转到详情界面
                   sendInterfaceActionMsg(message, 1, getAdapterPosition());
                   break;
               case R.id.comments_layout:
                   //跳转到评论
                   sendInterfaceActionMsg(message, 3, getAdapterPosition());
                   break;
               case R.id.praise_layout:
                   //进行点赞
                   sendInterfaceActionMsg(message, 2, getAdapterPosition());
                   break;
               case R.id.forward_layout:
                   //进行转发
                   sendInterfaceActionMsg(message, 4, getAdapterPosition());
                   break;
           }
       }

    }

    /**
     * Must be called for each entity shown, because a recycled holder keeps every visibility,
     * colour, image and text from its last item. Both branches below therefore set the same views.
     */
    public void bind(DynamicEntity itemEntity) {
        // The cast assumes mFirstImgView sits inside a RelativeLayout; the square size is applied
        // again on each bind.
        RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) mFirstImgView.getLayoutParams();
        imgLayoutParams.height = imageSize;
        imgLayoutParams.width = imageSize;
        mFirstImgView.setLayoutParams(imgLayoutParams);

        // A comma-separated list: "a.jpg,b.jpg" gives two URLs and the label "1/2". split drops
        // trailing empty parts, so a value of "," yields an empty array. The length check below
        // sends that case to the no-picture branch.
        String[] picturesUrls = null;
        String picPath = itemEntity.getPicture();
        if(!TextUtils.isEmpty(picPath)) {
            picturesUrls = picPath.split(",");
        }
        if(picturesUrls != null && picturesUrls.length > 0) {
            //显示第一张图片
            Glide.with(itemView.getContext()).load(ImageUrlUtils.getImageUrl(picturesUrls[0])).into(mFirstImgView);
            mImgNumberView.setText("1/" + picturesUrls.length);
            mFirstImgView.setVisibility(View.VISIBLE);
            mImgNumberView.setVisibility(View.VISIBLE);
            // With a picture, the time is shown by mOnPictureTimeView, set further down, so the
            // separate time line is hidden.
            mTopToRecordTimeView.setVisibility(View.GONE);
            //添加背景色
            mDynamicContentLayout.setBackgroundResource(R.color.owner_equipment_shoe_bg);
            mContentView.setTextColor(Color.WHITE);
            mRecordTextView.setTextColor(Color.WHITE);
        }else{
            mTopToRecordTimeView.setVisibility(View.VISIBLE);
            mTopToRecordTimeView.setText(DateUtils.formatTime(itemEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));
            mFirstImgView.setVisibility(View.GONE);
            mImgNumberView.setVisibility(View.GONE);
            mDynamicContentLayout.setBackgroundResource(R.color.transparent);
            mContentView.setTextColor(Color.parseColor("#333333"));
            mRecordTextView.setTextColor(Color.parseColor("#333333"));
        }
        String content = itemEntity.getContent();
        //内容部分
        if(TextUtils.isEmpty(content)){
            mContentView.setVisibility(View.GONE);
        }else{
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(content);
        }

        //记录部分
        String recordThumb = itemEntity.getThumbnail();
        // In the empty case, Glide.clear cancels any load still pending for this ImageView from an
        // earlier item, so an old thumbnail cannot arrive after the image is emptied.
        if(!TextUtils.isEmpty(recordThumb)){
            Glide.with(itemView.getContext()).load(recordThumb).centerCrop().into(mRecordImgView);
        }else{
            Glide.clear(mRecordImgView);
            mRecordImgView.setImageDrawable(null);
        }
        mRecordTextView.setText(DynamicActionUtils.getRunRecordText(itemEntity.getRun()));
        // Set regardless of which picture branch ran above.
        mOnPictureTimeView.setText(DateUtils.formatTime(itemEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));

        // Listeners are set again on every bind. The holder itself is the listener, so all four
        // areas share onClick and are told apart by view id.
        mRootLayout.setOnClickListener(this);
        //点赞
        mPraiseLayout.setOnClickListener(this);
        // Counts become text by string concatenation, so a count of 0 shows as "0".
        mPraiseTv.setText(itemEntity.getZanSize()+"");
        //评论
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText(itemEntity.getCommentSize()+"");

        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText(itemEntity.getShareSize()+"");
        // Activated state follows isZan(), so a recycled row does not keep the previous item's
        // praised look.
        mPraiseTv.setActivated(itemEntity.isZan());
    }
}
