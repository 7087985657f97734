/*
 * Shows the tracking history of one shipment. initView reads the company name, company code and
 * tracking number from the launching Intent and gives name and number to the list adapter. It asks
 * the presenter to fetch traces only when both code and number are present. The presenter reports
 * back through onLoadSucc, which either fills the list or shows a toast. The loading and error
 * callbacks do nothing, so a failed fetch leaves the list as it was with no message.
 */
package com.cyveren.running.find.compaigns.enrolls.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.find.compaigns.enrolls.adapters.DeliverDetailAdapter;
import com.cyveren.running.find.compaigns.enrolls.entity.DeliverInfo;
import com.cyveren.running.find.compaigns.enrolls.mvp.DeliverInfoContract;
import com.cyveren.running.find.compaigns.enrolls.mvp.DeliverInfoModel;
import com.cyveren.running.find.compaigns.enrolls.mvp.DeliverInfoPresenter;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseActivity;

//物流信息
public class DeliverInfoActivity extends BaseActivity<DeliverInfoPresenter,DeliverInfoModel>
        implements DeliverInfoContract.View {

    /**
     * Intent extra keys a caller must fill before starting this screen. The name is only
     * displayed, while the code and number together drive the fetch.
     */
    public static final String KEY_COMPANY_NAME="key_company_name";
    public static final String KEY_COMPANY_CODE="key_company_code";
    public static final String KEY_NO="key_no";

    private String mName,mCode,mNo;
    @Bind(R.id.title) TextView mTitleView;
    @Bind(R.id.refresh_layout) BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    private DeliverDetailAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_info;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this,mModel);
    }

    @Override
    protected void initView() {
        Intent it=getIntent();
        mName=it.getStringExtra(KEY_COMPANY_NAME);
        mCode=it.getStringExtra(KEY_COMPANY_CODE);
        mNo=it.getStringExtra(KEY_NO);

        mTitleView.setText("物流信息");
        // A refresh view holder is still installed, but pull-down refresh is turned off, so the
        // only fetch is the one issued from initView.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this,false));
        mRefreshLayout.setPullDownRefreshEnable(false);
        mAdapter=new DeliverDetailAdapter();
        mAdapter.setCompany(mName);
        mAdapter.setDeliverNo(mNo);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // If either the code or the number is null or empty, no request is made and the adapter
        // never receives traces.
        if (!TextUtils.isEmpty(mNo)&&!TextUtils.isEmpty(mCode)){
            mPresenter.fetchDeliverInfo(mCode,mNo);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_action_image})
    protected void onClickViewFinish(View view){
        finish();
    }

    @Override
    public void onLoadSucc(DeliverInfo info) {
        // A non-null, non-empty trace list replaces the adapter's data and redraws, for example
        // two traces giving two rows. A null or zero-size list leaves the list unchanged and shows
        // the shipped-but-no-tracking toast instead.
        if(info.getTraces()!=null&&info.getTraces().size()!=0){
            mAdapter.setTraces(info.getTraces());
            mAdapter.notifyDataSetChanged();
        }else{
            ToastUtils.show("已发货，但无轨迹信息");
        }
    }

    public void showLoading(String str) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
