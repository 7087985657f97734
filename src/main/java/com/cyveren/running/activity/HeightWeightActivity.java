/*
 * Edits the user's height and weight. initView fills both fields from the cached user, attaches a
 * HeightWeightPresenter and wires "完成" to save. save parses the two numbers and hands them to the
 * presenter. The result comes back through onUpdateSuccess, which toasts and closes the screen, or
 * through onUpdateFailed and onError, which toast and keep it open.
 */
package com.cyveren.running.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.contract.HeightWeightContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.User;
import com.cyveren.running.presenter.HeightWeightPresenter;
import com.cyveren.running.utils.ToastUtils;

/**
 * Edits the user's height (cm) and weight (kg), saved to the server with "完成".
 */
public class HeightWeightActivity extends BaseMvpActivity<HeightWeightPresenter> implements HeightWeightContact.View {

    private EditText etHeight;
    private EditText etWeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_height_weight;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("身高体重");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("完成");
        etHeight = (EditText) findViewById(R.id.et_height);
        etWeight = (EditText) findViewById(R.id.et_weight);
        User user = AppData.getInstance().getUserData();
        // With no cached user the fields stay empty and the user must type both values.
        if (user != null) {
            etHeight.setText(String.valueOf(user.getHeight()));
            etWeight.setText(String.valueOf(user.getWeight()));
        }
        // Attached before the "完成" listener is set, so save never runs with a null presenter.
        mPresenter = new HeightWeightPresenter();
        mPresenter.attachView(this);
        tvRight.setOnClickListener(v -> save());
    }

    private void save() {
        Integer height;
        Integer weight;
        // Integer.valueOf rejects an empty field, non-digits, decimals such as "170.5" and values
        // beyond int range; any of these shows one toast and sends nothing.
        try {
            height = Integer.valueOf(etHeight.getText().toString().trim());
            weight = Integer.valueOf(etWeight.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.show(this, "请输入身高和体重");
            return;
        }
        // Only the weight and height slots carry values; every other argument is passed as null.
        mPresenter.update(null, null, null, null, null, null, weight, height, null);
    }

    @Override
    public void onUpdateSuccess(BaseObjectBean<UpdateUserInfoBean> baseObjectBean) {
        ToastUtils.show(this, "保存成功!");
        finish();
    }

    @Override
    public void onUpdateFailed(String error) {
        ToastUtils.show(this, error);
    }

    /**
     * Both loading hooks are empty, so no progress indicator shows while the request runs.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show(this, "网络异常");
    }
}
