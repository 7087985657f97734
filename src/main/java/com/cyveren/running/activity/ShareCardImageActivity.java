/*
 * Shows a square card that sums up one run record taken from the launching intent, and lets the
 * user change its background to a random built-in picture or to a photo from the gallery. On a
 * share or download tap, shareCardBitmap flattens the card's layered views into one bitmap, saves
 * it, and stores the file location in the path field. The tapped branch then reads path, so each
 * share branch calls shareCardBitmap before using it. initView fills the views once. When the
 * guide preference flag is set, showGuideView lays a one-time dimmed hint over the window's
 * content frame.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.cyveren.running.bean.RunRecordShareBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.core.AppData;
import com.cyveren.running.utils.AppUtils;
import com.cyveren.running.utils.DateConvertUtil;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.FileHelper;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.PictureSelectorUtils;
import com.cyveren.running.utils.ShareDispatcherTool;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.TypefaceUtil;
import com.cyveren.running.utils.ViewToImage;
import com.cyveren.running.widget.RatioImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Activity whose view fields and click handler are wired by ShareCardImageActivity_ViewBinding;
 * the fields declared below hold state that is shared across clicks.
 */
public class ShareCardImageActivity extends BaseActivity {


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
    @BindView(R.id.main_image)
    RatioImageView mainImage;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_click)
    LinearLayout llClick;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.custom_bg)
    Button customBg;
    @BindView(R.id.ll_bot)
    LinearLayout llBot;
    @BindView(R.id.main_image_gray)
    ImageView mainImageGray;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.ll_dynamics)
    LinearLayout llDynamics;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Built-in card backgrounds. There are 11 entries, so random.nextInt(defaultImages.length)
     * yields an index from 0 to 10, which is kept in current_position.
     */
    Integer[] defaultImages = new Integer[]{
            R.drawable.share_card1,
            R.drawable.share_card2,
            R.drawable.share_card3,
            R.drawable.share_card4,
            R.drawable.share_card5,
            R.drawable.share_card6,
            R.drawable.share_card7,
            R.drawable.share_card8,
            R.drawable.share_card9,
            R.drawable.share_card10,
            R.drawable.share_card11};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks views up under the window's decor view, so the layout must already be set; until
        // this runs, every @BindView field is null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_card_image;
    }

    /**
     * Display strings derived once in initView from shareBean.
     */
    String distance;
    String kcal;
    String time;
    String speed;
    String date;
    /**
     * Location of the most recently saved card image, written by shareCardBitmap and read right
     * after it by the share and download branches.
     */
    String path;
    RunRecordShareBean shareBean;

    @Override
    public void initView() {
        tvTitle.setText("卡片分享");
        // The intent must carry a RunRecordShareBean under "shareBean"; it is dereferenced on the
        // next line with no null check.
        shareBean = (RunRecordShareBean) getIntent().getSerializableExtra("shareBean");
        // The raw distance is divided by 1000.0 before formatting, so a stored 5234 is formatted
        // from 5.234.
        distance = StringUtils.getTwoPointRoundedStr(shareBean.getDistance() / 1000.0);
        kcal = StringUtils.getTwoPointStr(shareBean.getKcal());
        time = StringUtils.getTimeFormater(shareBean.getDuration(), true);
        speed = StringUtils.transMinSec(shareBean.getPace());
        date = DateConvertUtil.getDateToChineseString(shareBean.getEndTime());
        TypefaceUtil.setDataTypeface(this, tvDistance);
        TypefaceUtil.setDataTypeface(this, tvKcal);
        TypefaceUtil.setDataTypeface(this, tvTime);
        TypefaceUtil.setDataTypeface(this, tvSpeed);
        // The dynamics entry only makes sense for a record with a rank id, so it is hidden when
        // the id is blank.
        if (StringUtils.isBlank(shareBean.getRankId())){
            llDynamics.setVisibility(View.GONE);
        }

        // The card side is the screen width minus 40 dp in pixels; for example, a 1080 px screen
        // where 40 dp is 120 px gives a 960 by 960 square.
        int screenW = DensityUtils.getScreenW(this) - DensityUtils.dip2px(this, 40);
        RelativeLayout.LayoutParams cardViewLayoutParams = new RelativeLayout.LayoutParams(screenW, screenW);
        // One params object is shared by both image layers, so the picture and its gray overlay
        // cover exactly the card square.
        RelativeLayout.LayoutParams mainImageLayoutParams = new RelativeLayout.LayoutParams(screenW, screenW);
        cardView.setLayoutParams(cardViewLayoutParams);
        mainImage.setLayoutParams(mainImageLayoutParams);
        mainImageGray.setLayoutParams(mainImageLayoutParams);

        tvDistance.setText(distance);
        tvKcal.setText(kcal);
        tvTime.setText(time);
        tvSpeed.setText(speed);
        tvDate.setText(date);
        tvName.setText(AppData.getInstance().getUserData().getNick());
        GlideUtils.loadCircleImage(this, AppData.getInstance().getUserData().getImage(), ivHead, R.drawable.default_photo);
        Random random = new Random();
        // Starts on a random built-in background; later taps on the card pick again the same way.
        current_position = random.nextInt(defaultImages.length);
        mainImage.setImageResource(defaultImages[current_position]);

        if (SharedPreferenceUtils.getYinDao2(this)) {
            // Posting defers the work until after layout, so getGlobalVisibleRect returns real
            // on-screen bounds instead of an empty rect.
            rlMain.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    Point point = new Point();
                    rlMain.getGlobalVisibleRect(rect, point);
                    View decorView = getWindow().getDecorView();
                    // This local shadows the bound rlRoot field but resolves the same id through
                    // the decor view.
                    View rlRoot = decorView.findViewById(R.id.rl_root);
                    showGuideView(rlRoot, rlMain, rect, point, R.mipmap.dianjikapianquyu);
                    // Clearing the flag right after showing makes the guide appear only once.
                    SharedPreferenceUtils.setYinDao2(ShareCardImageActivity.this, false);
                }
            });
        }

    }

    @OnClick({R.id.back_icon, R.id.ll_pengyouquan, R.id.ll_wechat, R.id.ll_qq, R.id.ll_sina, R.id.ll_download, R.id.ll_dynamics, R.id.card_view, R.id.custom_bg})
    public void onViewClicked(View view) {
        // Built on every click, though only the four share branches use it; it marks the payload
        // as a single image.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.ll_download:
                // Saves the card, then asks the media scanner to index the file so it shows in the
                // gallery; the toast appears only if the file exists.
                shareCardBitmap();
                final File file = new File(path);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(intent);
                    ToastUtils.show(this, "保存本地成功!");
                }
                break;
            case R.id.ll_pengyouquan:
                // WECHAT and QQ branches first check that the client is installed and show a toast
                // otherwise; the SINA branch shares without a check.
                if (AppUtils.isWeixinAvilible(this)) {
                    shareCardBitmap();
                    shareParams.setImagePath(path);
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT_MOMMENTS, shareParams);
                } else {
                    ToastUtils.show(this, "请先安装微信客户端!");
                }
                break;
            case R.id.ll_wechat:
                if (AppUtils.isWeixinAvilible(this)) {
                    shareCardBitmap();
                    shareParams.setImagePath(path);
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.WECHAT, shareParams);
                } else {
                    ToastUtils.show(this, "请先安装微信客户端!");
                }
                break;
            case R.id.ll_qq:
                if (AppUtils.isQQClientAvailable(this)) {
                    shareCardBitmap();
                    shareParams.setImagePath(path);
                    ShareDispatcherTool.share(ShareDispatcherTool.ShareType.QQ, shareParams);
                } else {
                    ToastUtils.show(this, "请先安装QQ客户端!");
                }
                break;
            case R.id.ll_sina:
                shareCardBitmap();
                shareParams.setImagePath(path);
                ShareDispatcherTool.share(ShareDispatcherTool.ShareType.SINA, shareParams);
                break;
            case R.id.ll_dynamics:
                ViewJump.toDynamicsAddActivity(this, new ArrayList<>(), 13, shareBean, null, null);
                break;
            case R.id.custom_bg:
                // Suppresses a quick second tap so the picker does not open twice.
                if (FastDoubleClickTools.isNotFastDoubleClick())
                    PictureSelectorUtils.pickCardShareBg(this);
                break;
            case R.id.card_view:
                // Draws a fresh index with no exclusion, so there is a 1 in 11 chance the same
                // background stays.
                Random random = new Random();
                int next = random.nextInt(defaultImages.length);
                current_position = next;
                mainImage.setImageResource(defaultImages[current_position]);
                break;
        }
    }

    /**
     * 截取卡片
     */
    public void shareCardBitmap() {
        // Layers are drawn in stacking order: background, gray overlay, top bar at the origin,
        // then the data row 10 dp in and aligned to the card bottom. For example, a 960 px card
        // with a 200 px data row draws it at y = 760.
        int padding = DensityUtils.dip2px(this, 10);
        Bitmap bg = ViewToImage.bitmap_getViewBackground(mainImage);
        Bitmap main_gray = ViewToImage.bitmap_getViewBackground(mainImageGray);
        Bitmap top = ViewToImage.bitmap_getViewBackground(rlTop);
        Bitmap bot = ViewToImage.bitmap_getViewBackground(llData);
        // Sized to the card view's current size, so it has to run after layout, when width and
        // height are nonzero.
        Bitmap all = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(all);
        c.drawBitmap(bg, 0, 0, null);
        c.drawBitmap(main_gray, 0, 0, null);
        c.drawBitmap(top, 0, 0, null);
        c.drawBitmap(bot, padding, cardView.getHeight() - llData.getHeight(), null);

        // Only the saved file's location survives this method; the caller reads path right after.
        path = FileHelper.saveImageInGralley(all, 0, 0, 30000);
        // Every bitmap is recycled once saved and cannot be drawn again.
        bg.recycle();
        bot.recycle();
        top.recycle();
        main_gray.recycle();
        all.recycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the current background.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picked card background
                case 188:
                    // Takes the first selected item's compressed file and loads it over mainImage;
                    // current_position is left unchanged.
                    if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                        GlideUtils.loadRoundCircleImage(this, PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), mainImage, 0);
                    }
                    // Clears the picker's cache after every successful result, including an empty
                    // selection.
                    PictureFileUtils.deleteCacheDirFile(this);
                    break;
            }
        }
    }

    public void showGuideView(View rlRoot, View event, Rect rectTarget, Point pointTarget, int drawable) {
        // Builds a dimmed overlay on top of rlRoot's FrameLayout parent. The overlay holds a
        // snapshot of the target view at its screen position, a hand icon and the guide image. A
        // tap anywhere on the overlay removes it. Nothing is shown if rlRoot is null or its parent
        // is not a FrameLayout.
        Bitmap bitmap = ViewToImage.bitmap_getViewBackground(event);
        if (rlRoot == null) return;
        ViewParent viewParent = rlRoot.getParent();
        if (viewParent instanceof FrameLayout) {
            final FrameLayout frameParent = (FrameLayout) viewParent;
            final LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Semi-transparent black that dims the content underneath while still letting it show
            // through.
            linearLayout.setBackgroundColor(Color.parseColor("#88000000"));
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frameParent.removeView(linearLayout);
                }
            });

            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(rectTarget.width(), rectTarget.height()));
            imageView.setImageBitmap(bitmap);
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            // Converts a global point into the frame's coordinates by subtracting the visible
            // frame top; for example, point.y 400 with top 72 places the copy at 328.
            imageView.setY(pointTarget.y - outRect.top);
            // Shifted 20 dp left; this matches the 40 dp total width margin used for the card
            // size.
            imageView.setX(pointTarget.x - DensityUtils.dip2px(this, 20));

            ImageView shourDianji = new ImageView(this);
            shourDianji.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            shourDianji.setBackgroundResource(R.mipmap.shoushidianji);
            // Sits 5 dp below the top of the snapshot so it overlaps the copied card.
            shourDianji.setY(pointTarget.y - outRect.top + DensityUtils.dip2px(this, 5));
            shourDianji.setX(pointTarget.x - DensityUtils.dip2px(this, 20));

            ImageView ivGuide = new ImageView(this);
            ivGuide.setBackgroundResource(drawable);
            ivGuide.setY(pointTarget.y - outRect.top + shourDianji.getHeight() + DensityUtils.dip2px(this, 20));
            ivGuide.setX(pointTarget.x);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DensityUtils.dip2px(this, 20);
            ivGuide.setLayoutParams(layoutParams);


            linearLayout.addView(imageView);
            linearLayout.addView(shourDianji);
            linearLayout.addView(ivGuide);

            // Added last, so it draws above all activity content and catches every touch until
            // removed.
            frameParent.addView(linearLayout);
        }


    }

    /**
     * Index into defaultImages of the built-in background last chosen.
     */
    int current_position;
}
