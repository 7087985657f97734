/*
 * Shows one picked image in a crop view sized from the launching intent and, on confirm, saves the
 * cropped area as a JPEG and posts it back on the EventBus. initView reads the item, target size
 * and position extras, then loadCropView builds the crop view through CropViewContainerHelper and
 * stores the returned view in mCropView. The sure button calls generateCropFile, which reads that
 * stored view, so the crop view must be loaded before the button can produce a result; cancel just
 * closes the screen.
 */
package com.cyveren.running.imagecrop.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.imagecrop.custom.CustomImgPickerPresenter;
import com.cyveren.running.imagecrop.util.CropImageEvent;
import com.ypx.imagepicker.bean.ImageCropMode;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.helper.CropViewContainerHelper;
import com.ypx.imagepicker.utils.PBitmapUtils;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.widget.cropimage.CropImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EditPhotoActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rl_bot)
    RelativeLayout rlBot;
    @BindView(R.id.crop_image)
    CropImageView mCropView;
    @BindView(R.id.mContainer)
    FrameLayout mContainer;
    private ImageItem imageItem;
    private int resetWidth;
    private int resetHeight;
    private int position;
    int mCropSize;
    /**
     * Never reassigned in this class, so every result of generateCropFile is tagged with
     * CropViewScale_FULL.
     */
    private int cropMode = ImageCropMode.CropViewScale_FULL;
    private CropViewContainerHelper cropViewContainerHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_photo;
    }

    @Override
    public void initView() {
        // The "item" extra is required: its width and height are read next as defaults, so a
        // missing item fails here.
        imageItem = (ImageItem) getIntent().getSerializableExtra("item");
        resetWidth = getIntent().getIntExtra("width", imageItem.width);
        resetHeight = getIntent().getIntExtra("height", imageItem.height);
        position = getIntent().getIntExtra("position", 0);

        cropViewContainerHelper = new CropViewContainerHelper(mContainer);
        mCropSize = PViewSizeUtils.getScreenWidth(this);

        loadCropView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //加载裁剪View
    private void loadCropView() {
        ViewGroup.LayoutParams layoutParams = mCropView.getLayoutParams();
        layoutParams.width = resetWidth;
        layoutParams.height = resetHeight;
        mCropView.setLayoutParams(layoutParams);

        // The field is replaced by the view the helper returns, so later calls to
        // generateCropBitmap use that view rather than the one bound from the layout; the empty
        // completion callback means nothing waits for loading to finish.
        mCropView = cropViewContainerHelper.loadCropView(this, imageItem, mCropSize, resetWidth, resetHeight, new CustomImgPickerPresenter(), new CropViewContainerHelper.onLoadComplete() {
            @Override
            public void loadComplete() {
            }
        }, position);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // Crops, saves and wraps the result in a one-element list, then posts it with the
            // position received in the intent so the subscriber can match it to the original slot,
            // before this screen closes.
            case R.id.tv_sure:
                ArrayList<ImageItem> images = new ArrayList<>();
                ImageItem croppedImage = generateCropFile("photo_crop" + System.currentTimeMillis());
                images.add(croppedImage);
                EventBus.getDefault().post(new CropImageEvent(images,position));
                finish();
                break;
        }
    }

    /**
     * The new item points at the saved JPEG as both its path and crop URL, while its URI path
     * keeps this.imageItem's path, the image that was opened, since the local variable shadows the
     * field of the same name.
     */
    public ImageItem generateCropFile(String photoName) {
        Bitmap bitmap = mCropView.generateCropBitmap();
        String filePath = saveBitmapToFile(bitmap, photoName);
        ImageItem imageItem = ImageItem.withPath(this, filePath);
        imageItem.setUriPath(this.imageItem.getPath());
        imageItem.setCropUrl(filePath);
        imageItem.setCropMode(cropMode);
        imageItem.setPress(false);
        return imageItem;
    }

    private String saveBitmapToFile(Bitmap bitmap, String photoName) {
        return PBitmapUtils.saveBitmapToFile(
                this,
                bitmap,
                photoName,
                Bitmap.CompressFormat.JPEG
        );
    }
}
