/*
 * Fills one live-stream list row from a LiveVideoEvent and turns taps into item-click events. bind
 * sets the cover, title, city, follow label and viewer count from the event. It then sets the
 * avatar, nickname, age badge and level from the event's nested account, using a default drawable
 * or default image URL when a picture string is empty. onClick reads the holder's current adapter
 * position and forwards it to performItemClick with a code that tells the root layout (2) from the
 * head image (1).
 */
package com.cyveren.running.find.fuckvideolive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.common.view.SquareImageView;
import com.cyveren.running.find.fuckvideolive.beans.LiveVideoEvent;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.Locale;

/**
 * des:直播列表条目样式
 */
public class AllLivesItemViewHolder extends BaseViewHolder<LiveVideoEvent> {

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
        super(itemView, listener);
    }

    @Override
    public void bind(LiveVideoEvent data) {
        // With null data nothing is set, so a reused row keeps whatever the previous item put in
        // its views; the same holds for the account-dependent views when getAccount returns null.
        if (data != null) {
            // 封面
            String pictureUrl = data.getPicture();
            if (!TextUtils.isEmpty(pictureUrl)) {
                Glide.with(itemView.getContext()).load(pictureUrl).centerCrop().into(mCoverImg);
            } else {
                Glide.with(itemView.getContext()).load(R.drawable.dynamis_msg_bg).centerCrop().into(mCoverImg);
            }
            // 标题
            mTitleView.setText(data.getTitle());
            // 地址
            mAddressView.setText(data.getCity());
            // 是否关注
            if (data.isFollow()) {
                mConcernLabel.setText("已关注");
            } else {
                mConcernLabel.setText("未关注");
            }
            // 观看人数
            mViewNumbers.setText(String.format(Locale.getDefault(), "%d在观看", data.getTotal()));


            // 帐号信息
            OtherUserInfoEntity accountInfo = data.getAccount();
            if (accountInfo != null) {
                // 头像
                String imageUrl = accountInfo.getImage();
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(itemView.getContext()).load(imageUrl).into(mHeadImg);
                } else {
                    Glide.with(itemView.getContext()).load("http://www.photos.example/static/default_photo.png").into(mHeadImg);
                }
                // 昵称
                mNickView.setText(accountInfo.getNick());

                // 性别、年龄
                int gender = accountInfo.getSex();
                // The age text is whatever DateUtils.calculateAge returns for getAge and this
                // date-time pattern; only a sex of 0 selects the female icon and background, every
                // other value selects the male ones.
                mAgeView.setText(String.valueOf(DateUtils.calculateAge(accountInfo.getAge(),"yyyy-MM-dd HH:mm:ss")));
                mAgeView.setCompoundDrawablesWithIntrinsicBounds(
                        gender == 0 ? R.drawable.female_icon_live_list : R.drawable.male_icon_live_list,
                        0, 0, 0);
                mAgeView.setBackgroundResource(gender == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);

                // 等级
                mLevelView.setText("Lv." + accountInfo.getLv());
            }
        }
    }

    @OnClick({R.id.root_layout, R.id.headImage})
    public void onClick(View view) {
        // The position is taken at click time rather than at bind time, so it reflects the row's
        // current place in the adapter.
        int pos = getAdapterPosition();
        switch (view.getId()) {
            case R.id.root_layout:
                performItemClick(pos, 2);
                break;
            case R.id.headImage:
                performItemClick(pos, 1);
                break;
        }
    }
}
