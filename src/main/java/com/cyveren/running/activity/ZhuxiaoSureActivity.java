/*
 * Confirms account cancellation for the logged-in user, whose mobile number is shown. A tap on the
 * sure button sends the trimmed reason through deleteUser, together with the user's nick, running
 * code and mobile. A response code of 1 logs the user out, starts the login screen and finishes
 * every stacked screen; any other code shows the server's message. The pending request is disposed
 * in onDestroy.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.User;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.ToastUtils;
import com.openeyes.base.app.ActivityStack;

import io.reactivex.disposables.Disposable;

/**
 * Sends the account cancellation with the user's reason. When the server accepts it, the user is
 * logged out and only the login screen remains.
 */
public class ZhuxiaoSureActivity extends BaseActivity {

    /**
     * Holds the subscription of the most recent tap, disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuxiao_sure;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("注销账号");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        final EditText etReason = (EditText) findViewById(R.id.et_reason);
        // The user data is read once, when the screen is built, and the same object is used for
        // every request.
        final User user = AppData.getInstance().getUserData();
        ((TextView) findViewById(R.id.tv_phone)).setText(user.getMobile());
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            String reason = etReason.getText().toString().trim();
            // An empty or whitespace-only reason stops the request: "   " trims to "" and only
            // shows the hint.
            if (reason.isEmpty()) {
                ToastUtils.show(this, "请填写注销原因");
                return;
            }
            disposable = RetrofitClient.getInstance().getApi()
                    .deleteUser(user.getNick(), user.getRunningcode(), user.getMobile(), 1, reason)
                    .compose(RxScheduler.Flo_io_main())
                    .subscribe(bean -> {
                        if (bean.getCode() == 1) {
                            ToastUtils.show(this, "账号已注销");
                            AppData.getInstance().logout(this);
                            // startActivity only queues the launch, so the login screen is not yet
                            // in the stack when finishAll closes the others, this one included.
                            startActivity(new Intent(this, LoginActivity.class));
                            ActivityStack.getInstance().finishAll();
                        } else {
                            ToastUtils.show(this, bean.getMessage());
                        }
                    }, throwable -> ToastUtils.show(this, "网络异常"));
        });
    }

    @Override
    protected void onDestroy() {
        // Null until the first valid tap sends a request.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
