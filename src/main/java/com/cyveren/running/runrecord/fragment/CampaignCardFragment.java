/*
 * Shows a campaign card as a centred dialog with an image loaded from the card's image address and
 * a button that opens the card's url in a web page and then closes the dialog. The card travels as
 * a serializable argument that getInstance sets and onCreate reads back, so it survives
 * recreation. onCreateView binds the views and loads the image, and onStart restyles the dialog
 * window each time the dialog starts.
 */
package com.cyveren.running.runrecord.fragment;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.web.activity.BaseWebActivity;
import com.cyveren.running.runrecord.entity.CampaignCardBean;

/**
 * title:活动卡片弹框
 */

public class CampaignCardFragment extends DialogFragment {
    /**
     * Argument key under which getInstance stores the card and onCreate reads it back.
     */
    public static final String KEY_MODEL = "key_model";
    @Bind(R.id.card_img)
    ImageView mCardView;

    @Bind(R.id.to_get_card_btn)
    Button mSubmitBtn;

    @Bind(R.id.root_layout)
    RelativeLayout mRootView;

    private CampaignCardBean mModel;

    public static CampaignCardFragment getInstance(CampaignCardBean model) {
        CampaignCardFragment fragment = new CampaignCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MODEL, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing when there is no card or the image address is empty, leaving the image view as
     * the layout sets it. It must run after the views are bound, because it loads into mCardView.
     */
    private void initView() {
        if (mModel == null || TextUtils.isEmpty(mModel.image)) {
            return;
        }
        Glide.with(getActivity()).load(mModel.image).into(mCardView);
    }

    @OnClick(R.id.to_get_card_btn)
    public void onClickCardBtn() {
        if (mModel!=null){
            if (!TextUtils.isEmpty(mModel.url)){
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtra("URL", mModel.url);
                getActivity().startActivity(intent);
            }
        }
        // This runs in every case, even with no card or an empty url, so pressing the button
        // always closes the dialog.
        getDialog().dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through getInstance. Without arguments, getArguments()
        // returns null and this line throws.
        mModel = (CampaignCardBean) getArguments().getSerializable(KEY_MODEL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this call comes
        // before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_campaign_card, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // -2 is WRAP_CONTENT for both width and height, so the window takes the size of the card
        // layout.
        window.setLayout(-2, -2);
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Touches outside the card do not close it, so the button is the way out from the card
        // itself.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
