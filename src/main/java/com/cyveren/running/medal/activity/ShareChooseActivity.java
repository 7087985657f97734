/*
 * Builds a shareable medal card from the current user's avatar, nickname and running code plus the
 * medal data passed in the intent, lets the user switch among four visual styles, and on the go
 * button renders the card into a JPEG and opens ShareToActivity with its path. initView turns on a
 * translucent status bar on KitKat and later, registers the scroll listener and calls loadData to
 * fill the views. selectBg stores the chosen style in currentIndex, and updateUI repaints every
 * styled view from that value. onViewClicked chains screenShot, saveBitmapToSDCard and
 * jumpActivity, passing the file path under TYPR_BITMAP.
 */
package com.cyveren.running.medal.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.common.view.GridViewInScroll;
import com.cyveren.running.medal.adapter.GridAdapter;
import com.cyveren.running.medal.entity.MedalEntity;
import com.cyveren.running.medal.wiget.ObservableScrollView;
import com.cyveren.running.medal.wiget.ScrollViewListener;
import com.openeyes.base.mvp.BaseActivity;

import java.io.FileOutputStream;
import java.util.Random;

public class ShareChooseActivity extends BaseActivity implements ScrollViewListener {
    /**
     * Bundle key under which the saved card's file path is handed to ShareToActivity.
     */
    public static final String TYPR_BITMAP = "bitmap";
    /**
     * Style indices 0 to 3 kept in currentIndex; each matches one of the four selection frames
     * handled in selectBg.
     */
    public static final int TAG1_TYPR = 0;
    public static final int TAG2_TYPR = 1;
    public static final int TAG3_TYPR = 2;
    public static final int TAG4_TYPR = 3;
    /**
     * fraBitmap is the region captured by screenShot, so only what it contains ends up in the
     * shared image.
     */
    @Bind(R.id.fra_bitmap)
    RelativeLayout fraBitmap;
    @Bind(R.id.img_bg_shareChoose)
    ImageView imgBgShareChoose;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.img_head_shareChoose)
    CircleImageView imgHeadShareChoose;
    @Bind(R.id.text_name_shareChoose)
    TextView textNameShareChoose;
    @Bind(R.id.text_id_shareChoose)
    TextView textIdShareChoose;
    @Bind(R.id.img_shareChoose_tag1)
    CircleImageView imgShareChooseTag1;
    @Bind(R.id.fra_select_shareChoose_one)
    FrameLayout fraSelectShareChooseOne;

    @Bind(R.id.img_shareChoose_tag2)
    CircleImageView imgShareChooseTag2;
    @Bind(R.id.fra_select_shareChoose_two)
    FrameLayout fraSelectShareChooseTwo;

    @Bind(R.id.img_shareChoose_tag3)
    CircleImageView imgShareChooseTag3;
    @Bind(R.id.fra_select_shareChoose_three)
    FrameLayout fraSelectShareChooseThree;

    @Bind(R.id.img_shareChoose_tag4)
    CircleImageView imgShareChooseTag4;
    @Bind(R.id.fra_select_shareChoose_four)
    FrameLayout fraSelectShareChooseFour;


    @Bind(R.id.img_share_delete)
    ImageView imgShareDelete;
    @Bind(R.id.img_share_go)
    ImageView imgShareGo;
    @Bind(R.id.gridView_choose)
    GridViewInScroll gridViewChoose;
    @Bind(R.id.rel_bitmap)
    RelativeLayout relBitmap;
    @Bind(R.id.jietu)
    ImageView jietu;
    @Bind(R.id.linear_grid)
    LinearLayout linearGrid;
    @Bind(R.id.scrollView_shareChoose)
    ObservableScrollView scrollViewShareChoose;
    @Bind(R.id.pingjie_share)
    ImageView pingjieShare;
    @Bind(R.id.rel_info)
    RelativeLayout relInfo;
    @Bind(R.id.img_run_tag)
    ImageView imgRunTag;

    private GridAdapter gridAdapter;
    private MedalEntity.DataBean dataBean;
    /**
     * Path of the last saved card, or null when the last save failed.
     */
    private String fileName;
    /**
     * Selected style, one of the TAG constants; it starts at 0, which is TAG1_TYPR, until selectBg
     * changes it.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_choose;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // Registers this activity for scroll callbacks; onScrollChanged below has an empty body,
        // so scroll events change nothing on screen.
        scrollViewShareChoose.setScrollViewListener(this);
        loadData();

    }

    private void loadData() {
        // Profile data comes from the local UserInfoDao record for the logged-in user's id, not
        // from the intent.
        UserInfoEntity userInfoEntity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
        Glide.with(this).load(userInfoEntity.getImage()).centerCrop().into(imgHeadShareChoose);
        textNameShareChoose.setText(userInfoEntity.getNick());
        textIdShareChoose.setText("ID:" + userInfoEntity.getRunningcode());
        Intent intent = getIntent();
        // The launching intent is expected to carry a serializable MedalEntity.DataBean under
        // "data"; its tags and achieved items are read right after this.
        if (intent.getExtras() != null) {
            dataBean = (MedalEntity.DataBean) intent.getExtras().getSerializable("data");
        }
        textView2.setText(dataBean.getTags());
        gridViewChoose.setFocusable(false);
        gridAdapter = new GridAdapter(this, dataBean.getAchieveds(), 1);
        gridViewChoose.setAdapter(gridAdapter);
        // The content height is read after 500 ms so that the scroll view's child has been
        // measured with the grid filled in; before the first layout pass its measured height is
        // still 0.
        scrollViewShareChoose.postDelayed(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = scrollViewShareChoose.getChildAt(0).getMeasuredHeight();
                Log.e("height", "" + measuredHeight);
                // When the content is taller than 457 dp, pingjieShare is shown and its height is
                // set to the excess. For example, if dp2px gives 914 px and the child measures
                // 1200 px, the height becomes 286 px. Otherwise the view is made INVISIBLE, which
                // keeps its space in the layout.
                if (measuredHeight > ScreenUtils.dp2px(ShareChooseActivity.this, 457)) {
                    pingjieShare.setVisibility(View.VISIBLE);
                    pingjieShare.getLayoutParams().height = measuredHeight - ScreenUtils.dp2px(ShareChooseActivity.this, 457);
                    // requestLayout is needed because changing the LayoutParams height in place
                    // does not by itself trigger a new layout pass.
                    pingjieShare.requestLayout();
                } else {
                    pingjieShare.setVisibility(View.INVISIBLE);
                }
            }
        }, 500);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
    }


    /**
     * Sets or clears the FLAG_TRANSLUCENT_STATUS bit without touching the other window flags: OR
     * adds the bit, and AND with its complement removes it. The flag only exists from API 19,
     * which is why initView checks for KITKAT first.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed attributes take effect only once they are written back with setAttributes.
        win.setAttributes(winParams);
    }

    /**
     * Handles both the delete and go images: delete closes the screen, and go captures and saves
     * the card.
     */
    @OnClick({R.id.img_share_delete, R.id.img_share_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share_delete:
                finish();
                break;
            case R.id.img_share_go:
                Bitmap bitmap = screenShot(fraBitmap);
                try {
                    // The file title is a random number from 0 to 999, giving names such as
                    // img-42.jpg; two shares that draw the same number write to the same path, and
                    // the later file replaces the earlier one.
                    fileName = saveBitmapToSDCard(bitmap, "" + new Random().nextInt(1000));
                } catch (Exception e) {
                    e.printStackTrace();
                    fileName = null;
                }
                Bundle bundle = new Bundle();
                // fileName is null when saving fails or throws, and then the share screen is not
                // opened.
                bundle.putString(TYPR_BITMAP, fileName);
                if (fileName != null) {
                    jumpActivity(ShareToActivity.class, bundle);
                }

                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to img-<title>.jpg in the directory from
     * getDiskCachePath and returns that path. Any exception while opening, compressing or closing
     * the file is printed, and the method then returns null.
     */
    public String saveBitmapToSDCard(Bitmap bitmap, String title) {
        String localPath = getDiskCachePath(ShareChooseActivity.this)+"/img-" + title+".jpg";
        try {
            FileOutputStream fos = new FileOutputStream(localPath);
            if (fos != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            localPath = null;
        }
        return localPath;
    }

    /**
     * Uses the app's external cache directory when external storage is mounted or is built-in
     * rather than removable, and the internal cache directory otherwise.
     */
    public static String getDiskCachePath(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    //截屏
    public final Bitmap screenShot(View view) {
        // The view must already be laid out with a nonzero width and height, since
        // Bitmap.createBitmap rejects a zero size.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Filling with white first gives the transparent areas of the view a white background,
        // which matters because the JPEG saved later has no alpha channel.
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bmp;
    }

    /**
     * Starts the given activity with the bundle's entries copied into the intent extras.
     */
    private void jumpActivity(Class activity, Bundle bundle) {
        Intent intent = new Intent(ShareChooseActivity.this, activity);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Maps the tapped selection frame to its style index; an id outside the four frames leaves
     * currentIndex unchanged, and updateUI still repaints with the current style.
     */
    public void selectBg(View view) {
        switch (view.getId()) {
            case R.id.fra_select_shareChoose_one:
                currentIndex = TAG1_TYPR;
                break;
            case R.id.fra_select_shareChoose_two:
                currentIndex = TAG2_TYPR;
                break;
            case R.id.fra_select_shareChoose_three:
                currentIndex = TAG3_TYPR;
                break;
            case R.id.fra_select_shareChoose_four:
                currentIndex = TAG4_TYPR;
                break;
        }
        updateUI();
    }

    private void updateUI() {
        // Only the selected style's tag image is visible; the other three are INVISIBLE, so the
        // row keeps its spacing.
        imgShareChooseTag1.setVisibility(currentIndex == TAG1_TYPR ? View.VISIBLE : View.INVISIBLE);
        imgShareChooseTag2.setVisibility(currentIndex == TAG2_TYPR ? View.VISIBLE : View.INVISIBLE);
        imgShareChooseTag3.setVisibility(currentIndex == TAG3_TYPR ? View.VISIBLE : View.INVISIBLE);
        imgShareChooseTag4.setVisibility(currentIndex == TAG4_TYPR ? View.VISIBLE : View.INVISIBLE);
        // Each style sets the card background, run tag, bottom image, header image and text colors
        // together. Styles 1 and 3 share run_tag1, and styles 2 and 4 share run_tag2. Styles 3 and
        // 4 switch the name and ID text to white, while styles 1 and 2 use black.
        switch (currentIndex) {
            case TAG1_TYPR:
                relBitmap.setBackgroundResource(R.drawable.medal_bg4_qie);
                imgRunTag.setImageResource(R.drawable.run_tag1);
                pingjieShare.setImageResource(R.drawable.bottom_share2);
                imgBgShareChoose.setImageResource(R.drawable.choose_share_one);
                textView2.setTextColor(Color.parseColor("#333333"));
                textIdShareChoose.setTextColor(Color.parseColor("#000000"));
                textNameShareChoose.setTextColor(Color.parseColor("#000000"));
                break;
            case TAG2_TYPR:
                relBitmap.setBackgroundResource(R.drawable.medal_bg_qie);
                imgRunTag.setImageResource(R.drawable.run_tag2);
                pingjieShare.setImageResource(R.drawable.bottom_share4);
                imgBgShareChoose.setImageResource(R.drawable.choose_share_two);
                textView2.setTextColor(Color.parseColor("#937357"));
                textIdShareChoose.setTextColor(Color.parseColor("#000000"));
                textNameShareChoose.setTextColor(Color.parseColor("#000000"));

                break;
            case TAG3_TYPR:
                relBitmap.setBackgroundResource(R.drawable.medal_bg2_qie);
                imgRunTag.setImageResource(R.drawable.run_tag1);
                pingjieShare.setImageResource(R.drawable.bottom_share);
                imgBgShareChoose.setImageResource(R.drawable.choose_share_three);
                textView2.setTextColor(Color.parseColor("#fee202"));
                textIdShareChoose.setTextColor(Color.parseColor("#ffffff"));
                textNameShareChoose.setTextColor(Color.parseColor("#ffffff"));

                break;
            case TAG4_TYPR:
                relBitmap.setBackgroundResource(R.drawable.medal_bg3_qie);
                imgRunTag.setImageResource(R.drawable.run_tag2);
                pingjieShare.setImageResource(R.drawable.bottom_share3);
                imgBgShareChoose.setImageResource(R.drawable.choose_share_four);
                textView2.setTextColor(Color.parseColor("#cfa972"));
                textIdShareChoose.setTextColor(Color.parseColor("#ffffff"));
                textNameShareChoose.setTextColor(Color.parseColor("#ffffff"));
                break;

        }
    }

}
