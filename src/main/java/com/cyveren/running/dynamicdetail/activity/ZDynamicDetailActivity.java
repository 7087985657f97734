/*
 * Plain activity that only shows the activity_zdynamic_detail layout; it holds no state and
 * handles no input.
 */
package com.cyveren.running.dynamicdetail.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cyveren.running.R;

public class ZDynamicDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdynamic_detail);
    }
}
