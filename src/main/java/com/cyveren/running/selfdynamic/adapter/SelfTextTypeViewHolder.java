/*
 * Shows one text-only entry of a personal dynamic list, folding long text to five lines with a
 * button that expands and collapses it. The fold state of each position lives in a shared
 * ExpandStateHolder, so a recycled holder restores the right look. Its codes are -1 not yet
 * measured, 1 short text without a button, 2 collapsed and 3 expanded. On the first bind of a
 * position, the text is laid out at full length, and a one-time pre-draw listener reads its line
 * count to choose state 1 or 2; later binds apply the stored state directly. Taps on the root,
 * praise, comment and forward areas reach a Handler as Messages carrying an action code and the
 * adapter position.
 */
package com.cyveren.running.selfdynamic.adapter;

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

/**
 * 个人动态列表文字类型
 */

public class SelfTextTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener, View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {

    /**************************文字是否显示全文，开始*********************************/
    public static final int MAX_LINE_COUNT = 5;
    /**************************文字是否显示全文，结束*********************************/
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.time)
    TextView mTimeView;
    @Bind(R.id.comments_layout)
    RelativeLayout mCommnentsLayout;
    @Bind(R.id.comments_tv)
    TextView mCommentsTv;
    @Bind(R.id.praise_layout)
    RelativeLayout mPraiseLayout;
    @Bind(R.id.praise_tv)
    TextView mPraiseTv;
    @Bind(R.id.forward_layout)
    RelativeLayout mForwardLayout;
    @Bind(R.id.forward_tv)
    TextView mForwardTv;
    /**
     * Its max lines are switched between MAX_LINE_COUNT and Integer.MAX_VALUE to fold and unfold
     * the text.
     */
    @Bind(R.id.content_tv)
    TextView contentTV;
    /**************************文字是否显示全文，开始*********************************/
    @Bind(R.id.text_spread_btn)
    TextView expandOrCollapse;
    /**************************文字是否显示全文，结束*********************************/


    private Handler mHandler;

    public SelfTextTypeViewHolder(View view, Handler handler) {
        super(view);
        ButterKnife.bind(this, view);
        mHandler = handler;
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



    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {

    }

    @Override
    public void deactivate(View currentActiveView, int position) {

    }
    /**
     * what is the action code and arg1 the position; sendToTarget queues the message for
     * mHandler's thread instead of handling it here.
     */
    private void sendInterfaceActionMsg(Message msg, int interfaceAction, int clickPosition) {
        msg.what = interfaceAction;
        msg.arg1 = clickPosition;
        msg.obj = new Object();
        msg.sendToTarget();
    }
    /**
     * Codes: root 1, praise 2, comments 3, forward 4. A position of RecyclerView.NO_POSITION (-1)
     * is passed through unchanged, and no message is sent when mHandler is null.
     */
    @Override
    public void onClick(View v) {
        if (mHandler != null){
            Message message = mHandler.obtainMessage();
            switch (v.getId()){
                case R.id.root_layout:
                    //跳转到详情界面
                    sendInterfaceActionMsg(message, 1, getAdapterPosition());
                    break;
                case R.id.comments_layout:
                    //跳转到评论
                    sendInterfaceActionMsg(message, 3, getAdapterPosition());
                    break;
                case R.id.praise_layout:
                    //进行点赞
                    sendInterfaceActionMsg(message, 2, getAdapterPosition());
                    break;
                case R.id.forward_layout:
                    //进行转发
                    sendInterfaceActionMsg(message, 4, getAdapterPosition());
                    break;
            }
        }
    }

    /**************************文字是否显示全文，开始*******************************/
    /**
     * 点击展开和收起动态全文的监听器
     */
    private final class OnExpandOrCollapseListener implements View.OnClickListener{

        /**
         * The list position captured when bind ran; the listener reads and writes state under this
         * index, not under the holder's current position.
         */
        private int staeIndex;
        private ExpandStateHolder expandStateHolder;
        public OnExpandOrCollapseListener(int staeIndex, ExpandStateHolder mExpandStateHolder) {
            this.staeIndex = staeIndex;
            this.expandStateHolder = mExpandStateHolder;
        }

        /**
         * Toggles between collapsed (2) and expanded (3) and writes the new state back, so a later
         * rebind shows the same fold. In state 1 or -1, a tap changes nothing.
         */
        @Override
        public void onClick(View v) {
            //点击展开或收起全文
            int currentState = expandStateHolder.getState(staeIndex);
            if(currentState == 2){ // 收起状态
                contentTV.setMaxLines(Integer.MAX_VALUE); // 具体展开多少行根据具体的需求来写
                expandOrCollapse.setText("收起");
                expandStateHolder.setState(staeIndex, 3);
            }else if(currentState == 3){ // 展开状态
                contentTV.setMaxLines(MAX_LINE_COUNT);
                expandOrCollapse.setText("查看全文");
                expandStateHolder.setState(staeIndex, 2);
            }
        }
    }

    /***************************文字是否显示全文，结束*****************************/

    /***************************文字是否显示全文，开始*****************************/

    public void bind(final int postion, DynamicEntity itemEntity, final ExpandStateHolder expandStateHolder) {

        //开始测量
        int status = expandStateHolder.getState(postion);
        // The -1 case must lay out the full text first, since the line count is only known after
        // layout.
        if (status == -1) { // 尚未测量
            // The listener removes itself at its first call, so the measurement runs once per bind
            // of an unmeasured position.
            contentTV.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //测量完毕
                    contentTV.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: text needing 8 lines gives lineCount 8 > 5, so it folds to 5 lines
                    // and state 2 is saved. Text of 5 or fewer lines saves state 1 and hides the
                    // button.
                    if (contentTV.getLineCount() > MAX_LINE_COUNT) {
                        contentTV.setMaxLines(MAX_LINE_COUNT);
                        expandOrCollapse.setVisibility(View.VISIBLE);
                        expandOrCollapse.setText("查看全文");
                        expandStateHolder.setState(postion, 2);
                    }else{
                        expandOrCollapse.setVisibility(View.GONE);
                        expandStateHolder.setState(postion, 1);
                    }
                    // Returning true lets the pending draw go ahead with the new max lines.
                    return true;
                }
            });
            // Max lines are lifted before the text is set, so a line limit left from a recycled
            // item cannot cap the measured count.
            contentTV.setMaxLines(Integer.MAX_VALUE);
            contentTV.setText(itemEntity.getContent());
        }else{
            // State 1 leaves max lines untouched. Since 1 is only saved for text of at most five
            // lines, a limit left over from an earlier item cannot cut that text.
            switch (status) {
                case 1:
                    //收起和展开按钮不显示
                    expandOrCollapse.setVisibility(View.GONE);
                    break;
                case 2:
                    // 收起状态
                    contentTV.setMaxLines(MAX_LINE_COUNT);
                    expandOrCollapse.setVisibility(View.VISIBLE);
                    expandOrCollapse.setText("查看全文");
                    break;
                case 3:
                    // 展开状态
                    contentTV.setMaxLines(Integer.MAX_VALUE); // 具体展开多少行根据具体的需求来写
                    expandOrCollapse.setVisibility(View.VISIBLE);
                    expandOrCollapse.setText("收起");
                    break;
            }
            // The text is set after the limits for every stored state. The listener bound just
            // after is created anew each time, replacing the one carrying the previous item's
            // position.
            contentTV.setText(itemEntity.getContent());
        }
        //绑定展开和收起的点击事件
        expandOrCollapse.setOnClickListener(new OnExpandOrCollapseListener(postion, expandStateHolder));
        mTimeView.setText(DateUtils.formatTime(itemEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));
        // All four areas use this holder as listener, so onClick tells them apart by view id.
        mRootLayout.setOnClickListener(this);
        //点赞
        mPraiseLayout.setOnClickListener(this);
        mPraiseTv.setText(itemEntity.getZanSize()+"");
        //评论
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText(itemEntity.getCommentSize()+"");

        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText(itemEntity.getShareSize()+"");
        // Activated state follows isZan(), so a recycled row does not keep the last item's praised
        // look.
        mPraiseTv.setActivated(itemEntity.isZan());
    }
    /**************************文字是否显示全文，结束*********************************/
}
