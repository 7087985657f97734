/*
 * Shows the user's saved addresses in a paged list and lets them pick one for an order or delete
 * one. initView wires the presenter, the load-more footer and an empty view, then asks for page 1.
 * loadListSuccess replaces the adapter rows on page 1, appends them on later pages, and then
 * advances mPageNo. A successful delete, or a RESULT_OK return to this screen, resets mPageNo to 1
 * and reloads. When opened with an orderId, tapping a row asks the presenter to set that order's
 * receiver; on success the chosen address text is posted on EventBus and the screen closes.
 */
package com.cyveren.running.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.AddressListAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.AddAddressBean;
import com.cyveren.running.bean.AddressBean;
import com.cyveren.running.bean.AddressListBean;
import com.cyveren.running.bean.DeleteAddressBean;
import com.cyveren.running.bean.EditAddressBean;
import com.cyveren.running.bean.JsonBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.EditAddressContact;
import com.cyveren.running.entities.AddressEvent;
import com.cyveren.running.presenter.EditAddressPresenter;
import com.cyveren.running.utils.DialogUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.widget.MyEmptyView;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址列表展示页面
 */
public class AddressListActivity extends BaseMvpActivity<EditAddressPresenter> implements EditAddressContact.View, OnLoadMoreListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    AddressListAdapter addressListAdapter;
    /**
     * Rows that clicks are resolved against by position; loadListSuccess replaces it with the
     * first page's list.
     */
    List<AddressBean> list = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, rises by one after each successful load, and goes back
     * to 1 before a full reload. For example, after the first load it is 2, so the first pull-up
     * asks for page 2 with 10 rows.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    MyEmptyView myEmptyView;
    /**
     * Stays null unless the intent carried "orderId"; a non-null value makes a row tap update that
     * order's receiver.
     */
    String orderId;
    /**
     * Set by onItemClick and posted by updateReceiveSuccess, so it holds the text of the last
     * tapped row.
     */
    String address_data = "";

    @Override
    public void initView() {
        mPresenter = new EditAddressPresenter();
        mPresenter.attachView(this);
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加地址");
        tvTitle.setText("地址管理");
        // The footer starts with more data available. Load more is enabled, so pulling up
        // calls onLoadMore.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setRefreshHeader(new MyHeader(this));
        // Pull-down refresh is off, so new rows arrive only through load more or a reset to page
        // 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        addressListAdapter = new AddressListAdapter(list, this);
        listView.setAdapter(addressListAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        myEmptyView = new MyEmptyView(this, 3);
        myEmptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(myEmptyView);
        listView.setEmptyView(myEmptyView);
        // The request goes out last, so the adapter and empty view exist before loadListSuccess
        // can run.
        mPresenter.loadList(mPageNo, mPageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_icon, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.tv_right:
                // Opens the edit screen in add mode with no address to prefill.
                ViewJump.toAddressEditActivity(this, EditAddressActivity.ADD_ADDRESS, null);
                break;
        }
    }


    @Override
    public void loadListSuccess(AddressListBean bean) {
        // Page 1 replaces the rows, so a reload after a delete or an edit does not duplicate
        // entries; later pages append.
        if (mPageNo == 1) {
            addressListAdapter.setDatas(bean.getList());
            list = bean.getList();
        } else {
            addressListAdapter.addData(bean.getList());

        }
        addressListAdapter.notifyDataSetChanged();
        // Advancing here makes the next onLoadMore fetch the following page.
        mPageNo++;
    }

    @Override
    public void loadListFailed(String message) {

    }

    @Override
    public void addSuccess(AddAddressBean bean) {

    }

    @Override
    public void addFailed(String message) {

    }

    @Override
    public void updateSuccess(EditAddressBean bean) {

    }

    @Override
    public void updateFailed(String message) {

    }

    @Override
    public void deleteSuccess(DeleteAddressBean bean) {
        // Back to page 1 so the reload replaces the list instead of appending to it.
        mPageNo = 1;
        mPresenter.loadList(mPageNo, mPageSize);
        ToastUtils.show(this, "删除成功!");
    }

    @Override
    public void deleteFailed(String message) {
        ToastUtils.show(this, "删除失败!");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onParseCityDataSuccess(List<JsonBean> provinces, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> districts) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final AddressBean bean = list.get(position);
        // Name and phone are comma-separated, and the address parts are joined with no separator,
        // e.g. "Ann,555,<province><city><area><address>".
        address_data = bean.getName() + "," + bean.getPhone() + "," + bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress();
        // Without an orderId a tap only records address_data and sends nothing.
        if (orderId != null) {
            mPresenter.updateReceive(orderId, bean.getName(), bean.getPhone(), bean.getProvince(), bean.getCity(), bean.getArea(), bean.getAddress(), bean.getZipCode());
        }
    }

    @Override
    public void updateReceiveSuccess(String message) {
        EventBus.getDefault().post(new AddressEvent(address_data));
        finish();
    }

    @Override
    public void updateReceiveFailed(String message) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes the footer animation after 500 ms, whether or not the request has returned.
        refreshLayout.finishLoadMore(500);
        mPresenter.loadList(mPageNo, mPageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads from page 1, whatever the requestCode.
        if (resultCode == RESULT_OK) {
            mPageNo = 1;
            mPresenter.loadList(mPageNo, mPageSize);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The delete runs only when the user confirms; position is captured as final for the
        // listener.
        DialogUtils.showToastDialog(this, "确定删除该地址吗", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.delete(list.get(position).getId());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }
}
