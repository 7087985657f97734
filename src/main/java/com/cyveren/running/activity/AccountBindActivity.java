/*
 * Shows the user's bound phone number and WeChat state, and lets the user change the phone or bind
 * or unbind WeChat. initView attaches the presenter and asks it for the binding list. The list
 * result, through showWechat, sets both the WeChat labels and wechatCode, and wechatCode decides
 * what the next tap on the bind row does. Tapping with a code unbinds by that code. Tapping with
 * no code starts WeChat authorization, whose callbacks move onto the UI thread before calling the
 * presenter or showing a toast.
 */
package com.cyveren.running.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.bean.BindingAccountBean;
import com.cyveren.running.bean.WechatBindingBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.AccountBindContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.presenter.AccountBindPresenter;
import com.cyveren.running.utils.ThirdPlatformLoginUtils;
import com.cyveren.running.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

/**
 * The accounts bound to the user: the phone number (change it) and WeChat (bind or unbind).
 */
public class AccountBindActivity extends BaseMvpActivity<AccountBindPresenter> implements AccountBindContact.View {

    /**
     * These views are not assigned in this class; tvTitle and tvPhone must already be set when
     * initView runs.
     */
    ImageButton backIcon;
    TextView tvTitle;
    TextView tvRight;
    ImageView rightIcon;
    TextView tvPhone;
    TextView tvChangePhone;
    TextView tvWechat;
    TextView tvBindWechat;

    /** The bound WeChat account's platform code, null while WeChat is not bound. */
    private String wechatCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void initView() {
        // The presenter is attached before bindingAccount so the result can come back through this
        // view's callbacks.
        mPresenter = new AccountBindPresenter();
        mPresenter.attachView(this);
        tvTitle.setText("账号绑定");
        // The phone number comes from locally held user data, not from the binding list.
        tvPhone.setText(AppData.getInstance().getUserData().getMobile());
        mPresenter.bindingAccount();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.tv_change_phone:
                ViewJump.toInputPhoneActivity(this);
                break;
            case R.id.tv_bind_wechat:
                // A non-null code means the last showWechat call saw a bound WeChat account.
                if (wechatCode != null) {
                    mPresenter.wechatUnbind(wechatCode);
                } else {
                    ThirdPlatformLoginUtils.login(this, ThirdPlatformLoginUtils.WECHAT_TYPE, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            final PlatformDb db = platform.getDb();
                            // The user id, name and icon are read on the callback's thread, then
                            // handed to the presenter on the UI thread.
                            runOnUiThread(() -> mPresenter.wechatBind(db.getUserId(), db.getUserName(), db.getUserIcon()));
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            // Authorization failure and cancel only show a toast; wechatCode stays
                            // null, so the next tap tries to bind again.
                            runOnUiThread(() -> ToastUtils.show(AccountBindActivity.this, "微信授权失败"));
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            runOnUiThread(() -> ToastUtils.show(AccountBindActivity.this, "已取消授权"));
                        }
                    });
                }
                break;
        }
    }

    /**
     * The only writer of wechatCode, which keeps the labels and the click branch in step. A null
     * code shows "未绑定" and "绑定". A bound code with a null name shows "已绑定".
     */
    private void showWechat(String code, String name) {
        wechatCode = code;
        if (code != null) {
            tvWechat.setText(name != null ? name : "已绑定");
            tvBindWechat.setText("解除绑定");
        } else {
            tvWechat.setText("未绑定");
            tvBindWechat.setText("绑定");
        }
    }

    @Override
    public void onLoadBindInfoSuccess(List<BindingAccountBean> infos) {
        // Reset first, so a null list or a list without a bound WeChat entry leaves the row
        // unbound. If several entries match, the last one wins.
        showWechat(null, null);
        if (infos != null) {
            for (BindingAccountBean info : infos) {
                // The bound platform's type is the code the unbind call names it by.
                if (info.getType() == ThirdPlatformLoginUtils.WECHAT_TYPE && info.isBinding()) {
                    // The code stored is the type's decimal text, which is what wechatUnbind
                    // receives later.
                    showWechat(String.valueOf(info.getType()), info.getName());
                }
            }
        }
    }

    @Override
    public void onLoadBindInfoFailed(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void onWechatBindingSuccess(WechatBindingBean bindingBean) {
        ToastUtils.show(this, "绑定成功");
        // After binding, the list is fetched again instead of updated locally, so the row shows
        // the name from the server.
        mPresenter.bindingAccount();
    }

    @Override
    public void onWechatBindingFailed(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void onWechatUnbindingSuccess(WechatBindingBean bindingBean) {
        ToastUtils.show(this, "已解除绑定");
        // After unbinding, the row is reset locally without fetching the list again.
        showWechat(null, null);
    }

    @Override
    public void onWechatUnbindingFailed(String error) {
        ToastUtils.show(this, error);
    }

    /**
     * No loading indicator is shown for presenter calls.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Any failure reported here shows the same generic network toast.
     */
    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show(this, "网络异常");
    }
}
