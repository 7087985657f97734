/*
 * Shows the header row of the interaction list: the top runner's avatar, name and distance, plus
 * an event image. The constructor binds the views, works out the avatar request size from 108dp
 * and sets a fixed styled "1st" label once. bindTopUser fills the rest each time the row is bound.
 * A null runner leaves the runner views as they were, and an empty event url leaves the event
 * image unchanged.
 */
package com.cyveren.running.find.runonlive.interacts.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

public class RunOnliveInteractTopViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.event_img)
    ImageView mEventImgView;

    @Bind(R.id.first_rank_label)
    TextView mFirstRankLabel;

    @Bind(R.id.first_name)
    TextView mFirstUserName;

    @Bind(R.id.first_head_img)
    CircleImageView mHeadImageView;

    @Bind(R.id.first_kms)
    TextView mFirstKmView;

    /**
     * Pixel size asked for when building the avatar url; the constructor replaces the initial
     * value with 108dp converted for the screen.
     */
    private int mAvatarSize = 100;
    private ItemClickListener mItemListener;

    public RunOnliveInteractTopViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mItemListener = listener;

        mAvatarSize = ScreenUtils.dp2px(itemView.getContext(), 108.0F);

        // The "1" is bold at 66dp and "st" is 16dp; the true flag makes both sizes dip rather than
        // pixels.
        SpannableString first = new SpannableString("1st");
        first.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        first.setSpan(new AbsoluteSizeSpan(66, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        first.setSpan(new AbsoluteSizeSpan(16, true), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mFirstRankLabel.setText(first);
    }

    public void bindTopUser(RunUserInfo topUser, String eventImageUrl) {

        if(topUser != null) {
            // NumberFormatUtils.format turns the distance into the number text, with 1000 and 2 as
            // its further arguments, and "km" is appended.
            String firstKmsSpan = NumberFormatUtils.format(topUser.getDistance(), 1000, 2)+"km";
            SpannableString firstKms = new SpannableString(firstKmsSpan);
            int len = firstKms.length();

            // All but the last two characters, the number, is bold at 60dp, and the "km" suffix is
            // 16dp; for "12.34km", length 7, 0–5 is the number and 5–7 the unit.
            firstKms.setSpan(new StyleSpan(Typeface.BOLD), 0, len-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstKms.setSpan(new AbsoluteSizeSpan(60, true), 0, len-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstKms.setSpan(new AbsoluteSizeSpan(16, true), len-2, firstKms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mFirstKmView.setText(firstKms);
            mFirstUserName.setText(topUser.getNick());

            String urlImage = topUser.getImage();

            // The default photo replaces an empty or null image before resizing, so both go
            // through the same ImageUrlUtils call.
            if(TextUtils.isEmpty(topUser.getImage())) {
                urlImage = "http://static.example/images/default_photo.png";
            }

            urlImage = ImageUrlUtils.getImageUrl(mAvatarSize, urlImage);
            Log.e("TOP_IMG", "" + urlImage);
            // Only vip value 1 shows as vip; every other value maps to 0.
            mHeadImageView.setVip(topUser.getVip() == 1 ? 1 : 0);
            Glide.with(itemView.getContext()).load(urlImage).into(mHeadImageView);
        }

        // Loaded apart from topUser, so the event image shows even when no runner is known yet.
        if(!TextUtils.isEmpty(eventImageUrl)) {
            Glide.with(itemView.getContext()).load(eventImageUrl).into(mEventImgView);
        }

    }
}
