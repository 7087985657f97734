/*
 * Shows one person's entry in a ranking list (nickname, avatar with a VIP mark, age with a
 * sex-specific icon, and level) and forwards taps to a Handler from the list's owner. bindData
 * fills the row from a RankPersonalEntity. It makes the holder the click listener for the praise
 * count, praise icon, avatar and row. onClick turns those taps into RunRankFragment event codes,
 * which sendMessage delivers along with the row's adapter position.
 */
package com.cyveren.running.find.ranking.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ViewAnimUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.ranking.entity.RankPersonalEntity;
import com.cyveren.running.find.ranking.fragments.RunRankFragment;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.openeyes.base.utils.ToastUtils;

public class OtherRankingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.self_rank_number)
    TextView mRankNumnberView;
    @Bind(R.id.self_avarta)
    CircleImageView mAvartaView;
    @Bind(R.id.name_me)
    TextView mNameView;
    @Bind(R.id.kms_view)
    TextView mKmView;
    @Bind(R.id.praise_number)
    TextView mPraiseNumView;
    @Bind(R.id.praise_view)
    ImageView mPraiseView;
    @Bind(R.id.age)
    TextView mAgeView;
    @Bind(R.id.level_number)
    TextView mLevelView;
    @Bind(R.id.relativeLayout)
    RelativeLayout mLayout;

    private Handler handler;

    public OtherRankingViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.handler = handler;
    }

    /**
     * Sends the event type as what and the adapter position as arg1, read at send time. With no
     * handler nothing is sent; a detached holder reports NO_POSITION (-1).
     */
    private void sendMessage(int type) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = type;
            message.obj = new Object();
            message.arg1 = getAdapterPosition();
            message.sendToTarget();
        }
    }

    public void bindData(RankPersonalEntity entity) {
        OtherUserInfoEntity user = entity.getUser();
        if (user != null) {
            // An empty or null nick falls back to the running code. A nick over five characters
            // keeps five plus "..", so "Marathon" becomes "Marat..".
            if (TextUtils.isEmpty(user.getNick())) {
                mNameView.setText(user.getRunningcode());
            } else if (user.getNick().length() > 5) {
                mNameView.setText(user.getNick().substring(0, 5) + "..");
            } else {
                mNameView.setText(user.getNick());
            }
            String img = user.getImage();
            // Only a vip value of exactly 1 turns the mark on; any other value, such as 2, is
            // passed as 0.
            mAvartaView.setVip(user.getVip() == 1 ? 1 : 0);
            if (!TextUtils.isEmpty(img)) {
                if (img.startsWith("https")) {
                    img = img.replace("https", "http");
                }
                Glide.with(itemView.getContext())
                        .load(img)
                        .centerCrop()
                        .into(mAvartaView);
            } else {
                Glide.with(itemView.getContext())
                        .load("http://images.example/default_photo.png")
                        .into(mAvartaView);
            }
            int sex = user.getSex();
            // calculateAge receives the age field together with the date pattern used to read it,
            // and its numeric result becomes the label.
            mAgeView.setText(String.valueOf(DateUtils.calculateAge(user.getAge(), "yyyy-MM-dd HH:mm:ss")));
            // Sex 0 selects the female icon and background. Every other value, unknown ones
            // included, gets the male pair.
            mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
            mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);
            mLevelView.setText("Lv." + user.getLv());
        } else {
            // With no user, only the avatar is reset to the default picture; name, age and level
            // are left as they are.
            Glide.with(itemView.getContext())
                    .load("http://images.example/default_photo.png")
                    .into(mAvartaView);
        }
        // The rank shown is the adapter position at bind time.
        mRankNumnberView.setText(String.valueOf(getAdapterPosition()));
        mKmView.setText(NumberFormatUtils.format(entity.getDistance(), 1000, 1) + "km");
        mPraiseNumView.setText(String.valueOf(entity.getZanSize()));
        mPraiseView.setActivated(entity.isZan());
        mPraiseView.setOnClickListener(this);
        mPraiseNumView.setOnClickListener(this);
        mAvartaView.setOnClickListener(this);
        mLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.praise_number:
            case R.id.praise_view:
                // The activated flag is set from isZan on bind and again on the first tap. Once
                // set, it turns a repeat like into a toast.
                if (mPraiseView.isActivated()) {
                    ToastUtils.show("您已经点过赞了，不能重复点赞");
                } else {
                    // Set before the animation so that taps during it are refused. PRAISE_OTHERS
                    // is sent only once ViewAnimUtils signals the animation's end.
                    mPraiseView.setActivated(true);
                    ViewAnimUtils.animate(mPraiseView, new ViewAnimUtils.AnimEndListener() {
                        @Override
                        public void onAnimEnd() {
                            sendMessage(RunRankFragment.PRAISE_OTHERS);
                        }
                    });
                }
                break;
            // Avatar and row both send VIEW_OTHER_HOME.
            case R.id.self_avarta:
            case R.id.relativeLayout:
                sendMessage(RunRankFragment.VIEW_OTHER_HOME);
                break;
        }
    }
}
