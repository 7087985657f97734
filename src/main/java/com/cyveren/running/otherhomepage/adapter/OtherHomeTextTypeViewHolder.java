/*
 * Shows one text post in a RecyclerView: its time, praise, comment and share counts, and body text
 * that folds to MAX_LINE_COUNT lines behind a toggle. bind counts the lines once per position with
 * a pre-draw listener and records the outcome in the shared ExpandStateHolder. A recycled holder
 * then restores the folded or open look from that state and does not measure again. The toggle
 * moves a position between collapsed and expanded in the same holder. Clicks on the root, praise,
 * comment and forward areas become messages on the supplied Handler, where what names the area and
 * arg1 carries the adapter position.
 */
package com.cyveren.running.otherhomepage.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.dynamiclist.adapter.ExpandStateHolder;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

public class OtherHomeTextTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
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

    //内容
    @Bind(R.id.content_tv)
    TextView contentTV;
    @Bind(R.id.text_spread_btn)
    TextView expandOrCollapse;
    /**
     * May be null; in that case onClick sends nothing.
     */
    private Handler mHandler;

    /**
     * Serves both as the line-count threshold for showing the toggle and as the height of the
     * folded text.
     */
    public static final int MAX_LINE_COUNT = 5;    //最大显示行数

    /**
     * ButterKnife.bind must run before bind(), because every view field is null until then.
     */
    public OtherHomeTextTypeViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mHandler = handler;

    }

    /**
     * msg must come from mHandler.obtainMessage() so that sendToTarget delivers it to that
     * handler. obj is given a new Object that carries no data.
     */
    private void sendInterfaceActionMsg(Message msg, int what, int position) {
        msg.what = what;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }

    // Expand states: -1 not measured yet, 1 fits without folding, 2 collapsed, 3 expanded
    public void bind(final int position, DynamicEntity data, final ExpandStateHolder holder) {
        int state = holder.getState(position);

        // Line counts are only known after layout, so the check waits for the next pre-draw pass.
        if (state == -1) {
            contentTV.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the listener runs only once. Left in place, it
                            // would run again on every frame and overwrite a state the user has
                            // toggled.
                            contentTV.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Example: 8 laid-out lines are more than 5, so the text folds to 5
                            // lines and the state becomes 2. Exactly 5 lines gives state 1 and no
                            // toggle.
                            if (contentTV.getLineCount() > MAX_LINE_COUNT) {
                                contentTV.setMaxLines(MAX_LINE_COUNT);
                                expandOrCollapse.setVisibility(View.VISIBLE);
                                expandOrCollapse.setText("查看全文");
                                holder.setState(position, 2);
                            } else {
                                expandOrCollapse.setVisibility(View.GONE);
                                holder.setState(position, 1);
                            }
                            // Returning true lets the current draw go ahead.
                            return true;
                        }

                    });

            // A recycled view may still carry a 5-line limit from another position. Clearing it
            // before setting the text lets the measurement count every line.
            contentTV.setMaxLines(Integer.MAX_VALUE);
            contentTV.setText(data.getContent());

        } else {
            // There is no default branch, so any other state value leaves maxLines and the toggle
            // as the previous binding left them; only the text is replaced.
            switch (state) {
                case 1:
                    expandOrCollapse.setVisibility(View.GONE);
                    break;

                case 2:
                    contentTV.setMaxLines(MAX_LINE_COUNT);
                    expandOrCollapse.setVisibility(View.VISIBLE);
                    expandOrCollapse.setText("查看全文");
                    break;

                case 3:
                    contentTV.setMaxLines(Integer.MAX_VALUE);
                    expandOrCollapse.setVisibility(View.VISIBLE);
                    expandOrCollapse.setText("收起");
                    break;
            }
            contentTV.setText(data.getContent());
        }

        // The state is read again at click time rather than captured at bind time, so repeated
        // clicks keep alternating. States 1 and -1 do nothing.
        expandOrCollapse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int index = holder.getState(position);
                if (index == 2) {
                    contentTV.setMaxLines(Integer.MAX_VALUE);
                    expandOrCollapse.setText("收起");
                    holder.setState(position, 3);
                } else if (index == 3) {
                    contentTV.setMaxLines(MAX_LINE_COUNT);
                    expandOrCollapse.setText("查看全文");
                    holder.setState(position, 2);
                }

            }
        });
        // data.getTime() is formatted with a full date-and-time pattern down to seconds.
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

    /**
     * The three animator callbacks are empty, so animations on this holder trigger no behaviour.
     */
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
     * Codes sent: root 1, praise 2, comments 3, forward 4. getAdapterPosition() can be
     * RecyclerView.NO_POSITION (-1) when the holder is no longer bound. A click on any other id
     * obtains a message but never sends it.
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
     * setActive and deactivate are empty, so visibility changes in the list do nothing for text
     * items.
     */
    @Override
    public void setActive(View view, int i) {

    }

    @Override
    public void deactivate(View view, int i) {

    }
}
