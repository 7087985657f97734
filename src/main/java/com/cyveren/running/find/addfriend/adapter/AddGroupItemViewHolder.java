/*
 * Shows one group in the add-group list and reports taps on its row. bindData fills the avatar,
 * name, level, member count, distance and a shortened address from a GroupInfo and remembers that
 * GroupInfo. A tap on the root layout then posts a VIEW_GROUP message to the handler given at
 * construction, carrying the stored GroupInfo and the row's adapter position.
 */
package com.cyveren.running.find.addfriend.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.addfriend.fragments.AddGroupFragment;

public class AddGroupItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.avarta_img)                  CircleImageView mAvartaView;
    @Bind(R.id.user_name_view)              TextView mNameView;
    @Bind(R.id.level_number)                TextView mLvView;
    @Bind(R.id.group_sum)                   TextView mGroupNumView;
    @Bind(R.id.address)                     TextView mAddress;
    @Bind(R.id.distance)                    TextView mDistanceView;
    @Bind(R.id.root_layout)                 RelativeLayout mRootLayout;
    private Handler handler;
    /**
     * Set by bindData and sent with the click message; it is null until the first bind with a
     * non-null entity.
     */
    GroupInfo groupInfo;


    public AddGroupItemViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.handler = handler;
    }

    protected void sendMessage(int what, GroupInfo obj) {
        // With a null handler, clicks are ignored.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            // getAdapterPosition gives the row's current index, which is -1 while the row has no
            // position in the adapter.
            msg.arg1 = this.getAdapterPosition();
            msg.sendToTarget();
        }
    }

    public void bindData(GroupInfo entity) {
        // A null entity leaves the row showing whatever was bound before.
        if (entity != null) {
            groupInfo = entity;
            String image = entity.getImg();
            // An empty or null image falls back to a fixed default picture.
            if (TextUtils.isEmpty(image)) {
                Glide.with(itemView.getContext()).load("http://www.app-host.example/images/default_photo.png").into(mAvartaView);
            } else {
                Glide.with(itemView.getContext()).load(image).into(mAvartaView);
            }
            mNameView.setText(entity.getName());
            mLvView.setText("Lv." + entity.getLevel());
            mGroupNumView.setText("群成员: " + entity.getUserNum());
            mDistanceView.setText(NumberFormatUtils.format(entity.getKm(), 1, 2) + "km");
            mRootLayout.setOnClickListener(this);

            // The alias is appended only when it is non-empty. For example, city "AB", area "CD"
            // and alias "EF" give "ABCDEF".
            String addresStr = !TextUtils.isEmpty(entity.getAlias()) ? (entity.getCity() + entity.getArea() + entity.getAlias()) : entity.getCity() + entity.getArea();
            // Longer strings keep their first 10 characters plus "..". For example, a 12-character
            // address shows 10 characters and two dots.
            if (addresStr.length() > 10) {
                mAddress.setText(addresStr.substring(0, 10) + "..");
            } else {
                mAddress.setText(addresStr);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_layout) {
            //点击群条目
            sendMessage(AddGroupFragment.VIEW_GROUP, groupInfo);
        }
    }
}
