/*
 * Shows one runner's profile and live-run stats in a full-screen dialog. getInstance puts a
 * RunUserInfo into the arguments, onCreate reads it back, onCreateView inflates and binds the
 * widgets, and onViewCreated fills them. That order matters, because initLayout writes to the
 * bound views. Clicks on the avatar, on view_more or on the right button dismiss the dialog and
 * pass the user's id, stream details or profile data to the UserActionListener set through
 * setmDelegate.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.NumberFormatUtils;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

public class OnLiveRunUserDialogFragment extends DialogFragment {

    @Bind(R.id.header_view)
    CircleImageView mHeadView;

    @Bind(R.id.user_name)
    TextView mUserNameView;//用户名

    @Bind(R.id.age)
    TextView mAgeSexView;//年龄

    @Bind(R.id.lv_label)
    TextView mLevelView;

    @Bind(R.id.running_code_view)
    TextView mRunningCodeView;

    @Bind(R.id.label_sinature)
    TextView mSinatureView;

    @Bind(R.id.entry_name)
    TextView mEntryNameView;

    @Bind(R.id.run_time) TextView mRunTimeView;

    @Bind(R.id.run_rank) TextView mRankView;

    @Bind(R.id.run_km)
    TextView mKmView;

    @Bind(R.id.right_btn)
    Button mRightBtn;

    /**
     * Set only from the arguments in onCreate. If it is null, initLayout leaves the views as
     * inflated and the click handlers send nothing.
     */
    private RunUserInfo mUserInfo;

    /**
     * Passes the user in a Bundle under "model", so it travels with the fragment's arguments and
     * can be read again in onCreate.
     */
    public static OnLiveRunUserDialogFragment getInstance(RunUserInfo userInfo) {
        OnLiveRunUserDialogFragment dialogFragment = new OnLiveRunUserDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("model", userInfo);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @OnClick(R.id.close_icon)
    protected void closeDialog() {
        dismiss();
    }

    /**
     * Held only in this field, never in the arguments; each call to it is skipped while it is
     * null.
     */
    private UserActionListener mDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires the fragment to come from getInstance, because getArguments is used without a
        // null check.
        mUserInfo = (RunUserInfo) bundle.getSerializable("model");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onlive_run_userinfo, container, false);
        // Binding here, before onViewCreated runs initLayout, is what makes the widget fields
        // non-null when they are filled.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every widget field, so no code may touch them after this point.
        ButterKnife.unbind(this);
    }

    private void initLayout() {
        // With no user, every view keeps its inflated default.
        if(mUserInfo != null) {
            Glide.with(getContext()).load(mUserInfo.getImage()).into(mHeadView);

            mUserNameView.setText(mUserInfo.getNick());

            int sex = mUserInfo.getSex();
            mAgeSexView.setText(String.valueOf(DateUtils.calculateAge(mUserInfo.getAge())));
            // A sex value of 0 selects the female icon and background; every other value gets the
            // male variants.
            mAgeSexView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);
            mAgeSexView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);

            mLevelView.setText("Lv." + mUserInfo.getLv());
            mRunningCodeView.setText("跑跑号:" + mUserInfo.getRunningcode());

            String signature = mUserInfo.getSignature();
            // TextUtils.isEmpty treats null and "" alike, so both show the grey placeholder
            // instead of a black signature.
            if(TextUtils.isEmpty(signature)) {
                mSinatureView.setTextColor(Color.parseColor("#B2B2B2"));
                mSinatureView.setText("Ta好像忘记写签名了...");
            } else {
                mSinatureView.setTextColor(Color.parseColor("#000000"));
                mSinatureView.setText(signature);
            }

            mEntryNameView.setText(mUserInfo.getEntryName());

            mRunTimeView.setText("用时\n" + DateUtils.formatDuration(mUserInfo.getDuration()));

            mKmView.setText("已跑\n" + NumberFormatUtils.format(mUserInfo.getDistance(), 1000, 2) + "km");

            // Shows rank + 1, so a rank of 4 appears as 5. The suffix "\n现排名" is four characters
            // long, so length - 3 splits just after the newline. For "5\n现排名" (length 5)
            // linePosition is 2: "5\n" becomes bold at 66dip and the last three characters 16dip.
            // Longer numbers split the same way because the suffix length is fixed.
            String rankStr = (mUserInfo.getRank() + 1) + "\n现排名";
            SpannableString rankText = new SpannableString(rankStr);
            int linePosition = rankText.length() - 3;
            rankText.setSpan(new StyleSpan(Typeface.BOLD), 0, linePosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//数字加粗
            rankText.setSpan(new AbsoluteSizeSpan(66, true), 0, linePosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rankText.setSpan(new AbsoluteSizeSpan(16, true), linePosition, rankText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mRankView.setText(rankText);

            // getLive() == 1 is the only value that offers the stream; onRightBtnClick uses the
            // same test to choose its action.
            mRightBtn.setText(mUserInfo.getLive() == 1 ? "看TA直播" : "打招呼");
        }
    }

    @OnClick({R.id.header_view, R.id.view_more})
    protected void onViewUserHome() {
        // Dismisses before any check, so the dialog closes even when there is no listener or user.
        dismiss();

        if(mDelegate != null) {
            if(mUserInfo != null) {
                mDelegate.onViewUserHome(mUserInfo.getId(), mUserInfo.isMe());
            }
        }
    }

    @OnClick(R.id.right_btn)
    protected void onRightBtnClick() {
        // Unlike onViewUserHome, a missing user or listener leaves the dialog open and does
        // nothing.
        if(mUserInfo == null || mDelegate == null) {
            return;
        }

        dismiss();

        // Live users get their pull URL and live id; everyone else gets a greeting built from id,
        // image and nick.
        if(mUserInfo.getLive() == 1) {
            //看TA直播
            mDelegate.onViewUserVideo(mUserInfo.getPullUrl(), mUserInfo.getLiveId());
        } else {
            //打招呼
            mDelegate.onSendHelloMsg(mUserInfo.getId(), mUserInfo.getImage(), mUserInfo.getNick());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // DialogFragment has created the dialog by onStart, so its window can be adjusted here
        // each time the fragment starts.
        Window dialogWindow = getDialog().getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 0xffffff has a zero alpha byte, so the window background is fully transparent and only
        // the layout is visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        dialogWindow.setWindowAnimations(R.style.Dialog_X_Scale);
        // Touches outside the content don't close the dialog; close_icon and the action buttons
        // close it through dismiss.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }

    /**
     * Returns this so the call can be chained after getInstance before the dialog is shown.
     */
    public OnLiveRunUserDialogFragment setmDelegate(UserActionListener mDelegate) {
        this.mDelegate = mDelegate;
        return this;
    }

    public interface UserActionListener {

        /**
         * 查看用户首页
         * @param userId
         * @param isMe
         */
        void onViewUserHome(String userId, boolean isMe);

        /**
         * 观看直播
         * @param videoUrl
         * @param liveId
         */
        void onViewUserVideo(String videoUrl, String liveId);

        /**
         * 发送打招呼消息
         * @param userId
         */
        void onSendHelloMsg(String userId, String userIcon, String nick);
    }
}
