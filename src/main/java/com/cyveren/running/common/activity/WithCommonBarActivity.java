/*
 * Base for portrait-only screens with a common bar of a back image and a title. Subclasses call
 * setToolbarTitle to wire the bar, and a tap on back goes through onClickBack, which finishes the
 * screen unless overridden.
 */
package com.cyveren.running.common.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;

public abstract class WithCommonBarActivity extends BaseActivity {

    protected ImageView  mBackImageView;
    protected TextView   mTitleView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Looks the bar views up on every call, so the layout must already be set; without those ids
     * findViewById yields null and setting the listener throws.
     */
    protected void setToolbarTitle(String title){
        mBackImageView =(ImageView) findViewById(R.id.back_action_image);
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onClickBack();
            }
        });
        mTitleView = (TextView)findViewById(R.id.title);
        mTitleView.setText(title);
    }

    protected void onClickBack() {
        finish();
    }
}
