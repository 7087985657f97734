/*
 * Shows a paged list of account entries for one of two list types, frozen or balance, chosen by
 * the launching intent. initView sets up pull-to-refresh and load-more, then requests page 1, and
 * the presenter answers through onLoadListSucc or onLoadListFail. Requests and replies share
 * mPageNo. A reset request sets it to 1, each success appends a page and advances it, and a page-1
 * success first clears the list. Tapping an entry opens either PullCashResultActivity or the entry
 * detail screen.
 */
package com.cyveren.running.purse.details.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.web.activity.BaseWebActivity;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.purse.details.adapters.PayDetailListAdapter;
import com.cyveren.running.purse.details.entity.PayDetailItem;
import com.cyveren.running.purse.details.mvp.AccountsDetailListContract;
import com.cyveren.running.purse.details.mvp.AccountsDetailListModel;
import com.cyveren.running.purse.details.mvp.AccountsDetailListPresenter;
import com.cyveren.running.purse.pullcash.activity.PullCashResultActivity;
import com.openeyes.base.mvp.BaseActivity;

import java.util.List;

public class AccountsDetailListActivity extends BaseActivity<AccountsDetailListPresenter, AccountsDetailListModel> implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, AccountsDetailListContract.View {
    //冻结
    public static final int TYPE_LIST_FROZEN = 1;
    //余额
    public static final int TYPE_LIST_UNFROZEN = 2;

    //类型、1：冻结；2：余额
    public static final String KEY_TYPE_LIST = "key_type_list";

    @Bind(R.id.list_view) ListView mListView;
    @Bind(R.id.title) TextView mTitleView;
    @Bind(R.id.refresh_layout) BGARefreshLayout mRefreshLayout;

    private PayDetailListAdapter mAdapter;
    /**
     * Holds the next page to request. It starts at 1 and only loadDataList and onLoadListSucc
     * change it.
     */
    private int mPageNo = 1;
    private int mType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_detail_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        // A missing extra reads as 0 and stops the screen with a RuntimeException, so callers must
        // pass a nonzero type. Only 1 and 2 get a title and load data.
        mType = getIntent().getIntExtra(KEY_TYPE_LIST, 0);
        if(mType == 0) {
            throw new RuntimeException("数据类型有误！！！");
        }
        mRefreshLayout.setPullDownRefreshEnable(true);

        // The true argument turns on the load-more footer, which is what triggers
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(this, true);

        mRefreshLayout.setRefreshViewHolder(holder);
        mRefreshLayout.setDelegate(this);
        mAdapter = new PayDetailListAdapter();
        mAdapter.setAccountType(mType);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        if(mType == TYPE_LIST_UNFROZEN) {
            mTitleView.setText("余额明细");
        } else if(mType == TYPE_LIST_FROZEN) {
            mTitleView.setText("冻结明细");
        }
        loadDataList(false, true);
    }

    /**
     * When init is true, paging resets to page 1, as for a first load or a pull-down refresh.
     * Otherwise the current mPageNo is requested as the next page. Frozen lists use loadPage and
     * balance lists use loadPageByType, and any other type sends no request.
     */
    protected void loadDataList(boolean showLoading, boolean init) {
        if(init) mPageNo = 1;
        if(mPresenter != null) {
            if(mType == TYPE_LIST_FROZEN) {
                mPresenter.loadPage(mPageNo, showLoading);
            } else if(mType == TYPE_LIST_UNFROZEN) {
                mPresenter.loadPageByType(mPageNo, showLoading);
            }
        }
    }

    @OnClick(R.id.back_action_image)
    protected void onClickFinish(View view) {
        finish();
    }

    @OnClick(R.id.qa)
    protected void onClickViewHelp(View view) {
        // For any type other than the two known ones, url stays empty and no page opens.
        String url = "";
        if(mType == TYPE_LIST_UNFROZEN) {
            url = URLConstants.BASE_URL + "/blance_assets_detail.html";
        } else if(mType == TYPE_LIST_FROZEN) {
            url = URLConstants.BASE_URL + "/frozon_assets_detail.html";
        }
        if(!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, BaseWebActivity.class);
            intent.putExtra("URL", url);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayDetailItem item = mAdapter.getPayDetailItem(position);
        if(item != null) {
            //具体特殊某一个类型
            if(item.getType() == 4 && item.getStatus() == 0) {
                //状态为0时跳转到提现结果页
                Intent intent = new Intent(this, PullCashResultActivity.class);
                intent.putExtra("key_tradeno", item.getTradeNo());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AccountDetailActivity.class);
                intent.putExtra("data", mAdapter.getPayDetailItem(position));
                intent.putExtra(AccountDetailActivity.KEY_TYPE, mType);
                startActivity(intent);
            }
        }
    }

    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadListSucc(List<PayDetailItem> data) {
        if(mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
        if(mPageNo == 1) {
            mAdapter.getItems().clear();
        }
        mPageNo++;
        mAdapter.getItems().addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadDataList(false, false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadDataList(false, true);
    }

    @Override
    public void onLoadListFail() {
        if(mRefreshLayout != null) {
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }
    }
}
