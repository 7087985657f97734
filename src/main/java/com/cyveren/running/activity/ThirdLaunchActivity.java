/*
 * An entry point for outside launches. It opens MainActivity with the marathon_data extra only
 * when no other task of this app is running, then always finishes itself. isOtherUIExisting scans
 * up to 10 running tasks, skips any whose base activity is this class, and reports true for one
 * based in this package.
 */
package com.cyveren.running.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class ThirdLaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!isOtherUIExisting(getApplicationContext())) {
            Intent intent = new Intent(this, MainActivity.class);
            // Passes the string through unchanged. If the launching intent lacks it, null is put.
            intent.putExtra("marathon_data", getIntent().getStringExtra("marathon_data"));
            startActivity(intent);
        }
        // Finishes in both cases, so this screen never stays visible.
        finish();

    }

    private boolean isOtherUIExisting(Context context) {
        String activityName = getClass().getName();
        String packageName = getPackageName();
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> mRunningActivities = mActivityManager.getRunningTasks(10);
            int size = mRunningActivities.size();
            for (ActivityManager.RunningTaskInfo amTaskInfo : mRunningActivities) {
                // Skipping its own task keeps this launch from counting as an existing UI.
                if (amTaskInfo.baseActivity.getClassName().equals(activityName)) {
                    continue; //过滤此UI
                } else if (amTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                    return true;
                }

            }
        } catch (Exception e) {
            // Any failure in the query is logged and treated as no other UI, so MainActivity is
            // started.
            e.printStackTrace();
        }

        return false;
    }
}
