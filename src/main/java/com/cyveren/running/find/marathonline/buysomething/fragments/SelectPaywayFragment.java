/*
 * A bottom sheet dialog where the user picks one of two payment ways and confirms it. The choice
 * lives in mPayWay, which starts as ALIPAY. It changes either when a label is tapped (onClick,
 * which then checks the matching radio button and sets the title) or through the RadioGroup's
 * checked-change callback. complete hands the current value to the registered PayCompleteListener.
 * Views are bound in onCreateView and unbound in onDestroyView, so methods that touch views only
 * work between those two calls.
 */
package com.cyveren.running.find.marathonline.buysomething.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.find.marathonline.buysomething.model.PAYWAY;

public class SelectPaywayFragment extends DialogFragment implements
        RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.pay_way)
    TextView mPaywayText;
    @Bind(R.id.alipay)
    TextView mAliPayView;
    @Bind(R.id.wx_pay)
    TextView mWxpayView;

    @Bind(R.id.alipay_btn)
    RadioButton mAliPayBtn;
    @Bind(R.id.wx_btn)
    RadioButton mWxPayBtn;

    @Bind(R.id.pay_ways_layout)
    RadioGroup mBtns;

    private PAYWAY mPayWay = PAYWAY.ALIPAY;
    private PayCompleteListener mCallback;

    public static SelectPaywayFragment getInstance() {
        return new SelectPaywayFragment();
    }

    /**
     * Any other id leaves mPayWay unchanged but still refreshes the views from it.
     */
    @NonNull
    @OnClick({ R.id.alipay, R.id.wx_pay })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.alipay:
            mPayWay = PAYWAY.ALIPAY;
            break;
        case R.id.wx_pay:
            mPayWay = PAYWAY.WXPAY;
            break;
        }
        updateView();
    }

    /**
     * Checking a radio button inside the group also fires onCheckedChanged, which sets the same
     * way and text again, so both paths end in the same state.
     */
    private void updateView() {
        if (mPayWay == PAYWAY.ALIPAY) {
            mPaywayText.setText("支付宝");
            mAliPayBtn.setChecked(true);
        } else if (mPayWay == PAYWAY.WXPAY) {
            mPaywayText.setText("微信支付");
            mWxPayBtn.setChecked(true);
        }
    }

    /**
     * complete does not dismiss the dialog; with no listener set, the tap has no effect.
     */
    @NonNull
    @OnClick(R.id.complete_btn)
    public void complete() {
        if (mCallback != null) {
            mCallback.onComplete(mPayWay);
        }
    }

    public interface PayCompleteListener {
        void onComplete(PAYWAY payWay);
    }

    /**
     * Set this before the user can confirm, since complete only reports to the listener that is
     * set at that moment.
     */
    public void setmCallback(PayCompleteListener mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed here because window features must be requested before the dialog's
        // content view is set, which happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_select_payway, container, false);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    public void initLayout() {
        // This keeps mPayWay in step when the user taps the radio buttons directly instead of the
        // labels.
        mBtns.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // show as a bottom sheet spanning the screen width
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.sheetWindowAnimation;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(true);
        // This runs in onStart, after the dialog and its window exist; the width is the full
        // screen width and the height wraps the sheet's content.
        int width = ScreenUtils.getScreenWidth(getActivity());
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 when the group is cleared, leaves mPayWay and the title text as
        // they were.
        if (checkedId == R.id.alipay_btn) {
            mPayWay = PAYWAY.ALIPAY;
            mPaywayText.setText("支付宝");
        } else if (checkedId == R.id.wx_btn) {
            mPayWay = PAYWAY.WXPAY;
            mPaywayText.setText("微信支付");
        }
    }
}
