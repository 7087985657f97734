/*
 * Decodes QR codes either live from the camera view or from a single picked gallery image, and
 * sends each decoded text to the scan-action registry. The camera starts in onStart once CAMERA
 * permission is held, asked for at runtime on API 23 and above, and stops in onStop; onDestroy
 * releases the view. Text that matches an action runs it and closes the screen. Any other text is
 * shown in a toast while scanning continues.
 */
package com.cyveren.running.common.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zing.ZXingView;
import cn.bingoogolapple.qrcode.zing.QRCodeDecoder;

import com.cyveren.running.R;
import com.cyveren.running.common.scan.qrcode.QRCodeActionRegistry;
import com.cyveren.running.common.scan.qrcode.action.ScanAction;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.common.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 扫一扫
 */
public class ScanQRCodeActivity extends WithCommonBarActivity implements QRCodeView.Delegate {

    /**
     * 选择本地图片请求码
     */
    private static final int SELECT_PICTURE_REQUEST = 1;
    /**
     * Request code for the camera permission dialog, matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 2;

    /**
     * Assigned in initLayout during onCreate, which runs before the onStart, onStop and onDestroy
     * calls that use it.
     */
    private QRCodeView mQRCodeView;

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        setToolbarTitle(getString(R.string.scan_qrcode));
        initLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker result is handled; a cancelled or empty result is ignored.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case SELECT_PICTURE_REQUEST:
                    ArrayList<String> mResults = data.getStringArrayListExtra("select_result");
                    // Exactly one path is needed; an empty or multiple selection is ignored.
                    if (null != mResults && mResults.size() == 1) {
                        handleLocalPicture(mResults.get(0));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * @param view 打开本地相册
     */
    public void openLocalPictures(View view) {
        ImagePicker.pick(this, SELECT_PICTURE_REQUEST);
    }

    private void handleLocalPicture(String localPictureFileName) {
        // A decoded gallery image goes through onScanQRCodeSuccess like a camera scan, so actions
        // and toasts behave the same.
        QRCodeDecoder.decodeQRCode(BitmapFactory.decodeFile(localPictureFileName), new QRCodeDecoder.Delegate() {
            @Override
            public void onDecodeQRCodeFailure() {
                Toast.makeText(ScanQRCodeActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDecodeQRCodeSuccess(String decodedString) {
                onScanQRCodeSuccess(decodedString);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runtime permissions exist only from Android M; older versions grant CAMERA at install
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                // The camera stays off until the user answers; onRequestPermissionsResult then
                // starts it if permission was granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            }
        } else {
            startCamera();
        }
    }

    @Override
    protected void onStop() {
        // Stopping here pairs with the start in onStart, so returning to the screen checks
        // permission again and restarts the camera.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    private void startCamera() {
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST:
                // An empty grantResults array, as on an interrupted request, is treated like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
                    ToastUtils.getInstance().show("请允许【跑跑】使用您的相机权限");
                }
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("QRCode", result);
        vibrate();
        // Detection restarts so another code can be read while the screen stays open after an
        // unmatched result.
        mQRCodeView.startSpot();
        // Returns the handler for this text, or null when none matches.
        ScanAction scanAction = QRCodeActionRegistry.getInstance().findAction(result);
        if (scanAction != null) {
            // The screen finishes right after the action runs, so the camera is stopped by the
            // normal lifecycle.
            scanAction.execute(this);
            finish();
        } else {
            ToastUtils.getInstance().show(result);
        }
    }

    /**
     * A 200 ms vibration signals that a code was read.
     */
    private void vibrate() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }


}
