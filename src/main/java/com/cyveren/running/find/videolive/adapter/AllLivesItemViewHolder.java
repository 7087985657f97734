/*
 * Shows one live-video entry in a list. bindData copies a LiveVideoEvent into the bound views and
 * loads the cover and the host's avatar with Glide. onClick reports taps through
 * dispatchItemClick, with a code that tells which part was tapped. The fields are filled by
 * annotation binding, so their ids must exist in the item layout.
 */
package com.cyveren.running.find.videolive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.adapter.BaseViewHolder2;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.common.view.SquareImageView;
import com.cyveren.running.find.videolive.beans.LiveVideoEvent;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.Locale;

/**
 * 全部视频直播
 */
public class AllLivesItemViewHolder extends BaseViewHolder2<LiveVideoEvent> {

    @Bind(R.id.img)
    SquareImageView mCoverImg;

    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.headImage)
    CircleImageView mHeadImg;

    @Bind(R.id.nickName)
    TextView mNickView;

    @Bind(R.id.age)
    TextView mAgeView;

    @Bind(R.id.rank)
    TextView mLevelView;

    @Bind(R.id.view_numbers)
    TextView mViewNumbers;

    @Bind(R.id.address)
    TextView mAddressView;

    @Bind(R.id.concern_label)
    TextView mConcernLabel;

    public AllLivesItemViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView,listener);
    }

    @Override
    public void bindData(LiveVideoEvent data) {
        if (data != null) {
            String imgUrl = data.getPicture();
            // An empty or null picture URL loads a local drawable instead.
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(itemView.getContext())
                        .load(imgUrl)
                        .centerCrop()
                        .into(mCoverImg);
            } else {
                Glide.with(itemView.getContext())
                        .load(R.drawable.dynamis_msg_bg)
                        .centerCrop()
                        .into(mCoverImg);
            }
            mTitleView.setText(data.getTitle());
            mAddressView.setText(data.getCity());
            boolean follow=data.isFollow();
            if(follow){
                mConcernLabel.setText("已关注");
            }else {
                mConcernLabel.setText("未关注");
            }
            // The viewer count is formatted with the device locale and placed before the fixed
            // suffix.
            mViewNumbers.setText(String.format(Locale.getDefault(), "%d在观看", data.getTotal()));
            OtherUserInfoEntity user = data.getAccount();
            // With no account, the avatar, nickname, age and level views are left as they were.
            if (user != null) {
                String imageUrl = user.getImage();

                int vip = user.getVip();

                // Only a vip value of exactly 1 is passed on; any other value becomes 0.
                mHeadImg.setVip(vip == 1 ? 1 : 0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(itemView.getContext())
                            .load(imageUrl)
                            .into(mHeadImg);
                } else {
                    Glide.with(itemView.getContext())
                            .load("http://img.example/default_photo.png")
                            .into(mHeadImg);
                }

                mNickView.setText(user.getNick());

                int sex = user.getSex();
                // The account's age field is parsed with the given date pattern and turned into an
                // age by DateUtils.
                mAgeView.setText(String.valueOf(DateUtils.calculateAge(user.getAge(),"yyyy-MM-dd HH:mm:ss")));
                // Sex 0 picks the female icon and background, and any other value picks the male
                // ones.
                mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_icon_live_list : R.drawable.male_icon_live_list, 0, 0, 0);
                mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);

                mLevelView.setText("Lv." + user.getLv());
            }
        }
    }

    @OnClick({R.id.root_layout,R.id.headImage})
    public void onClick(View view) {
        // The position is read at click time, so it reflects the row's current place in the
        // adapter.
        final int position = this.getAdapterPosition();
        switch (view.getId()){
            case R.id.root_layout: //整个布局
                // Code 2 means the whole row and code 1 the avatar, so listeners must read the
                // second argument to tell them apart.
                dispatchItemClick(position,2);
                break;
            case R.id.headImage://头像
                dispatchItemClick(position,1);
                break;
        }
    }
}
