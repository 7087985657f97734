/*
 * Lets the user choose between a vertical (0) and a horizontal (1) lock screen layout, kept in the
 * app config from UserManager. Radio clicks change the show type in the loaded config and refresh
 * the buttons. Confirm saves that config and returns the choice as the "showType" extra with
 * RESULT_OK. Back closes without saving or setting a result.
 */
package com.cyveren.running.myprofile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.utils.UserManager;

/**
 * 锁屏界面显示布局 横向显示 或者 竖向显示
 */
public class LockSetActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.lock_set_back)
    ImageView mback;
    @Bind(R.id.lock_set_confirm)
    TextView confirm;
    @Bind(R.id.lock_set_horizontal)
    RadioButton mHorizontal;
    @Bind(R.id.lock_set_vertical)
    RadioButton mVertical;

    AppConfigInfo appConfig;
    /**
     * This value is what gets returned to the caller. It starts from the saved show type and
     * changes when a radio button is clicked.
     */
    int selectedShowType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_set);

        appConfig = UserManager.getAppConfigInfo();
        selectedShowType = appConfig.getShowType();

        // Must come before bindListeners, which uses the bound views.
        ButterKnife.bind(this);

        bindListeners();

        updateRadioButtons();
    }

    private void bindListeners() {
        mback.setOnClickListener(this);
        confirm.setOnClickListener(this);
        mHorizontal.setOnClickListener(this);
        mVertical.setOnClickListener(this);

        // updateRadioButtons overrides this right after, setting both buttons from the saved type.
        mVertical.setChecked(true);
    }

    /**
     * A show type other than 0 or 1 leaves both buttons unchecked.
     */
    public void updateRadioButtons() {
        int type = appConfig.getShowType();
        mHorizontal.setChecked(1==type);
        mVertical.setChecked(type==0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lock_set_back:
                this.finish();
                break;
            case R.id.lock_set_confirm: //确定
                //保存修改
                UserManager.saveAppConfigInfo(appConfig);
                // 关闭当前页面
                returnResult();
                finish();
                break;
            case R.id.lock_set_vertical: // 竖向
                // Only the in-memory config changes here. It is stored when confirm is tapped.
                appConfig.setShowType(0);
                updateRadioButtons();
                selectedShowType = 0;
                break;
            case R.id.lock_set_horizontal: // 横向
                appConfig.setShowType(1);
                updateRadioButtons();
                selectedShowType = 1;
                break;
        }
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putExtra("showType", selectedShowType);
        setResult(RESULT_OK, data);
    }
}
