/*
 * Lets the user lay one watermark over a picture and save the result. onCreate decodes the picture
 * into a square layer and asks the controller for the marker list, whose callbacks fill the menu
 * and its cached marks. A menu tap sets the marker text and positions, then loads the marker image
 * with Glide. mPendingMarker ensures that only the latest choice is displayed. complete snapshots
 * the layer on the main thread, writes the JPEG on a worker thread and reports back through the
 * handler, where handleMessage returns the path.
 */
package com.cyveren.running.watermarker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.watermarker.adapter.WaterMarkerAdapter;
import com.cyveren.running.watermarker.controller.WaterMarkerController;
import com.cyveren.running.watermarker.entity.WaterMarkerEntity;
import com.cyveren.running.watermarker.util.MarkerLayoutUtil;
import com.cyveren.running.watermarker.util.WaterMarkerTextSetTool;
import com.cyveren.running.watermarker.view.WaterMarkerView;
import com.yancy.imageselector.MarkerSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Puts a watermark on a picture from the album. The picture's file path comes in the extra "bimap"
 * (as AlbumFragment writes it); the user picks a watermark from the menu, and "complete" draws the
 * picture with the watermark into a new JPEG whose path goes back under the extra "data" with
 * RESULT_OK.
 */
public class WaterMarkerChooseActivity extends BaseActivity implements WaterMarkerAdapter.ItemClickListener, WaterMarkerView {
    /**
     * Key of the picture path extra read in onCreate.
     */
    public static final String EXTRA_PATH = "bimap";
    /**
     * what code of the message the save thread sends to the handler.
     */
    private static final int SAVE_WATER_PIC_SUCCESS = 0x2;

    private FrameLayout mMarkersLayer;
    private ImageView mPictureImg;
    private ImageView mWaterMarkerImg;
    private TextView mWaterMarkerTv;
    private RecyclerView mRecyclerView;

    private WaterMarkerAdapter mAdapter;
    private WaterMarkerController mController;
    private DisplayMetrics dm;
    /**
     * The marker last tapped. An image load finishing for any other entity is not shown.
     */
    private WaterMarkerEntity mPendingMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_marker_choose);
        // Must be set before initLayout, which sizes the layer from it.
        dm = getResources().getDisplayMetrics();
        initLayout();
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // Without a path there is nothing to mark, so the page closes before any load starts.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        // An undecodable file leaves the picture empty, but the menu still loads.
        Bitmap picture = BitmapFactory.decodeFile(path);
        if (picture != null) {
            mPictureImg.setImageBitmap(picture);
        }
        mController = new WaterMarkerController(this, this);
        // Cached URLs reach onCacheDownloaded first, and the server list follows in
        // loadWaterMarkerListSuccess or loadWaterMarkerListFailed.
        mController.loadWaterMarkerList();
    }

    @Override
    protected void initLayout() {
        mMarkersLayer = (FrameLayout) findViewById(R.id.markers_layer);
        mPictureImg = (ImageView) findViewById(R.id.picture_img);
        mWaterMarkerImg = (ImageView) findViewById(R.id.water_marke_img);
        mWaterMarkerTv = (TextView) findViewById(R.id.water_marke_text);
        mRecyclerView = (RecyclerView) findViewById(R.id.water_marker_menus);
        // The picture layer is a square as wide as the screen.
        ViewGroup.LayoutParams params = mMarkersLayer.getLayoutParams();
        params.height = dm.widthPixels;
        mMarkersLayer.setLayoutParams(params);

        // The adapter receives the activity's handler along with an empty list, which is filled
        // when the server replies.
        mAdapter = new WaterMarkerAdapter(this, new ArrayList<WaterMarkerEntity>(), mUserActionHandler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.complete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGeneratePic();
            }
        });
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == SAVE_WATER_PIC_SUCCESS) {
            String targetPath = (String) message.obj;
            // A null path means the JPEG was not written, so a toast is shown and the page stays
            // open.
            if (TextUtils.isEmpty(targetPath)) {
                Toast.makeText(this, "未生成水印图片", Toast.LENGTH_SHORT).show();
                return true;
            }
            Intent data = new Intent();
            data.putExtra("data", targetPath);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Guards against taps that arrive when the menu data is out of range.
        if (position < 0 || position >= mAdapter.getData().size()) {
            return;
        }
        WaterMarkerEntity entity = mAdapter.getData().get(position);
        MarkerSettings settings = MarkerSettings.getInstance();
        String unit = getResources().getString(R.string.water_marker_module_distance);
        String desc = getResources().getString(R.string.run_record_water_marker_module);
        // Type 256 hides both the image and the text, and loads nothing.
        if (entity.getType() == 256) {
            mWaterMarkerImg.setVisibility(View.GONE);
            mWaterMarkerTv.setVisibility(View.GONE);
            return;
        }
        mWaterMarkerImg.setVisibility(View.VISIBLE);
        mWaterMarkerTv.setVisibility(View.VISIBLE);
        // Types 0, 2, 7 and 3 get place, route and date text, and every other type gets the
        // distance.
        switch (entity.getType()) {
            case 0:
                mWaterMarkerTv.setText(settings.getPlaceName());
                break;
            case 2:
            case 7:
                mWaterMarkerTv.setText(WaterMarkerTextSetTool.formatRoute(settings.getDistance(), settings.getDuration(), settings.getAverageTime(), desc));
                break;
            case 3:
                mWaterMarkerTv.setText(DateUtils.formatDate(settings.getDate(), "yyyy/MM/dd HH:mm"));
                break;
            default:
                mWaterMarkerTv.setText(WaterMarkerTextSetTool.formatDistance(settings.getDistance(), unit));
                break;
        }
        // Text and image are positioned separately from the entity's two location strings.
        MarkerLayoutUtil.applyLocation(entity.getTextLocation(), mWaterMarkerTv, dm);
        MarkerLayoutUtil.applyLocation(entity.getLocation(), mWaterMarkerImg, dm);
        fillMarkerImg(entity);
    }

    private void fillMarkerImg(final WaterMarkerEntity entity) {
        // Recorded before loading, so the callback can tell whether this marker is still the
        // chosen one.
        mPendingMarker = entity;
        String url = entity.getCondition();
        if (TextUtils.isEmpty(url)) {
            mWaterMarkerImg.setVisibility(View.GONE);
            return;
        }
        // A zero design size falls back to 1111.
        final int width = entity.getWidth() == 0 ? 1111 : entity.getWidth();
        final int height = entity.getHeight() == 0 ? 1111 : entity.getHeight();
        Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                if (bitmap == null || mWaterMarkerImg == null) {
                    return;
                }
                // A marker no longer chosen is only recorded as downloaded; its image is not shown.
                if (entity != mPendingMarker) {
                    mController.onMarkerImageLoaded(entity);
                    return;
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWaterMarkerImg.getLayoutParams();
                // Both sides are scaled by screen width over design width. With a 1080px screen,
                // design width 750 and a 150×60 bitmap, the view becomes 216×86.
                layoutParams.width = dm.widthPixels * bitmap.getWidth() / width;
                layoutParams.height = dm.widthPixels * bitmap.getHeight() / width;
                mWaterMarkerImg.setLayoutParams(layoutParams);
                mWaterMarkerImg.setImageBitmap(bitmap);
                mController.onMarkerImageLoaded(entity);
            }
        });
    }

    private void onGeneratePic() {
        // A layer not yet laid out has no size to snapshot.
        if (mMarkersLayer.getWidth() == 0 || mMarkersLayer.getHeight() == 0) {
            return;
        }
        // The layer, with the picture and visible markers, is drawn on the main thread over white,
        // because JPEG keeps no transparency.
        final Bitmap bitmap = Bitmap.createBitmap(mMarkersLayer.getWidth(), mMarkersLayer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        mMarkersLayer.draw(canvas);
        // Compressing and writing happen off the main thread, and only the bitmap is shared with
        // the worker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String targetPath = null;
                // A "Paopao" folder on external storage is used when it is mounted, and the app
                // cache directory otherwise.
                File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        ? new File(Environment.getExternalStorageDirectory(), "Paopao") : getCacheDir();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File target = new File(dir, System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(target)) {
                    // The path is set only when compress reports success. An IOException also
                    // leaves it null.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        targetPath = target.getAbsolutePath();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The message is sent in every case, so handleMessage always gets to show the
                // result or a toast.
                Message message = mUserActionHandler.obtainMessage(SAVE_WATER_PIC_SUCCESS, targetPath);
                message.sendToTarget();
            }
        }).start();
    }

    @Override
    public void onCacheDownloaded(TreeSet<String> treeSet) {
        // Replaces the adapter's cached set so download marks reflect the stored URLs.
        mAdapter.setCachedItems(treeSet);
    }

    @Override
    public void insertSuccess(String url) {
        // Sent by the controller when a marker URL is newly stored.
        mAdapter.addCachedItem(url);
    }

    @Override
    public void loadWaterMarkerListSuccess(List<WaterMarkerEntity> data) {
        // setData also clears the selected cell.
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadWaterMarkerListFailed() {
        Toast.makeText(this, "水印加载失败", Toast.LENGTH_SHORT).show();
    }
}
