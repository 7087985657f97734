/*
 * Builds a square card showing a day's step count with the distance and calories derived from it,
 * plus the user's nick and avatar, and lets the user share the card or save it. initView sizes the
 * card and both main images to the screen width minus 40dp, then fills the text from the "step"
 * extra and from AppData's user data. Each share or download click calls shareCardBitmap. That
 * method draws four of the card's views into one bitmap the size of the card, saves it through
 * FileHelper and stores the file path in path, which the click handler then reads.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.core.AppData;
import com.cyveren.running.utils.AppUtils;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FileHelper;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.ShareDispatcherTool;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.utils.ViewToImage;
import com.cyveren.running.widget.RatioImageView;

import java.io.File;

public class ShareStepActivity extends BaseActivity {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.main_image)
    RatioImageView mainImage;
    @BindView(R.id.main_image_gray)
    ImageView mainImageGray;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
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
    @BindView(R.id.ll_bot)
    LinearLayout llBot;

    /**
     * Written only by shareCardBitmap; every branch that reads it calls that method first, so it
     * refers to the card as rendered on that click.
     */
    String path;

    /**
     * Defaults to 0 when the intent has no "step" extra; the distance, calorie and step texts are
     * all derived from it.
     */
    int step;

    @Override
    public void initView() {

        TypefaceUtil.setDataTypeface(this,tvDistance);
        TypefaceUtil.setDataTypeface(this,tvKcal);
        TypefaceUtil.setDataTypeface(this,tvStep);

        tvTitle.setText("分享");


        step = getIntent().getIntExtra("step",0);

        // Both sides of the card use this value, so the card is square; for example, a 1080px-wide
        // screen where dip2px(40) returns 120 gives a 960 x 960 card.
        int width = DensityUtils.getScreenW(this) - DensityUtils.dip2px(this,40);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(width, width);
        // The two images share one LayoutParams object, so they always have the same size and
        // overlay each other exactly.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, width);
        cardView.setLayoutParams(cardParams);
        mainImage.setLayoutParams(imageParams);
        mainImageGray.setLayoutParams(imageParams);

        // Distance and calories are computed from the step count alone by StringUtils, so they
        // change whenever step does.
        tvDistance.setText(StringUtils.getDistanceByStep(step));
        tvKcal.setText(StringUtils.getCalorieByStep(step));
        tvStep.setText(String.valueOf(step));

        tvDate.setText(DateConvertUtil.getTodayDate());
        tvName.setText(AppData.getInstance().getUserData().getNick());
        GlideUtils.loadCircleImage(this,AppData.getInstance().getUserData().getImage(),ivHead,R.drawable.default_photo);

    }

    /**
     * The back case renders nothing; the client checks run before shareCardBitmap, so no image is
     * rendered or saved when the client is missing.
     */
    @OnClick({R.id.back_icon, R.id.ll_pengyouquan, R.id.ll_wechat, R.id.ll_qq, R.id.ll_sina, R.id.ll_download})
    public void onViewClicked(View view) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.ll_download:
                // Renders and saves the card first, then asks the media scanner to index the saved
                // file so it shows up in the gallery.
                shareCardBitmap();
                File file = new File(path);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
                    sendBroadcast(intent);
                    ToastUtils.show(ShareStepActivity.this,"保存本地成功!");
                }
                break;
            case R.id.ll_pengyouquan:
                //保存图片到相册
                if (AppUtils.isWeixinAvilible(ShareStepActivity.this)){
                    shareCardBitmap();
                    sp.setImagePath(path);
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT_MOMMENTS,sp);
                }else {
                    ToastUtils.show(ShareStepActivity.this,"请先安装微信客户端!");
                }
                break;
            case R.id.ll_wechat:
                //保存图片到相册
                if (AppUtils.isWeixinAvilible(ShareStepActivity.this)){
                    shareCardBitmap();
                    sp.setImagePath(path);
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT,sp);
                }else {
                    ToastUtils.show(ShareStepActivity.this,"请先安装微信客户端!");
                }
                break;
            case R.id.ll_qq:
                //保存图片到相册
                if (AppUtils.isQQClientAvailable(ShareStepActivity.this)){
                    shareCardBitmap();
                    sp.setImagePath(path);
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.QQ,sp);
                }else {
                    ToastUtils.show(ShareStepActivity.this,"请先安装QQ客户端!");
                }
                break;
            // This branch renders and shares without checking for an installed client.
            case R.id.ll_sina:
                //保存图片到相册
                shareCardBitmap();
                sp.setImagePath(path);
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.SINA,sp);
                break;
        }
    }

    //获取卡片的图片
    public void shareCardBitmap() {

        // Horizontal offset of the data row inside the card; together with the bottom-aligned y
        // offset below, it positions that row on the composed bitmap.
        int padding = DensityUtils.dip2px(this,10);
        Bitmap mAllBitmap = null;

        // Each part of the card is captured separately, then drawn onto one canvas the size of
        // cardView.
        Bitmap mBitmapHeard = ViewToImage.bitmap_getViewBackground(mainImage);
        Bitmap mBitmapGray = ViewToImage.bitmap_getViewBackground(mainImageGray);
        Bitmap mBitmapTop = ViewToImage.bitmap_getViewBackground(rlTop);
        Bitmap mBitmapDetail = ViewToImage.bitmap_getViewBackground(llData);

        // ARGB_4444 takes two bytes per pixel, so a 960 x 960 card needs 1,843,200 bytes.
        mAllBitmap = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas mCanvas = new Canvas(mAllBitmap);

        // Layers are drawn back to front: the main image, the gray overlay on top of it, the top
        // bar, then the data row; changing the order would cover earlier layers.
        mCanvas.drawBitmap(mBitmapHeard, 0f, 0f, null);
        mCanvas.drawBitmap(mBitmapGray, 0f, 0f, null);
        mCanvas.drawBitmap(mBitmapTop, 0f, 0f, null);
        // Bottom-aligns the data row: for a 960px card and a 200px row it is drawn at x = padding,
        // y = 760.
        mCanvas.drawBitmap(mBitmapDetail, padding, cardView.getHeight() - llData.getHeight(), null);

        //生成图片文件，返回文件路径
        path = FileHelper.saveImageInGralley(mAllBitmap,0,0,30000);

        //回收资源
        mBitmapHeard.recycle();
        // The captured bitmaps and the combined one are recycled only after saveImageInGralley has
        // used mAllBitmap; moving these calls above the save would pass it a recycled bitmap.
        mBitmapGray.recycle();
        mBitmapTop.recycle();
        mBitmapDetail.recycle();
        mAllBitmap.recycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_step;
    }

}
