/*
 * Shows one text post in the feed list. bind fills the author header, location, timestamp, counts
 * and body text from a DynamicEntity, and folds long bodies to five lines behind an
 * expand/collapse toggle. Each position's fold state lives in the shared ExpandStateHolder, which
 * bind both reads and writes. The first bind of a position therefore measures the text, and later
 * binds reuse the stored answer. Taps do not act here: onClick turns each into a Message for the
 * Handler given at construction, with the action code in what and the adapter position in arg1.
 */
package com.cyveren.running.dynamiclist.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.DynamicStatusSpec;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.DynamicFragment;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

public class TextTypeViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
        View.OnClickListener, com.waynell.videolist.visibility.items.ListItem {
    @Bind(R.id.age)
    TextView mAgeView;
    @Bind(R.id.comments_tv)
    TextView mCommentsTv;
    @Bind(R.id.comments_layout)
    RelativeLayout mCommnentsLayout;
    @Bind(R.id.forward_layout)
    RelativeLayout mForwardLayout;
    @Bind(R.id.forward_tv)
    TextView mForwardTv;
    @Bind(R.id.headImage)
    CircleImageView headImageView;
    @Bind(R.id.tv_location)
    TextView mLocationView;
    @Bind(R.id.more)
    ImageView mMoreMenuView;
    @Bind(R.id.nickName)
    TextView mNickNameView;
    @Bind(R.id.praise_layout)
    RelativeLayout mPraiseLayout;
    @Bind(R.id.praise_tv)
    TextView mPraiseTv;
    @Bind(R.id.rank)
    TextView mRankView;
    @Bind(R.id.retry)
    ImageView mRetryView;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;
    @Bind(R.id.time)
    TextView mTimeView;

    @Bind(R.id.content_tv)
    TextView contentTV;
    @Bind(R.id.text_spread_btn)
    TextView expandOrCollapse;

    /**
     * Number of lines shown while a body is folded. A body measuring more lines than this gets the
     * toggle; a body of this many lines or fewer does not.
     */
    public static final int MAX_LINE_COUNT = 5;
    /**
     * Receives one Message per tap. It may be null, in which case taps are ignored.
     */
    private Handler mHandler;

    /**
     * Fields are bound from the item view first so bind can use them; the handler is only stored.
     */
    public TextTypeViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mHandler = handler;
    }

    /**
     * The message is already obtained from mHandler, so sendToTarget queues it on that handler.
     * obj is set to a fresh Object, so it is never null when the message arrives.
     */
    private void sendInterfaceActionMsg(Message msg, int actionType, int position) {
        msg.what = actionType;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }

    /**
     * position is the key into expandState and is captured by the measuring and toggle listeners,
     * whereas onClick reads the current adapter position at tap time.
     */
    public void bind(final int position, DynamicEntity entity, final ExpandStateHolder expandState) {
        OtherUserInfoEntity userInfoEntity = entity.getUser();
        if (userInfoEntity != null) {
            String imageUrl = userInfoEntity.getImage();

            // Any vip value other than 1, such as 0 or 2, is passed on as 0.
            headImageView.setVip(userInfoEntity.getVip() == 1 ? 1 : 0);
            if (!TextUtils.isEmpty(imageUrl)) {
                // An empty or null image address falls back to a fixed default photo, so the
                // avatar is always reloaded and a recycled row never keeps the previous author's
                // picture.
                Glide.with(itemView.getContext()).load(imageUrl).centerCrop().into(headImageView);
            } else {
                Glide.with(itemView.getContext()).load("http://www.app.example/static/default_photo.png").centerCrop().into(headImageView);
            }

            mNickNameView.setText(userInfoEntity.getNick());
            //根据性别显示不同的drawable
            int sex = userInfoEntity.getSex();
            // The user's age field is passed with its date pattern to DateUtils.calculateAge, and
            // the result is shown as text.
            mAgeView.setText(String.valueOf(DateUtils.calculateAge(userInfoEntity.getAge(), "yyyy-MM-dd HH:mm:ss")));

            // Sex 0 selects the female icon and background; every other value, not only 1, gets
            // the male ones.
            mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ?
                    R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);

            mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
            // The level is prefixed, so a level of 12 shows as Lv.12.
            mRankView.setText("Lv." + userInfoEntity.getLv());

        } else {
            // With no user, the avatar is reset and nickname, age and rank are cleared.
            Glide.with(itemView.getContext()).load("http://www.app.example/static/default_photo.png").centerCrop().into(headImageView);
            DynamicAdapter.clearPoster(mNickNameView, mAgeView, mRankView);
        }

        String address = entity.getAddress();
        String city = entity.getCity();
        // Address wins over city when both are set. With address empty and city set, the city is
        // shown; with both empty, the view is hidden.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(city)) {
            mLocationView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(address)) {
            mLocationView.setVisibility(View.VISIBLE);
            mLocationView.setText(address);
        } else {
            mLocationView.setVisibility(View.VISIBLE);
            mLocationView.setText(city);
        }

        // -1: not measured yet, 1: fits without folding, 2: folded, 3: unfolded
        switch (expandState.getState(position)) {
            // A known-short body only hides the toggle. The folded and unfolded states restore the
            // matching max lines and label directly, without measuring again.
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
            case -1:
                // Unmeasured: the real line count is only known after layout, so a one-shot
                // pre-draw listener checks it just before the next draw and records the result in
                // expandState.
                contentTV.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            public boolean onPreDraw() {
                                // Removed first so the measurement runs once per bind rather than
                                // on every draw.
                                contentTV.getViewTreeObserver().removeOnPreDrawListener(this);
                                // For example, an 8-line body exceeds 5, is cut to 5 lines and
                                // stored as folded (2); a 5-line body is stored as fitting (1).
                                if (contentTV.getLineCount() > MAX_LINE_COUNT) {
                                    contentTV.setMaxLines(MAX_LINE_COUNT);
                                    expandOrCollapse.setVisibility(View.VISIBLE);
                                    expandOrCollapse.setText("查看全文");
                                    expandState.setState(position, 2);
                                } else {
                                    expandOrCollapse.setVisibility(View.GONE);
                                    expandState.setState(position, 1);
                                }
                                // Returning true lets the current draw go ahead with the new line
                                // limit.
                                return true;
                            }
                        });
                // Lines are unlimited while measuring, so getLineCount reports the full length of
                // the text rather than the limit left by a previous row.
                contentTV.setMaxLines(Integer.MAX_VALUE);
                break;
        }
        // The text is set after the switch but before the next draw, so the pending pre-draw check
        // measures this entity's content.
        contentTV.setText(entity.getContent());

        // The toggle only flips between folded (2) and unfolded (3); in any other state a tap does
        // nothing.
        expandOrCollapse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int state = expandState.getState(position);
                if(state == 2) {
                    contentTV.setMaxLines(Integer.MAX_VALUE);
                    expandOrCollapse.setText("收起");
                    expandState.setState(position, 3);
                } else if(state == 3) {
                    contentTV.setMaxLines(MAX_LINE_COUNT);
                    expandOrCollapse.setText("查看全文");
                    expandState.setState(position, 2);
                }
            }
        });

        // The retry button appears only when DynamicStatusSpec reports the entity's version flag
        // as a failed send.
        mRetryView.setVisibility(DynamicStatusSpec.isSendFailed(entity.getVersionFlag()) ? View.VISIBLE : View.GONE);

        mTimeView.setText(DateUtils.formatTime(entity.getTime(), "yyyy-MM-dd HH:mm:ss"));
        mRootLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);
        // Counts are turned into text by concatenation, so setText shows the number instead of
        // reading it as a string resource id.
        mPraiseTv.setText("" + entity.getZanSize());
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText("" + entity.getCommentSize());
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText("" + entity.getShareSize());
        // Set on every bind, true or false, so a recycled view does not keep the previous post's
        // praised state.
        mPraiseTv.setActivated(entity.isZan());

        // Several views share this holder as their click listener, and onClick tells them apart by
        // view id.
        mMoreMenuView.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        mRetryView.setOnClickListener(this);
    }

    /**
     * Maps each tapped view id to a DynamicFragment action code. The position is read with
     * getAdapterPosition at tap time, so it follows insertions and removals made since bind. It is
     * RecyclerView.NO_POSITION while the row awaits a layout update.
     */
    @Override
    public void onClick(View v) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            switch (v.getId()) {
                case R.id.root_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.VIEW_DETAIL_ACTION, getAdapterPosition());
                    break;
                case R.id.comments_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.COMMENT_ACTION, getAdapterPosition());
                    break;
                case R.id.praise_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.PRAISE_ACTION, getAdapterPosition());
                    break;
                case R.id.forward_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.SHARE_ACTION, getAdapterPosition());
                    break;
                case R.id.headImage:
                    sendInterfaceActionMsg(msg, DynamicFragment.HOME_PAGE, getAdapterPosition());
                    break;
                case R.id.more:
                    sendInterfaceActionMsg(msg, DynamicFragment.MENUE_MORE, getAdapterPosition());
                    break;
                case R.id.retry:
                    sendInterfaceActionMsg(msg, DynamicFragment.RETRY_PUBLISH, getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * The animation callbacks are empty; the holder reacts to no view animation events.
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
     * Activation and deactivation from the ListItem interface likewise do nothing for a text row.
     */
    @Override
    public void setActive(View view, int i) {

    }

    @Override
    public void deactivate(View view, int i) {

    }
}
