/*
 * Fills the list header with the month and day distance totals and a count of members who ran, and
 * animates a bar whose width shows that share of members. A tap on the ranking view becomes a
 * REQUEST_RANK message to the stored Handler. As in the cell holder, the message carries the
 * adapter position in arg1.
 */
package com.cyveren.running.group.grouprun.adapter;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.widget.ViewWrapper;
import com.cyveren.running.group.grouprun.entity.TodayRunTotalEntity;
import com.cyveren.running.group.grouprun.fragments.TodayRunFragment;

public class GroupTodayRunTopViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.kms_sum)
    TextView mMonthRunKms;

    @Bind(R.id.today_kms_sum)
    TextView mTodayRunKms;

    @Bind(R.id.run_people_sums)
    TextView mRunPeopleNums;

    @Bind(R.id.level_progress_bar)
    View mNumProgressBar;

    /**
     * Null means taps send nothing.
     */
    private Handler mHandler;

    public GroupTodayRunTopViewHolder(View itemView, Handler handler) {
        super(itemView);
        mHandler = handler;
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.member_ranking})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.member_ranking:
                sendMessage(TodayRunFragment.REQUEST_RANK);
                break;
            default:
                break;
        }
    }

    private void sendMessage(int what) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = what;
            // This is -1 (NO_POSITION) while the holder is detached.
            message.arg1 = getAdapterPosition();
            message.sendToTarget();
        }
    }

    public void bindData(TodayRunTotalEntity totalEntity) {
        if (totalEntity != null) {
            // month run kms sum
            mMonthRunKms.setText(NumberFormatUtils.format(totalEntity.getMonthRun(), 1000, 1) + "km");

            // today total run kms sum
            mTodayRunKms.setText(NumberFormatUtils.format(totalEntity.getDayRun(), 1000, 1) + "km");

            // run people sum
            int currenUser = totalEntity.getCurrenUser();
            int userNum = totalEntity.getUserNum();
            // Twenty dp is taken off the screen width to give the bar's full length; on a 1080 px
            // screen at density 3 that leaves 1020 px.
            int left = ScreenUtils.dp2px(itemView.getContext(), 20.0F);
            // String.format uses the device's default locale, so the digits follow that locale.
            mRunPeopleNums.setText(String.format("(%d/%d)", currenUser, userNum));

            // progress bar width is the share of members who ran today
            float progressWidth = 0;
            // With no members the bar targets width 0 instead of dividing by zero. With a 1020 px
            // track and 3 of 12 members, the width is 1020 * 3 / 12 = 255 px.
            if (userNum > 0) {
                progressWidth = (ScreenUtils.getScreenWidth(itemView.getContext()) - left) * 1.0f * currenUser / userNum;
            }
            // The "width" property is animated from 0 to the computed width over 400 ms, and the
            // cast drops any fraction. Because it always starts at 0, the bar grows again from
            // nothing each time the header is rebound.
            ObjectAnimator.ofInt(
                    new ViewWrapper(mNumProgressBar),
                    "width",
                    new int[]{0, (int) progressWidth})
                    .setDuration(400)
                    .start();
        }
    }
}
