/*
 * Turns a list of per-kilometre route records into one RunTrailEntity holding the path points, a
 * colour for each point, marker points at kilometre ends and the four extreme points of the run.
 * parseKms wraps the list in an Observable and does the work inside map, so nothing is parsed
 * until a subscriber arrives. The previous point and time value carry across kilometre records, so
 * a segment's colour can depend on a point from the prior kilometre.
 */
package com.cyveren.running.pathlive.trail.mvp;

import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.run.RunLineColorGenerator;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.entity.RunTrailEntity;
import com.openeyes.base.rx.RxSchedulers;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class RunPathLiveTrailModel implements RunPathLiveTrailContract.Model {

    @Override
    public Observable<RunTrailEntity> parseKms(List<RunRecordPerKmEntity> kmsList) {
        // In RxJava the subscribeOn nearest the source decides where just and map run, so parsing
        // happens on Schedulers.io() before the shared RxSchedulers transformer is applied.
        return Observable.just(kmsList).subscribeOn(Schedulers.io()).map(new Func1<List<RunRecordPerKmEntity>, RunTrailEntity>() {

            @Override
            public RunTrailEntity call(List<RunRecordPerKmEntity> kmsList) {
                return buildTrail(kmsList);
            }

            private RunTrailEntity buildTrail(List<RunRecordPerKmEntity> perKmList){
                // Each call builds its own generator and entity, so no trail data is shared
                // between subscriptions.
                RunLineColorGenerator mColorHelper = new RunLineColorGenerator();
                RunTrailEntity mRunTrailEntity = new RunTrailEntity();
                // Start each bound at the opposite extreme so the first point replaces it
                LatLng westLatLng = new LatLng(0, 179.9f);
                LatLng eastLatLng = new LatLng(0, -179.9f);
                LatLng southLatLng = new LatLng(90f, 0);
                LatLng northLatLng = new LatLng(-90f, 0);

                LatLng preLatLng = null;
                int preSecond = 0;
                // A repeated kmNum is skipped after its first record with a non-empty route. A
                // record with an empty route is skipped without being recorded, so a later record
                // for that kilometre can still be used.
                Set<Integer> kmHistoryRecords = new TreeSet<>();
                for (RunRecordPerKmEntity perKmEntity : perKmList) {
                    int kmNum = perKmEntity.getKmNum();
                    if (kmHistoryRecords.contains(kmNum) || TextUtils.isEmpty(perKmEntity.getRoute())){
                        continue;
                    }

                    // Route points are "lat:lng" pairs; pointTime holds one time value per point
                    String routes = perKmEntity.getRoute();
                    String[] routesArray = routes.split(",");

                    String[] timesArray = perKmEntity.getPointTime().split(",");
                    int routeCount = routesArray.length;
                    int timeCount = timesArray.length;
                    // Only indexes present in both arrays are walked. For example, 5 route pairs
                    // with 4 time values use 4 points.
                    int size = routeCount < timeCount ? routeCount : timeCount;

                    // A count mismatch only prints a stack trace, and the record is still drawn
                    // using the shorter count.
                    if (routeCount != timeCount) {
                        try {
                            throw new Exception("非法跑步记录！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    for (int j = 0; j < size; ++j) {
                        // The -1 limit keeps trailing empty fields, so a pair like "30.1:" yields
                        // an empty longitude that the check below skips.
                        String[] point = routesArray[j].split(":", -1);
                        if (TextUtils.isEmpty(point[0]) || TextUtils.isEmpty(point[1])){
                            continue;
                        }
                        double lat = Double.valueOf(point[0]);
                        double lng = Double.valueOf(point[1]);
                        if (j < size){
                            int second = Integer.valueOf(timesArray[j]);
                            // The first point of kilometre 1 gets a fixed starting colour. Every
                            // other point is coloured from its position, the previous kept point
                            // and the seconds between their time values. For example, times 40
                            // then 52 give 12.
                            if (j == 0 && kmNum == 1){
                                mRunTrailEntity.colorsList.add(Color.parseColor("#67e508"));
                            }else{
                                mRunTrailEntity.colorsList.add(mColorHelper.gerneraterColors(new LatLng(lat, lng), preLatLng, second - preSecond));
                            }
                            preSecond = second;
                        }

                        preLatLng = new LatLng(lat, lng);
                        mRunTrailEntity.routeList.add(preLatLng);

                        // Node 0 marks the start of the run and node kmNum marks the last index of
                        // each kilometre. The last index is marked only when its pair is valid.
                        // When kilometre 1 has a single point, only node 0 is set.
                        if (j == 0 && kmNum == 1) {
                            mRunTrailEntity.kmNodePoints.put(0, preLatLng);
                        } else if(j == size -1){
                            mRunTrailEntity.kmNodePoints.put(kmNum, preLatLng);
                        }


                        // Each bound stores the whole point, so every bound that has been replaced
                        // is an actual trail point.
                        if (lng < westLatLng.longitude) {
                            westLatLng = preLatLng;
                        }
                        if (lng > eastLatLng.longitude) {
                            eastLatLng = preLatLng;
                        }
                        if (lat < southLatLng.latitude) {
                            southLatLng = preLatLng;
                        }
                        if (lat > northLatLng.latitude) {
                            northLatLng = preLatLng;
                        }
                    }

                    kmHistoryRecords.add(kmNum);
                }
                // With no usable points, these are still the four starting extremes rather than
                // trail points.
                mRunTrailEntity.boundsList.add(eastLatLng);
                mRunTrailEntity.boundsList.add(southLatLng);
                mRunTrailEntity.boundsList.add(westLatLng);
                mRunTrailEntity.boundsList.add(northLatLng);

                return mRunTrailEntity;
            }

        }).compose(RxSchedulers.applySchedulers());
    }
}
