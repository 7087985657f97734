/*
 * Binds one OtherUserInfoEntity to a forward-list row: name, avatar, age with a sex icon, level,
 * signature and a follow mark, then wires the check box. Each check change becomes a Message on
 * the handler given to the constructor, carrying the user id captured at bind time. On every bind
 * the box is reset to unchecked with its listener detached first, so the reset posts nothing about
 * the user the row showed before.
 */
package com.cyveren.running.group.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.group.fragment.ForwardListFragment;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

/**
 * Row of the forward-to-contact list. Checking the box posts TO_PEOPLE_CHECK with the user id in
 * obj, and unchecking posts TO_PEOPLE_UNCHECK. Group rows use TO_GROUP_CHECK and
 * TO_GROUP_UNCHECK, so one handler can tell the two apart.
 */
public class ForwardContactItemViewHolder extends BaseViewHolder<OtherUserInfoEntity> implements View.OnClickListener{
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    @Bind(R.id.avarta_img)
    CircleImageView mAvartImg;

    @Bind(R.id.user_name_view)
    TextView mUserNameView;

    @Bind(R.id.sex_age_label)
    TextView mSexAgeLabel;

    @Bind(R.id.level_number)
    TextView mLevelView;

    @Bind(R.id.signature_label)
    TextView mSignatureView;//个性签名

    @Bind(R.id.is_concern_img)
    ImageView mIsConcernImgView;//是否关注

    @Bind(R.id.checkbox)
    CheckBox checkBox;

    /**
     * handler is passed to BaseViewHolder, and the check messages below are sent through its
     * mHandler.
     */
    public ForwardContactItemViewHolder(View itemView, Handler handler) {
        super(itemView, handler);
    }


    @Override
    public void bindData(final OtherUserInfoEntity entity) {
        // A null entity leaves every view and listener as the last bind left them.
        if (entity != null) {
            mUserNameView.setText(entity.getNick());
            String image = entity.getImage();
            // An empty or null image falls back to a fixed default photo URL.
            if (!TextUtils.isEmpty(image)) {
                Glide.with(itemView.getContext()).load(image).into(mAvartImg);
            } else {
                Glide.with(itemView.getContext()).load("http://www.running-app.example/static/default_photo.png").into(mAvartImg);
            }

            int sex = entity.getSex();
            // The label shows DateUtils.calculateAge applied to getAge(), read with the pattern
            // yyyy-MM-dd HH:mm:ss.
            mSexAgeLabel.setText(String.valueOf(DateUtils.calculateAge(entity.getAge(), "yyyy-MM-dd HH:mm:ss")));
            // sex 0 selects the female icon and background; any other value selects the male ones.
            mSexAgeLabel.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon
                    : R.drawable.male_mine_profile_icon, 0, 0, 0);
            mSexAgeLabel.setBackgroundResource(sex==0?R.drawable.shape_marathon_background_female
                    :R.drawable.shape_marathon_background);
            // The follow mark is shown only when getFriend() equals 3.
            mIsConcernImgView.setVisibility(entity.getFriend() == 3 ? View.VISIBLE : View.GONE);
            mSignatureView.setText(entity.getSignature());
            mLevelView.setText("Lv."+String.valueOf(entity.getLv()));

            // onClick below is empty, so taps on the row do nothing.
            mRootLayout.setOnClickListener(this);

           // Without detaching first, resetting a recycled checked row would post
           // TO_PEOPLE_UNCHECK for the user it showed before.
           checkBox.setOnCheckedChangeListener(null);
           checkBox.setChecked(false);
           // entity is captured at each bind, so after recycling the id sent belongs to the user
           // now shown.
           checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   if (isChecked) {
                       postSelected(entity.getId());
                   }else {
                       postDeselected(entity.getId());

                   }
               }
           });
        }

    }

    private void postSelected(String id) {
        // obtainMessage takes a pooled Message already aimed at mHandler; sendMessage queues it,
        // so the receiver runs later rather than inside onCheckedChanged.
        Message msg = mHandler.obtainMessage();
        msg.what = ForwardListFragment.TO_PEOPLE_CHECK;
        msg.obj = id;
        mHandler.sendMessage(msg);
    }

    private void postDeselected(String id) {
        Message msg = mHandler.obtainMessage();
        msg.what = ForwardListFragment.TO_PEOPLE_UNCHECK;
        msg.obj = id;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {

    }
}
