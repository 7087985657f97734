/*
 * Shows one group in a list row and reports taps on that row: avatar, name, level, member count
 * and a shortened location. The constructor works out a width cap for the name once, from the
 * screen size. bindData fills every bound view from a GroupInfo and registers this holder as the
 * row's click listener. onClick then forwards a tap as sendMessage(1). The view fields are filled
 * by ContactGroupItemViewHolder$$ViewBinder, so the ids here must match that binder.
 */
package com.cyveren.running.find.contactslist.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.ScreenUtils;

class ContactGroupItemViewHolder extends BaseViewHolder<GroupInfo> implements View.OnClickListener {
    @Bind(R.id.avarta_img)//头像图片
    ImageView mAvartaView;
    @Bind(R.id.user_name_view)//昵称
    TextView mNameView;
    @Bind(R.id.level_number)//等级
    TextView mLvView;
    @Bind(R.id.group_sum)//群成员
    TextView mGroupNumView;
    @Bind(R.id.address)//所在城市
    TextView mAddress;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    /**
     * Pixel cap for the name view. It stays 0 unless the constructor sets it, and bindData applies
     * it only when it is above 0.
     */
    private int maxNameWidth = 0;

    ContactGroupItemViewHolder(View v, Handler h) {
        super(v, h);
        // Example: on a 1080-wide screen where dp2px gives 300 for 100, the cap is 780. If the
        // margin exceeds the screen width the result is negative and no cap is used.
        this.maxNameWidth = ScreenUtils.getScreenWidth(v.getContext())- ScreenUtils.dp2px(v.getContext(),100.0F);
    }

    @Override
    public void bindData(GroupInfo info) {
        if (info != null) {
            String headImg = info.getImg();
            // A null or empty image loads the fixed default photo, so a reused row never keeps the
            // previous group's avatar.
            if(TextUtils.isEmpty(headImg)) {
                Glide.with(itemView.getContext()).load("http://www.app.example/images/default_photo.png")
                        .into(mAvartaView);
            }else{
                Glide.with(itemView.getContext()).load(headImg).into(mAvartaView);
            }

            if(maxNameWidth > 0) {//保证不能超过屏幕右边
                mNameView.setMaxWidth(maxNameWidth);
            }
            mNameView.setText(info.getName());
            mLvView.setText("Lv." + info.getLevel());
            mGroupNumView.setText("群成员: " + info.getUserNum());
            String address;
            // The alias is appended only when it is non-empty; otherwise the text is city followed
            // by area, with no separator.
            if(!TextUtils.isEmpty(info.getAlias())) {
                address = info.getCity()  + info.getArea() + info.getAlias();
            }else{
                address = info.getCity()  + info.getArea();
            }
            // Example: a 12-character location keeps its first 10 characters plus "..". Ten
            // characters or fewer are shown whole.
            if(address.length() > 10) {
                mAddress.setText(address.substring(0,10) + "..");
            }else{
                mAddress.setText(address);
            }
            // Registering again on each bind is harmless, because the listener is always this same
            // holder.
            mRootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the root layout has this listener, so no other id reaches here.
            case R.id.root_layout:
                sendMessage(1);
                break;
        }
    }
}
