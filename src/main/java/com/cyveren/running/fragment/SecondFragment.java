/*
 * Shows a screen whose skip text opens the home activity, and prepares a slow, endless rotation
 * animation. initView builds the animation, ButterKnife binds the skip view in onCreateView, and
 * onDestroy cancels the animation if it was built.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseFragment;
import com.cyveren.running.common.ViewJump;

public class SecondFragment extends BaseFragment {
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    RotateAnimation rotate;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Pivot type 1 with 0.5f on both axes turns the view about its own centre. With a linear
        // interpolator and a 20000 ms duration, that is one full turn every 20 seconds at steady
        // speed, repeated without end.
        rotate = new RotateAnimation(0f, 360f,
                1, 0.5f, 1, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(20000);//设置动画持续时间
        rotate.setRepeatCount(RotateAnimation.INFINITE);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotate!=null){
            rotate.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                ViewJump.toHomeActivity(getActivity());
                break;
        }
    }
}
