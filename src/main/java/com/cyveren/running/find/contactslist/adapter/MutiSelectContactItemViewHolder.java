/*
 * Shows one user in a row that can be selected, and reports taps on the row or its check box.
 * bindData fills the nickname, VIP avatar, age label with its sex-dependent icon and background,
 * friend mark, signature and level from an OtherUserInfoEntity. It then sets the box from the
 * user's selected flag and registers this holder on both clickable views. onClick sends code 1 for
 * either view. The fields are filled by MutiSelectContactItemViewHolder$$ViewBinder before
 * bindData runs.
 */
package com.cyveren.running.find.contactslist.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

public class MutiSelectContactItemViewHolder extends BaseViewHolder<OtherUserInfoEntity> implements View.OnClickListener{
    @Bind(R.id.root_layout)//布局
    RelativeLayout mRootLayout;
    @Bind(R.id.avarta_img)//头像图片
    CircleImageView mAvartImg;
    @Bind(R.id.user_name_view)//昵称
    TextView mUserNameView;
    @Bind(R.id.sex_age_label)//性别、年龄
    TextView mSexAgeLabel;
    @Bind(R.id.level_number)//等级
    TextView mLevelView;
    @Bind(R.id.signature_label)//签名
    TextView mSignatureView;
    @Bind(R.id.is_concern_img)//是否是好友图标
    ImageView mIsConcernImgView;
    @Bind(R.id.select_box)
    CheckBox mCheckBox;

    public MutiSelectContactItemViewHolder(View v, Handler h) {
        super(v, h);
    }

    @Override
    public void bindData(OtherUserInfoEntity user) {
        if (user != null) {
            // Unlike the single-select contact row, the nickname is shown whole, with no cut and
            // no fallback label, so an empty nickname leaves the view blank.
            mUserNameView.setText(user.getNick());
            //设置头像图片
            String img = user.getImage();
            // Any VIP value other than 1 is passed as 0.
            mAvartImg.setVip(user.getVip() == 1?1:0);
            // A null or empty image loads the fixed default photo instead.
            if(!TextUtils.isEmpty(img)) {
                Glide.with(itemView.getContext())
                        .load(img)
                        .into(mAvartImg);
            }else {
                Glide.with(itemView.getContext()).load("http://www.app.example/images/default_photo.png")
                        .into(mAvartImg);
            }
            //设置性别、年龄
            int sex = user.getSex();
            // The label shows DateUtils.calculateAge's result for getAge() read with the
            // yyyy-MM-dd HH:mm:ss pattern.
            mSexAgeLabel.setText(String.valueOf(DateUtils.calculateAge(user.getAge(), "yyyy-MM-dd HH:mm:ss")));
            // Sex 0 selects the female icon, and any other value selects the male one. The zero
            // arguments clear the other three sides.
            mSexAgeLabel.setCompoundDrawablesWithIntrinsicBounds(sex == 0?R.drawable.female_min_profile_icon:R.drawable.male_mine_profile_icon,0,0,0);
            // The background follows the same sex rule. Next, the friend icon is visible only when
            // getFriend() is exactly 3, and GONE otherwise.
            mSexAgeLabel.setBackgroundResource(sex == 0?R.drawable.shape_marathon_background_female:R.drawable.shape_marathon_background);
            //设置是否是好友
            mIsConcernImgView.setVisibility(user.getFriend() == 3?View.VISIBLE:View.GONE);
            mSignatureView.setText(user.getSignature());//签名
            // A level of 5, for example, shows as "Lv.5".
            mLevelView.setText("Lv." + String.valueOf(user.getLv()));//等级
            //判断是否被选中
            mCheckBox.setChecked(user.isSelected());
            //添加监听器
            mRootLayout.setOnClickListener(this);
            // Both listeners are this holder. A tap on the box toggles it before onClick runs, and
            // the next bind sets it again from isSelected.
            mCheckBox.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root_layout:
            // The row and the box share code 1, so the message alone does not tell which was
            // tapped.
            case R.id.select_box:
                sendMessage(1);
                break;
            default:
                break;
        }

    }
}
