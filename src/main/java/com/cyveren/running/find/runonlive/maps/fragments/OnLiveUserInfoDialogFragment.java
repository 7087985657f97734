/*
 * Shows a live runner's profile in a full-screen, transparent-backed dialog. getInstance stores
 * the profile in the fragment arguments, and onCreate reads it back. onCreateView inflates the
 * layout and binds the views, then onViewCreated fills them, so binding always happens before the
 * fields are used. The avatar, the "view more" link and the right button each dismiss the dialog
 * and then report to an optional listener set through setmDelegate. The close icon only dismisses.
 */
package com.cyveren.running.find.runonlive.maps.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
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
import com.cyveren.running.find.videolive.beans.LiveUserInfo;

/**
 * 跑步直播用户信息
 */

public class OnLiveUserInfoDialogFragment extends DialogFragment {

    /**
     * This stays null unless setmDelegate is called. In that case the click handlers still dismiss
     * the dialog but report nothing.
     */
    private OnLiveUserInfoListener mDelegate;
    /**
     * Callbacks fired after the dialog has dismissed. This fragment always passes false as
     * openProfile.
     */
    public interface OnLiveUserInfoListener {
        void onHomeClick(String userId, boolean openProfile);
        void onChatClick(String userName, String userId, String userAvatar);
    }

    /**
     * Read from the arguments in onCreate. When it is null, initLayout leaves every view as
     * inflated.
     */
    private LiveUserInfo mUserInfo;
    @Bind(R.id.header_view)
    CircleImageView mHeadView;
    @Bind(R.id.user_name)
    TextView mUserNameView;
    @Bind(R.id.age)
    TextView mAgeSexView;
    @Bind(R.id.lv_label)
    TextView mLevelView;
    @Bind(R.id.running_code_view)
    TextView mRunningCodeView;
    @Bind(R.id.label_sinature)
    TextView mSinatureView;
    @Bind(R.id.run_times)
    TextView mRunTimeView;
    @Bind(R.id.run_kms)
    TextView mKmView;
    @Bind(R.id.right_btn)
    Button mRightBtn;

    /**
     * The profile goes into the argument bundle under "model". The framework keeps arguments
     * across recreation, so onCreate can read the profile again after a configuration change.
     */
    public static OnLiveUserInfoDialogFragment getInstance(LiveUserInfo userInfo) {
        OnLiveUserInfoDialogFragment libraryDialog = new OnLiveUserInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", userInfo);
        libraryDialog.setArguments(bundle);
        return libraryDialog;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This assumes the fragment was built through getInstance. Otherwise getArguments returns
        // null here.
        mUserInfo = (LiveUserInfo) getArguments().getSerializable("model");
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_onlive_userinfo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initLayout();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The window is styled in onStart because the dialog and its window exist by then.
     */
    @Override public void onStart() {
        super.onStart();
        //去掉dialog四个角的背景颜色
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A colour with zero alpha makes the window background fully transparent. Only the
        // layout's own shapes are then visible around the rounded corners.
        window.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        // Touches outside the content do not dismiss the dialog. The close icon and the two action
        // views dismiss it explicitly.
        this.getDialog().setCanceledOnTouchOutside(false);
    }

    private void initLayout() {
        if (mUserInfo != null) {
            // Any vip value other than 1 is treated as 0.
            mHeadView.setVip(mUserInfo.getVip() == 1 ? 1 : 0);
            Glide.with(getContext()).load(mUserInfo.getImage()).into(mHeadView);
            mUserNameView.setText(mUserInfo.getNick());

            int sex = mUserInfo.getSex();
            mAgeSexView.setText(String.valueOf(DateUtils.calculateAge(mUserInfo.getAge())));

            int drawableLeft;
            // Only a sex value of 0 selects the female icon. Every other value, including unknown
            // ones, falls to the male icon and background.
            if(sex == 0){
                drawableLeft=R.drawable.female_min_profile_icon;
            }else{
                drawableLeft=R.drawable.male_mine_profile_icon;
            }
            mAgeSexView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,0,0,0);
            if(sex == 0){
                mAgeSexView.setBackgroundResource(R.drawable.shape_marathon_background_female);
            }else{
                mAgeSexView.setBackgroundResource(R.drawable.shape_marathon_background);
            }
            mLevelView.setText("Lv." + mUserInfo.getLv());
            mRunningCodeView.setText("跑跑号:" + mUserInfo.getRunningcode());

            String sinature = mUserInfo.getSignature();
            // A null or empty signature shows a grey placeholder instead of black text.
            if(TextUtils.isEmpty(sinature)){
                mSinatureView.setTextColor(Color.parseColor("#B2B2B2"));
                mSinatureView.setText("Ta好像忘记写签名了...");
            }else{
                mSinatureView.setTextColor(Color.parseColor("#000000"));
                mSinatureView.setText(sinature);
            }

            mRunTimeView.setText("累计用时\n"+ DateUtils.formatDuration(mUserInfo.getTotalDuration()));
            // The formatted total distance gets a fixed "km" suffix, under a label on its own
            // line.
            mKmView.setText("累计跑量\n"+ NumberFormatUtils.format(mUserInfo.getTotalDistance(), 1000, 2)+"km");
        }
    }

    /**
     * Returns this so the listener can be chained onto getInstance before showing.
     */
    public OnLiveUserInfoDialogFragment setmDelegate(OnLiveUserInfoListener mDelegate) {
        this.mDelegate = mDelegate;
        return this;
    }

    @OnClick({R.id.header_view, R.id.view_more})
    protected void onViewUserHome() {
        // The dialog is dismissed before the listener runs, so the callback fires from a dialog
        // that is already closing.
        dismiss();
        if (mDelegate != null) {
            mDelegate.onHomeClick(mUserInfo.getId(), false);
        }
    }

    @OnClick(R.id.right_btn)
    protected void onRightBtnClick(){
        dismiss();
        if (mDelegate != null) {
            // Passes the nickname, id and avatar image so the listener can open a chat without
            // fetching the profile again.
            mDelegate.onChatClick(mUserInfo.getNick(), mUserInfo.getId(), mUserInfo.getImage());
        }
    }

    @OnClick(R.id.close_icon)
    protected void closeDialog(){
        dismiss();
    }
}
