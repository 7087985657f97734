/*
 * Previews the chosen photos one per pager page and finishes the editing flow. initView reads the
 * photo list and starting index from the intent and builds one ViewPhotoFragment per photo;
 * stickers picked in StickerSelectDialog are added to the page shown. Next renders each fragment's
 * crop with its stickers to a JPEG, replaces the matching entry in photos, and passes the list
 * either to the static callBackMedia or to the dynamics-add screen, then closes
 * SelectPhotosActivity, EditPhotoActivity and itself.
 */
package com.cyveren.running.imagecrop.activity;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.chat.pickerimage.utils.imagepicker.view.ViewPagerFixed;
import com.cyveren.running.common.ViewJump;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.fragment.ComFragmentAdapter;
import com.cyveren.running.imagecrop.camera.util.CallBackMedia;
import com.cyveren.running.imagecrop.fragment.StickerSelectDialog;
import com.cyveren.running.imagecrop.fragment.ViewPhotoFragment;
import com.cyveren.running.imagecrop.util.BitmapUtils;
import com.cyveren.running.imagecrop.util.CommonPath;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ViewPhotosActivity extends BaseActivity implements StickerSelectDialog.SelectSticker {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.rl_bot)
    RelativeLayout rlBot;
    @BindView(R.id.ll_face)
    LinearLayout llFace;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Zero-based index of the shown page; the initial 1 is overwritten in initView by the
     * "curIndex" extra, which defaults to 0.
     */
    int curIndex = 1;
    ArrayList<ImageItem> photos = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so a callback set before launch is shared by every instance and stays set until
     * replaced; this class never clears it.
     */
    private static CallBackMedia callBackMedia;

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_photos;
    }

    public static void setCallBackMedia(CallBackMedia c) {
        callBackMedia = c;
    }


    @Override
    public void initView() {
        photos = (ArrayList<ImageItem>) getIntent().getSerializableExtra("photos");
        curIndex = getIntent().getIntExtra("curIndex", 0);
        // The counter is one-based: curIndex 2 with five photos reads "3/5".
        tvPage.setText((curIndex + 1) + "/" + photos.size());
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        // Keeping as many offscreen pages as there are photos keeps every fragment alive, which
        // the next button relies on when it asks each one for its bitmap.
        viewPager.setOffscreenPageLimit(photos.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                curIndex = i;
                tvPage.setText((i + 1) + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set after the listener is attached, so a non-zero start index also passes through
        // onPageSelected.
        viewPager.setCurrentItem(curIndex);
    }

    private List<Fragment> getFragments() {
        // Cleared first so fragments index i always matches photos index i, which the next button
        // and onSelectSticker depend on.
        fragments.clear();
        for (int i = 0; i < photos.size(); i++) {
            ViewPhotoFragment viewPhotoFragment = ViewPhotoFragment.newInstance(photos, i);
            fragments.add(viewPhotoFragment);
        }
        return fragments;
    }

    @OnClick({R.id.btn_back, R.id.tv_next, R.id.ll_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_face:
                StickerSelectDialog dialog = StickerSelectDialog.getInstance();
                dialog.setSelectSticker(this);
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_next:
                for (int i = 0; i < fragments.size(); i++) {
                    ViewPhotoFragment fragment = (ViewPhotoFragment) fragments.get(i);
                    Bitmap cropWithSticker = fragment.getCropWithSticker();
                    // Each page gets a file path from CommonPath; the JPEG is written at quality
                    // 100 and try-with-resources closes the stream.
                    File file = new File(CommonPath.getPhotoFilePath(this));
                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                        cropWithSticker.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // A write failure returns at once: the screen stays open and entries
                        // already replaced in photos keep their new values.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    ImageItem cropImageItem = fragment.getCropImageItem();
                    cropImageItem.setStickerUrl(file.toString());
                    // Dimensions come from the rendered bitmap, so they describe the saved sticker
                    // image rather than the original.
                    cropImageItem.width = cropWithSticker.getWidth();
                    cropImageItem.height = cropWithSticker.getHeight();
                    photos.set(i, cropImageItem);
                }
                if (callBackMedia != null) {
                    callBackMedia.CallBackImages(photos);
                } else {
                    ViewJump.toDynamicsAddActivity(this, photos, 13, null, null, null);
                }
                // Closes the earlier screens of the flow through the shared activity stack before
                // this one finishes.
                ActivityStack.getInstance().finishActivity(SelectPhotosActivity.class);
                ActivityStack.getInstance().finishActivity(EditPhotoActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onSelectSticker(String path) {
        Bitmap bitmap = BitmapUtils.getImageFromAssetsFile(this, path);
        // curIndex tracks the shown page, so the sticker lands on the photo the user is viewing.
        ViewPhotoFragment fragment = (ViewPhotoFragment) fragments.get(curIndex);
        fragment.addSticker(path, bitmap);
    }

}
