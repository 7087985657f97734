/*
 * Shows one nearby group in a list row: avatar, name, level, member count, distance and a
 * shortened address. The constructor works out a name width limit from the screen size, and
 * bindData fills the views from a GroupInfo. A tap on the row reports through the base holder's
 * sendMessage with NearFragment.VIEW_GROUP.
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
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.nearby.fragments.NearFragment;

public class NearGroupViewHolder extends BaseViewHolder<GroupInfo> implements View.OnClickListener{

    @Bind(R.id.avarta_img)
    CircleImageView mAvartaView;
    @Bind(R.id.user_name_view)
    TextView mNameView;
    @Bind(R.id.level_number)
    TextView mLvView;
    @Bind(R.id.group_sum)
    TextView mGroupNumView;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.distance)
    TextView mDistanceView;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    /**
     * Pixel width left for the group name; a value of zero or less means no limit is applied.
     */
    private int maxNameWidth = 0;

    public NearGroupViewHolder(View itemView, Handler handler) {
        super(itemView, handler);
        // Screen width minus dp2px of 180. For example, if dp2px gives 540, a 1080-wide screen
        // leaves 540 for the name.
        maxNameWidth = ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dp2px(itemView.getContext(),180.0F);
    }

    @Override
    public void bindData(GroupInfo groupInfo) {

        // A null item leaves the row showing whatever it held before, and no click listener is
        // set.
        if (null != groupInfo) {

            String img = groupInfo.getImg();
            // A null or empty image falls back to a fixed default avatar.
            if(TextUtils.isEmpty(img)){
                Glide.with(itemView.getContext()).load("http://images.example/default_photo.png").into(mAvartaView);
            }else{
                Glide.with(itemView.getContext()).load(img).into(mAvartaView);
            }
            if(maxNameWidth>0)mNameView.setMaxWidth(maxNameWidth);
            mNameView.setText(groupInfo.getName());
            mLvView.setText("Lv." + groupInfo.getLevel());
            mGroupNumView.setText("群成员: " + groupInfo.getUserNum());

            mDistanceView.setText(NumberFormatUtils.format(groupInfo.getKm(),1,2) +"km");
            String cityAndArea;
            if(!TextUtils.isEmpty(groupInfo.getAlias())){
                cityAndArea = groupInfo.getCity() + groupInfo.getArea() + groupInfo.getAlias();
            }else{
                cityAndArea = groupInfo.getCity()+groupInfo.getArea();
            }
            // Addresses longer than 10 characters keep the first 10 plus "..", so a 14-character
            // address shows as 12 characters.
            if(cityAndArea.length() > 10){
                mAddress.setText(cityAndArea.substring(0,10)+"..");
            }else{
                mAddress.setText(cityAndArea);
            }
            mRootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_layout) {
            // VIEW_GROUP marks a group row; NearPeopleViewHolder sends VIEW_CLICK.
            sendMessage(NearFragment.VIEW_GROUP);
        }
    }
}
