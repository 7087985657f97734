/*
 * Shows a badge card with the badge image, its name, the date it was earned and the user's
 * nickname, avatar and ID. It renders that card into an image file whenever the window gains
 * focus, and hands the file to a share target or to the media scanner. initView fills the card
 * from the intent's BadgeBean and from the user data in AppData. createShareImage replaces the
 * file at path, and onViewClicked builds image share parameters from that path. The path and
 * downloaded fields tie these steps together, so sharing only has a file once the window has
 * gained focus at least once.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.BadgeBean;
import com.cyveren.running.core.AppData;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.FileHelper;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.ShareDispatcherTool;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.ViewToImage;

import java.io.File;
import java.text.ParseException;

/**
 * 类描述：勋章分享
 */

public class BadgeShareActivity extends BaseActivity {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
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
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_badge)
    ImageView ivBadge;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_time_get)
    TextView tvTimeGet;
    @BindView(R.id.tv_badge)
    TextView tvBadge;
    /**
     * Badge read from the intent extra "badgeBean"; when it is absent, initView leaves every card
     * view as the layout defines it.
     */
    BadgeBean badgeBean;
    /**
     * Location of the most recent card image written by createShareImage; null until the window
     * first gains focus.
     */
    String path;
    /**
     * Set when the current image was sent to the media scanner, which keeps it from being deleted
     * on regeneration or in onDestroy; cleared after each new image is written.
     */
    private boolean downloaded;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @Override

    public int getLayoutId() {
        return R.layout.activity_badge_share;
    }

    @Override
    public void initView() {
        tvTitle.setText("分享");
        badgeBean= (BadgeBean) getIntent().getSerializableExtra("badgeBean");
        // Without a badge the user's nickname, avatar and ID are not filled either, because they
        // sit inside this branch.
        if (badgeBean!=null){
            //根据是否获得选择显示的图片
            if (badgeBean.getIsGet()==0){
                // A getIsGet of 0 loads the background URL, and any other value, such as 1, loads
                // the main badge URL.
                GlideUtils.loadImage(this,badgeBean.getBgUrl(),ivBadge );
            }else{
                GlideUtils.loadImage(this,badgeBean.getUrl(),ivBadge );
            }

            tvBadge.setText(badgeBean.getAchieved());
            try {
                // A missing date leaves the earned-date line unset; a date the converter cannot
                // parse is only logged, with the same result.
                if (badgeBean.getGetDate()!=null){
                    tvTimeGet.setText("于"+DateConvertUtil.getServerDateToDay(badgeBean.getGetDate())+"获得这枚勋章");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Nickname, circular avatar (default_photo until it loads or when it fails) and the
            // "ID:"-prefixed running code all come from the AppData singleton's user data.
            tvNick.setText(AppData.getInstance().getUserData().getNick());
            GlideUtils.loadCircleImage(this,AppData.getInstance().getUserData().getImage(),ivHead,R.drawable.default_photo);
            tvId.setText("ID:"+AppData.getInstance().getUserData().getRunningcode());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained many times, for example when returning from a share app, and each
        // gain writes a fresh image and replaces path.
        if (hasFocus) {
            //生成分享图片
            createShareImage();
        }
    }

    /**
     * Draws shareLayout's current appearance into a bitmap, saves it through FileHelper, and
     * records the new location in path. The previous file is deleted unless the user saved it, so
     * at most one unsaved image is kept. The layout must already be measured and drawn, which is
     * why this runs from onWindowFocusChanged rather than from initView.
     */
    private void createShareImage() {
        //传递了一个View进来
        Bitmap viewBitmap =
                ViewToImage.bitmap_getViewBackground(shareLayout);
        // Copies the view bitmap into a new bitmap of the same width and height in ARGB_4444,
        // which uses two bytes per pixel instead of the four of ARGB_8888.
        Bitmap bmp = Bitmap.createBitmap(
                 viewBitmap.getWidth(),
                 viewBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        //新建一个Canvas进行绘画的操作
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(viewBitmap,0,0, null);
        String oldPath = path;
         path = FileHelper.saveImageInGralley(bmp, 0.0d, 0.0d, 30000);
        // Both bitmaps are recycled once the file is written, so neither may be drawn or read
        // after this point.
        bmp.recycle();
        viewBitmap.recycle();
        // The old file is removed only when one exists and was not sent to the gallery, so saved
        // images survive later regenerations.
        if (oldPath != null && !downloaded) {
            FileHelper.delete(oldPath);
        }
        // The freshly written image counts as unsaved until the download button is pressed again.
        downloaded = false;
    }

    @OnClick({R.id.back_icon, R.id.right_icon, R.id.ll_download, R.id.ll_pengyouquan, R.id.ll_qq, R.id.ll_sina, R.id.ll_wechat, R.id.ll_share})
    public void onViewClicked(View view) {
        // The share parameters are built from the current path before the switch, so every share
        // branch sends the image from the latest focus gain.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(path);
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.ll_download:
                File file = new File(path);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    // Asks the media scanner to index the file already written by
                    // createShareImage, so it appears in the gallery; no new copy is made.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    downloaded = true;
                }
                ToastUtils.show(this, "保存成功!");
                break;
            case R.id.ll_pengyouquan:
                //分享到朋友圈
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT_MOMMENTS, sp);
                break;
            case R.id.ll_qq:
                //分享到qq
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.QQ, sp);
                break;
            case R.id.ll_sina:
                //分享到新浪微博
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.SINA, sp);
                break;
            case R.id.ll_wechat:
                //分享到微信
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT, sp);
                break;
            // The right_icon id is registered above but has no case, so its clicks, like those on
            // ll_share, do nothing.
            case R.id.ll_share:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the saved image, unless it was downloaded, before the activity is torn down.
        if (!downloaded) {
            FileHelper.delete(path);
        }
        super.onDestroy();
    }
}
