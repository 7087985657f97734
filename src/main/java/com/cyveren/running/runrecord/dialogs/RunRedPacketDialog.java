/*
 * Shows a cash-back red packet after a run. On creation the dialog inflates its layout, binds the
 * views and fills a text with the distance and amount, then waits for the open button. Tapping the
 * button plays OpenPacketAnimation on it once per dialog. When that animation ends, the header
 * tips collapse and fade, the result block fades in, and the order-home link is revealed after the
 * fade. The link starts OrderHomeActivity and dismisses; the close icons only dismiss.
 */
package com.cyveren.running.runrecord.dialogs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.widget.ViewWrapper;
import com.cyveren.running.find.compaigns.enrolls.activity.OrderHomeActivity;
import com.cyveren.running.runrecord.anim.OpenPacketAnimation;
import com.cyveren.running.runrecord.entity.RunRedPacket;

import java.util.Locale;

public class RunRedPacketDialog extends Dialog implements Animation.AnimationListener{

    @Bind(R.id.top_header_tips_container) LinearLayout mTopHeaderTipsContainer;

    @Bind(R.id.open_btn) ImageView mOpenBtn;

    @Bind(R.id.back_cash_result_container) LinearLayout mBackCashResultContainer;
    @Bind(R.id.run_back_result_tv) TextView mRunBackReusltView;

    @Bind(R.id.navigate_to_orderhome) View mNavigateView;

    private String mActiveId;
    /**
     * Distance as received; init multiplies it by 0.001 before printing it with a km unit.
     */
    private float mKm;
    /**
     * Amount in hundredths; init multiplies it by 0.01 for display.
     */
    private int mMoney;

    private View mRootView;
    /**
     * Window width applied in show. It is set only by the two run-data constructors, to the
     * ScreenUtils screen width less the pixel value ScreenUtils gives for 60dp.
     */
    private int mWidth = 0;

    /**
     * Latches true on the first tap of the open button, so later taps do not restart the
     * animation.
     */
    private boolean mIsOpened = false;

    protected RunRedPacketDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public RunRedPacketDialog(@NonNull Context context, RunRedPacket redPacket) {
        super(context, 0);
        mWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 60.0F);
        mKm = redPacket.getKm();
        mMoney = redPacket.getPrice();
        mActiveId = redPacket.getActiveId();
    }

    public RunRedPacketDialog(@NonNull Context context, float mKm, int mMoney) {
        super(context, 0);
        mWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 60.0F);
        this.mKm = mKm;
        this.mMoney = mMoney;
    }

    public RunRedPacketDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void init(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_run_redpacket, null);
        setContentView(mRootView);
        // Binding has to follow inflation and come before the setText below, which dereferences a
        // bound field.
        ButterKnife.bind(this, mRootView);

        // Example: mKm 5230 and mMoney 150 print 5.23 and 1.50. Locale.CHINA keeps a dot as the
        // decimal separator.
        mRunBackReusltView.setText(String.format(Locale.CHINA,"您跑了%.02fkm,\n获得返现奖励%.02f元！", mKm*0.001f, mMoney*0.01f));

    }

    @OnClick(R.id.navigate_to_orderhome) protected void onClickNavigateOrderHome() {
        Intent intent = new Intent(getContext(), OrderHomeActivity.class);
        // mActiveId is only set by the RunRedPacket constructor; with the other constructors this
        // extra carries null.
        intent.putExtra("key_active_id", mActiveId);
        getContext().startActivity(intent);
        dismiss();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before any content is set, which is why it precedes init and its
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(getContext());
    }


    @OnClick({R.id.icon_close, R.id.icon_close_layout}) protected void onViewClickClose(View view) {
        dismiss();
    }

    @OnClick({R.id.open_btn}) protected void onViewClickOpenPacket(View view) {
        if (!mIsOpened) {
            mIsOpened = true;
            OpenPacketAnimation animation = new OpenPacketAnimation();
            // A repeat count of 2 plays the animation three times in total. onAnimationEnd fires
            // once, after the last run.
            animation.setRepeatCount(2);
            // The dialog itself listens, so the reveal sequence in onAnimationEnd starts when the
            // button animation finishes.
            animation.setAnimationListener(this);
            mOpenBtn.startAnimation(animation);
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulls the bound view fields, which is why the fade listener below checks mNavigateView
        // for null.
        ButterKnife.unbind(this);
    }

    @Override public void show() {
        super.show();
        // Runs on every show: centres the window, sizes it to mWidth by content height and sets a
        // translucent black background with alpha 0x33.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(mWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        setCanceledOnTouchOutside(false);
    }

    @Override public void onAnimationStart(Animation animation) {
    }

    @Override public void onAnimationEnd(Animation animation) {
        // The header height is driven through ViewWrapper's height property, from its measured
        // height down to 0, while its alpha goes from 1 to 0. Both run together over 400 ms.
        ObjectAnimator headerAnimator = ObjectAnimator.ofInt(new ViewWrapper(mTopHeaderTipsContainer), "height",
                mTopHeaderTipsContainer.getMeasuredHeight(), 0);
        ObjectAnimator alphaHeaderAnimator = ObjectAnimator.ofFloat(mTopHeaderTipsContainer, "alpha", 1.f, 0.f);
        AnimatorSet mTopHeaderSet = new AnimatorSet();
        mTopHeaderSet.setDuration(400);
        mTopHeaderSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mTopHeaderSet.play(headerAnimator).with(alphaHeaderAnimator);
        mTopHeaderSet.start();

        // Made visible first so that its fade from alpha 0 to 1 can be seen.
        mBackCashResultContainer.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mBackCashResultContainer, "alpha", 0.f, 1.f);
        alphaAnimator.setDuration(400);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                
            }

            @Override public void onAnimationEnd(Animator animation) {
                // The dialog may have been detached and unbound during the 400 ms fade, leaving
                // this field null.
                if (mNavigateView != null) {
                    mNavigateView.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        alphaAnimator.start();
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }
}
