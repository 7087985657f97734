/*
 * Shows the share bitmap held by AppData in a zoomable view and lets the user share it, save it or
 * post it to the dynamics screen. initView reads the RunRecordShareBean extra and that bitmap.
 * Every click in onViewClicked first saves the bitmap through FileHelper.saveImageInGralley, then
 * routes the returned path to ShareDispatcherTool, to a media-scanner broadcast, or ignores it for
 * the back and dynamics cases. onDestroy recycles the bitmap taken from AppData, so it must not be
 * drawn again once this screen is destroyed.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.RunRecordShareBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.utils.AppUtils;
import com.cyveren.running.utils.FileHelper;
import com.cyveren.running.utils.ShareDispatcherTool;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class ShareLongImageActivity extends BaseActivity {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.scale_image_view)
    SubsamplingScaleImageView scaleImageView;
    @BindView(R.id.ll_pengyouquan)
    LinearLayout llPengyouquan;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_sina)
    LinearLayout llSina;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_dynamics)
    LinearLayout llDynamics;
    @BindView(R.id.ll_bot)
    LinearLayout llBot;

    /**
     * Taken from AppData in initView; it is the source for every file saved on click and for the
     * image shown on screen.
     */
    Bitmap bitmap;
    /**
     * Read from the "shareBean" extra; its rankId decides whether the dynamics button is shown,
     * and the same object is passed on to the dynamics screen.
     */
    RunRecordShareBean shareBean;


    @Override
    public void initView() {
        tvTitle.setText("生成长图");
        // The caller must put a RunRecordShareBean under "shareBean", because the rankId check
        // below calls a method on it directly.
        shareBean = (RunRecordShareBean) getIntent().getSerializableExtra("shareBean");
        //获取长图
        bitmap = AppData.getInstance().getCurrentShareBitmap();
        // Wrapping the bitmap in ImageSource lets SubsamplingScaleImageView pan and zoom the tall
        // image.
        scaleImageView.setImage(ImageSource.bitmap(bitmap));

        //如果rankId为空，则隐藏分享动态按钮
        if(StringUtils.isBlank(shareBean.getRankId())){
            llDynamics.setVisibility(View.GONE);
        }

    }


    /**
     * Saving happens before the switch so that every branch can read path; ShareParams is filled
     * with that path even for branches that never use it.
     */
    @OnClick({R.id.back_icon, R.id.ll_pengyouquan, R.id.ll_wechat, R.id.ll_qq, R.id.ll_sina, R.id.ll_download, R.id.ll_dynamics})
    public void onViewClicked(View view) {
        String path = FileHelper.saveImageInGralley(bitmap, 0,0,30000);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(path);


        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.ll_pengyouquan:
                // The client check comes before sharing, so when AppUtils.isWeixinAvilible returns
                // false only the toast is shown and ShareDispatcherTool is not called.
                if (AppUtils.isWeixinAvilible(ShareLongImageActivity.this)){
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT_MOMMENTS ,sp);
                }else {
                    ToastUtils.show(ShareLongImageActivity.this,"请先安装微信客户端!");
                }
                break;
            case R.id.ll_wechat:
                if (AppUtils.isWeixinAvilible(ShareLongImageActivity.this)){
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT,sp);
                }else {
                    ToastUtils.show(ShareLongImageActivity.this,"请先安装微信客户端!");
                }
                break;
            case R.id.ll_qq:
                if (AppUtils.isQQClientAvailable(ShareLongImageActivity.this)){
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.QQ,sp);
                }else {
                    ToastUtils.show(ShareLongImageActivity.this,"请先安装QQ客户端!");
                }
                break;
            // Unlike the other three share targets, this branch dispatches without checking for an
            // installed client.
            case R.id.ll_sina:
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.SINA,sp);
                break;
            case R.id.ll_download:
                // Nothing new is written here; the branch asks the media scanner to index the file
                // saved above, and shows the success toast only when that file exists.
                File file = new File(path);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    ToastUtils.show(ShareLongImageActivity.this,"保存本地成功!");
                }
                break;
            case R.id.ll_dynamics:
                // Opens the dynamics editor with an empty image list, the value 13 as given, and
                // the shareBean from the intent.
                ViewJump.toDynamicsAddActivity(this, new ArrayList<>(),
                        13, shareBean, null,null);
                break;
        }
    }

    /**
     * The bitmap is recycled before super.onDestroy; any other holder of that same bitmap cannot
     * draw it afterwards.
     */
    @Override
    protected void onDestroy() {
        AppData.getInstance().getCurrentShareBitmap().recycle();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_long_image;
    }
}
