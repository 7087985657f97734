/*
 * Shows one member's run in a list row and reports taps back through a Handler. The constructor
 * stores the Handler and binds the views, and bindData fills the row from a TodayRunEntity. A tap
 * on the row or on the avatar becomes a Message: what names the request and arg1 carries the row's
 * adapter position, so whoever owns the Handler can find the entry that was tapped.
 */
package com.cyveren.running.group.grouprun.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.group.grouprun.entity.TodayRunEntity;
import com.cyveren.running.group.grouprun.fragments.TodayRunFragment;

public class GroupTodayRunCellViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.run_time)
    TextView mRunTimeView;
    @Bind(R.id.self_avarta)
    CircleImageView mAvartaView;
    @Bind(R.id.name)
    TextView mNameView;
    @Bind(R.id.sum_time)
    TextView mSumTimeView;
    @Bind(R.id.age)
    TextView mAgeSexView;
    @Bind(R.id.level_number)
    TextView mLevelView;
    @Bind(R.id.kms_view)
    TextView mKmsView;
    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    /**
     * May be null, and then taps send nothing.
     */
    private Handler mHandler;

    public GroupTodayRunCellViewHolder(View itemView, Handler handler) {
        super(itemView);
        mHandler = handler;
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.root_layout, R.id.self_avarta})
    public void onClickView(View view) {
        // Only these two ids send a message; any other id is ignored.
        switch (view.getId()) {
            case R.id.root_layout:
                sendMessage(TodayRunFragment.REQUEST_RECORD);
                break;
            case R.id.self_avarta:
                sendMessage(TodayRunFragment.REQUEST_HOME_PAGE);
                break;
            default:
                break;
        }
    }

    private void sendMessage(int what) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = what;
            // While the holder is detached or its layout is pending, getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1), so the receiver can get -1 here.
            message.arg1 = getAdapterPosition();
            message.sendToTarget();
        }
    }

    public void bindData(TodayRunEntity entity) {
        // A null entity leaves the row showing whatever was bound to it before.
        if (null != entity) {
            String image = entity.getImage();

            // Any vip value other than 1 is passed on as 0.
            mAvartaView.setVip(entity.getVip() == 1 ? 1 : 0);
            // A null or empty image falls back to a fixed default picture, which is loaded without
            // centerCrop.
            if (TextUtils.isEmpty(image)) {
                Glide.with(itemView.getContext()).load("http://www.photos.example/default_photo.png")
                        .into(mAvartaView);
            } else {
                Glide.with(itemView.getContext()).load(image)
                        .centerCrop().into(mAvartaView);
            }

            // The time string is read with the full date-time pattern and shown as hours and
            // minutes only, so a value ending in 07:45:12 shows as 07:45.
            mRunTimeView.setText(DateUtils.convertFormat(entity.getTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            // A nickname longer than five characters is cut to its first five followed by "..", so
            // a seven-character nick shows five characters plus "..".
            if (entity.getNick().length() > 5) {
                mNameView.setText(entity.getNick().substring(0, 5) + "..");
            } else {
                mNameView.setText(entity.getNick());
            }

            int sex = entity.getSex();
            // The age field is handed to DateUtils.calculateAge with the same date-time pattern,
            // and the number it returns is shown.
            mAgeSexView.setText(String.valueOf(DateUtils.calculateAge(entity.getAge(), "yyyy-MM-dd HH:mm:ss")));
            // A sex value of 0 picks the female icon and background; every other value picks the
            // male ones.
            mAgeSexView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon,
                    0, 0, 0);
            mAgeSexView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);

            mLevelView.setText("Lv." + entity.getLv());
            mKmsView.setText(NumberFormatUtils.format(entity.getDistance(), 1000, 1) + "km");
            mSumTimeView.setText(DateUtils.formatDuration(entity.getDuration()));
        }
    }
}
