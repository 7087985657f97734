/*
 * Binds one GroupInfo to a forward-list row: avatar, name, level, member count and city. Check
 * changes are reported as Messages carrying the group id to the handler given to BaseViewHolder.
 * Unlike the contact row, it resets the box while the previous listener is still attached, then
 * installs a new listener that captures this bind's entity.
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
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.group.fragment.ForwardListFragment;

/**
 * Row of the forward-to-group list. Checking the box posts TO_GROUP_CHECK with the group id in
 * obj, and unchecking posts TO_GROUP_UNCHECK. These differ from the contact row's
 * TO_PEOPLE_CHECK and TO_PEOPLE_UNCHECK.
 */
public class ForwardGroupItemViewHolder extends BaseViewHolder<GroupInfo> implements View.OnClickListener {
    @Bind(R.id.avarta_img)
    ImageView mAvartaView;

    @Bind(R.id.user_name_view)
    TextView mNameView;

    @Bind(R.id.level_number)
    TextView mLvView;//lv
    @Bind(R.id.group_sum)
    TextView mGroupNumView;//群人数

    @Bind(R.id.address)
    TextView mAddress;

    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    @Bind(R.id.checkbox)
    CheckBox checkBox;

    /**
     * handler is passed to BaseViewHolder, and postSelected and postDeselected send through its
     * mHandler.
     */
    public ForwardGroupItemViewHolder(View itemView, Handler handler) {
        super(itemView, handler);
    }

    @Override
    public void bindData(final GroupInfo entity) {
        // A null entity leaves the views and the old listener as they were.
        if (entity != null) {
            String image = entity.getImg();
            // An empty or null image falls back to the same default photo URL as the contact row.
            if (!TextUtils.isEmpty(image))
                Glide.with(itemView.getContext()).load(image).into(mAvartaView);
            else {
                //使用默认图片
                Glide.with(itemView.getContext()).load("http://www.running-app.example/static/default_photo.png").into(mAvartaView);
            }
            mNameView.setText(entity.getName());
            mLvView.setText("Lv." + String.valueOf(entity.getLevel()));
            // getUserNum() is appended after a fixed member label, e.g. 12 shows as the label
            // followed by 12.
            mGroupNumView.setText("群成员: " + entity.getUserNum());
            mAddress.setText(entity.getCity());

            // onClick below is empty, so taps on the row do nothing.
            mRootLayout.setOnClickListener(this);

            // Clearing the box runs the previous listener, so the group shown before is deselected too.
            checkBox.setChecked(false);

            // Each bind replaces the listener, so later check changes post the id of the group now
            // shown.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        postSelected(entity.getId());
                    } else {
                        postDeselected(entity.getId());
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {

    }

    private void postSelected(String id) {
        // Queued the same way as in the contact row; the receiver tells groups from people by the
        // what value.
        Message msg = mHandler.obtainMessage();
        msg.what = ForwardListFragment.TO_GROUP_CHECK;
        msg.obj = id;
        mHandler.sendMessage(msg);
    }

    private void postDeselected(String id) {
        Message msg = mHandler.obtainMessage();
        msg.what = ForwardListFragment.TO_GROUP_UNCHECK;
        msg.obj = id;
        mHandler.sendMessage(msg);
    }
}
