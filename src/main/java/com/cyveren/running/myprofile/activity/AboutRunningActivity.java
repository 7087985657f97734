/*
 * Shows the installed version name and, when the check row is tapped, asks VersionModel for the
 * latest version for the current account id and mobile number. If the returned versionCode is
 * higher than the installed one, a dialog shows the new version name and its notes. Confirming the
 * dialog checks the storage write permission, requests it first where needed, and starts
 * UpdateService. An equal or lower code shows an up-to-date toast, and a failed check shows the
 * error message.
 */
package com.cyveren.running.myprofile.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.myprofile.service.UpdateService;
import com.cyveren.running.myprofile.service.VersionModel;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.utils.ToastUtils;

import java.util.Map;

public class AboutRunningActivity extends WithCommonBarActivity {


    @Bind(R.id.version_tv)
    TextView mVersionTv;

    /**
     * Set in initLayout. It stays null if the package lookup fails, and in that case the result of
     * a version check is ignored.
     */
    private PackageInfo mPackageInfo;
    private VersionModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_running);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.about_running));
        mModel = new VersionModel(this);
        initLayout();
    }

    @NonNull
    @OnClick({R.id.check_layout})
    protected void checkoutVersion() {
        UserInfoEntity entity = UserManager.getCurrentUser();
        RequestParams params = new RequestParams();
        params.put("accountId", entity.getId());
        params.put("mobile", entity.getMobile());
        mModel.checkVersion(params, new ResultCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                //获取新的版本信息
                if (mPackageInfo != null) {
                    int currentVersionCode = mPackageInfo.versionCode;
                    // The result map must hold versionCode as an Integer. For example, installed
                    // 12 and server 13 shows the update dialog, while server 12 or 11 shows the
                    // up-to-date toast.
                    int newVersionCode = (Integer) result.get("versionCode");
                    if (newVersionCode > currentVersionCode) {
                        //有新版本
                        showToLoadApk((String) result.get("versionName"), (String) result.get("content"));
                    } else {
                        Toast.makeText(AboutRunningActivity.this, getString(R.string.is_new_version), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                Toast.makeText(AboutRunningActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * 展示更新apk
     */
    private void showToLoadApk(String versionName, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is the localized prefix followed by the new version name.
        builder.setTitle(getString(R.string.check_new_version) + versionName);
        builder.setMessage(content);
        // Cancel only closes the dialog.
        builder.setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestFilePermission();
            }
        });
        builder.create().show();
    }

    private void requestFilePermission() {
        // Storage permission is granted at runtime only from API 23 on. On older devices it comes
        // with installation, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                startDownLoad();
            } else {
                // The answer arrives in onRequestPermissionsResult with REQUEST_FILE_PERMISSION.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_FILE_PERMISSION
                );
            }
        } else {
            startDownLoad();

        }
    }

    @Override
    protected void initLayout() {
        try {
            mPackageInfo = RunningApplication.getInstance().getPackageManager()
                    .getPackageInfo(RunningApplication.getInstance().getPackageName(), 0);
            if (mPackageInfo != null) {
                mVersionTv.setText(getString(R.string.version) + mPackageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view field that ButterKnife.bind set in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise this storage request.
     */
    public static final int REQUEST_FILE_PERMISSION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check. Only
        // a granted first result starts the download, and every other case shows a toast saying
        // storage access is needed to download the update.
        if (requestCode == REQUEST_FILE_PERMISSION
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownLoad();
        } else {
            ToastUtils.show("允许【跑跑】访问您的外部存储才能下载更新");
        }

    }

    private void startDownLoad() {
        // The download itself runs in UpdateService, and the activity only starts it.
        Intent updateIntent = new Intent(AboutRunningActivity.this,
                UpdateService.class);
        startService(updateIntent);
    }
}
