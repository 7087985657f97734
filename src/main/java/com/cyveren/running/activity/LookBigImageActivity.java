package com.cyveren.running.activity;

import android.widget.ImageView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.utils.GlideUtils;

/**
 * Shows one picture (the "url" extra) over the whole screen; a tap closes it.
 */
public class LookBigImageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_big_image;
    }

    @Override
    public void initView() {
        ImageView ivImage = (ImageView) findViewById(R.id.iv_image);
        GlideUtils.loadImage(this, getIntent().getStringExtra("url"), ivImage);
        ivImage.setOnClickListener(v -> finish());
    }
}
