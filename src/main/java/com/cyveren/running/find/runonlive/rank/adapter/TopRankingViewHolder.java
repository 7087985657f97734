/*
 * Draws one ranking row with two parts: a cover area for the top user (avatar, blurred background
 * and name) and a section for the viewer's own entry. The viewer's section shows praise count and
 * state, a progress ring, entry name, rank, age and either finish time or distance. bindData runs
 * on every bind and takes its praise state either from RankDataManager's local records or from the
 * RunUserInfo itself, depending on isMockData. A praise tap marks the icon at once, plays an
 * animation and only then reports whatItem 1 through ItemClickListener, which the ranking fragment
 * treats as PRAISE.
 */
package com.cyveren.running.find.runonlive.rank.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.ViewAnimUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.rank.data.RankDataManager;
import com.cyveren.running.find.runonlive.rank.widget.GradientColors;
import com.cyveren.running.find.runonlive.rank.widget.RingView;

/**
 * 排行榜item
 */
public class TopRankingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Used only to read string resources while binding.
     */
    private Context context;
    @Bind(R.id.rank_top_avart)
    CircleImageView mTopUserAvarta;
    @Bind(R.id.top_user_name)
    TextView mTopUserView;
    @Bind(R.id.rank_top_bg)
    ImageView mTopUserBgView;
    @Bind(R.id.kms_view)
    TextView mSelfKmView;
    @Bind(R.id.praise_view)
    ImageView mPraiseImgView;
    @Bind(R.id.praise_number)
    TextView mPraiseNumberView;
    @Bind(R.id.self_rank_number)
    TextView mSelfRankView;
    @Bind(R.id.self_avarta)
    CircleImageView mSelfImgView;
    @Bind(R.id.self_rank_info)
    RelativeLayout mSelfRankInfo;
    @Bind(R.id.finish_img)
    ImageView mFinishImg;
    @Bind(R.id.rank_ring_view)
    RingView mRankRingView;
    @Bind(R.id.entry_name_label)
    TextView mEntryName;
    @Bind(R.id.age)
    TextView mAgeView;

    private ItemClickListener clickListener;

    /**
     * The 100 is replaced in the constructor by 108dp in pixels, and that pixel size is passed to
     * ImageUrlUtils to request a sized avatar.
     */
    private int avatarSize = 100;                                                           //头像大小

    /**
     * Supplies the RankDataManager that bindData queries for entry details and local praise state.
     */
    private RankDataSource dataSource;

    public TopRankingViewHolder(Context context, View itemView, ItemClickListener clickListener, RankDataSource dataSource) {
        super(itemView);
        // Fills the @Bind fields through the generated ViewBinder, so they are non-null before
        // bindData first runs.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.clickListener = clickListener;
        avatarSize = ScreenUtils.dp2px(itemView.getContext(), 108.0F);
        this.dataSource = dataSource;
    }

    /**
     * Passes the holder's current adapter position, so the receiver can map the tap to a list item
     * even after the list has shifted. Does nothing when no listener was given.
     */
    private void notifyClickItem(int whatItem) {
        if (clickListener != null)
            clickListener.onClickItem(getAdapterPosition(), whatItem);
    }

    /**
     * Either argument may be null. A null top user shows placeholder cover text, and a null self
     * user hides the whole self section, including the praise controls.
     */
    public void bindData(RunUserInfo topUserInfo, RunUserInfo selfUserInfo) {

        if (topUserInfo != null) {
            // The nickname is followed by the R.string.cover text.
            mTopUserView.setText(topUserInfo.getNick() + context.getString(R.string.cover));
            String avatar = topUserInfo.getImage();
            if (TextUtils.isEmpty(avatar)) {
                avatar = "http://www.sample-app.example/static/default_photo.png";
            }

            // The sized URL is only for the round avatar. The blurred background below loads the
            // raw avatar string instead.
            final String avatarUrl = ImageUrlUtils.getImageUrl(avatarSize, avatar);
            mTopUserAvarta.setVip(topUserInfo.getVip() == 1 ? 1 : 0);
            Glide.with(itemView.getContext()).load(avatarUrl).into(mTopUserAvarta);
            // Loads the avatar again as a 100x100 bitmap for the background, separately from the
            // round avatar request.
            Glide.with(itemView.getContext())
                    .load(avatar)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                            // Blurs with StackBlur when ImageUrlUtils gave a non-empty URL.
                            // Otherwise the bitmap is shown as loaded.
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                Bitmap blurred = net.qiujuer.genius.blur.StackBlur.blur(bitmap, 20, false);
                                mTopUserBgView.setImageBitmap(blurred);
                            } else {
                                mTopUserBgView.setImageBitmap(bitmap);
                            }
                        }
                    });

        } else {
            mTopUserView.setText("--占领了封面");
        }

        if (selfUserInfo != null) {
            mSelfRankInfo.setVisibility(View.VISIBLE);
            // The entry looked up by entryId gives the target distance for the ring and the name
            // shown below.
            RankDataManager manager = dataSource.getDataManager();
            RankDataManager.EntryInfo info = manager.getEntry(selfUserInfo.getEntryId());
            if (manager.isMockData()) {
                //点赞状态由本地维护
                RankDataManager.PraiseState praiseState = manager.getPraiseState(selfUserInfo.getAccountId());
                // In mock mode the count and activated state come from the manager's record for
                // this account, not from selfUserInfo.
                mPraiseNumberView.setText(String.valueOf(praiseState.getPraiseNum()));
                mPraiseImgView.setActivated(praiseState.isPraised());
                mRankRingView.setmGradientColor(selfUserInfo.getSex() == 1 ? GradientColors.MALE : GradientColors.FEMALE);
                // The angle is progress times 360: 5000 out of an entry distance of 10000 gives
                // 180. The second argument is true only on the first bind for that account,
                // because the flag is set right after, so later rebinds pass false.
                mRankRingView.setTargetAngle((float) (selfUserInfo.getDistance() * 360d / info.getDistance()), !praiseState.isAnimated());
                praiseState.setAnimated(true);
            } else {
                mPraiseNumberView.setText(String.valueOf(selfUserInfo.getPraiseNum()));
                mPraiseImgView.setActivated(selfUserInfo.isPraise());
                mRankRingView.setmGradientColor(selfUserInfo.getSex() == 1 ? GradientColors.MALE : GradientColors.FEMALE);
                // Outside mock mode the second argument is always true, on every bind.
                mRankRingView.setTargetAngle((float) (selfUserInfo.getDistance() * 360d / info.getDistance()), true);
            }
            String image = TextUtils.isEmpty(selfUserInfo.getImage()) ? "http://www.sample-app.example/static/default_photo.png" : selfUserInfo.getImage();
            mSelfImgView.setVip(selfUserInfo.getVip() == 1 ? 1 : 0);
            Glide.with(itemView.getContext()).load(image).into(mSelfImgView);
            mEntryName.setText(info.getName());
            // Shows the stored rank plus one, so a rank of 0 displays as "1".
            mSelfRankView.setText(String.valueOf(selfUserInfo.getRank() + 1));

            // The holder is the click handler for both the icon and the count, and only rows with
            // a self section get these handlers.
            mPraiseImgView.setOnClickListener(this);
            mPraiseNumberView.setOnClickListener(this);

            // A sex of 0 picks the female icon and background, and any other value picks the male
            // ones. The ring above instead picks male only for 1.
            int sex = selfUserInfo.getSex();
            //年龄
            mAgeView.setText(String.valueOf(DateUtils.calculateAge(selfUserInfo.getAge())));

            mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);

            mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);

            // A finished runner shows the formatted duration with the finish badge. Otherwise the
            // distance goes to NumberFormatUtils with 1000 and 2, gets a "km" suffix, and the
            // badge is removed.
            if (selfUserInfo.isFinish()) {
                mSelfKmView.setText(DateUtils.formatDuration(selfUserInfo.getDuration()));
                mFinishImg.setVisibility(View.VISIBLE);
            } else {
                mSelfKmView.setText(NumberFormatUtils.format(selfUserInfo.getDistance(), 1000, 2) + "km");
                mFinishImg.setVisibility(View.GONE);
            }
        } else {
            mSelfRankInfo.setVisibility(View.GONE);
        }

    }

    /**
     * The icon and the count share one path. The activated flag set when binding decides whether a
     * tap only shows the toast or starts a praise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.praise_view:
            case R.id.praise_number:
                if (mPraiseImgView.isActivated()) {
                    ToastUtils.getInstance().show("你已经赞过了!");
                } else {
                    // Activating before the animation means repeated taps during the animation
                    // fall into the toast branch, so the listener hears at most one praise per tap
                    // sequence on this row.
                    mPraiseImgView.setActivated(true);
                    ViewAnimUtils.animate(mPraiseImgView, new ViewAnimUtils.AnimEndListener() {
                        @Override
                        public void onAnimEnd() {
                            // Fires only once the animation ends. The fragment then updates the
                            // praise state and sends the request.
                            notifyClickItem(1);
                        }
                    });
                }
                break;
        }
    }
}
