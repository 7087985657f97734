/*
 * Shows one group in a row that can be selected, and reports taps on either the row or its check
 * box. The constructor sets a name width cap from the screen size. bindData fills the views from a
 * GroupInfo, sets the check box from the item's selected flag and registers this holder on both
 * clickable views. onClick sends the same code, 1, for either view. The fields come from
 * MutiSelectContactGroupItemViewHolder$$ViewBinder.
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
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.ScreenUtils;

public class MutiSelectContactGroupItemViewHolder  extends BaseViewHolder<GroupInfo> implements View.OnClickListener{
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
    @Bind(R.id.select_box)
    CheckBox mCheckBox;

    private int maxNameWidth = 0;

    /**
     * The constructor is package-private, so only code in this package can create the holder, even
     * though the class is public.
     */
    MutiSelectContactGroupItemViewHolder(View v, Handler h) {
        super(v, h);
        // Example: on a 1080-wide screen where dp2px gives 540 for 180, the cap is 540. A result
        // of 0 or less leaves the name uncapped.
        this.maxNameWidth = ScreenUtils.getScreenWidth(v.getContext())- ScreenUtils.dp2px(v.getContext(),180.0F);
    }

    @Override
    public void bindData(GroupInfo info) {
        if (info != null) {
            String headImg = info.getImg();
            // A null or empty image falls back to the fixed default photo, so a reused row never
            // keeps an older avatar.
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
            // Only the city is shown here: no area, no alias and no 10-character cut.
            String address = info.getCity();
            mAddress.setText(address);
            // The check state is reset from the item on every bind, so a recycled row never shows
            // another group's selection.
            mCheckBox.setChecked(info.isSelected());
            mRootLayout.setOnClickListener(this);
            mCheckBox.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root_layout:
            // The row and the box send the same code, so the message alone does not tell which one
            // was tapped.
            case R.id.select_box:
                sendMessage(1);
                break;
        }
    }
}
