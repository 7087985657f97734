/*
 * Asks for a nickname and a sex, checks both, and sends them through the presenter's update call.
 * When the update succeeds, the main screen opens. Failures show a toast and leave the form as it
 * was. The contract's image-upload and city-data callbacks are unused here.
 */
package com.cyveren.running.activity;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.JsonBean;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.CompleteUserInfoContact;
import com.cyveren.running.presenter.CompleteUserInfoPresenter;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown after a first login whose profile is not complete: the user gives a nickname and sex, which
 * are saved to the server, then the main screen opens.
 */
public class CompleteUserInfoActivity extends BaseMvpActivity<CompleteUserInfoPresenter> implements CompleteUserInfoContact.View {

    private EditText etNick;
    private RadioGroup rgSex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_user_info;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("完善资料");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        etNick = (EditText) findViewById(R.id.et_nick);
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);
        mPresenter = new CompleteUserInfoPresenter();
        mPresenter.attachView(this);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    /**
     * Validation stops at the first problem. An empty or all-space nickname and a missing sex each
     * show a toast and send nothing.
     */
    private void submit() {
        String nick = etNick.getText().toString().trim();
        if (nick.isEmpty()) {
            ToastUtils.show(this, "请输入昵称");
            return;
        }
        int checked = rgSex.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        if (checked == -1) {
            ToastUtils.show(this, "请选择性别");
            return;
        }
        // 1 is male, 2 is female.
        Integer sex = checked == R.id.rb_man ? 1 : 2;
        // Only the nickname and sex are filled in; the seven arguments between them are null.
        mPresenter.update(nick, null, null, null, null, null, null, null, sex);
    }

    @Override
    public void onUpdateSuccess(BaseObjectBean<UpdateUserInfoBean> baseObjectBean) {
        // The home screen is opened, but this activity is not finished here.
        ViewJump.toHomeActivity(this);
    }

    @Override
    public void onUpdateFailed(String error) {
        ToastUtils.show(this, error);
    }

    /**
     * No image upload or city picker is used on this screen, so these callbacks are empty.
     */
    @Override
    public void onUploadImageSuccess(String imgUrl) {
    }

    @Override
    public void onParseCityDataSuccess(List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items,
                                       ArrayList<ArrayList<ArrayList<String>>> options3Items) {
    }

    /**
     * No loading indicator is shown during the update.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Any error shows the generic network toast.
     */
    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show(this, "网络异常");
    }
}
