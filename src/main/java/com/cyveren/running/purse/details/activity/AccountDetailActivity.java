/*
 * Shows one account entry as a column of key/value rows. initView reads the entry and the list
 * type from the launching intent and hands both to the presenter's buildRenderItems.
 * onAddRenderItem is the view callback that turns one Pair into a row appended under the root
 * layout, so rows appear in the order the calls arrive.
 */
package com.cyveren.running.purse.details.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.purse.details.entity.PayDetailItem;
import com.cyveren.running.purse.details.mvp.AccountDetailContract;
import com.cyveren.running.purse.details.mvp.AccountDetailModel;
import com.cyveren.running.purse.details.mvp.AccountDetailPresenter;
import com.openeyes.base.mvp.BaseActivity;

public class AccountDetailActivity extends BaseActivity<AccountDetailPresenter, AccountDetailModel> implements AccountDetailContract.View {
    public static final String KEY_TYPE = "key_type";

    @Bind(R.id.root_layout) LinearLayout mRootLayout;
    @Bind(R.id.title) TextView mTitleView;

    private PayDetailItem mDataModel;
    private int mType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_details;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        mTitleView.setText(R.string.pay_item_details);
        // The list screen puts the entry under "data" and its list type under KEY_TYPE. A missing
        // entry gives null and a missing type gives -1, and both are still passed to the
        // presenter.
        mDataModel = (PayDetailItem) getIntent().getSerializableExtra("data");
        mType = getIntent().getIntExtra(KEY_TYPE, -1);
        if(mPresenter != null) {
            mPresenter.buildRenderItems(mDataModel, mType);
        }
    }

    @Override
    public void onAddRenderItem(Pair<String, String> value) {
        // Inflating with a null parent drops the row layout's own layout_ attributes, so addView
        // gives the row the LinearLayout's default parameters.
        View root = LayoutInflater.from(this).inflate(R.layout.view_pay_details_line_item_layout, null);
        TextView key = ButterKnife.findById(root, R.id.key);
        TextView v = ButterKnife.findById(root, R.id.value);
        key.setText(value.first);
        v.setText(value.second);
        mRootLayout.addView(root);
    }

    @OnClick(R.id.back_action_image)
    protected void onClickFinish(View view) {
        finish();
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
}
