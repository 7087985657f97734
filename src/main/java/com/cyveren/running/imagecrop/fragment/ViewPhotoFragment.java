/*
 * Shows one photo from a list in a fixed-shape frame taken from the first photo, with a sticker
 * layer on top and a delete icon that stickers can be dragged onto. initView reads the photos and
 * position arguments, registers on EventBus and sizes every overlay view to that frame. The frame
 * width and height are kept for later image reloads and for the edit screen. CropImageEvent
 * messages for this page's position replace the shown image with the cropped one. Stickers added
 * through addSticker are tracked so getCropImageItem can write them into the returned item, while
 * getCropWithSticker captures the root view as a bitmap.
 */
package com.cyveren.running.imagecrop.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseFragment;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.imagecrop.stickerview.Sticker;
import com.cyveren.running.imagecrop.stickerview.StickerLayout;
import com.cyveren.running.imagecrop.util.CropImageEvent;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.StickerItem;
import com.ypx.imagepicker.utils.PBitmapUtils;
import com.ypx.imagepicker.widget.cropimage.CropImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewPhotoFragment extends BaseFragment implements Sticker.CatchPointXY, Sticker.CatchPointTouch {
    /**
     * Replaced in initView by the list passed to newInstance.
     */
    ArrayList<ImageItem> photos = new ArrayList<>();
    Unbinder unbinder;

    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;

    @BindView(R.id.iv_main)
    CropImageView cropImageView;

    @BindView(R.id.ll_edit)
    LinearLayout llEdit;


    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.sticker_layout)
    StickerLayout stickerLayout;

    /**
     * First photo of the list; its aspect type sets the frame, so pages built from the same list
     * share one shape.
     */
    private ImageItem firstImageItem;
    /**
     * Latest crop result received for this position; it stays null until an event arrives or
     * getCropImageItem falls back to imageItem.
     */
    private ImageItem cropImageItem = null;


    /**
     * Index of this page in photos; it is also matched against CropImageEvent positions and passed
     * to the edit screen.
     */
    int position;

    private ImageItem imageItem;

    public static ViewPhotoFragment newInstance(ArrayList<ImageItem> photos, int position) {
        ViewPhotoFragment viewPhotoFragment = new ViewPhotoFragment();
        Bundle bundle = new Bundle();
        // The list travels as a Serializable in the arguments bundle, so its items must be
        // serializable.
        bundle.putSerializable("photos", photos);
        bundle.putInt("position", position);
        viewPhotoFragment.setArguments(bundle);
        return viewPhotoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_photos;
    }


    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        photos = (ArrayList<ImageItem>) getArguments().getSerializable("photos");
        position = getArguments().getInt("position", 0);

        imageItem = photos.get(position);

        if (photos.size() > 0) {
            firstImageItem = photos.get(0);
        }
        resetCropViewSize();
        // Disabled so the image itself takes no touch input on this page.
        cropImageView.setEnabled(false);
    }


    /**
     * Frame size chosen in resetCropViewSize; it is reused for crop-event reloads and passed to
     * the edit screen.
     */
    private int resetWidth;
    private int resetHeight;

    private void resetCropViewSize() {
        int width = DensityUtils.getScreenW(getContext());
        int height;

        // Type 1 gives a 4:3 frame, -1 gives a 3:4 frame, and any other value gives a square. For
        // example, a 1080 px wide screen gives heights of 810, 1440 or 1080.
        ImageItem reImageItem = firstImageItem != null ? firstImageItem : imageItem;
        if (reImageItem.getWidthHeightType() == 1) {
            height = width * 3 / 4;
        } else if (reImageItem.getWidthHeightType() == -1) {
            height = width * 4 / 3;
        } else {
            height = width;
        }


        // Root, image and sticker layer get the same width and height, so the sticker layer covers
        // exactly the image area.
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
        linearLayoutParams.width = width;
        linearLayoutParams.height = height;
        linearLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        rlRoot.setLayoutParams(linearLayoutParams);

        ViewGroup.LayoutParams rootParams = cropImageView.getLayoutParams();
        rootParams.width = width;
        rootParams.height = height;

        cropImageView.setLayoutParams(rootParams);

        RelativeLayout.LayoutParams linearLayoutParams2 = (RelativeLayout.LayoutParams) stickerLayout.getLayoutParams();
        linearLayoutParams2.width = width;
        linearLayoutParams2.height = height;

        stickerLayout.setLayoutParams(linearLayoutParams2);


        // The delete target is 45 dp square, placed 30 dp above the bottom of its parent;
        // onPointMove tests touch points against these bounds.
        RelativeLayout.LayoutParams imgDeleteParams = (RelativeLayout.LayoutParams) ivDelete.getLayoutParams();
        imgDeleteParams.width = DensityUtils.dip2px(getContext(), 45);
        imgDeleteParams.height = DensityUtils.dip2px(getContext(), 45);
        imgDeleteParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgDeleteParams.bottomMargin = DensityUtils.dip2px(getContext(), 30);

        ivDelete.setLayoutParams(imgDeleteParams);


        // The cover gets the same frame, centred like the root.
        RelativeLayout.LayoutParams coverLayoutParams = (RelativeLayout.LayoutParams) rlCover.getLayoutParams();
        coverLayoutParams.width = width;
        coverLayoutParams.height = height;
        coverLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        rlCover.setLayoutParams(coverLayoutParams);


        // The edit button sits at the bottom-right with 15 dp margins.
        RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) llEdit.getLayoutParams();
        editParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        editParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        editParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        editParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        editParams.bottomMargin = DensityUtils.dip2px(getContext(), 15);
        editParams.rightMargin = DensityUtils.dip2px(getContext(), 15);
        llEdit.setLayoutParams(editParams);

        resetWidth = width;
        resetHeight = height;


        // A content Uri is used when the item has one; otherwise the file path is used.
        if (imageItem.getUri() != null) {
            GlideUtils.loadImageSizeNoCorner(getContext(), imageItem.getUri().toString(), cropImageView, width, height);
        } else {
            GlideUtils.loadImageSizeNoCorner(getContext(), imageItem.path, cropImageView, width, height);
        }

        LogUtils.d("ceshiimg:", "width:" + resetWidth + " height:" + resetHeight);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CropImageEvent event) {


        // Events for other pages are ignored, and only the first entry of the event's list is
        // taken.
        if (position == event.getPosition()) {
            cropImageItem = event.getSelectList().get(0);       //拿到当前裁剪的图片

            // Page 0 uses the plain sized loader and other pages use the Fit variant. In both
            // cases a non-empty crop URL is tried first, then the Uri, then the path.
            if (event.getPosition() == 0) {                   //裁删的第一个图片
                if (cropImageItem.getCropUrl() != null && cropImageItem.getCropUrl().length() > 0) {
                    GlideUtils.loadImageSizeNoCorner(getContext(), cropImageItem.getCropUrl(), cropImageView, resetWidth, resetHeight);
                } else {
                    if (cropImageItem.getUri() != null) {
                        GlideUtils.loadImageSizeNoCorner(getContext(), cropImageItem.getUri().toString(), cropImageView, resetWidth, resetHeight);
                    } else {
                        GlideUtils.loadImageSizeNoCorner(getContext(), cropImageItem.path, cropImageView, resetWidth, resetHeight);
                    }
                }

            } else {                                                    //裁删的非第一个图片
                if (cropImageItem.getCropUrl() != null && cropImageItem.getCropUrl().length() > 0) {
                    GlideUtils.loadImageSizeNoCornerFit(getContext(), cropImageItem.getCropUrl(), cropImageView, resetWidth, resetHeight);
                } else {
                    if (cropImageItem.getUri() != null) {
                        GlideUtils.loadImageSizeNoCornerFit(getContext(), cropImageItem.getUri().toString(), cropImageView, resetWidth, resetHeight);
                    } else {
                        GlideUtils.loadImageSizeNoCornerFit(getContext(), cropImageItem.path, cropImageView, resetWidth, resetHeight);
                    }
                }

            }


        }

    }

    /**
     * The iv_main case does nothing. ll_edit opens the edit screen with the uncropped imageItem,
     * the frame size and this page's position.
     */
    @OnClick({R.id.iv_main, R.id.ll_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main:
                break;
            case R.id.ll_edit:
                ViewJump.toEditPhoto(getContext(), imageItem, resetWidth, resetHeight, position);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties both the sticker layout and the tracking list, so no sticker from a destroyed
        // view is carried over.
        EventBus.getDefault().unregister(this);
        stickerLayout.removeAllSticker();
        stickers.clear();

    }

    /**
     * Called when a sticker is grabbed; the delete target is shown only while a sticker is held.
     */
    @Override
    public void onSelect() {
        ivDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRelease() {
        ivDelete.setVisibility(View.GONE);
    }

    @Override
    public void onPointMove(float x, float y) {
        // When a sticker is held and the point falls inside the delete icon's bounds, the sticker
        // under that point is removed from the layout and from the tracking list. That keeps it
        // out of what getCropImageItem writes.
        if (ivDelete.getVisibility() == View.VISIBLE && isTouchPointInView(ivDelete, x, y)) {
            Sticker catchSticker = stickerLayout.getStickerManager().getSticker(x, y);
            if (catchSticker != null) {
                LogUtils.d("zhao:  删除范围", "达到标准，删除吧");
                stickerLayout.removeSticker(catchSticker);
                if (stickers.contains(catchSticker)) {
                    stickers.remove(catchSticker);
                }
            }
        }
    }

    /**
     * Throws on a null view. The result depends only on getLeft, getRight, getTop and getBottom,
     * so x and y are compared in the parent's coordinates, and edges count as inside. For example,
     * bounds of 100..235 by 900..1035 accept (100, 1035) but not (99, 950).
     */
    public static boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            throw new NullPointerException();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int locationX = location[0];
        int locationY = location[1];
        int measuredHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();
        int locationBottom = location[1] + view.getMeasuredHeight();
        int left = view.getLeft();
        int right = view.getRight();
        int top = view.getTop();
        int bottom = view.getBottom();
        LogUtils.d("zhao:  删除范围", "  left：" + left + "  right：" + right + "  top：" + top + "  bottom：" + bottom);
        LogUtils.d("zhao:  删除范围 2", "  left：" + view.getLeft() + "  right：" + view.getRight() + "  top：" + view.getTop() + "  bottom：" + view.getBottom());

        if (x >= left && x <= right && y >= top && y <= bottom)
            return true;
        else
            return false;
    }

    public void addSticker(String stickerFilePath, Bitmap bitmap) {
        // This fragment serves as both the point callback and the touch callback of each new
        // sticker.
        Sticker sticker = new Sticker(getContext(), stickerFilePath, bitmap, this, this);
        stickerLayout.addSticker(sticker);
        stickers.add(sticker);
    }

    /**
     * Mirrors the stickers now in stickerLayout, in the order added; addSticker, onPointMove and
     * onDestroyView keep it in step.
     */
    ArrayList<Sticker> stickers = new ArrayList<>();

    public ImageItem getCropImageItem() {

        // Falls back to the uncropped imageItem and stores it, so later calls return and change
        // that same object.
        if (cropImageItem == null) {
            cropImageItem = imageItem;
        }

        List<StickerItem> stickerItems = new ArrayList<>();
        if (stickers.size() > 0) {
            // Each tracked sticker becomes a StickerItem holding its rotation, point, scale and
            // asset path.
            for (Sticker sticker : stickers) {
                StickerItem stickerItem = new StickerItem();
                stickerItem.setDegrees(sticker.getDegrees());
                stickerItem.setPointX(sticker.getPointX());
                stickerItem.setPointY(sticker.getPointY());
                stickerItem.setScaleX(sticker.getScaleX());
                stickerItem.setScaleY(sticker.getScaleY());
                stickerItem.setStickerPath(sticker.getStickerFile());
                stickerItems.add(stickerItem);
            }
        }

        // With no stickers, the item's existing sticker list is left as it is rather than cleared.
        if (stickerItems.size() > 0) {
            cropImageItem.setStickers(stickerItems);
        }

        return cropImageItem;
    }

    public Bitmap getCropWithSticker() {
        // Captures rlRoot, which holds both the image and the sticker layer, as one bitmap.
        return PBitmapUtils.getViewBitmap(rlRoot);
    }
}
