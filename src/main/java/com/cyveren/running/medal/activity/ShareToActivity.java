/*
 * Shows an image read from a file path in the launching intent and lets the user share it, save it
 * to the gallery or post it. In shareTo the tapped view's id picks the action: share buttons set
 * currentType and call onShare, which hands path to ShareHelper, while the save button goes
 * through verifyStoragePermissions. That method saves at once if write permission is held, or
 * requests it and finishes the save in onRequestPermissionsResult. A lasting refusal leads to a
 * dialog that opens the app's settings page, and onActivityResult shows a failure toast if write
 * permission is still missing on return.
 */
package com.cyveren.running.medal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.cyveren.running.R;
import com.cyveren.running.common.share.ShareHelper;
import com.cyveren.running.pushdynamic.activity.DynamicNormalPushActivity;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareToActivity extends BaseActivity {

    /**
     * Type codes passed to ShareHelper.share through currentType; shareTo sets one before each
     * call to onShare.
     */
    public final static int WECHAT_TYPE = 1;
    public final static int WECHAT_COMMENTS_TYPE = 2;
    public final static int SINA_TYPE = 3;
    public final static int QQ_TYPE = 4;
    @Bind(R.id.img_bitmap)
    ImageView imgBitmap;
    @Bind(R.id.img_share_back)
    ImageView imgShareBack;
    @Bind(R.id.img_share_delete)
    ImageView imgShareDelete;
    private AlertDialog dialog;
    /**
     * Decoded image from path; stays null when the file cannot be opened or decoded, and
     * saveImageToGallery then shows a failure toast and returns false.
     */
    private Bitmap bitmap;
    /**
     * Share target chosen in shareTo and read by onShare; holds one of the four codes above, or 0
     * before any share.
     */
    private int currentType;
    /**
     * Holds the path sent to DynamicNormalPushActivity; pathAdded makes sure the path is added only
     * once, however many times save_paopao is tapped.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    private boolean pathAdded = false;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private boolean isSave;
    /**
     * File path from the "bitmap" extra; used to decode the preview, as the image to share and as
     * the entry sent for posting.
     */
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_to;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The "bitmap" extra carries a file path, not image data; with no extras nothing is shown
        // and bitmap stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            path = extras.getString("bitmap");
            Log.e("ShareToActivity",path);
            FileInputStream fileInputStream = null;
            try {
                // On a missing file the exception is only printed and fileInputStream stays null,
                // so the close step below is skipped.
                fileInputStream = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            bitmap = BitmapFactory.decodeStream(fileInputStream);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            imgBitmap.setImageBitmap(bitmap);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 321 is the request code used by verifyStoragePermissions; other codes are ignored.
        switch (requestCode) {
            case 321:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // Only on API 23 and above: a denial where no rationale should be shown is
                        // treated as "don't ask again" and opens the settings dialog, while a
                        // plain denial does nothing.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            //用户拒绝了权限并勾选'不再提醒'
                            showDialogTipUserGoToAppSettting();
                        }
                    } else {
                        //权限被用户允许了
                        isSave = saveImageToGallery(ShareToActivity.this, bitmap);
                        if (isSave) {
                            ToastUtils.show("图片已保存至相册");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 marks a return from the settings page opened by goToAppSetting; if permission was
        // granted there, nothing is saved until save is tapped again.
        if (requestCode == 123) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("保存失败");
            }
        }
    }

    /**
     * 跳转至应用详情设置界面开启权限
     */
    private void showDialogTipUserGoToAppSettting() {
        // Back presses and outside taps cannot dismiss the dialog, so the user must choose
        // settings or cancel, and cancel finishes the activity.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许跑跑使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @OnClick({R.id.img_share_back, R.id.img_share_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share_back:
                finish();
                break;
            case R.id.img_share_delete:
                finish();
                break;
        }
    }

    /*
     * 保存文件，文件名为当前时间戳
     */
    public boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Local result; it shadows the field, which callers set from the return value.
        boolean isSave = false;
        if (bmp == null) {
            ToastUtils.show("保存失败");
            return isSave;
        }
        // 首先保存图片
        String fileName = "sampleuser";
        // Files go to a sampleuser folder at the root of external storage; mkdir creates only this
        // one level when it is absent.
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName;
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Each file is named by the current time in milliseconds plus ".jpg".
        String nameStr = System.currentTimeMillis() + ".jpg";

        File file = new File(appDir, nameStr);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 gives the largest JPEG; the boolean is kept so the save counts as done
            // only if compression succeeded.
            boolean compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // 其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), nameStr, nameStr);
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            // Media store registration and the scan broadcast run whether or not compress
            // succeeded; only an IOException skips them and leaves the result false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (compressed) {
                isSave = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSave;
    }

    public void shareTo(View view) {
        switch (view.getId()) {
            case R.id.save_wechat:
                currentType = WECHAT_TYPE;
                onShare();
                break;
            case R.id.save_wechatCircle:
                currentType = WECHAT_COMMENTS_TYPE;
                onShare();
                break;
            case R.id.save_paopao:
                // With an empty path nothing is added, and the posting screen gets an empty list
                // under "IMG".
                if (!TextUtils.isEmpty(path)){
                    if (!pathAdded){
                        pathList.add(path);
                        pathAdded=true;
                    }
                }
                Intent intent = new Intent(ShareToActivity.this, DynamicNormalPushActivity.class);
                intent.putStringArrayListExtra("IMG",pathList);
                startActivity(intent);
                break;
            case R.id.save_sdCard:
                verifyStoragePermissions(this);
                break;
            case R.id.save_weibp:
                currentType = SINA_TYPE;
                onShare();
                break;
            case R.id.save_qq:
                currentType = QQ_TYPE;
                onShare();
                break;
        }
    }

    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,321);
        }else{
            // With permission already held the save runs at once and a toast confirms success.
            isSave = saveImageToGallery(ShareToActivity.this, bitmap);
            if (isSave) {
                ToastUtils.show("图片已保存至相册");
            }
        }
    }

    /**
     * 以文件方式（本地/缓存）分享图片
     */
    private void onShare() {
        // Shares the local file at path as an image; currentType must already be set by shareTo,
        // since it picks the platform ShareHelper uses.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(path);//分享本地图片
        ShareHelper.share(currentType, sp);
    }
}
