/*
 * Displays one comment of the live-run interaction list. The ViewBinder fills the view fields in
 * the constructor, bindComment copies a CommentEntity into them, and onClick reports taps back as
 * an adapter position plus a click type. The avatar is loaded with Glide, age and sex share one
 * label, and a comment that answers another user gets styled text from buildReplyText. Taps on the
 * whole row report TYPE_COMMENT and taps on the avatar report TYPE_TO_USER_HOME, so the listener
 * must map the position to its own data.
 */
package com.cyveren.running.find.runonlive.interacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.interacts.fragments.OnliveInteractFragment;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;

public class RunOnliveInteractItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.headImage)
    CircleImageView mHeadImgView;

    @Bind(R.id.nickName)
    TextView mNickView;

    @Bind(R.id.age)
    TextView mAgeSexView;

    @Bind(R.id.rank)
    TextView mLevelView;

    @Bind(R.id.time)
    TextView mTimeView;

    @Bind(R.id.content_tv)
    TextView mContentView;

    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    /**
     * Receives the row and avatar taps; set once in the constructor and may be null, in which case
     * taps are ignored.
     */
    private ItemClickListener mClickListener;

    public RunOnliveInteractItemViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mClickListener = listener;
    }

    private SpannableString buildReplyText(String commName, String comContent) {

        String text = "回复" + commName + comContent;
        SpannableString string = new SpannableString(text);
        // the content starts right after the "回复" prefix and the replied name
        int contentStart = 2 + commName.length();

        string.setSpan(new TextAppearanceSpan(itemView.getContext(), R.style.run_onlive_comment),
                0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(new TextAppearanceSpan(itemView.getContext(), R.style.run_onlive_comment_cuser),
                2, contentStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        string.setSpan(new TextAppearanceSpan(itemView.getContext(), R.style.run_onlive_comment),
                contentStart, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;

    }

    /**
     * Sets every view on each call, with both branches of each choice writing their view, so a
     * recycled holder keeps nothing from the row it showed before.
     */
    public void bindComment(CommentEntity item) {

        String imageUrl = item.getImage();
        int isVip = item.getVip();

        // Any vip value other than 1 is passed on as 0.
        mHeadImgView.setVip(isVip == 1 ? 1 : 0);
        // An empty or null image url falls back to a fixed default photo, so the avatar is
        // reloaded for every row.
        if(TextUtils.isEmpty(imageUrl)) {
            String defaultImg = "http://static.example/images/default_photo.png";
            Glide.with(itemView.getContext()).load(defaultImg).into(mHeadImgView);
        }else {
            Glide.with(itemView.getContext()).load(imageUrl).into(mHeadImgView);
        }

        mNickView.setText(item.getNick());
        int sex = item.getSex();
        // The age field is parsed with the given pattern by DateUtils.calculateAge, and its result
        // is shown as a number.
        mAgeSexView.setText(String.valueOf(DateUtils.calculateAge(item.getAge(), "yyyy-MM-dd HH:mm:ss")));
        // Sex 0 picks the female icon and background; every other value picks the male ones.
        mAgeSexView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
        mAgeSexView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
        mLevelView.setText("Lv." + item.getLv());

        //设置回复的人
        if(!TextUtils.isEmpty(item.getCnick())) {
            // The replied user's nick is wrapped as "@nick:" so buildReplyText can style it apart
            // from the content.
            String commName = "@" + item.getCnick() + ":";
            mContentView.setText(buildReplyText(commName, item.getContent()));
        }else {
            mContentView.setText(item.getContent());
        }

        mTimeView.setText(DateUtils.formatTime(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        // Both views send their taps to this holder's onClick, which tells them apart by id.
        mRootLayout.setOnClickListener(this);
        mHeadImgView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // clickType stays 0 for any other view id, and then no callback fires.
        int clickType = 0;
        int id = v.getId();

        if(null != mClickListener) {
            if(id == R.id.root_layout) {
                clickType = OnliveInteractFragment.TYPE_COMMENT;
                // This position counts the header row at adapter position 0; the fragment's
                // onClickItem subtracts one before indexing its comment list.
                mClickListener.onClickItem(getAdapterPosition(), clickType);
            }else if(id == R.id.headImage) {
                clickType = OnliveInteractFragment.TYPE_TO_USER_HOME;
                mClickListener.onClickItem(getAdapterPosition(), clickType);
            }
        }
    }

}
