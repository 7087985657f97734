/*
 * Purse settings screen that shows whether a payment password exists and opens either the password
 * setting screen or a help page. mHavePassword starts from an intent extra and is handed on to
 * PasswordSettingActivity. It becomes true when that screen returns RESULT_OK with data.
 * refreshSpecView rewrites the label from the flag at start-up and after each such return.
 */
package com.cyveren.running.purse.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.find.helper.HelperActivity;
import com.cyveren.running.purse.setting.mvp.PurseSetContract;
import com.cyveren.running.purse.setting.mvp.PurseSetModel;
import com.cyveren.running.purse.setting.mvp.PurseSetPresenter;
import com.openeyes.base.mvp.BaseActivity;

public class PurseSetActivity extends BaseActivity<PurseSetPresenter,PurseSetModel> implements PurseSetContract.View{

    /**
     * Both this screen and PasswordSettingActivity read this key from their intent extras, so
     * whoever opens this screen sets it the same way.
     */
    public static final String KEY_HAVE_SET_PASSWORD = "key_hava_set_password";//已经设置密码
    /**
     * onActivityResult matches on this request code to recognise a return from the password
     * screen.
     */
    private static final int REQUEST_MODIFY_PASSWORD = 1;

    @Bind(R.id.title) TextView mTitleView;
    @Bind(R.id.set_password_label) TextView mSetPasswordLable;

    /**
     * The flag drives the label and the extra passed on; it stays false when the incoming extra is
     * absent.
     */
    private boolean mHavePassword = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_purse_setting;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        mHavePassword = getIntent().getBooleanExtra(KEY_HAVE_SET_PASSWORD, false);
        mTitleView.setText(R.string.purse_setting);
        refreshSpecView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and non-null data are required. The password screen's success path
        // supplies an empty Intent, while leaving it with the back image gives no result data.
        if(resultCode!=RESULT_OK||data==null){
            return;
        }

        switch (requestCode){
            case REQUEST_MODIFY_PASSWORD:
                // Any successful return means a password now exists, so the label switches to the
                // reset wording.
                mHavePassword = true;
                refreshSpecView();
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.back_action_image)
    protected void onClickFinishView(){
        finish();
    }

    @OnClick({R.id.set_password_layout,R.id.help_feedback_layout})
    public void onClickView(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.set_password_layout://设置支付密码
                intent = new Intent(this, PasswordSettingActivity.class);
                // The current flag is passed along so the password screen can choose between its
                // set and reset titles.
                intent.putExtra(KEY_HAVE_SET_PASSWORD, mHavePassword);
                startActivityForResult(intent, REQUEST_MODIFY_PASSWORD);
                break;

            case R.id.help_feedback_layout://帮助于反馈
                intent = new Intent(this, HelperActivity.class);
                intent.putExtra("TITLE", "帮助");
                // The help page address is the web base URL plus a fixed path with type=1.
                // HelperActivity receives it together with the title under the URL and TITLE keys.
                intent.putExtra("URL", URLConstants.WEB_BASE_URL + "/document/help?type=1");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This is called from initView and after a successful password return, so the label always
     * follows the latest flag.
     */
    protected void refreshSpecView() {
        mSetPasswordLable.setText(mHavePassword ? "重置支付密码" : "设置支付密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showErrorTip(String error) {

    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }
}
