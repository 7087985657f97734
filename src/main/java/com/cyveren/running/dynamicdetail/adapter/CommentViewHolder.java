/*
 * Displays one comment in a RecyclerView row and reports taps to a Handler supplied by its owner.
 * bindEntity fills the avatar, author nick, optional reply-to nick and text, and registers this
 * holder as the click listener. onClick turns a tap on the row or the avatar into a message whose
 * what is the action code and whose arg1 is the row's adapter position.
 */
package com.cyveren.running.dynamicdetail.adapter;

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
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamicdetail.activity.DynamicDetailActivity;
import com.cyveren.running.dynamicdetail.entity.CommentBaseUserBean;
import com.cyveren.running.dynamicdetail.entity.CommmentEntity;

public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        com.waynell.videolist.visibility.items.ListItem {

    @Bind(R.id.avarta_img)
    CircleImageView mAvartaView;

    @Bind(R.id.user_name_view)
    TextView mUserNameView;

    @Bind(R.id.reply)
    TextView mReplyLabel;

    @Bind(R.id.commented_user_name)
    TextView mCommentedUser;

    @Bind(R.id.comment_tv)
    TextView mCommentContentView;

    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    /**
     * May be null, in which case taps send nothing.
     */
    private Handler handler;

    public CommentViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.handler = handler;
    }

    public void bindEntity(int position, CommmentEntity entity) {
        CommentBaseUserBean user = entity.getUser();
        CommentBaseUserBean cuser = entity.getCuser();
        if (user != null) {
            String imageUrl = user.getImage();
            // Any vip value other than 1 is passed on as 0.
            mAvartaView.setVip(user.getVip() == 1 ? 1 : 0);
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(itemView.getContext()).load(imageUrl).centerCrop().into(mAvartaView);
            } else {
                // Clearing cancels any Glide load still pending for this recycled view, so an
                // earlier comment's avatar cannot arrive late and show here.
                Glide.clear(mAvartaView);
                mAvartaView.setImageDrawable(null);
            }
            mUserNameView.setText(user.getNick());
        } else {
            mUserNameView.setText("");
        }

        // cuser is the user being replied to; without one the reply label is hidden and its name
        // cleared.
        if (cuser != null) {
            mReplyLabel.setVisibility(View.VISIBLE);
            mCommentedUser.setText(cuser.getNick());
        } else {
            mReplyLabel.setVisibility(View.GONE);
            mCommentedUser.setText("");
        }

        mCommentContentView.setText(entity.getContent());

        mRootLayout.setOnClickListener(this);
        mAvartaView.setOnClickListener(this);
    }

    private void sendMessage(int id) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = id;
            message.obj = new Object();
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) once the holder has been
            // removed from the adapter, so arg1 can be -1 on the receiving side.
            message.arg1 = getAdapterPosition();
            message.sendToTarget();
        }
    }

    /**
     * The list-item visibility callbacks do nothing for comment rows.
     */
    @Override
    public void setActive(View view, int i) {
    }

    @Override
    public void deactivate(View view, int i) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_layout:
                // comment clicked
                sendMessage(DynamicDetailActivity.TO_COMMENT_COMMENT);
                break;
            case R.id.avarta_img:
                // avatar clicked
                sendMessage(DynamicDetailActivity.VIEW_C_OTHERHOME);
                break;
        }
    }
}
