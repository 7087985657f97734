/*
 * Shows a list item of a type with no type-specific content: the time and the praise, comment and
 * share counts. Clicks on the root, praise, comment and forward areas become messages on the
 * supplied Handler, using the same what codes and position argument as the text-type holder. The
 * fields are filled by ButterKnife in the constructor, and bind() then writes the item's data into
 * them.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.dynamiclist.adapter.ExpandStateHolder;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

public class OtherHomeUnknownTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
        View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {

    //主布局
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    //时间
    @Bind(R.id.time)
    TextView mTimeView;
    //评论部分
    @Bind(R.id.comments_layout)
    RelativeLayout mCommnentsLayout;
    @Bind(R.id.comments_tv)
    TextView mCommentsTv;
    //喜欢
    @Bind(R.id.praise_layout)
    RelativeLayout mPraiseLayout;
    @Bind(R.id.praise_tv)
    TextView mPraiseTv;
    //转发
    @Bind(R.id.forward_layout)
    RelativeLayout mForwardLayout;
    @Bind(R.id.forward_tv)
    TextView mForwardTv;
    @Bind(R.id.content_tv)
    TextView contentTV;
    /**
     * May be null; in that case clicks send no message.
     */
    private Handler mHandler;

    public OtherHomeUnknownTypeViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mHandler = handler;

    }

    /**
     * The message comes from mHandler, so sendToTarget delivers it there. arg1 holds the adapter
     * position and obj is a new empty Object.
     */
    private void sendInterfaceActionMsg(Message msg, int what, int position) {
        msg.what = what;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }

    /**
     * position and holder are accepted so the signature matches the text-type holder. Nothing here
     * reads them, and contentTV is left untouched.
     */
    public void bind(final int position, DynamicEntity data, final ExpandStateHolder holder) {
        mTimeView.setText(DateUtils.formatTime(data.getTime(),"yyyy-MM-dd HH:mm:ss"));
        mRootLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);
        mPraiseTv.setText(data.getZanSize() + "");
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText(data.getCommentSize() + "");
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText(data.getShareSize() + "");
        // The praise count is shown as activated when data.isZan() is true.
        mPraiseTv.setActivated(data.isZan());
    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {

    }

    @Override
    public void onAnimationCancel(View view) {

    }


    /**
     * Codes sent: root 1, praise 2, comments 3, forward 4, with the position from
     * getAdapterPosition(). A click on any other id obtains a message that is never sent.
     */
    @Override
    public void onClick(View view) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            switch (view.getId()) {
                case R.id.root_layout:
                    sendInterfaceActionMsg(msg, 1, getAdapterPosition());
                    break;
                case R.id.comments_layout:
                    sendInterfaceActionMsg(msg, 3, getAdapterPosition());
                    break;
                case R.id.praise_layout:
                    sendInterfaceActionMsg(msg, 2, getAdapterPosition());
                    break;
                case R.id.forward_layout:
                    sendInterfaceActionMsg(msg, 4, getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Both visibility callbacks are empty.
     */
    @Override
    public void setActive(View view, int i) {

    }

    @Override
    public void deactivate(View view, int i) {

    }
}
