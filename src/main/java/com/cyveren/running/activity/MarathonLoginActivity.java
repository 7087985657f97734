/*
 * Logs in with a phone number and password. The next button reads both fields and passes them to
 * the presenter, and the result comes back through onloginSuccess or onloginFailed. On success it
 * opens the profile-completion screen if the account is marked incomplete, then closes the generic
 * LoginActivity from the activity stack and itself, so going back does not lead to either login
 * screen.
 */
package com.cyveren.running.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.MarathonLoginContact;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.presenter.MarathonLoginPresenter;
import com.cyveren.running.utils.ToastUtils;

public class MarathonLoginActivity extends BaseMvpActivity<MarathonLoginPresenter> implements MarathonLoginContact.View {


    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.input_phone_edit)
    EditText inputPhoneEdit;
    @BindView(R.id.iv_clear_phone)
    ImageButton ivClearPhone;
    @BindView(R.id.input_pass_edit)
    EditText inputPassEdit;
    @BindView(R.id.iv_clear_pass)
    ImageButton ivClearPass;
    @BindView(R.id.next_btn)
    Button nextBtn;
    /**
     * Hold the values from the last submit; they are read fresh from the fields on each press.
     */
    String phone = null;
    String pass = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_marathon_login;
    }

    @Override
    public void initView() {
        mPresenter = new MarathonLoginPresenter();
        mPresenter.attachView(this);
        nextBtn.setSelected(true);
    }

    @Override
    public void onloginSuccess(BaseObjectBean<UserRespBean> data) {
        // Assumes the response carries a user; the profile-completion screen is opened first, and
        // both login screens are still finished afterwards.
        if (!data.getData().getUser().isCompelete()) {
            ViewJump.toCompleteUserInfoActivity(this);
        }
        // Closes LoginActivity through the shared activity stack, since that screen is not this
        // one.
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onloginFailed(String message) {
        // Shows the presenter's failure message as is.
        ToastUtils.show(this, message);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.back_icon, R.id.iv_clear_phone, R.id.iv_clear_pass, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.iv_clear_phone:
                inputPhoneEdit.setText("");
                break;
            case R.id.iv_clear_pass:
                inputPassEdit.setText("");
                break;
            case R.id.next_btn:
                // The text is sent without checks, so empty fields reach the presenter as empty
                // strings.
                phone = inputPhoneEdit.getText().toString();
                pass = inputPassEdit.getText().toString();
                mPresenter.marathonLogin(phone, pass);
                break;
            default:
                break;
        }
    }
}
