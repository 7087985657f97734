/*
 * Shows a vertical list of medals of one type, built from data the presenter loads for the current
 * user. getInstance stores the type in the arguments, and initView reads it back and wires the
 * RecyclerView to an adapter. Every onResume asks the presenter for medals of that type, and
 * onLoad hands the returned data to the adapter. The view must be bound before initView runs,
 * because initView uses recycleViewFrgMedal.
 */
package com.cyveren.running.medal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.medal.adapter.FrgMedalAdapter;
import com.cyveren.running.medal.adapter.SpaceItemDecoration;
import com.cyveren.running.medal.entity.MedalEntity;
import com.cyveren.running.medal.mvp.MedalContract;
import com.cyveren.running.medal.mvp.MedalModel;
import com.cyveren.running.medal.mvp.MedalPresenter;
import com.cyveren.running.myprofile.service.ProfileService;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章列表
 */
public class MedalFragment extends BaseFragment<MedalPresenter, MedalModel> implements MedalContract.View {
    /**
     * Bundle key shared by getInstance and initView for the medal type.
     */
    private static final String TYPE_RANGE = "type";

    @Bind(R.id.recycleView_frg_medal)
    RecyclerView recycleViewFrgMedal;

    private FrgMedalAdapter frgMedalAdapter;
    private ProfileService mService;
    /**
     * Stays 1 only when the fragment has no arguments; otherwise initView overwrites it.
     */
    private int currentType = 1;
    private List<MedalEntity.DataBean> result = new ArrayList<>();

    public static MedalFragment getInstance(int type) {
        MedalFragment fragment = new MedalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_RANGE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on every resume, so returning to the fragment reloads the list with the same type.
     */
    private void loadData() {
        String userId= UserManager.getCurrentUser().getId();
        mPresenter.loadMedal(userId,currentType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medal;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(MedalFragment.this,mModel);
    }

    public void showLoading(String loadingTip) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void initView() {
        // Without arguments a toast is shown and the default type 1 is kept; if arguments exist
        // but lack the key, Bundle.getInt yields 0.
        if (getArguments() == null) {
            ToastUtils.show("没有数据");
        } else {
            currentType = getArguments().getInt(TYPE_RANGE);
        }
        mService = new ProfileService(getActivity());
        // The adapter starts over the empty result list, so rows appear only after onLoad supplies
        // data.
        frgMedalAdapter = new FrgMedalAdapter(getActivity(), result);
        recycleViewFrgMedal.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewFrgMedal.addItemDecoration(new SpaceItemDecoration(10));
        recycleViewFrgMedal.setAdapter(frgMedalAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field so the destroyed view is not held.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onLoad(MedalEntity medalEntity) {
        // Skips the update if the adapter is not yet created, or if the response or its data list
        // is null, so the list keeps what it already shows.
        if (frgMedalAdapter!=null&&medalEntity!=null&&medalEntity.getData()!=null){
            frgMedalAdapter.setData(medalEntity.getData());
        }
    }
}
