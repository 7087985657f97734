/*
 * Lists the marathons returned by the presenter's selectEnrollMarathonList in a ListView whose
 * adapter shares this fragment's list. The request is sent once, at the end of initView, after the
 * presenter is attached. A success replaces the whole list and a failure shows a toast and leaves
 * it unchanged. Taps index straight into the same list to open a race.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyveren.running.R;
import com.cyveren.running.adapter.MarathonRaceListAdapter;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.MarathonOnlineContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.presenter.MarathonOnlinePresenter;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The marathons the user has enrolled in (the "my races" marathon page); a tap opens the race's
 * page as an enrolled race.
 */
public class MarathonRaceListFragment extends BaseMvpFragment<MarathonOnlinePresenter> implements MarathonOnlineContact.View {
    /**
     * Only page 1 with this size is ever requested, so no more than one page of 50 entries is
     * fetched.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Shared with the adapter and mutated in place, so notifyDataSetChanged shows each update.
     */
    private final List<MarathonDetail> list = new ArrayList<>();
    private MarathonRaceListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marathon_race_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mPresenter = new MarathonOnlinePresenter();
        mPresenter.attachView(this);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        adapter = new MarathonRaceListAdapter(list, getContext());
        listView.setAdapter(adapter);
        // The position i indexes list directly, which holds because the adapter reads the same
        // list. The access token is read at tap time, not when the list loaded.
        listView.setOnItemClickListener((parent, v, i, id) ->
                ViewJump.toMarathonDetailWebActivity(getContext(), 1, list.get(i).getId(), true,
                        AppData.getInstance().getTokenData().getAccess_token()));
        // Called after attachView so the callbacks have a view to reach.
        mPresenter.selectEnrollMarathonList(1, PAGE_SIZE, 0);
    }

    @Override
    public void onLoadListSuccess(List<MarathonDetail> raceListBeens) {
        // Replaces rather than appends, because only one page is ever loaded; a null reply leaves
        // the list empty.
        list.clear();
        if (raceListBeens != null) {
            list.addAll(raceListBeens);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadListFailed(String error) {
        ToastUtils.show(getContext(), error);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Errors reported here are ignored: no toast is shown and the list keeps its contents.
     */
    @Override
    public void onError(Throwable throwable) {
    }
}
