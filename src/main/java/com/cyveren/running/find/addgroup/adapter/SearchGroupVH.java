/*
 * Draws one group search result and turns its taps into message codes for the search screen.
 * bindData sets the avatar, name, code and the state of the join button from a GroupInfo. onClick
 * then sends REQUEST_ADD_GROUP for the button and REQUEST_VIEW_GROUP for the rest of the row.
 */
package com.cyveren.running.find.addgroup.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.find.addgroup.SearchGroupsActivity;

/**
 * 添加群列表item holder
 *
 */
public class SearchGroupVH extends BaseViewHolder<GroupInfo> implements View.OnClickListener {

    @Bind(R.id.phone_name_view)
    TextView mNameView;
    @Bind(R.id.send_invite_btn)
    Button mSendBtn;
    @Bind(R.id.run_code)
    TextView mRunCodeView;
    @Bind(R.id.avarta_img)
    ImageView mAvartaView;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    public SearchGroupVH(View v, Handler handler) {
        super(v, handler);
    }

    @Override
    public void bindData(GroupInfo item) {
        RequestManager glideRequest;

        String url = item.getImg();
        // An empty or null image URL falls back to a fixed default picture.
        if (TextUtils.isEmpty(url)) {
            glideRequest = Glide.with(itemView.getContext());
            glideRequest.load("http://www.images.example/static/default_photo.png").into(mAvartaView);
        } else {
            glideRequest = Glide.with(itemView.getContext());
            glideRequest.load(url).into(mAvartaView);
        }
        mNameView.setText(item.getName());
        mRunCodeView.setText("跑跑号: " + item.getRunningcode());
        // A joined group with joinway 0 shows as joined and one with joinway 1 as applied, both
        // disabled; any other case, including a joined group with another joinway, gets the
        // enabled apply button.
        if (item.isIsJoin() && item.getJoinway() == 0) {
            mSendBtn.setText("已加入");
            mSendBtn.setEnabled(false);
        } else if (item.isIsJoin() && item.getJoinway() == 1){
            mSendBtn.setText("已申请");
            mSendBtn.setEnabled(false);
        } else {
            mSendBtn.setText("申请加入");
            mSendBtn.setEnabled(true);
        }
        mSendBtn.setActivated(true);
        // The holder itself handles both clicks and tells them apart by view id in onClick.
        mSendBtn.setOnClickListener(this);
        mRootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_invite_btn:
                sendMessage(SearchGroupsActivity.REQUEST_ADD_GROUP);
                break;
            case R.id.root_layout:
                sendMessage(SearchGroupsActivity.REQUEST_VIEW_GROUP);
                break;
        }
    }
}
