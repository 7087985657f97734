/*
 * Turns stored per-kilometre route records into trail data for a view and into a small route
 * image. parseRouteData runs on a computation thread. It parses each record's "lat:lon" points and
 * matching times into a route list, per-point colours, kilometre node points and four extreme
 * points, then hands the model to the view on the main thread. generateWaterMarker takes such a
 * model, whose boundsList must be in the order right, south, left, north. It draws the route as a
 * white stroke on a square bitmap, writes it as a PNG in the cache directory and passes the path
 * to MarkerSettings. onDestroy drops the view so late parse results are discarded.
 */
package com.cyveren.running.run;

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
import com.cyveren.running.R;
import com.cyveren.running.entities.RunRecordPerKmEntity;
import com.cyveren.running.entities.RunTrailEntity;
import com.cyveren.running.inteface.RunTrailFragView;
import com.cyveren.running.utils.DensityUtils;
import com.yancy.imageselector.MarkerSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class RunTrailFragController extends BaseController {
    private static final int ROUTE_LIST = 0;
    private static final int KM_LIST = 1;
    private static final int BOUNDS_LIST = 2;
    private static final String KEY_POS = "key_pos";
    private static final String KEY_POS_NODE = "key_pos_node";
    private static final String KEY_COLOR = "key_color";
    private RunTrailFragView mView;
    private Context context;


    public RunTrailFragController(RunTrailFragView iPdFragmentView,Context context) {
        this.mView = iPdFragmentView;
        this.context=context;
    }

    /**
     * A null or empty list returns at once, with no background work and no view callback.
     */
    public void parseRouteData(final List<RunRecordPerKmEntity> list){
        if (list == null || list.size() == 0)
            return;
        Observable.fromCallable(new Callable<RunTrailEntity>() {
            @Override
            public RunTrailEntity call() throws Exception {
                RunLineColorGenerator runLineColorGenerator = new RunLineColorGenerator();
                RunTrailEntity model = new RunTrailEntity();
                //先找到 当前跑的最西北最东南方向
                LatLng bounds_left = new LatLng(0, 179.9f);
                LatLng bounds_right = new LatLng(0, -179.9f);
                LatLng bounds_north = new LatLng(-90, 0);
                LatLng bounds_south = new LatLng(90, 0);

                LatLng prevPoint=null;
                int prevTime=0;
                // Holds kilometre numbers already parsed; only the first record with a given
                // number that has a non-empty route is used, because a number is added only after
                // its route was read.
                Set<Integer> distanceNums=new TreeSet<>();
                for (RunRecordPerKmEntity entity : list) {
                    int distanceNum=entity.getKmNum();
                    if (distanceNums.contains(distanceNum)) continue;
                    if (TextUtils.isEmpty(entity.getRoute())) continue;
                    // Routes and times are parallel comma lists; on a length mismatch only a stack
                    // trace is printed, and parsing continues over the shorter length.
                    String route[] = entity.getRoute().split(",");
                    String time[]=entity.getPointTime().split(",");
                    int size1=route.length,size2=time.length,size=size1<size2?size1:size2;
                    if (size1!=size2) {
                        try {
                            throw new Exception("非法跑步记录！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (int i = 0; i < size; i++) {
                        // The -1 limit keeps a trailing empty part, so an entry like "30.5:"
                        // yields an empty s[1] and is skipped by the check below.
                        String[] s = route[i].split(":", -1);
                        if(!TextUtils.isEmpty(s[0])&&!TextUtils.isEmpty(s[1])) {
                            double lat = Double.valueOf(s[0]);
                            double lon = Double.valueOf(s[1]);
                            if(i<size){
                                int t=Integer.valueOf(time[i]);
                                // The very first point of the run gets a fixed green. Every other
                                // point is coloured from its distance to the previous point and
                                // the time difference; prevPoint and prevTime carry over between
                                // records, so a kilometre's first point is compared with the last
                                // point of the one before.
                                if(i==0&&distanceNum==1) {
                                    model.colorsList.add(Color.parseColor("#67e508"));
                                }else{
                                    int color=runLineColorGenerator.gerneraterColors(new LatLng(lat,lon),prevPoint,t-prevTime);
                                    model.colorsList.add(color);
                                }
                                prevTime=t;
                            }
                            prevPoint=new LatLng(lat,lon);
                            model.routeList.add(prevPoint);

                            // Key 0 holds the run's start and each kilometre number holds that
                            // kilometre's last point. If the last entry has an empty coordinate,
                            // that kilometre gets no node. A one-point first kilometre only gets
                            // key 0.
                            if(i==0&&distanceNum==1) {
                                model.kmNodePoints.put(0, prevPoint);  //每公里拐点
                            }else if(i==size-1){
                                model.kmNodePoints.put(distanceNum, prevPoint);  //每公里拐点
                            }

                            // Strict comparisons keep the earlier point on ties.
                            if (lon < bounds_left.longitude) bounds_left = prevPoint;  //最西
                            if (lon > bounds_right.longitude) bounds_right = prevPoint;//最东
                            if (lat < bounds_south.latitude) bounds_south = prevPoint; //最南
                            if (lat > bounds_north.latitude) bounds_north = prevPoint;    //最北
                        }
                    }
                    distanceNums.add(distanceNum);
                }
                // generateWaterMarker reads these by index, so this order must stay.
                model.boundsList.add(bounds_right);
                model.boundsList.add(bounds_south);
                model.boundsList.add(bounds_left);
                model.boundsList.add(bounds_north);
                return model;
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RunTrailEntity>() {
                    @Override
                    public void accept(RunTrailEntity model) throws Exception {
                        // mView is null after onDestroy, so a result that arrives late is dropped.
                        if(mView!=null) mView.onParseSuccess(model);
                    }
                });
    }

    public void generateWaterMarker(final RunTrailEntity model,final Context context) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {

                if(model==null) return null;

                // The canvas is a square a third of the screen width on each side; for example, a
                // 1080 px wide screen gives 360 x 360.
                int width= DensityUtils.getScreenW(context)/3;
                int height=DensityUtils.getScreenW(context)/3;
                int stroke= DensityUtils.dip2px(context,4);
                Paint mPaint=new Paint();
                mPaint.setColor(Color.WHITE);
                mPaint.setStrokeWidth(stroke);
                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.STROKE);//设置画笔样式.STROKE描边
                //对画笔将直线绘制为角用圆弧
                mPaint.setPathEffect(new CornerPathEffect(200));
                Bitmap bitmap=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
                Canvas cv=new Canvas(bitmap);
                cv.drawColor(context.getResources().getColor(R.color.transparent));
                List<LatLng> boundsList=model.boundsList;

                LatLng bounds_right=boundsList.get(0);
                LatLng bounds_south=boundsList.get(1);
                LatLng bounds_left=boundsList.get(2);
                LatLng bounds_north=boundsList.get(3);

                // Meridians converge, so the east-west span is measured along both the north and
                // the south edge and the larger is kept; height likewise takes the larger of the
                // west and east north-south spans.
                double width_meters=Math.max(AMapUtils.calculateLineDistance(new LatLng(bounds_north.latitude,bounds_left.longitude), new LatLng(bounds_north.latitude,bounds_right.longitude)),
                        AMapUtils.calculateLineDistance(new LatLng(bounds_south.latitude,bounds_left.longitude), new LatLng(bounds_south.latitude,bounds_right.longitude)));
                double height_meters=Math.max(AMapUtils.calculateLineDistance(new LatLng(bounds_north.latitude,bounds_left.longitude), new LatLng(bounds_south.latitude,bounds_left.longitude)),
                        AMapUtils.calculateLineDistance(new LatLng(bounds_north.latitude,bounds_right.longitude), new LatLng(bounds_south.latitude,bounds_right.longitude)));

                // Pixels per degree of longitude and of latitude if each span filled the whole
                // side.
                double width_ratio_min=width/Math.abs(bounds_right.longitude-bounds_left.longitude);//当前图片宽度比 最小的（经度差距比例）
                double height_ratio_min=height/Math.abs(bounds_south.latitude-bounds_north.latitude);//高度

                // The shorter side in metres is scaled down by the metre ratio, so the longer side
                // fills the bitmap and the shape keeps its proportions. For example, 2000 m wide
                // and 500 m high on 360 px: the width spans 360 px and the height 360 x 0.25 = 90
                // px, drawn from the top-left corner.
                if(width_meters>height_meters){
                    height_ratio_min=height_ratio_min*height_meters/width_meters;
                }else {
                    width_ratio_min=width_ratio_min*width_meters/height_meters;
                }

                Path path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                for (int i = 0; i < model.routeList.size(); i++) {
                    LatLng latlonint=model.routeList.get(i);
                    // x grows eastward from the western edge and y grows southward from the
                    // northern edge, matching canvas axes where y increases downward.
                    double x = (Math.abs(latlonint.longitude-bounds_left.longitude)) * width_ratio_min;
                    double y = (Math.abs(latlonint.latitude-bounds_north.latitude)) * height_ratio_min;
                    if(i==0){
                        path.moveTo((float) x, (float) y);
                    }else{
                        path.lineTo((float) x, (float) y);
                    }
                }
                cv.drawPath(path, mPaint);

                //保存图片到本地
                File dir=new File(context.getCacheDir().getAbsolutePath()+File.separator+"waterPhoto");
                if(!dir.exists()){
                    dir.mkdir();
                }
                // When dir.length() reports non-zero, every file in the folder is deleted before
                // the new image is written.
                if(dir.length()>0){
                    File[] files=dir.listFiles();
                    if(files!=null){
                        for (File file : files) {
                            if(file==null)continue;
                            file.delete();
                        }
                    }
                }
                // The current-millis file name gives each image a fresh path.
                File file = new File(dir.getAbsolutePath() +File.separator+  System.currentTimeMillis() + ".png");
                if (!file.exists()) file.createNewFile();
                // The stream is closed by try-with-resources, and a false result from compress is
                // turned into an IOException. On any failure the file is deleted and an empty
                // string is returned, which the subscriber below ignores.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        throw new IOException("PNG compress failed");
                    }
                    fileOutputStream.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    file.delete();
                    return "";
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                    return "";
                }
                return file.getAbsolutePath();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // The route picture the watermark camera shows is updated only when a
                        // non-empty path arrives.
                        if(!TextUtils.isEmpty(path)){
                            MarkerSettings.getInstance().setRouteUrl(path);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes the null check in parseRouteData's consumer drop results that
        // arrive later.
        mView=null;
    }
}
