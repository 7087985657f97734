/*
 * Screen where the user enters an Alipay account and a real name and submits them. Both inputs are
 * checked; if one is empty a toast names it and nothing is sent, and otherwise they go to the
 * presenter's addAccount. When the presenter reports back through addAccountSuccess, the new
 * account is returned to the calling activity with RESULT_OK and this screen closes.
 * PullCashActivity starts this screen for a result and reads that account in its onActivityResult.
 */
package com.cyveren.running.purse.pullcash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.cyveren.running.purse.pullcash.mvp.AddAlipayAccountContract;
import com.cyveren.running.purse.pullcash.mvp.AddAlipayAccountModel;
import com.cyveren.running.purse.pullcash.mvp.AddAlipayAccountPresenter;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseActivity;

public class AddAlipayAccountActivity extends BaseActivity<AddAlipayAccountPresenter, AddAlipayAccountModel> implements AddAlipayAccountContract.View {

    @Bind(R.id.title)
    TextView mTitleView;
    //支付宝账号
    @Bind(R.id.account_edit)
    EditText mAccountEdit;
    //真实姓名
    @Bind(R.id.real_name_edit)
    EditText mRealNameEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_add_alipay_account;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        mTitleView.setText(R.string.add_alipay_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void stopLoading() {

    }

    @OnClick(R.id.submit_btn)
    public void onClickSubmit(View view) {
        // Both values are trimmed, so input of only spaces counts as empty and triggers the
        // matching toast.
        String account = mAccountEdit.getText().toString().trim();
        String realname = mRealNameEdit.getText().toString().trim();
        if(TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入支付宝账号！");
            return;
        }

        if(TextUtils.isEmpty(realname)) {
            ToastUtils.show("请输入真实姓名！");
            return;
        }
        if(mPresenter != null) {
            // The argument order is real name first, then account, the reverse of the order the
            // fields are read in.
            mPresenter.addAccount(realname, account);
        }
    }

    @Override
    public void addAccountSuccess(AlipayAccount account) {
        // A null account leaves the screen open and sets no result.
        if(account != null) {
            Intent intent = new Intent();
            // PullCashActivity reads this back with getSerializableExtra under the same "data"
            // key. The key must match on both sides.
            intent.putExtra("data", account);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.back_action_image)
    public void onClickFinish(View view) {
        finish();
    }

}
