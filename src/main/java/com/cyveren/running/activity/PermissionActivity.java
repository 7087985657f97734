package com.cyveren.running.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;

/**
 * Explains the permissions a run needs (location, running in the background) and opens the app's
 * system settings page where the user can grant them.
 */
public class PermissionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("权限设置");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        findViewById(R.id.btn_setting).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
    }
}
