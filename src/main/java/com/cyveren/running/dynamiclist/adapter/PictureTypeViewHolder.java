/*
 * Shows one picture-type post in a RecyclerView list and turns taps on its parts into Handler
 * messages. The constructor binds the annotated view fields and keeps the Handler. bind(position,
 * entity) fills in the author, location, first picture and picture count, text, send-failure
 * marker, time and counters, and registers this holder as click listener on seven views. onClick
 * maps the tapped view's id to a DynamicFragment action code and sends it, with the holder's
 * current adapter position, through sendInterfaceActionMsg; the animator and list-item callbacks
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
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

/**
 * 图片类型 holder
 */
public class PictureTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
        View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {

    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout; //根view
    @Bind(R.id.headImage)
    CircleImageView headImageView; //头像
    @Bind(R.id.nickName)
    TextView mNickNameView; //昵称
    @Bind(R.id.age)
    TextView mAgeView; //年龄
    @Bind(R.id.rank)
    TextView mRankView; //rank
    @Bind(R.id.tv_location)
    TextView mLocationView; //位置

    @Bind(R.id.more)
    ImageView mMoreMenuView; //右上角菜单item
    @Bind(R.id.time)
    TextView mTimeView; //time

    @Bind(R.id.first_img)
    ImageView mFirstImgView; //第一张图片
    @Bind(R.id.img_number_view)
    TextView mImgNumberView; //图片数量

    @Bind(R.id.content_tv)
    TextView mContentView; //动态文字
    @Bind(R.id.dynamic_content)
    RelativeLayout mDynamicContentLayout; //动态内容整个布局

    @Bind(R.id.comments_layout)
    RelativeLayout mCommnentsLayout; //评论布局
    @Bind(R.id.comments_tv)
    TextView mCommentsTv;

    @Bind(R.id.praise_layout)
    RelativeLayout mPraiseLayout; //点赞布局
    @Bind(R.id.praise_tv)
    TextView mPraiseTv;

    @Bind(R.id.forward_layout)
    RelativeLayout mForwardLayout; //转发
    @Bind(R.id.forward_tv)
    TextView mForwardTv;

    /**
     * Shown only when the post's version flag marks a failed send; tapping it asks for a resend.
     */
    @Bind(R.id.retry)
    ImageView mRetryView; //发送状态的image

    /**
     * May be null, in which case onClick sends nothing.
     */
    private Handler mHandler;
    private int imageSize;

    /**
     * Binding must run before bind() is called, since bind writes straight into the annotated
     * fields.
     */
    public PictureTypeViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mHandler = handler;
        imageSize = ScreenUtils.getScreenWidth(itemView.getContext());
    }

    //封装消息
    private void sendInterfaceActionMsg(Message message, int what, int pos) {
        // Fills in the message that onClick obtained from mHandler: what carries the action code
        // and arg1 the adapter position. sendToTarget then delivers it to that same handler.
        message.what = what;
        message.arg1 = pos;
        message.obj = new Object();
        message.sendToTarget();
    }

    /**
     * Called for each row the holder shows. When there is no user, the default avatar and vip 0
     * are set and the name, age and rank views are passed to DynamicAdapter.clearPoster.
     */
    public void bind(int position, DynamicEntity entity) {
        //初始化用户信息
        OtherUserInfoEntity user = entity.getUser();
        if (user != null) {
            //头像、昵称、年龄、rank
            String image = user.getImage();
            // Only a vip value of exactly 1 marks VIP; any other value, including 2, maps to 0.
            headImageView.setVip(user.getVip() == 1 ? 1 : 0);
            if (!TextUtils.isEmpty(image)) {
                Glide.with(itemView.getContext()).load(image).centerCrop().into(headImageView);
            } else {
                Glide.with(itemView.getContext()).load("http://avatars.example/default/default_photo.png").into(headImageView);
            }
            mNickNameView.setText(user.getNick());
            int sex = user.getSex();
            // The raw age value is passed with a date-time pattern to DateUtils.calculateAge, and
            // the returned number is shown as text.
            mAgeView.setText(String.valueOf(DateUtils.calculateAge(user.getAge(), "yyyy-MM-dd HH:mm:ss")));
            // A sex value of 0 selects the female icon and background; every other value selects
            // the male ones.
            mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
            mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
            mRankView.setText("Lv." + user.getLv());
        } else {
            //默认头像
            Glide.with(itemView.getContext()).load("http://avatars.example/default/default_photo.png").centerCrop().into(headImageView);
            headImageView.setVip(0);
            DynamicAdapter.clearPoster(mNickNameView, mAgeView, mRankView);
        }

        //判别是否是地址布局
        String address = entity.getAddress();
        String city = entity.getCity();
        // Address takes priority over city. For example, an empty address with city "X" shows "X",
        // while empty values for both hide the location view entirely.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(city)) {
            //address city都没有
            mLocationView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(address)) {
                //address有
                mLocationView.setVisibility(View.VISIBLE);
                mLocationView.setText(address);
            } else {
                mLocationView.setVisibility(View.VISIBLE);
                mLocationView.setText(city);
            }
        }
        //图片
        String[] ss = entity.getPicture().split(",");
        // Only the first entry of the comma-separated picture list is loaded; the counter shows
        // its index out of the total, so "a,b,c" shows picture a and "1/3".
        if (ss != null && ss.length > 0) {
            Glide.with(itemView.getContext()).load(ss[0]).centerCrop().into(mFirstImgView);
            mImgNumberView.setText("1/" + ss.length);
        }
        //动态内容
        String content = entity.getContent();
        if (TextUtils.isEmpty(content)) {
            // INVISIBLE keeps the layout's space, so rows without text keep the same height as
            // rows with text.
            mDynamicContentLayout.setVisibility(View.INVISIBLE);
        } else {
            mContentView.setText(content);
            mDynamicContentLayout.setVisibility(View.VISIBLE);
        }

        int flag = entity.getVersionFlag();
        // Set on every bind, so a recycled holder drops the retry icon left from an earlier failed
        // post.
        mRetryView.setVisibility(DynamicStatusSpec.isSendFailed(flag) ? View.VISIBLE : View.GONE);

        //time
        mTimeView.setText(DateUtils.formatTime(entity.getTime(), "yyyy-MM-dd HH:mm:ss"));

        //点赞评论转发数据初始化
        mRootLayout.setOnClickListener(this); //根部click
        mPraiseLayout.setOnClickListener(this); //点赞模块 click
        // Counts are concatenated to strings because setText(int) would treat the number as a
        // string resource id.
        mPraiseTv.setText("" + entity.getZanSize()); //点赞数量
        mCommnentsLayout.setOnClickListener(this); //评论模块 click
        mCommentsTv.setText("" + entity.getCommentSize()); //评论数量
        mForwardLayout.setOnClickListener(this); //转发模快 click
        mForwardTv.setText("" + entity.getShareSize()); //转发数量
        //点赞数字颜色
        mPraiseTv.setActivated(entity.isZan() ? true : false);
        // Listeners are set again on every bind; it is the same holder instance each time, so
        // repeating this is harmless.
        mMoreMenuView.setOnClickListener(this); //右上角菜单 click
        headImageView.setOnClickListener(this); //用户头像click
        mRetryView.setOnClickListener(this); //发送失败调起发送
    }

    /**
     * The animation callbacks have empty bodies.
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
     * The position is read at click time with getAdapterPosition, so it reflects moves since bind;
     * during a removal it can be RecyclerView.NO_POSITION.
     */
    @Override
    public void onClick(View v) {
        // The message is obtained from mHandler itself, so sendToTarget reaches that handler.
        if (null != mHandler) {
            Message message = mHandler.obtainMessage();
            // A click on a view whose id is not listed sends nothing, and the obtained message is
            // left unsent.
            switch (v.getId()) {
                case R.id.root_layout://根布局
                    sendInterfaceActionMsg(message, DynamicFragment.VIEW_DETAIL_ACTION, getAdapterPosition());
                    break;
                case R.id.praise_layout://点赞布局
                    sendInterfaceActionMsg(message, DynamicFragment.PRAISE_ACTION, getAdapterPosition());
                    break;
                case R.id.comments_layout://评论
                    sendInterfaceActionMsg(message, DynamicFragment.COMMENT_ACTION, getAdapterPosition());
                    break;
                case R.id.forward_layout://转发布局
                    sendInterfaceActionMsg(message, DynamicFragment.SHARE_ACTION, getAdapterPosition());
                    break;
                case R.id.more: //更多布局
                    sendInterfaceActionMsg(message, DynamicFragment.MENUE_MORE, getAdapterPosition());
                    break;
                case R.id.headImage: //用户头像
                    sendInterfaceActionMsg(message, DynamicFragment.HOME_PAGE, getAdapterPosition());
                    break;
                case R.id.retry://重发
                    sendInterfaceActionMsg(message, DynamicFragment.RETRY_PUBLISH, getAdapterPosition());
                    break;
            }
        }
    }


    /**
     * setActive and deactivate have empty bodies, so changes in list visibility have no effect on
     * this holder.
     */
    @Override
    public void setActive(View view, int duration) {

    }

    @Override
    public void deactivate(View view, int duration) {
    }
}
