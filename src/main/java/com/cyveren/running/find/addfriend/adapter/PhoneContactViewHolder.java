/*
 * Renders one phone contact in the contact list and turns its clicks into handler messages.
 * bindData always shows the contact's name. For a contact linked to an app user, it also shows
 * that user's nickname and avatar and a button state derived from the friend status. Unlinked
 * contacts get the default avatar and the invite state. A marker appears when the cached contact
 * list holds the same mobile number. The button posts TO_CONCERN or TO_INVITE depending on its
 * activated flag, and the avatar of a linked contact posts TO_HOMEPAGE, each with the row's
 * adapter position.
 */
package com.cyveren.running.find.addfriend.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.addfriend.activity.PhoneContactsListActivity;
import com.cyveren.running.find.addfriend.entity.PhoneContactRequest;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import io.rong.imkit.ContactsEntity;

import java.util.List;

public class PhoneContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Handler handler;

    @Bind(R.id.phone_name_view)         TextView mNameView;
    @Bind(R.id.send_invite_btn)         Button mSendBtn;
    @Bind(R.id.run_nick_view)           TextView mRunNickView;
    @Bind(R.id.is_concern_img)          ImageView mIsConcernView;
    @Bind(R.id.avarta_img)              ImageView mAvartaView;
    @Bind(R.id.msg_ContactsMark)        TextView mTip;

    /**
     * Loaded once per holder. updateButtonState reads indexes 0, 1 and 2, so the array must hold
     * at least three entries.
     */
    private String[] btnTexts;

    public PhoneContactViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.handler = handler;
        btnTexts = itemView.getContext().getResources().getStringArray(R.array.add_friend_btn_texts);
    }

    /**
     *
     * @param status  按钮状态，-1 未注册， 1 已经添加好友，0 加好友（不是好友状态）， 2 待接受（接受好友），3 已经关注
     */
    private void updateButtonState(int status) {
        // Only status 3 shows the follow icon.
        if (status == 3) {
            //关注图片显示
            mIsConcernView.setVisibility(View.VISIBLE);
        } else {
            mIsConcernView.setVisibility(View.GONE);
        }

        // A value outside -1 to 3 only hides the icon and leaves the button as it was.
        switch (status) {
            case -1: //该用户未注册该app，应该显示邀请
                mSendBtn.setEnabled(true);
                // onClick reads the activated flag to choose between invite and follow; here it is
                // false, so this button invites.
                mSendBtn.setActivated(false);
                mSendBtn.setText(btnTexts[2]);
                break;
            case 0:  //已经注册，但玩友之间还没有任何关系，应该显示添加
            case 2: //待接受
                mSendBtn.setEnabled(true);
                mSendBtn.setActivated(true);
                mSendBtn.setText(btnTexts[0]);
                break;
            case 1: //已经为好友
            case 3: //已经关注
                mSendBtn.setEnabled(false);
                mSendBtn.setText(btnTexts[1]);
                mTip.setVisibility(View.GONE);
                break;
        }

    }

    private void sendMessage(int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            // A fresh empty Object is attached, so obj is non-null, but only what and arg1 carry
            // data.
            msg.obj = new Object();
            msg.arg1 = this.getAdapterPosition();
            msg.sendToTarget();
        }
    }

    public void bindData(final PhoneContactRequest entity) {
        // entity must be non-null because it is dereferenced at once.
        mNameView.setText(entity.getNick());
        mSendBtn.setOnClickListener(this);
        // Kept final so the avatar listener below can check it at click time.
        final OtherUserInfoEntity runUser = entity.getRunUserEntity();
        //如果关联到玩友了，显示其昵称和头像
        if (runUser != null) {
            updateButtonState(runUser.getFriend());
            mRunNickView.setVisibility(View.VISIBLE);
            mRunNickView.setText(runUser.getNick());
            String image = runUser.getImage();
            if (!TextUtils.isEmpty(image)) {
                Glide.with(itemView.getContext()).load(image).into(mAvartaView);
            } else {
                Glide.with(itemView.getContext()).load(R.drawable.defaulthead).into(mAvartaView);
            }
        } else {
            Glide.with(itemView.getContext()).load(R.drawable.defaulthead).into(mAvartaView);
            mRunNickView.setVisibility(View.GONE);
            // -1 selects the invite state: enabled, not activated, third button text.
            updateButtonState(-1);
        }

        // A new listener is set on every bind and replaces the one left from the row's previous
        // contact.
        mAvartaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击头像
                if (runUser != null) {
                    sendMessage(PhoneContactsListActivity.TO_HOMEPAGE);
                }
            }
        });
        //显示提醒“+”，判断这个好友是否有短信
        List<ContactsEntity> contacts = (List<ContactsEntity>) UserManager.getCacheMap().get("REGF:TxtMsg");
        // Reset first because a recycled row may still show the marker from an earlier contact.
        mTip.setVisibility(View.GONE);
        if (contacts != null && contacts.size() != 0) {
           for (int i = 0; i < contacts.size(); i ++) {
               ContactsEntity contactsEntity = contacts.get(i);
               // Any one match shows the marker. The loop keeps going, but later matches change
               // nothing.
               if (contactsEntity.getFriendMobile().equals(entity.getMoblie())) {
                   mTip.setVisibility(View.VISIBLE);
               }
           }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_invite_btn) {
            //如果按钮是激活状态：是关注 如果不是：是邀请
            sendMessage(v.isActivated() ? PhoneContactsListActivity.TO_CONCERN : PhoneContactsListActivity.TO_INVITE);
        }
    }
}
