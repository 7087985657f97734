/*
 * Fills a ranking list's header row with two parts. The first is the top-ranked user's name,
 * avatar and background. The second is the current user's distance, rank, avatar and praise count.
 * bindRankData loads images with Glide, blurring the avatar into the background when the top user
 * has no background picture, and routes both praise views to onClick. A praise tap marks the image
 * activated and plays an animation; when the animation ends, PRAISE_SELF is posted through the
 * Handler given to the constructor. A tap while the image is already activated only shows a toast.
 */
package com.cyveren.running.find.ranking.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.ViewAnimUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.ranking.entity.RankPersonalEntity;
import com.cyveren.running.find.ranking.fragments.RunRankFragment;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.openeyes.base.utils.ToastUtils;

import net.qiujuer.genius.blur.StackBlur;

public class TopRankingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

    /**
     * Receives PRAISE_SELF from onClick; when null, sendMessage does nothing and a praise tap only
     * animates.
     */
    private Handler mHandler;
    /**
     * Used for string resources in bindRankData and onClick; image loading takes itemView's
     * context instead.
     */
    Context mContext;

    public TopRankingViewHolder(Context context, View view, Handler handler) {
        super(view);
        // Fills the @Bind fields from view, so the row layout must contain all eight ids.
        ButterKnife.bind(this, view);
        mHandler = handler;
        mContext = context;
    }

    /**
     * entity is the top user's row and may be null, which skips the top section. rankEntity is the
     * current user's row and is read without a null check, so it must be non-null. A null
     * selfImgUrl leaves the self avatar as it was.
     */
    public void bindRankData(RankPersonalEntity entity, RankPersonalEntity rankEntity, String selfImgUrl) {
        if (entity != null) {
            OtherUserInfoEntity userEntity = entity.getUser();
            if (userEntity != null) {
                // String concatenation turns a null nick into the text "null" before the resource
                // string.
                mTopUserView.setText(userEntity.getNick() + mContext.getString(R.string.cover));
                String bgUrl = userEntity.getImage();
                final String backUr = userEntity.getBackground();
                // With no avatar URL, the top user's images are skipped. The current user's
                // distance, rank and praise views below are still bound.
                if (!TextUtils.isEmpty(bgUrl)) {

                Context context = itemView.getContext();
                // Image sizes in dp converted to pixels for this screen: 108dp for the avatar and
                // 200dp for the blurred background.
                int bgSize = ScreenUtils.dp2px(context, 108.0F);
                int blurSize = ScreenUtils.dp2px(context, 200.0F);
                ImageUrlUtils.getImageUrl(bgSize, bgUrl);
                // The background source is the user's background URL when present; otherwise the
                // avatar URL is used.
                String blurImg = ImageUrlUtils.getImageUrl(blurSize, TextUtils.isEmpty(backUr) ? bgUrl : backUr);

                mTopUserAvarta.setVip(userEntity.getVip() == 1 ? 1 : 0);
                // The avatar is loaded from the URL with "https" rewritten to "http"; other URLs
                // pass through unchanged.
                final String imgs = bgUrl.startsWith("https") ? bgUrl.replace("https", "http") : bgUrl;
                Glide.with(context).load(imgs).centerCrop().into(mTopUserAvarta);
                if (!TextUtils.isEmpty(blurImg)) {
                    // Decoded into a 100x100 SimpleTarget bitmap, which the callback places in the
                    // background view.
                    Glide.with(context).load(blurImg).asBitmap()
                            .into(new SimpleTarget<Bitmap>(100, 100) {
                                @Override
                                public void onResourceReady(Bitmap model, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Without a background of its own, the blurred avatar is used instead
                                    if (TextUtils.isEmpty(backUr)) {
                                        // The blurred copy, not the raw avatar, fills the
                                        // background, so the avatar does not appear twice
                                        // unblurred.
                                        Bitmap bitmap = StackBlur.blur(model, 20, false);
                                        mTopUserBgView.setImageBitmap(bitmap);
                                    } else {
                                        mTopUserBgView.setImageBitmap(model);
                                    }
                                }
                            });
                }
                }
            }
        }
        // Distance passes through NumberFormatUtils with 1000 and 1, and "km" is appended.
        mSelfKmView.setText(NumberFormatUtils.format(rankEntity.getDistance(), 1000, 1) + "km");
        mSelfRankView.setText(String.valueOf(rankEntity.getLabel()));

        if (selfImgUrl != null) {
            // Requires rankEntity to carry a user whenever selfImgUrl is non-null.
            mSelfImgView.setVip(rankEntity.getUser().getVip() == 1 ? 1 : 0);
            Glide.with(itemView.getContext()).load(selfImgUrl).into(mSelfImgView);
        }
        mPraiseNumberView.setText(String.valueOf(rankEntity.getZanSize()));
        // The activated state mirrors whether the current user has already praised; onClick reads
        // it back to block a second praise.
        mPraiseImgView.setActivated(rankEntity.isZan());
        // Both views share this holder's onClick. Setting the listeners on every bind replaces any
        // earlier ones.
        mPraiseImgView.setOnClickListener(this);
        mPraiseNumberView.setOnClickListener(this);
    }

    /**
     * Posts requestCode to the handler's target with a new Object as obj; with no handler nothing
     * is sent.
     */
    private void sendMessage(int requestCode) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = requestCode;
            message.obj = new Object();
            message.sendToTarget();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.praise_view:
            case R.id.praise_number:
                // The check reads the image's activated state for either view. Only the image is
                // marked below.
                if (mPraiseImgView.isActivated()) {
                    ToastUtils.show(mContext.getString(R.string.prise_repeat));
                } else {
                    // Set before the animation starts, so a tap during the animation takes the
                    // toast branch and cannot queue a second message.
                    mPraiseImgView.setActivated(true);
                    ViewAnimUtils.animate(mPraiseImgView, new ViewAnimUtils.AnimEndListener() {
                        @Override
                        public void onAnimEnd() {
                            // PRAISE_SELF is sent only once the animation has ended.
                            sendMessage(RunRankFragment.PRAISE_SELF);
                        }
                    });
                }
                break;
        }
    }
}
