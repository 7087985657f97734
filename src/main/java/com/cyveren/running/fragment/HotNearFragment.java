/*
 * Loads one list of users page by page through HotNearPresenter and shows it in a ListView with
 * pull-to-refresh and load-more. The type from the arguments picks the query. Type 1 sends the
 * request at once, while type 2 first needs a device location and sends its request from the
 * location callback. Results arrive in onListSuccess, which replaces the list on page 1 and
 * appends on later pages, and moves mPageNo forward only when a page has rows.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.cyveren.running.R;
import com.cyveren.running.adapter.HotNearFrendsAdapter;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.contract.HotNearContact;
import com.cyveren.running.entities.HotNearFriend;
import com.cyveren.running.presenter.HotNearPresenter;
import com.cyveren.running.utils.LoactionTool;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门 (type 1) 与附近 (type 2) 的人
 */
public class HotNearFragment extends BaseMvpFragment<HotNearPresenter> implements HotNearContact.View,
        OnLoadMoreListener, OnRefreshListener, LoactionTool.OnLocationDelegate {

    @BindView(R.id.listView)
    ListView listView;

    HotNearFrendsAdapter friendsAdapter;

    /**
     * The next page to request. Refresh resets it to 1, and it goes up only after a page with
     * rows.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    List<HotNearFriend> friends = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int type;

    public static HotNearFragment getInstance(int type) {
        HotNearFragment fragment = new HotNearFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concern_fans;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Defaults to 1 when the arguments have no "type".
        type = getArguments().getInt("type", 1);
        // The presenter must be attached before getData runs at the end of this method, because
        // getData calls into it.
        mPresenter = new HotNearPresenter();
        mPresenter.attachView(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setRefreshHeader(new MyHeader(getContext()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        friendsAdapter = new HotNearFrendsAdapter(friends, getContext(),type);
        listView.setAdapter(friendsAdapter);
        getData();

    }

    /**
     * Type 1 sends 0 for latitude and longitude. Any type other than 1 or 2 sends no request.
     */
    public void getData() {
        switch (type) {
            case 1:
                mPresenter.getHotAndNear(mPageNo, mPageSize, 0, 0, 1);
                break;
            case 2:
                // With no stored location, one locate call starts and the request waits for
                // onLocationHereSuccess. Later calls use the stored location.
                if (aMapLocation == null) {
                    if (loactionTool == null) {
                        loactionTool = new LoactionTool();
                        loactionTool.setOnLocationDelegate(this);
                    }
                    loactionTool.locateAddressOne();
                } else {
                    mPresenter.getHotAndNear(mPageNo, mPageSize, aMapLocation.getLatitude(), aMapLocation.getLongitude(), 2);
                }
                break;
        }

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

    @Override
    public void onListSuccess(List<HotNearFriend> listBaseBean) {
        // Page 1 swaps in the new list reference and points friends at it, and later pages are
        // appended in place to that same list. For example, a first page with 10 rows sets mPageNo
        // to 2, and a later empty page leaves it at 2.
        if (mPageNo == 1) {

            friendsAdapter.setDatas(listBaseBean);
            friends = listBaseBean;
        } else {
            friendsAdapter.addData(listBaseBean);
        }
        friendsAdapter.notifyDataSetChanged();
        if (listBaseBean.size() > 0) {
            mPageNo++;
        }

    }

    @Override
    public void onListFailed(String message) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // finishLoadMore is called right after the request is sent, so the footer closes after 300
        // ms whether or not data has arrived.
        getData();
        refreshLayout.finishLoadMore(300);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next success replace the list instead of appending to it.
        mPageNo = 1;
        getData();
        refreshLayout.finishRefresh(300);

    }

    AMapLocation aMapLocation;
    LoactionTool loactionTool;

    @Override
    public void onLocationHereSuccess(AMapLocation aMapLocation) {
        // The location is stored, so later refreshes and pages skip locating.
        this.aMapLocation = aMapLocation;
        mPresenter.getHotAndNear(mPageNo, mPageSize, aMapLocation.getLatitude(), aMapLocation.getLongitude(), 2);
    }

    @Override
    public void onLocationHereFailed() {

    }

    @Override
    public void onPoiSearchSuccess(List<PoiItem> poiList) {

    }

    @Override
    public void onPoiSearchFailed() {

    }
}
