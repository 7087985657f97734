/*
 * Supplies the fragment_rank_race layout for a ranking screen. initView and the contract callbacks
 * are empty, so nothing in this class creates a presenter or loads data.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.view.View;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.contract.RankRaceContact;
import com.cyveren.running.presenter.RankRacePresenter;

public class RankRaceFragment extends BaseMvpFragment<RankRacePresenter> implements RankRaceContact.View {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_race;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
