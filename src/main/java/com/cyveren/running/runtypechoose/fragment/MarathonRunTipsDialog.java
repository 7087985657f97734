/*
 * Shows one PPLivePushEntity's event name in a centred, untitled dialog with a single button that
 * closes it. getInstance stores the entity in the arguments, and onCreate reads it back.
 * onViewCreated then writes its name into the text view that ButterKnife bound in onCreateView.
 */
package com.cyveren.running.runtypechoose.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

import io.rong.imkit.PPLivePushEntity;

public class MarathonRunTipsDialog extends DialogFragment {

    @Bind(R.id.event_name)
    TextView mEventName;
    private PPLivePushEntity mData;

    public static MarathonRunTipsDialog getInstance(PPLivePushEntity data) {
        MarathonRunTipsDialog ins = new MarathonRunTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        ins.setArguments(bundle);
        return ins;
    }

    private void initLayout() {
        // With no entity, the text view keeps whatever text the layout gave it.
        if (mData != null) {
            mEventName.setText(mData.getEventName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = (PPLivePushEntity) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the content view is attached to the dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View root = inflater.inflate(R.layout.fragment_marathon_run_tips_dialog, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @NonNull
    @OnClick(R.id.ensure_btn)
    protected void onEnsure() {
        // A plain dismiss commits normally, so it throws if called after the host has saved its
        // state.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        // The dialog is as wide as the screen less 60dp and as tall as its content, and touches
        // outside it are ignored.
        window.setLayout(ScreenUtils.getScreenWidth(getActivity())
                - ScreenUtils.dp2px(getActivity(), 60), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 透明背景
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // 设置动画
        window.setWindowAnimations(R.style.Dialog_X_Scale);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayout();
    }


}
