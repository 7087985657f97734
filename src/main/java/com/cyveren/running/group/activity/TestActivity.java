/*
 * Minimal activity that only shows the activity_testctivity layout; it holds no state and handles
 * no input.
 */
package com.cyveren.running.group.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cyveren.running.R;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testctivity);
    }
}
