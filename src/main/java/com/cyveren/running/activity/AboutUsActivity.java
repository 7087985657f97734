/*
 * Shows a page titled "关于我们" with a back icon that closes it. The version line is "V" followed by
 * the installed package's versionName.
 */
package com.cyveren.running.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;

/**
 * About the app: its name and the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws NameNotFoundException, the version line is set to empty text.
            tvVersion.setText("");
        }
    }
}
