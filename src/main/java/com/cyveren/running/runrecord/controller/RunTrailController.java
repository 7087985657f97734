package com.cyveren.running.runrecord.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.pathlive.trail.mvp.RunPathLiveTrailModel;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.entity.RunTrailEntity;
import com.openeyes.base.rx.RxSchedulers;
import com.openeyes.base.rx.RxSubscriber;
import com.yancy.imageselector.MarkerSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The run record's trail page: turns the per-km routes into the trail to draw (points, a colour per
 * point from the speed, km nodes and bounds), and renders the trail as a small white outline
 * picture that the watermark camera puts on photos of the run.
 */
public class RunTrailController {
    private static final String ROUTE_IMAGE_DIR = "waterPhoto";

    private RecordRefreshable mView;
    private final Context mContext;
    private Subscription mParseSubscription;
    private Subscription mImageSubscription;

    public RunTrailController(RecordRefreshable view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    /** Parsed off the main thread, the same way the path live trail is. */
    public void showKmList(List<RunRecordPerKmEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (mParseSubscription != null) {
            mParseSubscription.unsubscribe();
        }
        mParseSubscription = new RunPathLiveTrailModel().parseKms(list)
                .subscribe(new RxSubscriber<RunTrailEntity>(mContext) {
                    @Override
                    protected void onSuccess(RunTrailEntity runTrailEntity) {
                        if (mView != null) {
                            mView.onParseSuccess(runTrailEntity);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // An unreadable route draws no trail.
                    }
                });
    }

    /**
     * Renders the trail into a square PNG a third of the screen wide (kept in the cache's
     * waterPhoto folder, which holds only the latest) and hands its path to the watermark settings.
     */
    public void showTrail(final RunTrailEntity model, final Context context) {
        if (model == null || context == null || model.routeList.size() == 0 || model.boundsList.size() < 4) {
            return;
        }
        if (mImageSubscription != null) {
            mImageSubscription.unsubscribe();
        }
        mImageSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return renderRouteImage(model, context);
            }
        }).compose(RxSchedulers.<String>applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String path) {
                if (!TextUtils.isEmpty(path)) {
                    MarkerSettings.getInstance().setRouteUrl(path);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void onDestroy() {
        mView = null;
        if (mParseSubscription != null) {
            mParseSubscription.unsubscribe();
        }
        if (mImageSubscription != null) {
            mImageSubscription.unsubscribe();
        }
    }

    private static String renderRouteImage(RunTrailEntity model, Context context) throws IOException {
        int size = Math.max(1, ScreenUtils.getScreenWidth(context) / 3);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ScreenUtils.dp2px(context, 4));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new CornerPathEffect(200));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        // Bounds are kept east, south, west, north.
        LatLng east = model.boundsList.get(0);
        LatLng south = model.boundsList.get(1);
        LatLng west = model.boundsList.get(2);
        LatLng north = model.boundsList.get(3);

        double widthMeters = Math.max(
                AMapUtils.calculateLineDistance(new LatLng(north.latitude, west.longitude), new LatLng(north.latitude, east.longitude)),
                AMapUtils.calculateLineDistance(new LatLng(south.latitude, west.longitude), new LatLng(south.latitude, east.longitude)));
        double heightMeters = Math.max(
                AMapUtils.calculateLineDistance(new LatLng(north.latitude, west.longitude), new LatLng(south.latitude, west.longitude)),
                AMapUtils.calculateLineDistance(new LatLng(north.latitude, east.longitude), new LatLng(south.latitude, east.longitude)));

        double lngSpan = Math.abs(east.longitude - west.longitude);
        double latSpan = Math.abs(south.latitude - north.latitude);
        // Pixels per degree; the shorter side is scaled down so the trail keeps its real shape,
        // e.g. a trail 600 m wide and 200 m tall fills the width and a third of the height.
        double xRatio = lngSpan > 0 ? size / lngSpan : 0;
        double yRatio = latSpan > 0 ? size / latSpan : 0;
        if (widthMeters > heightMeters && widthMeters > 0) {
            yRatio = yRatio * heightMeters / widthMeters;
        } else if (heightMeters > 0) {
            xRatio = xRatio * widthMeters / heightMeters;
        }

        Path path = new Path();
        for (int i = 0; i < model.routeList.size(); i++) {
            LatLng point = model.routeList.get(i);
            // x from the west edge, y down from the north edge, so north is at the top
            float x = (float) (Math.abs(point.longitude - west.longitude) * xRatio);
            float y = (float) (Math.abs(point.latitude - north.latitude) * yRatio);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);

        File dir = new File(context.getCacheDir(), ROUTE_IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File[] old = dir.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        File file = new File(dir, System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        bitmap.recycle();
        return file.getAbsolutePath();
    }
}
