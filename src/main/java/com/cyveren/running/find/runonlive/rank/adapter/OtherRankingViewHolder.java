/*
 * Displays one runner's row in a live race ranking: progress ring, praise count and state, name,
 * avatar, age badge, entry name, rank medal or number, and finish time or distance. bindData reads
 * shared state from the controller's RankDataManager and prefers its praise records over the
 * runner's own fields once it has data, so praise counts and ring animations survive rebinding.
 * Taps go out through the ItemClickListener with the row's adapter position and an action code: 2
 * for the row itself, 1 for a praise once its animation ends.
 */
package com.cyveren.running.find.runonlive.rank.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.ViewAnimUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.rank.data.RankDataManager;
import com.cyveren.running.find.runonlive.rank.widget.GradientColors;
import com.cyveren.running.find.runonlive.rank.widget.RingView;

public class OtherRankingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.name_me)
    TextView mNameView;
    @Bind(R.id.self_rank_number)
    TextView mRankNumnberView;
    @Bind(R.id.self_avarta)
    CircleImageView mAvartaView;
    @Bind(R.id.kms_view)
    TextView mKmView;
    @Bind(R.id.praise_number)
    TextView mPraiseNumView;
    @Bind(R.id.praise_view)
    ImageView mPraiseView;
    @Bind(R.id.rank_ring_view)
    RingView mRankRingView;
    @Bind(R.id.age)
    TextView mAgeView;
    @Bind(R.id.entry_name_label)
    TextView mEntryName;
    @Bind(R.id.rank_icon)
    ImageView mRankIcon;
    @Bind(R.id.finish_img)
    ImageView mFinishImg;

    /**
     * Source of the RankDataManager that holds the entries and the per-account praise records
     * shared by all rows.
     */
    private RankDataSource controller;
    /**
     * Receives (adapter position, action code) pairs; when it is null, taps are dropped.
     */
    private ItemClickListener listener;

    public OtherRankingViewHolder(View itemView, ItemClickListener listener, RankDataSource controller) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.controller = controller;
    }
    private void notifyItemClick(int itemPosition) {
        if (listener != null) {
            listener.onClickItem(getAdapterPosition(), itemPosition);
        }
    }

    public void bindData(RunUserInfo runUserInfo) {
        // A null runner leaves the row unchanged.
        if (runUserInfo == null) {
            return;
        }
        RankDataManager dataManager = this.controller.getDataManager();
        // The runner's entry supplies the race distance used as the full ring and the entry name
        // shown below it.
        RankDataManager.EntryInfo currentEntry= dataManager.getEntry(runUserInfo.getEntryId());
        if (dataManager.hasData()) {
            RankDataManager.PraiseState record = dataManager.getPraiseState(runUserInfo.getAccountId());
            mRankRingView.setmGradientColor(runUserInfo.getSex() == 1 ? GradientColors.MALE : GradientColors.FEMALE);
            // The ring angle is the share of the entry distance covered, times 360: 5000 of 10000
            // gives 180 degrees. It animates only the first time this account's record is bound,
            // because the record is then marked animated.
            mRankRingView.setTargetAngle((float) (runUserInfo.getDistance() * 360.0 / currentEntry.getDistance()), !record.isAnimated());
            record.setAnimated(true);
            mPraiseNumView.setText(String.valueOf(record.getPraiseNum()));
            mPraiseView.setActivated(record.isPraised());
        }else {
            mRankRingView.setmGradientColor(runUserInfo.getSex() == 1 ? GradientColors.MALE : GradientColors.FEMALE);
            // Without manager data there is no record to remember, so the ring animates on every
            // bind and the praise values come from the runner itself.
            mRankRingView.setTargetAngle((float) (runUserInfo.getDistance() * 360.0 / currentEntry.getDistance()), true);
            mPraiseNumView.setText(String.valueOf(runUserInfo.getPraiseNum()));
            mPraiseView.setActivated(runUserInfo.isPraise());
        }

        mNameView.setText(runUserInfo.getNick());
        String image = runUserInfo.getImage();
        // Any vip value other than 1 is shown as non-vip.
        mAvartaView.setVip(runUserInfo.getVip() == 1 ? 1 : 0);
        // A null or empty image falls back to a fixed default photo.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this.itemView.getContext()).load(image).into(this.mAvartaView);
        } else {
            Glide.with(this.itemView.getContext()).load("http://images.example/default_photo.png").into(this.mAvartaView);
        }

        int sex = runUserInfo.getSex();
        mAgeView.setText(String.valueOf(DateUtils.calculateAge(runUserInfo.getAge())));
        // Sex 0 selects the female icon and background and any other value the male ones, while
        // the ring above treats only 1 as male.
        mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
        mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);

        mEntryName.setText(currentEntry.getName());
        int position = getAdapterPosition();
        Log.e("OtherRankingViewHolder", "rank: " + position);

        // Adapter positions 1 to 3 get gold, silver and copper icons in place of a number; every
        // other position, 0 included, shows the position itself.
        if (position == 1) {
            mRankNumnberView.setVisibility(View.GONE);
            mRankIcon.setVisibility(View.VISIBLE);
            mRankIcon.setImageResource(R.drawable.icon_rank_gold);
        } else if (position == 2) {
            mRankNumnberView.setVisibility(View.GONE);
            mRankIcon.setVisibility(View.VISIBLE);
            mRankIcon.setImageResource(R.drawable.icon_rank_silver);
        } else if (position == 3) {
            mRankNumnberView.setVisibility(View.GONE);
            mRankIcon.setVisibility(View.VISIBLE);
            mRankIcon.setImageResource(R.drawable.icon_rank_copper);
        } else {
            mRankNumnberView.setVisibility(View.VISIBLE);
            mRankIcon.setVisibility(View.GONE);
            mRankNumnberView.setText(String.valueOf(getAdapterPosition()));
        }
        // Finished runners show their duration and the finish image. Others show their distance,
        // formatted through NumberFormatUtils, with a km suffix.
        if (runUserInfo.isFinish()) {
            mKmView.setText(DateUtils.formatDuration(runUserInfo.getDuration()));
            mFinishImg.setVisibility(View.VISIBLE);
        } else {
            mKmView.setText(NumberFormatUtils.format(runUserInfo.getDistance(),1000,2)+"km");
            mFinishImg.setVisibility(View.GONE);
        }
        mPraiseView.setOnClickListener(this);
        mPraiseNumView.setOnClickListener(this);

    }

    @OnClick(R.id.relativeLayout)
    public void onClickRootView() {
        notifyItemClick(2);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.praise_number:
            case R.id.praise_view: {
                if (this.mPraiseView.isActivated()) {
                    ToastUtils.getInstance().show("你已经赞过了!");
                } else {
                    // Activating before the animation means a second tap during it sees the view
                    // as already praised and only shows the toast, so the praise is reported once.
                    this.mPraiseView.setActivated(true);
                    ViewAnimUtils.animate(this.mPraiseView, new ViewAnimUtils.AnimEndListener() {
                        @Override
                        public void onAnimEnd() {
                            notifyItemClick(1);
                        }
                    });
                }
            }
        }
    }
}
