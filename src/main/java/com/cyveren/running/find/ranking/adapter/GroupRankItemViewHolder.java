/*
 * Shows one group's entry in a ranking list and turns taps on it into messages for a Handler
 * supplied by the list's owner. The constructor binds the view fields and keeps the handler.
 * bindData fills the row from a RankGroupEntity and registers the holder as click listener on four
 * views. onClick either marks a like locally and reports it after an animation, or reports a
 * request to open the entry's page. Both reports go through sendMessage, tagged with a
 * RunRankFragment constant and the row's adapter position.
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
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ViewAnimUtils;
import com.cyveren.running.find.ranking.entity.RankGroupEntity;
import com.cyveren.running.find.ranking.fragments.RunRankFragment;
import com.openeyes.base.utils.ToastUtils;

public class GroupRankItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.self_rank_number)
    TextView mRankNumnberView;
    @Bind(R.id.self_avarta)
    ImageView mAvartaView;
    @Bind(R.id.name_view)
    TextView mNameView;
    @Bind(R.id.kms_view)
    TextView mKmView;
    @Bind(R.id.praise_number)
    TextView mPraiseNumView;
    @Bind(R.id.praise_view)
    ImageView mPraiseView;
    @Bind(R.id.level_number)
    TextView mLevelView;
    @Bind(R.id.group_sum)
    TextView mGroupView;
    @Bind(R.id.address)
    TextView mAddressView;
    @Bind(R.id.group_layout)
    RelativeLayout mLayout;


    private Handler handler;

    public GroupRankItemViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.handler = handler;
    }

    /**
     * Puts the event type in what and the adapter position in arg1; obj is a fresh Object carrying
     * no data. A null handler means nothing is sent. The position is read at send time, so a
     * detached holder reports RecyclerView.NO_POSITION (-1).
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

    /**
     * Fills every view from the entity. With no group, the default avatar is loaded, and
     * name, address, level and member count are cleared.
     */
    public void bindData(RankGroupEntity entity) {
        GroupInfo group = entity.getGroup();
        if (group != null) {
            // Names longer than five characters keep their first five plus two dots, so "Runners"
            // shows as "Runne..".
            if (group.getName().length() > 5) {
                mNameView.setText(group.getName().substring(0, 5) + "..");
            } else {
                mNameView.setText(group.getName());
            }
            String img = group.getImg();
            if (!TextUtils.isEmpty(img)) {
                Glide.with(itemView.getContext())
                        .load(img)
                        .into(mAvartaView);
            } else {
                Glide.with(itemView.getContext())
                        .load("http://images.example/default_photo.png")
                        .into(mAvartaView);
            }
            // City and area are joined with no separator: city "Hangzhou" and area "Xihu" give
            // "HangzhouXihu". With a null area, only the city shows.
            if (group.getArea() != null) {
                mAddressView.setText(group.getCity() + group.getArea());
            } else {
                mAddressView.setText(group.getCity());
            }
            mLevelView.setText("Lv." + group.getLevel());
            mGroupView.setText("群成员: " + entity.getUserNum());
        } else {
            Glide.with(itemView.getContext())
                    .load("http://images.example/default_photo.png")
                    .into(mAvartaView);
            // Clearing these texts keeps a recycled holder from showing the previous group's name,
            // place, level or member count.
            mNameView.setText("");
            mAddressView.setText("");
            mLevelView.setText("");
            mGroupView.setText("");
        }
        mRankNumnberView.setText(String.valueOf(getAdapterPosition()));
        mKmView.setText(NumberFormatUtils.format(entity.getDistance(), 1000, 1) + "km");
        mPraiseNumView.setText(String.valueOf(entity.getZanSize()));
        // The icon's activated state records whether this row is liked. onClick reads that state
        // back rather than the entity.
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
                // Taps on the count or the icon both land here. An already activated row only
                // shows a toast refusing a second like.
                if (mPraiseView.isActivated()) {
                    ToastUtils.show("您已经点过赞了，不能重复点赞");
                } else {
                    // Activating before the animation starts sends any further tap during the
                    // animation to the toast branch. This allows at most one PRAISE_OTHERS message
                    // per like. The message waits until ViewAnimUtils reports the animation's end.
                    mPraiseView.setActivated(true);
                    ViewAnimUtils.animate(mPraiseView, new ViewAnimUtils.AnimEndListener() {
                        @Override
                        public void onAnimEnd() {
                            sendMessage(RunRankFragment.PRAISE_OTHERS);
                        }
                    });
                }
                break;
            case R.id.self_avarta:
            case R.id.group_layout:
                sendMessage(RunRankFragment.VIEW_OTHER_HOME);
                break;
        }
    }
}
