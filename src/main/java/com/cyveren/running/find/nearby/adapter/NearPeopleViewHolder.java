/*
 * Shows one nearby person in a list row: an avatar with a VIP mark, nickname, age with a sex icon,
 * level, distance and a signature. bindData fills these from an OtherUserInfoEntity. A tap on the
 * row reports through the base holder's sendMessage with NearFragment.VIEW_CLICK.
 */
package com.cyveren.running.find.nearby.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.nearby.fragments.NearFragment;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

public class NearPeopleViewHolder extends BaseViewHolder<OtherUserInfoEntity> implements View.OnClickListener {
    @Bind(R.id.avarta_img)
    CircleImageView mAvartImg;
    @Bind(R.id.user_name_view)
    TextView mUserNameView;
    @Bind(R.id.sex_age_label)
    TextView mSexAgeLabel;
    @Bind(R.id.level_number)
    TextView mLevelView;
    @Bind(R.id.signature_label)
    TextView mSignatureView;
    @Bind(R.id.distance_label)
    TextView mDistanceLabel;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    public NearPeopleViewHolder(View itemView, Handler mHandler) {
        super(itemView, mHandler);
    }

    @Override
    public void bindData(OtherUserInfoEntity info) {
        // A null entity leaves the row's previous content in place and sets no click listener.
        if (null != info) {
            mUserNameView.setText(info.getNick());
            String avartUrl = info.getImage();
            // Only a vip value of exactly 1 passes 1; any other value shows as non-VIP.
            mAvartImg.setVip(info.getVip() == 1 ? 1 : 0);
            if (!TextUtils.isEmpty(avartUrl))
                Glide.with(itemView.getContext()).load(avartUrl).into(mAvartImg);
            else
                Glide.with(itemView.getContext()).load("http://images.example/default_photo.png").into(mAvartImg);
            int sex = info.getSex();
            // DateUtils computes the shown age from getAge, parsed with this date pattern.
            mSexAgeLabel.setText( DateUtils.calculateAge(info.getAge(), "yyyy-MM-dd HH:mm:ss") + "");
            // A sex of 0 selects the female icon and background; every other value gets the male
            // ones.
            mSexAgeLabel.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
            mSexAgeLabel.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
            mDistanceLabel.setText(NumberFormatUtils.format(info.getKm(),1,1)+"km");
            if (!TextUtils.isEmpty(info.getSignature()))
                if(info.getSignature().length()>24){
                    mSignatureView.setText(info.getSignature().substring(0,21)+"...");
                }else{
                    mSignatureView.setText(info.getSignature());
                }
            else
                mSignatureView.setText(sex == 0 ? "这位美女还没有设置签名呢":"这位还没有设置签名呢");
            mLevelView.setText("Lv." + String.valueOf(info.getLv()));
            mRootLayout.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_layout) {
            // VIEW_CLICK marks a person row; NearGroupViewHolder sends VIEW_GROUP.
            sendMessage(NearFragment.VIEW_CLICK);
        }
    }
}
