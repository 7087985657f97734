/*
 * Shows one person found by the people search: nickname, running code, mobile number, an avatar
 * with its VIP mark, and an invite button whose label and enabled state follow the entity's friend
 * status. The constructor reads the button texts once per holder from a string array. bindData
 * fills the views from an OtherUserInfoEntity and makes this holder the click listener of the
 * button and the whole row. onClick turns each click into a handler message carrying an action
 * code from SearchPeopleActivity.
 */
package com.cyveren.running.find.addfriend.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.BaseViewHolder;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.addfriend.activity.SearchPeopleActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

/**
 * 查找跑友结果列表项
 */
public class SearchPeopelItemViewHolder extends BaseViewHolder<OtherUserInfoEntity> implements View.OnClickListener {

    private String[] buttonTexts;

    @Bind(R.id.phone_name_view)
    TextView mNameView;
    @Bind(R.id.send_invite_btn)
    Button mSendBtn;
    @Bind(R.id.run_code)
    TextView mRunCodeView;
    @Bind(R.id.avarta_img)
    CircleImageView mAvartaView;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.mobile)
    TextView mMobileView;

    public SearchPeopelItemViewHolder(View itemView, Handler handler) {
        super(itemView, handler);
        buttonTexts = itemView.getContext().getResources().getStringArray(R.array.add_friend_btn_texts);
    }

    /**
     * Status 0 or 2 enables the button and shows buttonTexts[0]. Status 1 or 3 disables it and
     * shows buttonTexts[1], so the array needs at least two entries. Any other value leaves the
     * button as the last binding set it.
     */
    private void updateButton(int status) {
        switch (status) {
            case 0:
            case 2:
                mSendBtn.setEnabled(true);// 重新激活
                mSendBtn.setActivated(true);
                mSendBtn.setText(buttonTexts[0]);
                break;
            case 1:
            case 3:
                mSendBtn.setEnabled(false);
                mSendBtn.setText(buttonTexts[1]);
                break;
        }
    }

    @Override
    public void bindData(OtherUserInfoEntity entity) {
        mNameView.setText(entity.getNick());
        mRunCodeView.setText(String.valueOf(entity.getRunningcode()));
        updateButton(entity.getFriend());
        String icon = entity.getImage();
        // Any VIP value other than 1 shows as 0; for example, 2 gives 0.
        mAvartaView.setVip(entity.getVip() == 1 ? 1 : 0);
        // With an empty image URL no load is started and the view is cleared.
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(itemView.getContext())
                    .load(icon)
                    .into(mAvartaView);
        } else {
            // Clearing cancels any load started for an earlier entity bound to this view, so that
            // avatar cannot arrive later and replace the empty image.
            Glide.clear(mAvartaView);
            mAvartaView.setImageDrawable(null);
        }
        mSendBtn.setOnClickListener(this);
        mRootLayout.setOnClickListener(this);
        mMobileView.setText(entity.getMobile());

    }

    @Override
    public void onClick(View v) {
        // Clicks go to the handler as TO_CONCERN for the send button and TO_HOME_PAGE for the rest
        // of the row.
        switch (v.getId()) {
            case R.id.send_invite_btn://发送验证
                sendMessage(SearchPeopleActivity.TO_CONCERN);
                break;
            case R.id.root_layout:
                sendMessage(SearchPeopleActivity.TO_HOME_PAGE);
                break;
        }
    }

}
