/*
 * Drives a watermark camera screen: it hides its root view until camera permission is confirmed,
 * then places a CameraPreview in a container, lets the user pick a watermark template from a
 * horizontal list, and after a photo is taken composes the marker layer into a JPEG. Control flows
 * from visibility callbacks to onCheckPermissionCamera and initView, from list taps to
 * updateSelectMene, and from buttons to onClickView. CameraPreview and a background save thread
 * report back through the shared CameraHandler, whose messages switch the buttons after capture
 * and pass the saved path to SelectWaterMarkActivity. WaterMarkerController loads templates and
 * cache state and answers through the WaterMarkerView callbacks, while mPendingMarker records
 * which template a finished image download may still display.
 */
package com.cyveren.running.watermarker.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.fragment.LazyFragment;
import com.cyveren.running.common.network.NetworkChecker;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.watermarker.activity.SelectWaterMarkActivity;
import com.cyveren.running.watermarker.adapter.WaterMarkerAdapter;
import com.cyveren.running.watermarker.controller.WaterMarkerController;
import com.cyveren.running.watermarker.entity.WaterMarkerEntity;
import com.cyveren.running.watermarker.util.MarkerLayoutUtil;
import com.cyveren.running.watermarker.util.WaterMarkerTextSetTool;
import com.cyveren.running.watermarker.view.WaterMarkerView;
import com.yancy.imageselector.CameraPreview;
import com.yancy.imageselector.widget.MarkersLayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * 水印照相界面
 */
public class WaterMarkerCameraFragment extends LazyFragment implements WaterMarkerAdapter.ItemClickListener, WaterMarkerView {
    @Bind(R.id.water_marker_menus)
    RecyclerView recyclerView;

    @Bind(R.id.camera_view_container)
    FrameLayout mCameraViewContainer;

    @Bind(R.id.cancel_btn)
    ImageButton mCloseButton;
    @Bind(R.id.take_picture_btn)
    ImageButton mTakePictureButton;
    @Bind(R.id.switch_btn)
    ImageButton mSwitchButton;


    @Bind(R.id.water_marke_text)
    TextView mWaterMarkerTv;
    @Bind(R.id.water_marke_img)
    ImageView mWaterMarkerImg;
    @Bind(R.id.generate_img)
    ImageView mGenerateImg;
    @Bind(R.id.complete_btn)
    ImageView mCompleteButton;
    @Bind(R.id.logo_img)
    ImageView mLogoImg;
    @Bind(R.id.left_cover)
    View mLeftView;
    @Bind(R.id.right_cover)
    View mRightView;
    @Bind(R.id.markers_layer)
    MarkersLayer mMarkersLayer;
    @Bind(R.id.weather_txt)
    TextView mWeatherTxt;
    @Bind(R.id.single_text_distance)
    TextView mDistance;
    @Bind(R.id.single_text)
    RelativeLayout mTextLayer;
    @Bind(R.id.flashlight)
    LinearLayout mFlashlight;
    @Bind(R.id.automatic)
    TextView mAutomatic;
    @Bind(R.id.open)
    TextView mOpen;
    @Bind(R.id.close)
    TextView mClose;
    @Bind(R.id.showFlashLight)
    ImageView showFlashLight;



    /**
     * Created with the fragment and bound to the looper of the thread that constructs it; the same
     * instance is handed to every CameraPreview, to the adapter and to the save thread, so their
     * results arrive in handleMessage.
     */
    private CameraHandler mHandler = new CameraHandler();
    private CameraPreview mCameraPreview;
    private WaterMarkerController controller;
    private WaterMarkerAdapter adapter;
    /**
     * Message codes read by CameraHandler: TAKE_PIC_SUCCESS carries the captured Bitmap in obj,
     * SAVE_WATER_PIC_SUCCESS carries the saved file path or null.
     */
    public static final int TAKE_PIC_SUCCESS = 0x1;
    public static final int SAVE_WATER_PIC_SUCCESS = 0x2;

    /**
     * Request code that onRequestPermissionsResult matches to tell the camera request apart from
     * others, which it passes to the superclass.
     */
    public static final int INIT_REQUEST_CAMERA = 0x3;
    private int mScreenWidth;

    /**
     * Empty list given to the adapter at creation; loadWaterMarkerListSuccess later hands the
     * loaded templates to the adapter through setData.
     */
    private List<WaterMarkerEntity> entities = new ArrayList<>();
    /**
     * Set once initView has run, so becoming visible again does not repeat the permission check
     * and preview setup.
     */
    private boolean mHasInitView = false;
    /**
     * Display metrics captured in initView and read when positioning and scaling markers, so those
     * paths expect initView to have run first.
     */
    private DisplayMetrics dm;
    /**
     * The template most recently chosen in updateSelectMene; an image download finishing for any
     * other entity is not shown.
     */
    private WaterMarkerEntity mPendingMarker;

    /**
     * Returns false after a toast when the device reports no camera flash feature, letting the
     * auto and on handlers leave the mode unchanged.
     */
    private boolean checkFlashlight() {
        boolean isFlashlight = true;
        //判断当前设备是否有闪光灯
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            ToastUtils.getInstance().show("当前设备没有闪光灯");
            isFlashlight = false;
        }
        return isFlashlight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_water_marker, container, false);
        // Screen width kept for the cover animations, which slide by full and half of it.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Binding must precede initLayout, which uses recyclerView and mMarkersLayer, and the
        // controller must exist before loadData calls it.
        ButterKnife.bind(this, view);
        controller = new WaterMarkerController(getActivity(), this);
        initLayout();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The root starts hidden and stays so until camera permission is confirmed in
        // onCheckPermissionCamera or onRequestPermissionsResult.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        loadData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // If permission is refused, mHasInitView stays false, so each later visible callback asks
        // again; once initView has run, visibility changes do nothing here.
        if (isVisible && !mHasInitView) {
            onCheckPermissionCamera();
        }
    }

    private void initView() {
        mHasInitView = true;
        // A preview already in the container is removed before its replacement is added, so the
        // container holds one preview; a preview made here always starts on camera id 0.
        if (mCameraPreview != null) {
            mCameraViewContainer.removeView(mCameraPreview);
            mCameraPreview = new CameraPreview(getActivity(), 0, CameraPreview.LayoutMode.NoBlank);
        } else {
            mCameraPreview = new CameraPreview(getActivity(), 0, CameraPreview.LayoutMode.NoBlank);
        }
        mCameraPreview.setmHandler(mHandler);
        mCameraPreview.setZOrderOnTop(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mCameraViewContainer.addView(mCameraPreview, params);
        dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = mWaterMarkerImg.getLayoutParams();
        // The marker image gets 60 percent of the screen width, for example 648 pixels on a 1080
        // pixel screen; fillMarkerImg later overrides this with a size derived from the template.
        int waterMarkerWidth = (int) (width * 0.6);

        layoutParams.width = waterMarkerWidth;
        mWaterMarkerImg.setLayoutParams(layoutParams);
        mWaterMarkerImg.bringToFront();
        mWaterMarkerTv.bringToFront();
        mFlashlight.bringToFront();

        // setFlags replaces the whole flag set of each text paint with anti-aliasing alone, so any
        // other flags these paints had are cleared.
        mWaterMarkerTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        mWeatherTxt.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        mDistance.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

        // Without an opened camera both the switch and shutter buttons are disabled, so neither
        // switching nor capture can be started from them.
        if (mCameraPreview.getmCamera() == null) {
            mSwitchButton.setEnabled(false);
            mTakePictureButton.setEnabled(false);
        } else {
            mSwitchButton.setEnabled(true);
            mTakePictureButton.setEnabled(true);
        }
        showFlashLight.bringToFront();
        // Auto flash is the starting mode, matching the selected state autoFlashLight would set.
        mAutomatic.setSelected(true);
        mCameraPreview.setFlashModel(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case INIT_REQUEST_CAMERA:
                // An empty grant array, as when the request is cancelled, counts as denial; only a
                // grant shows the root view and runs initView.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mRootView.setVisibility(View.VISIBLE);
                    initView();
                } else {
                    ToastUtils.getInstance().show("");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        updateSelectMene(position);
    }

    public void initLayout() {
        // The adapter shares mHandler and reports taps through onItemClick; markers start
        // non-draggable and become draggable only after a picture is taken.
        adapter = new WaterMarkerAdapter(getActivity(), entities, mHandler);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mMarkersLayer.setmDragable(false);
    }


    /**
     * 检查app相机权限是否被打开
     */
    private void onCheckPermissionCamera() {
        // Before Android M the camera permission is granted at install, so the view is set up
        // directly; from M on it is checked at runtime and requested when missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                mRootView.setVisibility(View.VISIBLE);
                initView();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, INIT_REQUEST_CAMERA);
            }
        } else {
            mRootView.setVisibility(View.VISIBLE);
            initView();
        }
    }

    private class CameraHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TAKE_PIC_SUCCESS:
                    // The captured bitmap is shown in mGenerateImg; even when it is null the
                    // covers open and the UI swaps the shutter for the complete button.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        mGenerateImg.setImageBitmap(bitmap);
                    }
                    // 关闭动画
                    closeCameraCover();
                    mTakePictureButton.setVisibility(View.GONE);
                    mCompleteButton.setVisibility(View.VISIBLE);
                    mMarkersLayer.setmDragable(true);
                    break;
                case SAVE_WATER_PIC_SUCCESS:
                    String targetPath = (String) msg.obj;
                    // An empty path means the save failed and only a toast is shown; otherwise the
                    // path goes to the host activity, which the cast requires to be a
                    // SelectWaterMarkActivity.
                    if (TextUtils.isEmpty(targetPath)) {
                        Toast.makeText(getActivity(), "未生成水印图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ((SelectWaterMarkActivity) getActivity()).sendImage(targetPath);
                    break;
            }
        }
    }

    /**
     * 加载水印图片，并按水印宽度换算显示大小，宽高同一比例
     *
     * @param entity
     * @param width
     * @param height
     */
    private void fillMarkerImg(final WaterMarkerEntity entity, final int width, final int height) {
        // A null entity or empty condition URL starts no download and leaves the current marker
        // image as it is.
        if (entity == null) {
            return;
        }

        String url = entity.getCondition();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestManager requestManager = Glide.with(this);
        requestManager.load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                if (bitmap == null || mWaterMarkerImg == null) {
                    return;
                }
                // A marker no longer chosen is only recorded as downloaded; its image is not shown.
                if (entity != mPendingMarker) {
                    if (controller != null) {
                        controller.onMarkerImageLoaded(entity);
                    }
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWaterMarkerImg.getLayoutParams();
                // Both sides use the same factor, screen width over template width, keeping the
                // aspect ratio: with a 1080 pixel screen, a template width of 750 and a 300 by 150
                // bitmap, the image becomes 432 by 216 pixels.
                layoutParams.width = dm.widthPixels * bitmap.getWidth() / width;
                layoutParams.height = dm.widthPixels * bitmap.getHeight() / width;
                mWaterMarkerImg.setLayoutParams(layoutParams);
                mWaterMarkerImg.setImageBitmap(bitmap);
                if (controller != null) {
                    controller.onMarkerImageLoaded(entity);
                }
            }
        });
    }

    /**
     * Route images load at their own pixel size without scaling, and the result is shown whichever
     * template is chosen when it arrives.
     */
    private void fillRouteMarker(String cachedUrl) {
        if (TextUtils.isEmpty(cachedUrl)) {
            return;
        }
        Glide.with(this).load(cachedUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                if (bitmap == null || mWaterMarkerImg == null) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWaterMarkerImg.getLayoutParams();
                layoutParams.width = bitmap.getWidth();
                layoutParams.height = bitmap.getHeight();
                mWaterMarkerImg.setLayoutParams(layoutParams);
                mWaterMarkerImg.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void onCacheDownloaded(TreeSet<String> treeSet) {
        if (adapter != null) {
            adapter.setCachedItems(treeSet);
        }
    }

    @Override
    public void insertSuccess(String url) {
        if (adapter != null) {
            adapter.addCachedItem(url);
        }
    }

    @Override
    public void loadWaterMarkerListSuccess(List<WaterMarkerEntity> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadWaterMarkerListFailed() {

    }

    private void showCameraCover() {
        mLeftView.setVisibility(View.VISIBLE);
        mRightView.setVisibility(View.VISIBLE);
        // The left cover slides from fully off-screen left to halfway and the right one from
        // off-screen right to halfway, so they meet in the middle: on a 1080 pixel screen left
        // goes from -1080 to -540 and right from 1080 to 540, over 100 and 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLeftView, "translationX", -mScreenWidth, -mScreenWidth / 2);
        animator.setDuration(100);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mRightView, "translationX", mScreenWidth, mScreenWidth / 2);
        animator1.setDuration(300);
        animator1.start();
    }

    private void switchCamera() {
        // Advances to the next camera id and wraps: with two cameras id 0 becomes 1 and id 1
        // becomes 2 % 2 = 0. The old preview is removed and a new one on that id replaces it, with
        // the same handler and layout as in initView.
        int camera = Camera.getNumberOfCameras();
        int cameraId = mCameraPreview.getmCameraId();
        if (camera > cameraId) {
            cameraId++;
            cameraId = cameraId % Camera.getNumberOfCameras();
        }
        if (mCameraPreview != null) {
            mCameraViewContainer.removeView(mCameraPreview);
            mCameraPreview = new CameraPreview(getActivity(), cameraId, CameraPreview.LayoutMode.NoBlank);
            mCameraPreview.setmHandler(mHandler);
            mCameraPreview.setZOrderOnTop(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mCameraViewContainer.addView(mCameraPreview, params);
        }
    }

    @OnClick({R.id.cancel_btn, R.id.take_picture_btn, R.id.complete_btn, R.id.switch_btn, R.id.showFlashLight, R.id.hideFlashLight})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                ((SelectWaterMarkActivity) getActivity()).finish();
                break;
            case R.id.complete_btn:
                onGeneratePic();
                break;
            case R.id.take_picture_btn:
                takePictureAction();
                // After shooting, switching is hidden and the shutter disabled; the handler later
                // hides the shutter and shows the complete button once TAKE_PIC_SUCCESS arrives.
                mSwitchButton.setVisibility(View.GONE);
                mTakePictureButton.setEnabled(false);
                break;
            case R.id.switch_btn:
                switchCamera();
                break;
            // The hide and show controls toggle between the flash mode panel and its single show
            // icon, so one of the two is visible after each tap.
            case R.id.hideFlashLight:
                mFlashlight.setVisibility(View.GONE);
                showFlashLight.bringToFront();
                showFlashLight.setVisibility(View.VISIBLE);
                break;
            case R.id.showFlashLight:
                mFlashlight.setVisibility(View.VISIBLE);
                showFlashLight.setVisibility(View.GONE);
                break;
        }
    }

    private void takePictureAction() {
        if (mCameraPreview != null) {
            // The covers slide in right after the capture request; closeCameraCover opens them
            // again when the picture message comes back.
            mCameraPreview.takePicture();
            showCameraCover();
        }
    }


    private void closeCameraCover() {
        mLeftView.setVisibility(View.VISIBLE);
        mRightView.setVisibility(View.VISIBLE);
        // Reverses showCameraCover over 300 ms each; both covers are hidden when the right one's
        // animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLeftView, "translationX", -mScreenWidth / 2, -mScreenWidth);
        animator.setDuration(300);
        animator.start();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mRightView, "translationX", mScreenWidth / 2, mScreenWidth);
        animator1.setDuration(300);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLeftView.setVisibility(View.GONE);
                mRightView.setVisibility(View.GONE);
            }
        });
        animator1.start();
    }

    private void loadData() {
        // Without a network a toast is shown and no list request is made.
        if (!NetworkChecker.isNetworkAvailable(getContext())) {
            ToastUtils.getInstance().show("");
            return;
        }
        controller.loadWaterMarkerList();
    }

    /**
     * 生成水印图片的存储路径
     */
    private File generateFilePath() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
        String fileName = simpleDateFormat.format(date) + ".jpg";
        // The directory is created if missing; if that fails, opening the stream in
        // saveWarterBitmap throws FileNotFoundException and the save is reported with a null path.
        File index = new File(getPictureDir());
        if (!index.exists()) {
            index.mkdirs();
        }
        return new File(index, fileName);
    }

    private String getPictureDir() {
        // Uses the external storage root when it is mounted, otherwise the app's private cache
        // directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory() + "";
        } else {
            return getActivity().getCacheDir().getAbsolutePath() + "";
        }
    }

    /**
     * 将生成的水印图片存储到本地
     */
    private void saveWarterBitmap(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap sends no message at all; on an I/O error or a failed compress the
                // message carries null, which the handler turns into a toast. The file is written
                // at JPEG quality 100 off the main thread, and the result returns through
                // mHandler.
                if (bitmap != null) {
                    FileOutputStream out;
                    File targetFile = generateFilePath();
                    boolean isSuccess = false;
                    try {
                        out = new FileOutputStream(targetFile);
                        isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = SAVE_WATER_PIC_SUCCESS;
                    message.obj = isSuccess ? targetFile.getAbsolutePath() : null;
                    message.sendToTarget();
                }
            }
        }).start();
    }

    private void onGeneratePic() {
        // The bitmap matches the marker layer's current size, so the layer must already be laid
        // out; its background, or white when it has none, is painted before the layer draws itself
        // onto the canvas.
        Bitmap bitmap = Bitmap.createBitmap(mMarkersLayer.getWidth(), mMarkersLayer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bg = mMarkersLayer.getBackground();
        if (bg != null) {
            bg.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        mMarkersLayer.draw(canvas);
        saveWarterBitmap(bitmap);
    }

    private void updateSelectMene(int index) {
        com.yancy.imageselector.MarkerSettings instance = com.yancy.imageselector.MarkerSettings.getInstance();
        String routeMarker = instance.getRouteUrl();
        // A null route URL is treated like an empty one, so the type 2 branch hides the route
        // image.
        if (routeMarker == null) {
            routeMarker = "";
        }
        // The list is marked activated even when the index is out of range and nothing else
        // changes.
        recyclerView.setActivated(true);
        if (index < 0 || index >= adapter.getData().size()) {
            return;
        }

        WaterMarkerEntity waterMarkerEntity = adapter.getData().get(index);
        // mPendingMarker is set before any download starts, so images still arriving for earlier
        // picks are not shown; marker positions are then reset before the new layout is applied.
        mPendingMarker = waterMarkerEntity;
        mMarkersLayer.resetMarkerPositions();
        String unit = getResources().getString(R.string.water_marker_module_distance);
        String desc = getResources().getString(R.string.run_record_water_marker_module);
        // A zero template size falls back to 1111 so fillMarkerImg never divides by zero; only the
        // width is used as its divisor.
        int height = waterMarkerEntity.getHeight() == 0 ? 1111 : waterMarkerEntity.getHeight();
        int width = waterMarkerEntity.getWidth() == 0 ? 1111 : waterMarkerEntity.getWidth();
        int type = waterMarkerEntity.getType();
        // Type 1 uses the multi-line text layer instead of the single text and image, and type 256
        // hides the logo too; other types show image, text and logo. Types outside the switch
        // below keep only these visibility changes.
        mWaterMarkerImg.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        mWaterMarkerTv.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        mTextLayer.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mLogoImg.setVisibility(type == 256 ? View.GONE : View.VISIBLE);
        switch (waterMarkerEntity.getType()) {
            // Types 0, 3, 4, 5, 6 and 7 all place the single text and the image and load the
            // template image, differing in the text: place name for 0, date for 3, distance for 4
            // to 6 and a route summary for 7.
            case 0:
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getTextLocation(), mWaterMarkerTv, dm);
                mWaterMarkerTv.setText(instance.getPlaceName());
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getLocation(), mWaterMarkerImg, dm);
                fillMarkerImg(waterMarkerEntity, width, height);
                break;
            case 1: // 多行文本
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getTextLocation(), mTextLayer, dm);
                String postfix = instance.getPlaceName();
                mDistance.setText(WaterMarkerTextSetTool.formatDistance(instance.getDistance(), unit) + "" + postfix);
                // Weather and temperature are appended only when both are present; otherwise the
                // line shows the date alone.
                if (!TextUtils.isEmpty(instance.getWeather()) && !TextUtils.isEmpty(instance.getTemperature())) {
                    String prefix = TextUtils.isEmpty(instance.getWeather()) ? "" : instance.getWeather();
                    mWeatherTxt.setText(DateUtils.formatDate(instance.getDate(), "yyyy/MM/dd HH:mm") + " " + prefix + " " + instance.getTemperature() + "");
                } else {
                    mWeatherTxt.setText(DateUtils.formatDate(instance.getDate(), "yyyy/MM/dd HH:mm"));
                }
                break;
            case 2: // 跑步路线
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getTextLocation(), mWaterMarkerTv, dm);
                mWaterMarkerTv.setText(WaterMarkerTextSetTool.formatRoute(instance.getDistance(), instance.getDuration(), instance.getAverageTime(), desc));
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getLocation(), mWaterMarkerImg, dm);
                // Type 2 draws the route picture from MarkerSettings instead of the template
                // image, at the bitmap's own size.
                if (TextUtils.isEmpty(routeMarker)) {
                    mWaterMarkerImg.setVisibility(View.GONE);
                } else {
                    mWaterMarkerImg.setVisibility(View.VISIBLE);
                    fillRouteMarker(routeMarker);
                }
                break;
            case 3:
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getTextLocation(), mWaterMarkerTv, dm);
                mWaterMarkerTv.setText(DateUtils.formatDate(instance.getDate(), "yyyy/MM/dd HH:mm"));
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getLocation(), mWaterMarkerImg, dm);
                fillMarkerImg(waterMarkerEntity, width, height);
                break;
            case 4: // 距离
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getLocation(), mWaterMarkerImg, dm);
                fillMarkerImg(waterMarkerEntity, width, height);
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getTextLocation(), mWaterMarkerTv, dm);
                mWaterMarkerTv.setText(WaterMarkerTextSetTool.formatDistance(instance.getDistance(), unit));
                break;
            case 5:
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getTextLocation(), mWaterMarkerTv, dm);
                mWaterMarkerTv.setText(WaterMarkerTextSetTool.formatDistance(instance.getDistance(), unit));
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getLocation(), mWaterMarkerImg, dm);
                fillMarkerImg(waterMarkerEntity, width, height);
                break;
            case 6: // 距离
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getTextLocation(), mWaterMarkerTv, dm);
                mWaterMarkerTv.setText(WaterMarkerTextSetTool.formatDistance(instance.getDistance(), unit));
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getLocation(), mWaterMarkerImg, dm);
                fillMarkerImg(waterMarkerEntity, width, height);
                break;
            case 7: //路径
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getTextLocation(), mWaterMarkerTv, dm);
                mWaterMarkerTv.setText(WaterMarkerTextSetTool.formatRoute(instance.getDistance(), instance.getDuration(), instance.getAverageTime(), desc));
                MarkerLayoutUtil.applyLocation(waterMarkerEntity.getLocation(), mWaterMarkerImg, dm);
                fillMarkerImg(waterMarkerEntity, width, height);
                break;
            case 256:
                // Type 256 hides every marker view as well as the logo, leaving only the photo.
                mWaterMarkerImg.setVisibility(View.GONE);
                mWaterMarkerTv.setVisibility(View.GONE);
                mTextLayer.setVisibility(View.GONE);
                break;
        }
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 3.0, 10 dp gives
        // 30.5, stored as 30; at density 1.5, 7 dp gives 11.0, stored as 11.
        return (int) (dpValue * scale + 0.5f);
    }

    @OnClick(R.id.automatic)
    public void autoFlashLight(View v) {
        if (checkFlashlight()) {
            // One of the three mode labels stays selected at a time; auto passes true to
            // setFlashModel, while on and off pass false.
            mAutomatic.setSelected(true);
            mOpen.setSelected(false);
            mClose.setSelected(false);
            mCameraPreview.setFlashModel(true);
        }

    }

    @OnClick(R.id.open)
    public void openFlashLight(View v) {
        if (checkFlashlight()) {
            // Like auto, on is refused without flash hardware; closeFlashLight skips that check
            // and runs on any device.
            mCameraPreview.openFlashLight();
            mAutomatic.setSelected(false);
            mOpen.setSelected(true);
            mClose.setSelected(false);
            mCameraPreview.setFlashModel(false);
        }

    }

    @OnClick(R.id.close)
    public void closeFlashLight(View v) {
        mCameraPreview.closeFlashLight();
        mAutomatic.setSelected(false);
        mOpen.setSelected(false);
        mClose.setSelected(true);
        mCameraPreview.setFlashModel(false);
    }
}
