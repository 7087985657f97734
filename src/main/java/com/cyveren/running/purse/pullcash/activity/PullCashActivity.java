/*
 * Withdrawal screen. Through the presenter it loads the withdrawable balance, the service-charge
 * percent and the saved Alipay accounts. The user picks an account and enters an amount, which is
 * checked and passed to prepareWithdraw. Money values arrive as integer hundredths of a yuan; they
 * are shown in yuan by multiplying by 0.01 and sent back as hundredths. The presenter drives the
 * later steps through view callbacks: password setup, the pay-password prompt that calls pullCash,
 * and finally the result screen. A warning dialog offers to add an account whenever the account
 * list is empty. Account deletions arrive as EventBus events.
 */
package com.cyveren.running.purse.pullcash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.OnRecyclerViewEvent;
import com.cyveren.running.common.view.ListViewInScroll;
import com.cyveren.running.purse.pullcash.adapters.AliAccountAdapter;
import com.cyveren.running.purse.pullcash.dialogs.PayPasswordInputDialog;
import com.cyveren.running.purse.pullcash.dialogs.WarnAddPayAccountDialog;
import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.cyveren.running.purse.pullcash.entity.PullableCashResponse;
import com.cyveren.running.purse.pullcash.mvp.PullCashContract;
import com.cyveren.running.purse.pullcash.mvp.PullCashModel;
import com.cyveren.running.purse.pullcash.mvp.PullCashPresenter;
import com.cyveren.running.purse.setting.activity.PasswordSettingActivity;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseActivity;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户提现页面
 */
public class PullCashActivity extends BaseActivity<PullCashPresenter, PullCashModel> implements AdapterView.OnItemClickListener
        , PullCashContract.View {

    /**
     * 是否直接显示添加支付宝帐号对话框
     */
    public static final String KEY_DEFAULT_SHOWDIALOG = "key_default_showdialog";
    /**
     * A RESULT_OK reply to this code carries the new AlipayAccount under the "data" extra.
     */
    public static final int REQUEST_ADD_ALIPAY_ACCOUNT = 0x01;
    public static final int REQUEST_DELETE_ITEM = 0x02;
    /**
     * When PasswordSettingActivity returns RESULT_OK with a non-null intent, the password prompt
     * is reopened for the pending withdrawal.
     */
    public static final int REQUEST_SET_PASSWORD = 0x03;

    @Bind(R.id.list_view)
    ListViewInScroll mListView;
    @Bind(R.id.title)
    TextView mTitleView;
    //可提现余额
    @Bind(R.id.pullable_cash_text)
    TextView mPullableCashView;
    //提现金额
    @Bind(R.id.cash_value_input)
    EditText mCashValueInput;
    //支付宝账号
    @Bind(R.id.accounts_list_container)
    LinearLayout mAccountsLinearLayout;
    //获取手续费提示
    @Bind(R.id.pull_service_percent_tv)
    TextView mPullServicePercentView;

    /**
     * Holds the loaded accounts and the selected position. Submit reads the selected account from
     * here.
     */
    private AliAccountAdapter mAdapter;
    /**
     * Created once in initView and shown again by updateAccountListVisible each time the list
     * becomes empty.
     */
    private WarnAddPayAccountDialog mWarnDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_to_pull_cash;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        mTitleView.setText("提现");
        mAdapter = new AliAccountAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Defaults to true when the extra is absent, so the warning shows at once unless the
        // caller passes false.
        boolean defaultShowDialog = getIntent().getBooleanExtra(KEY_DEFAULT_SHOWDIALOG, true);
        mWarnDialog = new WarnAddPayAccountDialog(this, new WarnAddPayAccountDialog.WarnActionListener() {
            @Override
            public void onEnsure() {
                Intent intent = new Intent(PullCashActivity.this, AddAlipayAccountActivity.class);
                startActivityForResult(intent, REQUEST_ADD_ALIPAY_ACCOUNT);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        // Because it can't be cancelled, the user must choose between adding an account (ensure)
        // and leaving this screen (cancel).
        mWarnDialog.setCancelable(false);
        if(defaultShowDialog) {
            mWarnDialog.show();
        }
        if(mPresenter != null) {
            // The presenter receives the inverse of the flag, so it gets false whenever the dialog
            // was already shown.
            mPresenter.loadData(!defaultShowDialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the onDeleteItem subscription to
        // the activity's lifetime. Without the unregister, the bus would keep referring to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void stopLoading() {

    }

    @OnClick(R.id.icon_add_alipay_account_layout)
    protected void onClickAddAccount(View view) {
        Intent intent = new Intent(this, AddAlipayAccountActivity.class);
        startActivityForResult(intent, REQUEST_ADD_ALIPAY_ACCOUNT);
    }

    @OnClick(R.id.back_action_image)
    protected void onClickFinish(View view) {
        finish();
    }


    @OnClick(R.id.pull_cash_submit)
    protected void onClickSubmit(View view) {
        String valueStr = mCashValueInput.getText().toString().trim();
        if(TextUtils.isEmpty(valueStr)) {
            ToastUtils.show("请输入金额");
        }else {
            // If the balance hasn't loaded yet, submit silently does nothing.
            if(mPresenter != null && mPresenter.getPullableCash() != null) {
                // The limit in yuan: a withdrawals value of 12345 gives 123.45.
                float max = mPresenter.getPullableCash().getWithdrawals() * 0.01f;
                float toPull;
                try {
                    // Text that isn't a number gets the same toast as an empty field.
                    toPull = Float.valueOf(valueStr);
                } catch (NumberFormatException e) {
                    ToastUtils.show("请输入金额");
                    return;
                }
                // Amounts below one yuan are refused before the balance is checked.
                if(toPull < 1) {
                    ToastUtils.show("最少提现1.0元");
                    return;
                }
                if(toPull > max) {
                    ToastUtils.show("余额不足！！！");
                }else {
                    AlipayAccount account = mAdapter.getSelectedAccount();
                    if(account != null) {
                        // The amount goes back to hundredths with rounding, so 12.34 becomes 1234
                        // even if the float is slightly under 12.34. With no selected account,
                        // nothing happens.
                        mPresenter.prepareWithdraw(account, Math.round(100 * toPull));
                    }
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if(mAdapter != null) {
            // The selection lives in the adapter. notifyDataSetChanged redraws the rows so the
            // choice shows, and getSelectedAccount returns it on submit.
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadDataSuccess(PullableCashResponse response) {
        // For example, withdrawals of 12345 display as 123.45 with two decimals.
        mPullableCashView.setText(String.format(Locale.CHINA, "可提现余额%.02f元", 0.01f * response.getWithdrawals()));
        List<AlipayAccount> list = response.getAccounts();
        // A null or empty list leaves the container's visibility and the adapter's contents as
        // they were.
        if(list != null && list.size() > 0) {
            mAccountsLinearLayout.setVisibility(View.VISIBLE);
            mAdapter.setAccounts(list);
            mAdapter.notifyDataSetChanged();
        }
        // The percent sign is added after formatting. Inside the format string, a lone % followed
        // by text would be read as a conversion. A charge of 0.6 displays as 0.60%.
        String tip = String.format(Locale.CHINA, "提现金额(收取%.02f", response.getServiceCharge() * 1f) + "%的手续费)";
        mPullServicePercentView.setText(tip);
    }

    @Override
    public void onRequestSetPassword() {
        Intent intent = new Intent(this, PasswordSettingActivity.class);
        // Tells PasswordSettingActivity that no password exists yet. The key is spelled exactly as
        // given, and that activity must read the same spelling.
        intent.putExtra("key_hava_set_password", false);
        startActivityForResult(intent, REQUEST_SET_PASSWORD);
    }

    @OnClick(R.id.pull_all_cash_btn)
    protected void onPullCashAll(View view) {
        if(mPresenter == null || mPresenter.getPullableCash() == null) {
            return;
        }
        // Fills in the full balance with two decimals, for example 12345 becomes "123.45".
        // Locale.CHINA uses a '.' separator, so onClickSubmit can parse the text back with
        // Float.valueOf.
        double value = 0.01 * mPresenter.getPullableCash().getWithdrawals();
        mCashValueInput.setText(String.format(Locale.CHINA, "%.02f", value));
    }

    @Override
    public void onPullCashSucc(String tradNo) {
        // finish only takes effect after this method returns, so starting the result screen
        // afterwards still works.
        finish();//取现成功后结束该页面
        Intent intent = new Intent(PullCashActivity.this, PullCashResultActivity.class);
        intent.putExtra(PullCashResultActivity.KEY_TRADENO, tradNo);
        startActivity(intent);

    }

    @Override
    public void onDeleteAccountSucc(int position) {
        // The position is the one onDeleteItem passed to deleteAccount. If the list changed in the
        // meantime, a different row could be removed.
        mAdapter.removeAccount(position);
        updateAccountListVisible();
    }

    @Override
    public void onDeleteAccountFail() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteItem(OnRecyclerViewEvent event) {
        // Only events addressed to this class's name are handled, so deletions posted for other
        // screens with the same event type are ignored.
        if(event != null && TextUtils.equals(event.subscriber, PullCashActivity.class.getName())) {
            // A null account means the adapter had no entry at that position, and no deletion is
            // requested.
            AlipayAccount account = mAdapter.getAccount(event.pos);
            if(account != null && mPresenter != null) {
                mPresenter.deleteAccount(account.id, event.pos);
            }
        }
    }

    @Override
    public void onShowPasswordInputView() {
        //弹出密码输入框
        int value = mPresenter.getPullAmount();
        // The service charge is a percent. The fee in yuan is percent × (amount in hundredths ×
        // 0.01) / 100; for example, 10000 at 0.6 shows as 100.00 yuan with a 0.60 yuan fee.
        float serviceCharges = mPresenter.getServiceCharge();
        String content = String.format(Locale.CHINA, "提现金额%.02f元,将从中扣除服务费%.02f元", 0.01f * value, serviceCharges * (0.01 * value) / 100);
        PayPasswordInputDialog dialog = new PayPasswordInputDialog(this, new PayPasswordInputDialog.OnPasswordInputListener() {
            @Override
            public void onPasswordInput(String password) {
                // Only the password is passed. The amount shown in the prompt comes from the
                // presenter's getPullAmount.
                mPresenter.pullCash(password);
            }
        }, content);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, and a null intent, are ignored. Backing out of the add-account
        // screen therefore leaves the warning dialog up.
        if(resultCode == RESULT_OK) {
            if(data != null) {
                switch (requestCode) {
                    case REQUEST_ADD_ALIPAY_ACCOUNT:
                        AlipayAccount account = (AlipayAccount) data.getSerializableExtra("data");
                        // The new account goes at the top of the adapter's list, then the list is
                        // redrawn and its visibility updated.
                        mAdapter.getAccounts().add(0, account);
                        mAdapter.notifyDataSetChanged();
                        updateAccountListVisible();
                        // Once an account exists, the warning shown at startup or after the last
                        // deletion is closed.
                        if(mWarnDialog != null && mWarnDialog.isShowing()) {
                            mWarnDialog.dismiss();
                        }
                        break;
                    case REQUEST_SET_PASSWORD :
                        // After a password has been set, the prompt opens again so the same
                        // withdrawal can continue.
                        onShowPasswordInputView();
                        break;
                }
            }
        }
    }

    /**
     * Shows the account container while any account remains. Once none remain, it hides the
     * container and shows the non-cancellable warning again, so the user must add an account or
     * leave.
     */
    private void updateAccountListVisible() {
        if(mAdapter.getCount() > 0) {
            mAccountsLinearLayout.setVisibility(View.VISIBLE);
        }else {
            mAccountsLinearLayout.setVisibility(View.GONE);
            if(mWarnDialog != null) {
                mWarnDialog.show();
            }
        }
    }
}
