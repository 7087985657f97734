/*
 * Fills the header row of a post detail list with one post's author, location, text, praise
 * avatars and time, plus a media area that depends on the post type. That area shows nothing, an
 * image pager with an optional run record, or a live cover with a flag icon. Views are attached by
 * ButterKnife in the constructor, then bindData is called with the post and the praise avatar
 * list. Taps on the avatar, more button, record area, praise avatars, image pages and live cover
 * are not handled here. Each becomes a Message with a what code from DynamicDetailActivity, sent
 * through the constructor's Handler, so whoever owns that Handler does the work.
 */
package com.cyveren.running.dynamicdetail.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.GlobalContants;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.common.view.SquareImageView;
import com.cyveren.running.dynamicdetail.activity.DynamicDetailActivity;
import com.cyveren.running.dynamicdetail.widget.DynamicDetailTopImagesLayout;
import com.cyveren.running.dynamicdetail.widget.PraiseImagesLayout;
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;

/**
 * 动态详情 头部信息
 */
public class TopDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        DynamicDetailTopImagesLayout.OnItemClickListener,com.waynell.videolist.visibility.items.ListItem {

    @Bind(R.id.top_images_layout)
    DynamicDetailTopImagesLayout mTopImagesLayout;
    @Bind(R.id.headImage)
    CircleImageView mUserAvartaView;
    @Bind(R.id.nickName)
    TextView mNickNameView;
    @Bind(R.id.age)
    TextView mAgeView;
    @Bind(R.id.rank)
    TextView mLevelView;
    @Bind(R.id.tv_location)
    TextView mLocationView;
    @Bind(R.id.content_tv)
    TextView mContentView;
    @Bind(R.id.praise_heads_layout)
    PraiseImagesLayout mPraiseImgLayout;
    @Bind(R.id.record_container)
    RelativeLayout mRecordConstaiter;
    @Bind(R.id.record_img_view)
    ImageView mRecordImgView;
    @Bind(R.id.record_text)
    TextView mRecordTextView;
    @Bind(R.id.time)
    TextView mTimeView;
    @Bind(R.id.more)
    ImageView mMoreMenueImg;
    @Bind(R.id.square_frame_layout)
    FrameLayout mLiveLayoutContainer;
    @Bind(R.id.first_img)
    SquareImageView mSquareImg;
    @Bind(R.id.img_number_view)
    ImageView mFlagImgView;

    /**
     * Receives every click event of this holder as a Message; may be null, in which case clicks do
     * nothing.
     */
    private Handler handler;

    private int screenWidth;

    /**
     * ButterKnife.bind must run before the listener line, because mRecordConstaiter is null until
     * the binder fills it.
     */
    public TopDetailViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.handler = handler;
        screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
        mRecordConstaiter.setOnClickListener(this);
    }

    /**
     * Sends a message that carries only the what code. The new Object in obj holds no data, and
     * nothing is sent when handler is null.
     */
    private void sendMessage(int what){
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.obj = new Object();
            message.sendToTarget();
        }
    }

    /**
     * Called by the top image layout when an image page is tapped. arg1 carries that page's
     * position so the receiver knows which picture to open.
     */
    @Override
    public void onItemClick(int position) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = DynamicDetailActivity.VIEW_PICTURES;
            message.arg1 = position;
            message.obj = new Object();
            message.sendToTarget();
        }
    }

    /**
     * Sets every part of the header from dynamicEntity. userList goes straight to the praise
     * avatar layout.
     */
    public void bindData(int length, DynamicEntity dynamicEntity, List<String> userList) {
        OtherUserInfoEntity user = dynamicEntity.getUser();
        if (user != null) {
            String userImage = user.getImage();
            // Any vip value other than 1 is passed on as 0.
            mUserAvartaView.setVip(user.getVip() == 1 ? 1 : 0);
            if(!TextUtils.isEmpty(userImage)) {
                Glide.with(itemView.getContext()).load(userImage).centerCrop().into(mUserAvartaView);
            }
            mNickNameView.setText(user.getNick());
            mLevelView.setText("Lv." + String.valueOf(user.getLv()));
            int sex = user.getSex();
            // The stored age value is parsed with the given date pattern, and DateUtils turns it
            // into the number shown.
            mAgeView.setText(String.valueOf(DateUtils.calculateAge(user.getAge(), "yyyy-MM-dd HH:mm:ss")));
            // A sex of 0 picks the female icon and background; every other value picks the male
            // ones.
            mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon
                    : R.drawable.male_mine_profile_icon, 0, 0, 0);
            mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female
                    : R.drawable.shape_marathon_background);
        }

        // These listeners go through onClick, which tells them apart by view id.
        mUserAvartaView.setOnClickListener(this);
        mMoreMenueImg.setOnClickListener(this);
        String address = dynamicEntity.getAddress();
        String city = dynamicEntity.getCity();
        // The address wins over the city. For example, an empty address with city "X" shows "X",
        // and both empty hides the view.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(city)) {
            mLocationView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(address)) {
                mLocationView.setVisibility(View.VISIBLE);
                mLocationView.setText(address);
            } else {
                mLocationView.setVisibility(View.VISIBLE);
                mLocationView.setText(city);
            }
        }
        String content = dynamicEntity.getContent();
        if (TextUtils.isEmpty(content)) {
            mContentView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(content);
        }
        mPraiseImgLayout.setImages(userList);
        mPraiseImgLayout.setOnClickListener(this);

        // The post time uses the same date pattern as the age field.
        mTimeView.setText(DateUtils.formatTime(dynamicEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));
        //set item by type
        switch (dynamicEntity.getType()) {
            // Text and video posts show none of the three media areas.
            case GlobalContants.TEXT_TYPE:
            case GlobalContants.VIDEO_TYPE:
                mTopImagesLayout.setVisibility(View.GONE);
                mRecordConstaiter.setVisibility(View.GONE);
                mLiveLayoutContainer.setVisibility(View.GONE);
                break;
            case GlobalContants.PICTURE_TYPE:
            case GlobalContants.RUNNING_RECORD_TYPE:
                // The picture field is a comma-separated list. "a.jpg,b.jpg" gives two pages,
                // while "," splits to an empty array and so hides the layout.
                String images = dynamicEntity.getPicture();
                String[] urls = null;
                if (!TextUtils.isEmpty(images)) {
                    urls = images.split(",");
                }
                if (null != urls && urls.length != 0) {
                    mTopImagesLayout.setVisibility(View.VISIBLE);
                    mTopImagesLayout.setImagesUrl(urls);
                    mTopImagesLayout.setmPageOnclickListener(this);
                    // The pager is sized as a square as wide as the screen. On a 1080-pixel-wide
                    // screen it is 1080 by 1080.
                    int width = ScreenUtils.getScreenWidth(itemView.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                    mTopImagesLayout.setLayoutParams(params);
                } else {
                    mTopImagesLayout.setVisibility(View.GONE);
                }
                // Only a run record shows the record area; a picture post hides it.
                if (dynamicEntity.getType() == GlobalContants.RUNNING_RECORD_TYPE) {
                    // Thumbnail and summary text are shown only for a run record.
                    mRecordConstaiter.setVisibility(View.VISIBLE);
                    String thumbnail = dynamicEntity.getThumbnail();
                    if (!TextUtils.isEmpty(thumbnail)) {
                        Glide.with(itemView.getContext()).load(thumbnail).into(mRecordImgView);
                    }
                    mRecordTextView.setText(DynamicActionUtils.getRunRecordText(dynamicEntity.getRun()));
                } else if (dynamicEntity.getType() == GlobalContants.PICTURE_TYPE) {
                    mRecordConstaiter.setVisibility(View.GONE);
                }
                // Picture and run-record posts never show the live cover.
                mLiveLayoutContainer.setVisibility(View.GONE);
                break;
            // Both live types show only the live cover, filled from the picture field or from a
            // fixed default image when that field is empty.
            case GlobalContants.VIDEO_LIVE_TYPE:
            case GlobalContants.PATH_LIVE_TYPE:
                mTopImagesLayout.setVisibility(View.GONE);
                mRecordConstaiter.setVisibility(View.GONE);
                mLiveLayoutContainer.setVisibility(View.VISIBLE);
                String imgUrl = TextUtils.isEmpty(dynamicEntity.getPicture()) ?
                        "http://www.app.example/images/default_photo_2x.png" : dynamicEntity.getPicture();
                Glide.with(mSquareImg.getContext()).load(imgUrl).centerCrop().into(mSquareImg);
                // The flag icon tells the two live types apart.
                if (dynamicEntity.getType() == GlobalContants.VIDEO_LIVE_TYPE) {
                    mFlagImgView.setImageResource(R.drawable.selector_video_live_icon);
                } else if (dynamicEntity.getType() == GlobalContants.PATH_LIVE_TYPE) {
                    mFlagImgView.setImageResource(R.drawable.selector_dynamic_live_path);
                }
                ReadyLiveBean liveBean = dynamicEntity.getLive();
                // The flag is activated only when getLive() returns 1, so the selector drawable
                // can show a live state.
                if (liveBean != null) {
                    mFlagImgView.setActivated(liveBean.getLive() == 1);
                }
                break;
        }
    }

    /**
     * Maps each clicked view id to a what code for the Handler. Ids not listed here send nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headImage:
                sendMessage(DynamicDetailActivity.VIEW_HOME_PAGE);
                break;
            case R.id.more:
                sendMessage(DynamicDetailActivity.MORE_MENUE);
                break;
            case R.id.record_container:
                sendMessage(DynamicDetailActivity.VIEW_RUN_RECORD);
                break;
            case R.id.praise_heads_layout:
                sendMessage(DynamicDetailActivity.VIEW_PRAISE_LIST);
                break;
        }
    }

    @Override
    public void setActive(View view, int i) {
    }

    @Override
    public void deactivate(View view, int i) {

    }

    /**
     * Wired by the ViewBinder's debouncing listener rather than by onClick, and sends the live
     * detail code through the same Handler.
     */
    @OnClick(R.id.square_frame_layout)
    protected void onClickViewLive() {
        sendMessage(DynamicDetailActivity.VIEW_LIVE_DETAIL);
    }
}
