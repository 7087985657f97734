/*
 * Shows the logged-in user's card: avatar, nickname and a QR code built from the user's id. All
 * three are read once from the shared AppData user while the view is set up, and nothing refreshes
 * them while the screen stays open.
 */
package com.cyveren.running.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.common.utils.QrCodeUtil;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.User;
import com.cyveren.running.utils.GlideUtils;

/**
 * The user's card: avatar, nickname and a QR code of the user's id for others to scan.
 */
public class MyQrcodeActivity extends BaseActivity {

    /**
     * Passed to QrCodeUtil as both width and height, so the code bitmap comes out square.
     */
    private static final int QR_SIZE = 480;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的二维码");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        // Expects a user to be stored in AppData already, because the result is used with no null
        // check.
        User user = AppData.getInstance().getUserData();
        GlideUtils.loadCircleImage(this, user.getImage(), (ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_nick)).setText(user.getNick());
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(QrCodeUtil.createQrCode(user.getId(), QR_SIZE, QR_SIZE));
    }
}
