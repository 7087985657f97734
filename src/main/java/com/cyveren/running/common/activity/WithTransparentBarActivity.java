/*
 * Base for portrait screens whose title bar can sit under a see-through status bar. onCreate sets
 * the layout from getLayoutId, binds fields with ButterKnife, then preInitLayout finds the bar
 * views. It makes the status bar transparent where the platform allows and sizes a padding view to
 * the status bar height, so the bar content sits below it. The bar starts clear or in the app
 * background colour depending on isInitTransparentBar, and setBarBgColorAlpha can later fade it
 * in. getActionBarHeight reports the padding plus the 44dp bar once preInitLayout has run.
 */
package com.cyveren.running.common.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.ScreenUtils;

public abstract class WithTransparentBarActivity extends BaseActivity {


    protected RelativeLayout mTitleLayout;
    protected TextView   mTitleView;
    protected ImageView  mBackImageView;
    protected View mPaddingView;
    /**
     * Stays 0 until preInitLayout runs at the end of onCreate.
     */
    private int mActionBarHeight = 0;

    public int getActionBarHeight(){
        return mActionBarHeight;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Binding and preInitLayout must follow setContentView because both look up views in that
        // layout.
        ButterKnife.bind(this);
        preInitLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    /**
     * Expects the layout to hold inner_title_padding, actionbar_root_layout, back_btn and title; a
     * missing back_btn makes setOnClickListener throw on null.
     */
    protected void preInitLayout(){
        mPaddingView = findViewById(R.id.inner_title_padding);
        mTitleLayout = (RelativeLayout) findViewById(R.id.actionbar_root_layout);
        mBackImageView =(ImageView) findViewById(R.id.back_btn);
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onClickBack();
            }
        });
        mTitleView = (TextView)findViewById(R.id.title);

        // From Lollipop the content is laid out behind the status bar, which is painted with
        // colour 0, fully transparent. On KitKat only the translucent flag is available, which
        // also lets content run under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                            .FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                    .SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Below KitKat the content does not extend under the status bar, so the padding view stays
        // 0 pixels high.
        int paddingHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paddingHeight = getStatusBarHeight(this);
        }
        mPaddingView.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,paddingHeight));

        // When true the bar starts fully transparent, so whatever lies behind it shows through.
        if (isInitTransparentBar()){
            mTitleLayout.setBackgroundColor(0x00000000);
        } else{
            mTitleLayout.setBackgroundColor(getResources().getColor(R.color.main_app_bg_color));
        }
        // Example: a 72px status bar with 44dp scaled at density 3 to 132px gives 204px.
        mActionBarHeight = paddingHeight + ScreenUtils.dp2px(this,44.0F);
    }

    protected abstract boolean isInitTransparentBar();

    protected void setToolbarTitle(String title){
        if (mTitleView != null){
            mTitleView.setText(title);
        }
    }

    /**
     * alpha runs from 0 (clear) to 255 (opaque) over one fixed colour, so callers can raise it to
     * fade in a bar that started transparent.
     */
    protected void setBarBgColorAlpha(int alpha){
        mTitleLayout.setBackgroundColor(Color.argb(alpha,45,201,215));
    }

    protected void setToolBarTitleVisible(int visibility){
        if (mTitleView != null){
            mTitleView.setVisibility(visibility);
        }
    }

    protected void onClickBack() {
        finish();
    }
}
