/*
 * Shows one page of the start-up guide, with its background chosen from the position given to
 * newInstance. Either of its two buttons sends the user to the home screen. onCreateView binds the
 * views with this fragment's own Unbinder after the base class builds the view, and onDestroyView
 * releases that binding.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseFragment;
import com.cyveren.running.common.ViewJump;

/**
 * 启动页
 */
public class InstallFragment extends BaseFragment {
    @BindView(R.id.fl)
    FrameLayout fl;
    public int position;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_start)
    TextView tvStart;
    Unbinder unbinder;

    public static InstallFragment newInstance(int i) {
        InstallFragment fragment = new InstallFragment();
        Bundle args = new Bundle();
        args.putInt("position", i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_install;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout first. Binding has to come next so that fl is set
        // before the switch below uses it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Positions 3 and 4 get their own background. Any other position keeps the layout's
        // default.
        position = getArguments().getInt("position", 0);
        switch (position) {
            case 3:

                fl.setBackgroundResource(R.mipmap.start_bg3);
                break;
            // Case 4 runs on into default, which only breaks, so the result is the same as a break
            // here.
            case 4:
                fl.setBackgroundResource(R.mipmap.start_bg4);
            default:
                break;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super sets the bound fields to null once the view is destroyed. A second
        // unbind on the same Unbinder would throw.
        unbinder.unbind();
    }

    @OnClick({ R.id.tv_skip, R.id.tv_start})
    public void onViewClicked(View view) {
        // Both the skip and the start button take the user to the home screen.
        switch (view.getId()) {
            case R.id.tv_skip:
            case R.id.tv_start:
                ViewJump.toHomeActivity(getActivity());
                break;

        }
    }
}
