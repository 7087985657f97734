/*
 * Shows a feed item in a generic form. bind fills the author header, location, timestamp and the
 * praise, comment and share counts from a DynamicEntity. Unlike the text holder it has no fold
 * toggle. It sets the visibility of age and rank in both user branches, so a recycled row shows or
 * hides them to match the current entity. Taps go through onClick, which posts a Message to the
 * Handler given at construction, carrying an action code in what and the adapter position in arg1.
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
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.DynamicFragment;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

public class UnknownTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
        View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {
    @Bind(R.id.age)
    TextView mAgeView;
    @Bind(R.id.comments_tv)
    TextView mCommentsTv;
    @Bind(R.id.comments_layout)
    RelativeLayout mCommnentsLayout;
    @Bind(R.id.forward_layout)
    RelativeLayout mForwardLayout;
    @Bind(R.id.forward_tv)
    TextView mForwardTv;
    @Bind(R.id.headImage)
    CircleImageView headImageView;
    @Bind(R.id.tv_location)
    TextView mLocationView;
    @Bind(R.id.more)
    ImageView mMoreMenuView;
    @Bind(R.id.nickName)
    TextView mNickNameView;
    @Bind(R.id.praise_layout)
    RelativeLayout mPraiseLayout;
    @Bind(R.id.praise_tv)
    TextView mPraiseTv;
    @Bind(R.id.rank)
    TextView mRankView;
    @Bind(R.id.retry)
    ImageView mRetryView;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.time)
    TextView mTimeView;

    @Bind(R.id.content_tv)
    TextView contentTV;

    /**
     * Target of every tap message; when it is null, onClick sends nothing.
     */
    private Handler mHandler;

    /**
     * Fields are bound from the item view before the handler is stored, so they are ready for the
     * first bind.
     */
    public UnknownTypeViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mHandler = handler;
    }

    /**
     * The message comes from mHandler.obtainMessage, so sendToTarget posts it to that handler. obj
     * is a fresh Object and is never null for the receiver.
     */
    private void sendInterfaceActionMsg(Message msg, int actionType, int position) {
        msg.what = actionType;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }

    /**
     * A null entity returns at once and leaves every view as the previous bind left it.
     */
    public void bind(final int position, DynamicEntity entity, final ExpandStateHolder expandState) {
        if (entity == null) {
            return;
        }
        OtherUserInfoEntity userInfoEntity = entity.getUser();
        if (userInfoEntity != null) {
            String imageUrl = userInfoEntity.getImage();

            // A vip value of 1 is passed through; anything else becomes 0.
            headImageView.setVip(userInfoEntity.getVip() == 1 ? 1 : 0);
            if (!TextUtils.isEmpty(imageUrl)) {
                // With an empty or null image address, the default photo is loaded instead, so the
                // avatar is always replaced.
                Glide.with(itemView.getContext()).load(imageUrl).centerCrop().into(headImageView);
            } else {
                Glide.with(itemView.getContext()).load("http://www.app.example/static/default_photo.png").centerCrop().into(headImageView);
            }

            mNickNameView.setText(userInfoEntity.getNick());
            //根据性别显示不同的drawable
            int sex = userInfoEntity.getSex();
            // The age shown is computed by DateUtils.calculateAge from the user's age field, read
            // with the given date pattern.
            mAgeView.setText(String.valueOf(DateUtils.calculateAge(userInfoEntity.getAge(), "yyyy-MM-dd HH:mm:ss")));

            // Sex 0 picks the female icon and background; any other value picks the male ones.
            mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ?
                    R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);

            mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
            mRankView.setText("Lv." + userInfoEntity.getLv());
            // Age and rank are made visible again because the no-user branch hides them, and a
            // recycled holder may arrive with them hidden.
            mAgeView.setVisibility(View.VISIBLE);
            mRankView.setVisibility(View.VISIBLE);

        } else {
            // With no user, the avatar is reset, the nickname is cleared and age and rank are hidden.
            Glide.with(itemView.getContext()).load("http://www.app.example/static/default_photo.png").centerCrop().into(headImageView);
            // The nickname is emptied rather than hidden, while age and rank are removed from
            // view.
            mNickNameView.setText("");
            mAgeView.setVisibility(View.GONE);
            mRankView.setVisibility(View.GONE);
        }

        String address = entity.getAddress();
        String city = entity.getCity();
        // Address takes priority over city. The city is shown only when the address is empty, and
        // the view is hidden when both are empty.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(city)) {
            mLocationView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(address)) {
            mLocationView.setVisibility(View.VISIBLE);
            mLocationView.setText(address);
        } else {
            mLocationView.setVisibility(View.VISIBLE);
            mLocationView.setText(city);
        }

        // Retry shows only for a version flag that DynamicStatusSpec reports as a failed send.
        mRetryView.setVisibility(DynamicStatusSpec.isSendFailed(entity.getVersionFlag()) ? View.VISIBLE : View.GONE);

        mTimeView.setText(DateUtils.formatTime(entity.getTime(), "yyyy-MM-dd HH:mm:ss"));
        mRootLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);
        // Concatenating with an empty string makes setText take the count as text, not as a string
        // resource id.
        mPraiseTv.setText("" + entity.getZanSize());
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText("" + entity.getCommentSize());
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText("" + entity.getShareSize());
        // Set on every bind, true or false, so a recycled view does not keep the previous post's
        // praised state.
        mPraiseTv.setActivated(entity.isZan());

        mMoreMenuView.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        mRetryView.setOnClickListener(this);
    }

    /**
     * The tap codes match the text holder's. The position comes from getAdapterPosition at tap
     * time and can be RecyclerView.NO_POSITION while the row awaits a layout update.
     */
    @Override
    public void onClick(View v) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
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
     * No work is done on animation events.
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
     * List item activation and deactivation are likewise no-ops for this row.
     */
    @Override
    public void setActive(View view, int i) {

    }

    @Override
    public void deactivate(View view, int i) {

    }
}
