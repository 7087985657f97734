/*
 * Builds chart data for a live running path on an Rx stream: one altitude value per elapsed
 * minute, a step count per sample, uphill and downhill lengths, climb and descent totals, and axis
 * limits. buildGraphic reads the comma-separated altitude, cumulative-second and coordinate
 * strings of each per-km record together, point by point. It folds the altitudes into one average
 * per minute and sums the distance between points where altitude rose. Step samples come from the
 * live entity when it has any, and otherwise from the per-km records. The minute series is then
 * smoothed over a five-point window, and accumulateHeight totals rises, falls and the altitude sum
 * over the smoothed values.
 */
package com.cyveren.running.pathlive.graphic.mvp;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.runrecord.entity.RunGraphicEntity;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.openeyes.base.rx.RxSchedulers;

import io.rong.imkit.LivePathEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class RunPathLiveGraphicModel implements RunPathLiveGraphicContract.Model {
    @Override
    public Observable<RunGraphicEntity> buildGraphic(final List<RunRecordPerKmEntity> runRecordPerKmEntityList, final LivePathEntity lastLivePathEntity) {
        return Observable.fromCallable(new Callable<RunGraphicEntity>() {
            @Override
            public RunGraphicEntity call() throws Exception {
                RunGraphicEntity runGraphicEntity = new RunGraphicEntity();
                // altitudes and steps alias the entity's own lists, so adding to them fills the
                // result directly; altitudes is later swapped for the smoothed list.
                List<Float> altitudes = runGraphicEntity.altitudes;
                List<Integer> steps = runGraphicEntity.steps;
                // Float.MIN_VALUE is the smallest positive float, so the max altitude starts just
                // above zero, while the min starts at Float.MAX_VALUE.
                float mMaxAltitude = Float.MIN_VALUE;
                float mMinAltitude = Float.MAX_VALUE;
                int mMaxStep = Integer.MIN_VALUE;
                int mMinStep = Integer.MAX_VALUE;
                // Sum of distances between consecutive usable coordinates where altitude rose; it
                // is later split into upLength and downLength.
                float tempTotalLength = 0;
                LatLng lastLocation = null;
                double nowAltitude = 0;
                double lastAltitude = 0;

                // 按分钟取样海拔的变量
                int sampleSize = 0;
                // minNum is the index of the minute now being filled, and sampleSize and sampleSum
                // collect the altitudes seen inside it.
                int minNum = 0;
                double sampleSum = 0;
                for (RunRecordPerKmEntity entity : runRecordPerKmEntityList) {
                    // Each string holds one comma-separated entry per point, and the three arrays
                    // are matched by index.
                    String[] heightWithAltitude = entity.getAltitude().split(",");
                    String[] stepWithSecond = entity.getPointTime().split(",");
                    String[] altitudeWithLatlng = entity.getRoute().split(",");
                    // 对缺点数据做处理,取heightWithAltitude,stepWithSecond,altitudeWithLatlng三个数据中最小的数组长度，再循环求值
                    if (heightWithAltitude.length != stepWithSecond.length
                            || heightWithAltitude.length != altitudeWithLatlng.length) {
                        Log.e("Altitude", "非法跑步数据");
                    }
                    int count = heightWithAltitude.length < stepWithSecond.length ? heightWithAltitude.length : stepWithSecond.length;
                    // Reading stops at the shortest array: for lengths 10, 9 and 10, only the
                    // first 9 points are read, after the mismatch has been logged.
                    int minLength = count < altitudeWithLatlng.length ? count : altitudeWithLatlng.length;
                    for (int i = 0; i < minLength; i++) {
                        String height = heightWithAltitude[i];
                        String step = stepWithSecond[i];
                        String altitude = altitudeWithLatlng[i];

                        // A point with any empty part is skipped entirely, so it adds no sample
                        // and moves neither lastAltitude nor lastLocation.
                        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(step) || TextUtils.isEmpty(altitude)) {
                            continue;
                        }
                        nowAltitude = Double.valueOf(height);
                        // 秒数是累积时间，不是每公里从0开始
                        // 当所采集的点时间已经大于累积的时间之和时，则需要判断间隔了几分钟，追加相应的取样数据
                        int secondValue = Integer.valueOf(step);

                        // 经纬度转换,累计上坡路程长度
                        String[] values = altitude.split(":");
                        // A coordinate entry is read as latitude:longitude. A malformed entry
                        // still adds its altitude sample but adds no distance.
                        if (values.length == 2) {
                            if (!TextUtils.isEmpty(values[0]) && !TextUtils.isEmpty(values[1])) {
                                LatLng nowLocation = new LatLng(Double.valueOf(values[0]), Double.valueOf(values[1]));
                                // The rise is judged against the previous kept point's altitude,
                                // even when that point had no usable coordinate, because
                                // lastAltitude is updated for every kept point.
                                if (lastLocation != null && nowAltitude > lastAltitude) {
                                    tempTotalLength += AMapUtils.calculateLineDistance(nowLocation, lastLocation);
                                }
                                lastLocation = nowLocation;
                            }

                        }
                        // A point past the current minute closes that minute and every minute
                        // skipped before it. Example: altitudes 10 and 20 at 30 s and 50 s, then a
                        // point at 130 s. Minute 0 gets (10+20)/2 = 15, minute 1 has no samples
                        // and repeats 15, and the 130 s point becomes the first sample of minute
                        // 2.
                        if (secondValue > (minNum + 1) * 60) {
                            float averageValue;
                            while (secondValue > (minNum + 1) * 60) {
                                if (sampleSize == 0) {
                                    //取样量为0，使用前一分钟的值，若第一分钟没有值，则返回0
                                    if (minNum == 0) {
                                        averageValue = 0;
                                    } else {
                                        averageValue = altitudes.get(altitudes.size() - 1);
                                    }
                                } else {
                                    //取样量不为0，取样平均值
                                    if (minNum == 0) {
                                        // A sum that is not positive is treated like having no
                                        // data: the first minute gets 0, and a later minute
                                        // repeats the previous minute's value.
                                        if (sampleSum > 0) {
                                            averageValue = (float) sampleSum / sampleSize;
                                        } else {
                                            averageValue = 0;
                                        }
                                    } else {
                                        if (sampleSum > 0) {
                                            averageValue = (float) sampleSum / sampleSize;
                                        } else {
                                            averageValue = altitudes.get(altitudes.size() - 1);
                                        }
                                    }
                                }
                                //处理取样值
                                altitudes.add(averageValue);
                                // Axis bounds are taken from these raw minute values, not from the
                                // smoothed ones computed below.
                                mMaxAltitude = Math.max(averageValue, mMaxAltitude);
                                mMinAltitude = Math.min(averageValue, mMinAltitude);

                                sampleSize = 0;
                                sampleSum = 0;
                                minNum++;
                            }
                        }

                        //在分钟内执行取样
                        sampleSize++;
                        // Samples of the minute still open when the records end are never written,
                        // so only minutes closed by a later point appear in altitudes.
                        sampleSum += nowAltitude;
                        lastAltitude = nowAltitude;
                    }
                }
                // Steps from the live entity take priority; the per-km records are used only when
                // that entity is null or its step string is empty.
                String steplong = lastLivePathEntity == null ? null : lastLivePathEntity.getSteps();
                if (TextUtils.isEmpty(steplong)) {
                    int stepSize = 0;
                    for (RunRecordPerKmEntity entity : runRecordPerKmEntityList) {
                        if (TextUtils.isEmpty(entity.getSteps()))
                            continue;
                        String[] stepWithSecond = entity.getSteps().split(",");
                        if (stepWithSecond.length <= 0)
                            continue;
                        int sampleStep = 0;
                        // Values are cumulative step counts, so each sample is the difference from
                        // the previous value, and stepSize carries that value across per-km
                        // records. Only the very first value is used as it stands. Example:
                        // "5,12,300" gives 5, then 7, then 200, because the difference of 288 is
                        // clamped to 200; a drop gives 0.
                        for (int i = 0; i < stepWithSecond.length; i++) {
                            int value = Double.valueOf(stepWithSecond[i]).intValue();
                            if (stepSize == 0 && i == 0) {
                                sampleStep = (int) Double.valueOf(stepWithSecond[0]).doubleValue();
                            } else {
                                sampleStep = value - stepSize;
                            }
                            stepSize = value;
                            if (sampleStep >= 200) {
                                sampleStep = 200;
                            } else if (sampleStep < 0) {
                                sampleStep = 0;
                            }
                            steps.add(sampleStep);
                            mMaxStep = Math.max(sampleStep, mMaxStep);
                            mMinStep = Math.min(sampleStep, mMinStep);
                        }
                    }
                } else {
                    String[] stepWithSecond = lastLivePathEntity.getSteps().split(",");
                    if (stepWithSecond.length > 0) {
                        int stepSize = 0;
                        mMinStep = Integer.MAX_VALUE;
                        mMaxStep = Integer.MIN_VALUE;
                        // Starting at -1 puts a leading 0 before the series, so "5,12" yields 0, 5
                        // and 7, after the same 0 to 200 clamp.
                        for (int i = -1; i < stepWithSecond.length; i++) {
                            if (i == -1) {
                                //首位补0
                                stepSize = 0;
                            } else if (i == 0) {
                                //获取第0个数据
                                stepSize =(int) Double.valueOf(stepWithSecond[0]).doubleValue();
                            } else {
                                //获取两个点差值，及该秒点对应的步数
                                stepSize =(int)( Double.valueOf(stepWithSecond[i]) - Double.valueOf(stepWithSecond[i - 1]));
                            }
                            //步数限制在0~200
                            if (stepSize >= 200) {
                                stepSize = 200;
                            } else if (stepSize < 0) {
                                stepSize = 0;
                            }
                            steps.add(stepSize);
                            mMaxStep = Math.max(stepSize, mMaxStep);
                            mMinStep = Math.min(stepSize, mMinStep);
                        }
                    }
                }

                // When every minute has the same value and that value is negative or NaN, the max
                // is set to 0, which keeps the altitude upper limit at 10.
                if (mMaxAltitude == mMinAltitude) {
                    // 最大最小海拔相同且不是非负数时置0
                    if (!(mMaxAltitude >= 0))
                        mMaxAltitude = 0;
                }

                // The upper altitude limit adds headroom of 10, or of a twelfth of the max when
                // that is larger and the max is above 50. Max 240 gives 240 + 20 = 260, max 60
                // gives 60 + 10 = 70, and max 30 gives 40.
                float anInt = mMaxAltitude / 12;
                if (mMaxAltitude > 50) {
                    runGraphicEntity.minMaxLimits.add((int) (Math.max(anInt, 10) + mMaxAltitude));
                } else {
                    runGraphicEntity.minMaxLimits.add((int) (mMaxAltitude + 10));
                }
                // minMaxLimits holds, in order, the altitude upper and lower limits, then the step
                // upper and lower limits. With no step samples, the step limits stay at
                // Integer.MIN_VALUE + 10 and Integer.MAX_VALUE.
                runGraphicEntity.minMaxLimits.add(0);
                runGraphicEntity.minMaxLimits.add(mMaxStep + 10);
                runGraphicEntity.minMaxLimits.add(mMinStep);

                if (lastLivePathEntity != null) {
                    // upLength is capped at the entity's distance, and downLength is the rest,
                    // never negative: distance 5000 with 1200 uphill gives 1200 and 3800. Without
                    // a live entity, both keep their defaults.
                    runGraphicEntity.upLength = tempTotalLength > lastLivePathEntity.getDistance() ? lastLivePathEntity.getDistance() : tempTotalLength;
                    runGraphicEntity.downLength = lastLivePathEntity.getDistance() - tempTotalLength < 0 ? 0 : lastLivePathEntity.getDistance() - tempTotalLength;
                }

                //区间累计上升下降高度
                //本次取最新采集的高度值做计算  多点均值计算
                //多点计算可能会算出负值高度
                //region 数据处理逻辑
                int size = altitudes.size();
                float after = 0, before = 0;//当前点与前一个点的平滑值
                List<Float> after_altitudes = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Series of five or fewer minutes are kept unsmoothed. This also keeps the
                    // edge formulas in range, since they read up to altitudes.get(4) and
                    // altitudes.get(size - 5).
                    if (size <= 5)
                        after = altitudes.get(i);
                    else if (i == 0) {
                        // Edge points use one-sided weighted windows whose weights sum to the
                        // divisor: here 3+2+1-1 = 5, so a flat series of 10 stays 10.
                        after = Math.round((3.0 * altitudes.get(0) + 2.0 * altitudes.get(1) + 1 * altitudes.get(2) - altitudes.get(4)) * 100.0) / 100.0F / 5L;
                    } else if (i == 1) {
                        // The weights 4+3+2+1 = 10 match the divisor of 10.
                        after = Math.round((4.0 * altitudes.get(0) + 3.0 * altitudes.get(1) + 2.0 * altitudes.get(2) + 1 * altitudes.get(3)) * 100.0) / 100.0F / 10L;
                    } else if (i < size - 2) {
                        // Math.round keeps two decimals of the sum before the division by 5. For
                        // example, 10, 11, 12, 13, 15.5 sum to 61.5, giving 6150 / 100 = 61.5,
                        // then / 5 = 12.3.
                        after = Math.round((altitudes.get(i - 2) + altitudes.get(i - 1) + altitudes.get(i) + altitudes.get(i + 1) + altitudes.get(i + 2)) * 100.0F) / 100.0F / 5;
                    } else if (i == size - 2) {
                        // Mirrors the start of the series: size - 2 uses the weights of index 1,
                        // and the last index uses those of index 0, counted from the end.
                        after = Math.round((4.0 * altitudes.get(size - 1) + 3.0 * altitudes.get(size - 2) + 2.0 * altitudes.get(size - 3) + altitudes.get(size - 4)) * 100.0) / 100.0F / 10L;
                    } else {
                        after = Math.round((3.0 * altitudes.get(size - 1) + 2.0 * altitudes.get(size - 2) + altitudes.get(size - 3) - altitudes.get(size - 5)) * 100.0) / 100.0F / 5L;
                    }
                    after_altitudes.add(after);
                    //爬坡海拔
                    accumulateHeight(runGraphicEntity, i, after, before);
                    before = after;
                }
                //endregion
                if (size > 0)
                    runGraphicEntity.avgAltitude /= size;
                // Replaces the raw minute averages with the smoothed list in the result.
                runGraphicEntity.altitudes = after_altitudes;
                return runGraphicEntity;
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 按点处理爬坡
     */
    private void accumulateHeight(RunGraphicEntity runGraphicEntity, int i, float after, float before) {
        // Index 0 has no predecessor, so it adds no climb; every index adds to the avgAltitude sum.
        if (i > 0) {
            // An equal value takes this branch and adds 0.
            if (after >= before) {
                runGraphicEntity.upHeight += after - before;
            } else {
                runGraphicEntity.downHeight += before - after;
            }
        }
        runGraphicEntity.avgAltitude += after;
    }
}
