/*
 * Accumulates the live statistics of one run from a stream of RunPacket objects and turns them
 * into RunRecordData snapshots for saving, uploading and result screens. All run state sits in
 * static fields, so the instance from getInstance and any other instance read and write the same
 * values. On creation, loadCacheDataFirst restores totals from a cached record so an interrupted
 * run can continue. Each packet then goes through recordPkt to runInDoor or runOutDoor, which
 * update distance, speed, pace, calories, steps and altitude, trigger per-kilometre, per-minute,
 * announcement and achievement steps, and save a snapshot on every tenth second. Outdoor team runs
 * (run type 5) and rank runs (run type 2) also upload grades and end the run once their goal is
 * met, and clearRecord resets every counter for the next run.
 */
package com.cyveren.running.run;

import android.content.Intent;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cyveren.running.activity.ResultActivity;
import com.cyveren.running.activity.RunningActivity;
import com.cyveren.running.activity.TeamRunResultActivity;
import com.cyveren.running.activity.TeamRunningActivity;
import com.cyveren.running.bean.UploadBean;
import com.cyveren.running.bean.UploadRankRaceBean;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.core.UploadManager;
import com.cyveren.running.entities.RunRecordDataEvent;
import com.cyveren.running.utils.FastJsonUtil;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TeamRunSpeakUtil;
import com.cyveren.running.voice.SpeakUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RunRecord {

    /**
     * Track of accepted positions plus pause markers, appended on each outdoor packet and restored
     * from the cache on an outdoor resume.
     */
    private static List<PointData> points = new ArrayList<PointData>();// 实时轨迹点
    private static List<RunDataPerKm> perKmList = new ArrayList<RunDataPerKm>();// 分公里数据
    /**
     * One altitude per valid outdoor packet; its first entry is the baseline for altitude_up and
     * its size is the divisor for altitude_avg.
     */
    private static List<Double> haibaList = new ArrayList<Double>();// 海拔记录
    private static List<Double> haibaMinList = new ArrayList<Double>();// 分钟海拔列表
    private static List<Integer> stepMinList = new ArrayList<Integer>();// 步频分钟列表
    private static boolean has_data = false;// 是否有数据
    private static boolean isStart = false;
    private static RunRecord runRecord;// 单例
    /**
     * Next whole kilometre to record, starting at 1, so kilometre 1 is recorded once distance
     * passes 1000 m and the value then becomes 2.
     */
    private static int kmNum = 1;// 记录公里数
    /**
     * Next whole minute to record, compared with duration / 60.0 in the same way that kmNum is
     * compared with kilometres.
     */
    private static int minNum = 1;// 记录分钟数

    private static double latitude_start = -1;//起始点的纬度
    private static double longitude_start = -1;//起始点的经度
    /**
     * Coordinates of the previous outdoor packet, -1 until one arrives; while either is 0 or
     * below, no segment distance is computed.
     */
    private static double latitude_last = -1;// 上个点的纬度
    private static double longitude_last = -1;// 上个点的经度
    /**
     * Last position that passed the outdoor distance filter, -1 until then; the getters turn
     * negative values into 0.
     */
    private static double latitude = -1;// 当前纬度
    private static double longitude = -1;// 当前经度
    private static double distance;// 距离(米)
    /**
     * Keeps its old value when it is not recomputed, so a packet with no valid previous position
     * reuses the last segment length, which is 0 at the start.
     */
    private static double dis_item;// 两个点之间的距离
    private static long startTime;// 开始时间毫秒
    private static long endTime;// 终止时间毫秒
    private static int duration;// 时间(秒)
    private static double speed;// 速度(米/秒)
    private static double speed_max;// 最大速度(米/秒)
    private static double speed_avg;// 平均速度(米/秒)
    private static int pace;// 配速(秒/公里)
    private static int pace_avg;// 平均配速(秒/公里)
    /**
     * Smallest pace seen so far in seconds per kilometre, which is the fastest rate; 0 means no
     * pace has been taken yet.
     */
    private static int pace_max;// 最大配速(秒/公里)
    private static double kcal;// 热量(千卡)
    private static double altitude_up;// 比上一个点上升高度
    private static int step;// 步数
    /**
     * Steps from the cached record, added to every packet's step count so that a restored run
     * keeps its earlier steps.
     */
    private static int step_cache = 0;//断点缓存取出来的步数
    private static int step_min;// 瞬时步频

    private static double climb;// 总爬升(米)
    private static double altitude;// 海拔
    private static double altitude_max;// 最大海拔
    private static double altitude_last;//上一个点的海拔
    private static double altitude_avg;// 平均海拔
    private static double altitude_sum;//海拔总值
    /**
     * Index into kmAchieveMents of the next distance to reach; once it equals 5, every achievement
     * has been recorded and the check stops.
     */
    private static int kmAchieve = 0;// 距离成就索引（3公里、5公里、10公里、21.0975公里、42.195公里）
    private static int km3 = 0;// 3公里成就耗时
    private static int km5 = 0;// 5公里成就耗时
    private static int km10 = 0;// 10公里成就耗时
    private static int half = 0;// 半程成就耗时
    private static int full = 0;// 全程成就耗时

    /**
     * Next multiple of the announce frequency to be spoken, starting at 1; it is restored from and
     * saved to the cache.
     */
    private static int kmSpeak = 1;// 语音播报第几公里没

    /**
     * Duration of the newest per-kilometre entry, passed to each distance announcement; it is
     * updated only on the outdoor path.
     */
    private static int kmDuration = 0;//记录上一公里的总耗时

    /**
     * Restored from the cache, saved in every snapshot and reset by clearRecord; no code in this
     * class sets them to true.
     */
    public static boolean hasPlayHalfAimKM = false;
    public static boolean hasPlayHalfAimTime = false;
    public static boolean hasPlayHalfAimKcal = false;
    public static boolean hasPlayFullAimKM = false;
    public static boolean hasPlayFullAimTime = false;
    public static boolean hasPlayFullAimKcal = false;

    private double weight = 60;// 体重千克
    /**
     * Multiplied by weight in kilograms and distance in kilometres to give kilocalories.
     */
    private static double kcal_rate = 1.036;// 千卡系数(千卡/公里/千克)
    public Double[] kmAchieveMents = {3.0, 5.0, 10.0, 21.0975, 42.195};
    private static final String TAG = "RunRecord";
    /**
     * Wall-clock time of the last accepted outdoor point; while it is 0, the distance filter uses
     * a fixed 30 m allowance.
     */
    private static long lastPointTime;//上一次记录轨迹点的时间

    /**
     * Set when a team or rank goal is first reached so that the finish sequence runs only once.
     */
    public static boolean reachRaceAim = false;// 是否到达目标

    private static UploadRankRaceBean uploadRankRaceBean;//上传建议赛的bean
    /**
     * Milliseconds between the last cached track point and the moment the cache was loaded.
     */
    private static long cachebreakTime;//断点时间
    /**
     * Instance field, unlike the rest of the state, so it belongs to whichever instance handles
     * the packets.
     */
    private boolean speakTeamDisHalf = false;
    /**
     * Seconds between periodic grade uploads for team and rank runs.
     */
    private static final int upload_data_duration = 10;//10秒上传一次数据
    /**
     * Seconds between periodic snapshot saves to SharedPreferences.
     */
    private static final int save_db_duration = 10;//10秒保存一次数据


    /**
     * Creates the shared instance on first use; because creation runs loadCacheDataFirst, the
     * first call is the point where a cached run is restored.
     */
    public static RunRecord getInstance() {
        if (runRecord == null) {
            runRecord = new RunRecord();// 单例初始化
        }
        return runRecord;
    }

    /**
     * Every new instance tries to restore cached data, but the cache is cleared after the first
     * successful load, so later instances find nothing to restore.
     */
    public RunRecord() {
        loadCacheDataFirst();
    }

    /**
     * 读取缓存数据
     */
    public static void loadCacheDataFirst() {
        // Does nothing unless AppData holds a cached record; that record is set to null at the
        // end, so this restore happens once per cached run.
        if (AppData.getInstance().getCacheRunData() != null) {
            // 处理缓存数据
            RunRecordData cacheData = AppData.getInstance().getCacheRunData();
            if (cacheData != null) {
                // Outdoor runs restore the start position, climb, altitude rise and all five
                // lists; other environments restore only the counters and the step-per-minute
                // list.
                if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_outdoor")) {
                    latitude_start = cacheData.getLatitude_start();
                    longitude_start = cacheData.getLongitude_start();
                    step_cache = cacheData.getStep();
                    distance = cacheData.getDistance();
                    kcal = cacheData.getKcal();
                    climb = cacheData.getClimb();
                    altitude_up = cacheData.getAltitude_up();
                    speed_max = cacheData.getSpeed_max();
                    speed_avg = cacheData.getSpeed_avg();
                    pace_avg = cacheData.getPace_avg();
                    pace_max = cacheData.getPace_max();
                    kmNum = cacheData.getKmNum();
                    minNum = cacheData.getMinNum();
                    kmSpeak = cacheData.getKmSpeak();
                    kmAchieve = cacheData.getKmAchieve();

                    // The lists are cleared before the cached contents are added, so the restored
                    // track replaces the current one instead of extending it.
                    points.clear();
                    haibaMinList.clear();
                    haibaList.clear();
                    perKmList.clear();
                    stepMinList.clear();

                    points.addAll(cacheData.getPoints());
                    haibaMinList.addAll(cacheData.getHaibaMinList());
                    haibaList.addAll(cacheData.getHaibaList());
                    perKmList.addAll(cacheData.getPerKmList());
                    stepMinList.addAll(cacheData.getStepMinList());

                    hasPlayHalfAimKcal = cacheData.isHasPlayHalfAimKcal();
                    hasPlayHalfAimKM = cacheData.isHasPlayHalfAimKM();
                    hasPlayHalfAimTime = cacheData.isHasPlayHalfAimTime();

                    hasPlayFullAimKcal = cacheData.isHasPlayFullAimKcal();
                    hasPlayFullAimKM = cacheData.isHasPlayFullAimKM();
                    hasPlayFullAimTime = cacheData.isHasPlayFullAimTime();

                    // With more than one cached point, cachebreakTime becomes the gap from the
                    // last point's time to now; a last point 90000 ms ago gives 90000. Otherwise
                    // it keeps its previous value.
                    if (cacheData.getPoints().size() > 1) {
                        long cacheLastPointTime = cacheData.getPoints().get(cacheData.getPoints().size() - 1).getPointTime();
                        long breakTime = System.currentTimeMillis() - cacheLastPointTime;

                        cachebreakTime = breakTime;
                    }

                } else {
                    // The indoor branch appends to stepMinList without clearing it and restores no
                    // coordinates, track or altitude data.
                    step_cache = cacheData.getStep();
                    distance = cacheData.getDistance();
                    kcal = cacheData.getKcal();
                    speed_max = cacheData.getSpeed_max();
                    speed_avg = cacheData.getSpeed_avg();
                    pace_avg = cacheData.getPace_avg();
                    pace_max = cacheData.getPace_max();
                    kmNum = cacheData.getKmNum();
                    minNum = cacheData.getMinNum();
                    kmSpeak = cacheData.getKmSpeak();
                    kmAchieve = cacheData.getKmAchieve();
                    stepMinList.addAll(cacheData.getStepMinList());
                    hasPlayHalfAimKcal = cacheData.isHasPlayHalfAimKcal();
                    hasPlayHalfAimKM = cacheData.isHasPlayHalfAimKM();
                    hasPlayHalfAimTime = cacheData.isHasPlayHalfAimTime();

                    hasPlayFullAimKcal = cacheData.isHasPlayFullAimKcal();
                    hasPlayFullAimKM = cacheData.isHasPlayFullAimKM();
                    hasPlayFullAimTime = cacheData.isHasPlayFullAimTime();
                }

                // Clearing the record makes this method idempotent after the first load.
                AppData.getInstance().setCacheRunData(null);//读取之后就清空数据
            }
        }
        //打印出来
        LogUtils.d("cachedata:", "有缓存数据" + "distance:" + distance + "  kcal:" + kcal + " duration" + duration + " points:" + "size " + points.size());

    }


    /**
     * 数据包解析
     *
     * @param pkt
     */
    public void recordPkt(RunPacket pkt) {
        //根据不同的运动环境，分别记录
        switch (AppData.getInstance().getRunInfo().getRunEnvironment()) {
            case "run_indoor":
                runInDoor(pkt);
                break;

            case "run_outdoor":
                runOutDoor(pkt);
                break;

            // Any environment other than run_indoor, including an unknown value, is handled as an
            // outdoor run.
            default:
                runOutDoor(pkt);
                break;
        }
    }

    /**
     * 室内跑数据解析
     */
    private void runInDoor(RunPacket pkt) {
        // Indoors, every packet received outside the running state, including during a pause, is
        // ignored and changes no totals.
        if (RunManager.getRunStatus() != RunManager.RUNNING_STATE_RUN) {
            if (RunManager.getRunStatus() == RunManager.RUNNING_STATE_PAUSE) {

            }
            return;
        }
        LogUtils.d("cachedata:", "读取缓存数据" + "distance:" + distance + "kcal:" + kcal + "   duration" + duration + "points:" + "size " + points.size());
        startTime = pkt.getStartTime();
        endTime = pkt.getEndTime();
        // Whole seconds of the packet's total time, so several packets within the same second all
        // see the same duration.
        duration = (int) (pkt.getAllTime() / 1000);
        has_data = true;
        // The packet's step count is added to the cached steps; for example, 1200 cached steps and
        // a packet count of 300 give 1500.
        if (step_cache > 0) {
            step = pkt.getStep() + step_cache;
        } else {
            step = pkt.getStep();
        }
        // Average steps per minute over the whole run, capped at the step total; 300 steps in 120
        // s gives 150, while 300 steps in 30 s gives 600 and is capped to 300.
        step_min = (int) (step / (duration / 60.0));
        if (step_min > step) {
            step_min = step;
        }

        // Indoors, distance comes only from the step count through StringUtils, so it replaces any
        // restored distance on the first packet.
        distance = 1.0 * StringUtils.getDistanceIntByStepM(step);
        if (duration > 0 && distance > 0) {
            speed_avg = distance / duration;// 根据平均耗时及里程计算平均速度(米/秒)
        }
        // Indoors there is no sensor speed, so the current speed is the running average.
        speed = speed_avg;
        if (speed > speed_max) {
            speed_max = speed;// 最大速度(米/秒)
        }
        // Seconds per kilometre from metres per second; 4 m/s gives 1 / 0.004 = 250. A speed of 0
        // makes the quotient infinite, which the int cast turns into Integer.MAX_VALUE.
        pace = (int) (1 / (speed / 1000));// 配速(秒/公里)
        // pace_max keeps the lowest pace, so a value of Integer.MAX_VALUE from a zero speed never
        // replaces a real one.
        if (pace_max == 0 || pace < pace_max) {
            pace_max = pace;// 最大配速(秒/公里)
        }
        if (distance > 0) {
            // Average pace in seconds per kilometre; 1500 s over 5000 m gives 1500 / 5 = 300.
            pace_avg = (int) (duration / (distance / 1000));// 平均配速(秒/公里)
        }
        // A missing or zero user weight leaves the previous weight, which starts at 60 kg.
        if (AppData.getInstance().getUserData().getWeight() > 0) {
            weight = AppData.getInstance().getUserData().getWeight();
        }

        // For example, 60 kg over 5000 m gives 60 * 5 * 1.036 = 310.8 kcal.
        kcal = weight * (distance / 1000) * kcal_rate;// 消耗热量(千卡=公斤*公里*千卡/公斤/公里
        LogUtils.d("RunRecord:", "室内跑数据：里程:" + distance + "   时长：" + duration + "步数 ： " + step + "--(int)distance / 1000==" + (int) distance / 1000 + " kmNum:" + kmNum);
        // As outdoors, kilometre 1 is recorded once distance goes past 1000 m.
        if (distance / 1000 > kmNum) {
            // Only one kilometre is recorded per packet, so a jump past several kilometres is
            // caught up over the following packets.
            RunRecordPerKm.getInstance().recordPerPkt(kmNum);
            kmNum++;
            LogUtils.d("RunRecord:", "室内跑数据：kmNum:" + kmNum + "perKmList.size() " + perKmList.size());
        }

        // 按播报频率语音播报里程
        if (distance / (SharedPreferenceUtils.getAppConfigInfo().getAnounceFrequency() * 1.0) > kmSpeak) {
            // Team runs (type 5) skip the spoken distance but still advance kmSpeak. With a
            // frequency of 1000, a distance of 2001 m and kmSpeak 2, 2.001 > 2 announces 2000.
            if (AppData.getInstance().getRunInfo().getRunType() != 5) {
                SpeakUtil.playRunKM(kmSpeak * SharedPreferenceUtils.getAppConfigInfo().getAnounceFrequency(), duration, kmDuration);
            }
            kmSpeak++;
        }

        // 跑步成就
        if (kmAchieve < kmAchieveMents.length && distance > (kmAchieveMents[kmAchieve] * 1000)) {
            // Only the next threshold is checked, so one packet records at most one achievement;
            // passing 3000 m with kmAchieve 0 stores the current duration in km3.
            if (kmAchieve == 0) {
                km3 = duration;
            } else if (kmAchieve == 1) {
                km5 = duration;
            } else if (kmAchieve == 2) {
                km10 = duration;
            } else if (kmAchieve == 3) {
                half = duration;
            } else if (kmAchieve == 4) {
                full = duration;
            }
            kmAchieve++;
        }
        // 每隔一分钟保留数据
        if ((duration / 60.0) > minNum) {
            // Recorded once duration goes past each whole minute; 61 s with minNum 1 records
            // minute 1.
            LogUtils.d("RunDataEngine:", "第几分钟 " + minNum);
            RunRecordPerMin.getInstance().recordPerMin(minNum);
            minNum++;
        }
        // Saves on each packet whose whole-second duration is a positive multiple of 10; several
        // packets within that second each save, and a skipped second means no save.
        if (duration >= save_db_duration && duration % save_db_duration == 0) {// 每隔10秒保存一次数据

            LogUtils.d("RunRecord:", "每隔10秒保存数据到本地==" + "distance" + distance + "kcal:" + kcal);
            saveToDb();
        }
        if (duration > 0) {
            // Skipped at 0 seconds so that no timed announcement is checked before the run has
            // time on it.
            speakTxtBySecond(duration);
        }

    }


    /**
     * 室外跑数据解析
     */
    private void runOutDoor(RunPacket pkt) {
        // Outdoors, a paused packet still adds a pause marker to the track; any other non-running
        // state only returns.
        if (RunManager.getRunStatus() != RunManager.RUNNING_STATE_RUN) {
            if (RunManager.getRunStatus() == RunManager.RUNNING_STATE_PAUSE) {
                // Moving the previous position to the paused packet makes the first segment after
                // resuming start where the runner paused.
                latitude_last = pkt.getLatitude();
                longitude_last = pkt.getLongitude();
                PointData pauseData = new PointData();
                pauseData.setDuration(duration);
                pauseData.setLongitude(longitude_last);
                pauseData.setLatitude(latitude_last);
                pauseData.setAltitude(altitude);
                pauseData.setPace(pace);
                pauseData.setDistance(distance);
                pauseData.setPointTime(System.currentTimeMillis());//记录点的时间
                // Marks the point as a pause; points built by getCurPointData do not set this
                // flag.
                pauseData.setPause(true);
                points.add(pauseData);
            }
            return;
        }
        LogUtils.d("cachedata000000000:", "有缓存数据" + "distance:" + distance + "kcal:" + kcal + "   duration" + duration + "points:" + "size " + points.size());
        startTime = pkt.getStartTime();
        endTime = pkt.getEndTime();
        // Whole seconds of the packet's total time, as in the indoor path.
        duration = (int) (pkt.getAllTime() / 1000);
        has_data = true;
        // Only packets whose latitude and longitude are both above 0 update totals; others only
        // reach the track append at the end.
        if (pkt.getLatitude() > 0 && pkt.getLongitude() > 0) {
            if (latitude_last > 0 && longitude_last > 0) {
                // Straight-line distance in metres between the previous packet and this one.
                dis_item = AMapUtils.calculateLineDistance(new LatLng(latitude_last, longitude_last),
                        new LatLng(pkt.getLatitude(), pkt.getLongitude()));// 计算两点间的距离
            }

            // 允许的最大移动距离，按每秒30米计算，超过则舍弃这个点
            double dis1Sec;
            // Allows up to 30 m per second since the last accepted point; 2.5 s gives 75 m, so an
            // 80 m segment is rejected, while the first point gets a flat 30 m.
            if (lastPointTime == 0) {
                dis1Sec = 30;
            } else {
                //现在的时间距离上一次信号的间隔
                long timeInterval = System.currentTimeMillis() - lastPointTime;
                dis1Sec = 30 * (timeInterval / 1000.0);
            }

            // Only a segment shorter than the allowance moves the current position and adds to
            // distance; a rejected segment leaves both unchanged.
            if (dis_item < dis1Sec) {//里程的记录放在这里
                latitude = pkt.getLatitude();
                longitude = pkt.getLongitude();

                // The first accepted point becomes the start position until clearRecord resets
                // isStart.
                if (!isStart) {
                    latitude_start = latitude;
                    longitude_start = longitude;
                    isStart = true;
                }

                // Accepting a point resets the timer, so the allowance for the next point grows
                // from this moment.
                distance += dis_item;
                //重置上一点的记录时间
                lastPointTime = System.currentTimeMillis();
            }

            // A packet with a step count of 0 keeps the previous step and cadence values instead
            // of zeroing them.
            if (pkt.getStep() > 0) {
                if (step_cache > 0) {
                    step = pkt.getStep() + step_cache;
                } else {
                    step = pkt.getStep();
                }
                step_min = (int) (step / (duration / 60.0));
                if (step_min > step) {
                    step_min = step;
                }
            }

            // Outdoors the current speed comes from the packet, while the average comes from
            // distance over duration.
            speed = pkt.getSpeed();// 当前速度(米/秒)
            if (duration > 0 && distance > 0) {
                speed_avg = distance / duration;// 根据平均耗时及里程计算平均速度(米/秒)
            }
            if (speed > speed_max) {
                speed_max = speed;// 最大速度(米/秒)
            }
            // Same conversion as indoors; 2.5 m/s gives 400 s per kilometre.
            pace = (int) (1 / (speed / 1000));// 配速(秒/公里)
            if (pace_max == 0 || pace < pace_max) {
                pace_max = pace;// 最大配速(秒/公里)
            }
            if (distance > 0) {
                pace_avg = (int) (duration / (distance / 1000));// 平均配速(秒/公里)
            }
            if (AppData.getInstance().getUserData().getWeight() > 0) {
                weight = AppData.getInstance().getUserData().getWeight();
            }

            kcal = weight * (distance / 1000) * kcal_rate;// 消耗热量(千卡=公斤*公里*千卡/公斤/公里
            // 海拔
            altitude = pkt.getAltitude();// 海拔(米)
            altitude_sum += altitude;
            haibaList.add(altitude);
            // Running mean of every altitude in haibaList; samples of 40, 42 and 44 give 42.
            altitude_avg = altitude_sum / (double) haibaList.size();

            //计算爬升,本次的海拔和上一次的海拔做比较
            if (altitude_last > 0 && altitude_avg - altitude_last > 0) {
                // Climb adds only rises of the running mean; a mean of 50 followed by 52 adds 2.
                // Nothing is added while the previous mean is 0 or below, including the first
                // sample.
                climb += altitude_avg - altitude_last;// 总爬升(米)
            }
            //记录本次海拔
            altitude_last = altitude_avg;

            // With one sample the difference is 0, so the rise stays 0 until a later sample is
            // higher than the first one.
            if (altitude - haibaList.get(0) >= 1) {
                // Rise over the first sample, ignored below 1 m; a first sample of 40 and a
                // current one of 45 give 5, and 40.6 gives 0.
                altitude_up = altitude - haibaList.get(0);// 上升
            } else {
                altitude_up = 0;
            }

            // Records at most one kilometre per packet, as indoors, and stores its duration for
            // later announcements.
            if (distance / 1000 > kmNum) {//每达到公里数的时候，记录这个公里的配速等数据
                if (AppData.getInstance().getRunInfo().getRunType() == 5) {
                    // Team runs speak the rank change at each whole kilometre, using the current
                    // and previous ranks held in AppData.
                    TeamRunSpeakUtil.speakRankChange(distance,AppData.getInstance().getTeanRank(),AppData.getInstance().getTeanRankLast());//团队赛间隔1公里，播报当前排名变化
                }

                RunRecordPerKm.getInstance().recordPerPkt(kmNum);
                // Takes the duration of the newest per-kilometre entry; this relies on perKmList
                // not being empty after recordPerPkt.
                kmDuration = perKmList.get(perKmList.size() -1).getDuration();
                kmNum++;
            }

            // 按播报频率语音播报里程
            if (distance / (SharedPreferenceUtils.getAppConfigInfo().getAnounceFrequency() * 1.0) > kmSpeak) {
                // Team runs (type 5) skip the spoken distance but still advance kmSpeak, as on the
                // indoor path.
                if (AppData.getInstance().getRunInfo().getRunType() != 5) {
                    SpeakUtil.playRunKM(kmSpeak * SharedPreferenceUtils.getAppConfigInfo().getAnounceFrequency(), duration, kmDuration);
                }
                kmSpeak++;
            }
            // 跑步成就
            if (kmAchieve < kmAchieveMents.length && distance > (kmAchieveMents[kmAchieve] * 1000)) {
                // One achievement per packet, stored as the run duration in seconds when its
                // distance is first passed.
                if (kmAchieve == 0) {
                    km3 = duration;
                } else if (kmAchieve == 1) {
                    km5 = duration;
                } else if (kmAchieve == 2) {
                    km10 = duration;
                } else if (kmAchieve == 3) {
                    half = duration;
                } else if (kmAchieve == 4) {
                    full = duration;
                }
                kmAchieve++;
            }


            // 每隔一分钟保留数据
            if ((duration / 60.0) > minNum) {
                // Per-minute record, triggered the same way as on the indoor path.
                RunRecordPerMin.getInstance().recordPerMin(minNum);
                minNum++;
            }


            // Periodic snapshot, with the same 10-second rule as indoors.
            if (duration >= save_db_duration && duration % save_db_duration == 0) {// 每隔10秒保存一次数据
                LogUtils.d("RunRecord:", "每隔10秒保存数据到本地==" + "distance" + distance + "kcal:" + kcal);
                saveToDb();
            }

            //如果是团队赛，则10秒上传一次成绩
            if (AppData.getInstance().getRunInfo().getRunType() == 5) {
                // 如果到达目标退出跑步,记录跑步数据
                if (distance > AppData.getInstance().getRunInfo().getTeamRoomInfo().getDistance() || System.currentTimeMillis() > AppData.getInstance().getRunInfo().getTeamRoomInfo().getEndTime()) {
                    // reachRaceAim makes the finish run once; after the team goal is met, later
                    // packets skip both the finish and the periodic upload.
                    if (!reachRaceAim) {//第一次上传终点的成绩
                        reachRaceAim = true;
                        // The JSON snapshot is taken before RunManager.stop so that it holds the
                        // final totals.
                        final String runRecordStr = FastJsonUtil.bean2Json(getCurrentRunRecordData());
                        //上传团队赛的数据
                        UploadManager.getInstance().uploadTeamRunGrade(distance, duration, pace, AppData.getInstance().getRunInfo().getTeamRoomInfo().getId());
                        // 上传跑步数据
                        if (distance > 400) {
                            // Full run data is uploaded only beyond 400 m, and its success
                            // callback does nothing.
                            UploadManager.getInstance().uploadRunData(getCurrentRunRecordData(), new UploadManager.UploadListener() {
                                @Override
                                public void uploadRunDataSuccess(UploadBean uploadBean) {
                                }

                            });
                        }
                        // 通知response结果页回传服务端
                        EventBus.getDefault().postSticky(new RunRecordDataEvent(Constant.FROM_RUNNING_BACKGROUND, runRecordStr, AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getNick()));
                        // 弹出response对话框
                        Intent intent = new Intent(RunningApplication.getInstance(), TeamRunResultActivity.class);
                        // The result screen receives the team room and a flag asking it not to
                        // play sound.
                        intent.putExtra("teamRoomInfo", AppData.getInstance().getRunInfo().getTeamRoomInfo());
                        intent.putExtra("noSound", true);
                        // NEW_TASK is needed to start an activity from the application context
                        // rather than from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        RunningApplication.getInstance().startActivity(intent);
                        // The result screen is started first, then the run is stopped and the
                        // running screen closed.
                        RunManager.stop(RunningApplication.getInstance());
                        ActivityStack.getInstance().finishActivity(TeamRunningActivity.class);
                    }

                } else {//如果比赛还没有结束，则10秒上传一次成绩数据
                    // Before the goal, the current grade is uploaded on every tenth second, with
                    // the same timing rule as the snapshot save.
                    if (duration >= upload_data_duration && duration % upload_data_duration == 0) {
                        //记录团队赛的数据
                        UploadManager.getInstance().uploadTeamRunGrade(distance, duration, pace, AppData.getInstance().getRunInfo().getTeamRoomInfo().getId());
                    }
                }


            } else {
                //如果是建议赛，则10秒上传一次成绩
                if (AppData.getInstance().getRunInfo().getRunType() == 2) {
                    // The goal is met when distance divided by getRank_km() exceeds 1, or when the
                    // current time passes the rank end time.
                    if (distance / AppData.getInstance().getRunInfo().getRank_km() > 1 || System.currentTimeMillis() > AppData.getInstance().getRunInfo().getRank_end_time()) {
                        if (!reachRaceAim) {
                            // The final rank grade is sent with true; the periodic uploads below
                            // send false.
                            UploadManager.getInstance().uploadRankRaceGrade(AppData.getInstance().getRunInfo().getQualifyingId(), distance, duration, true);
                            reachRaceAim = true;

                            final String runRecordStr = FastJsonUtil.bean2Json(getCurrentRunRecordData());
                            // 上传跑步数据
                            if (distance > 400) {

                                // As for team runs, full data is uploaded only beyond 400 m and
                                // the callback does nothing.
                                UploadManager.getInstance().uploadRunData(getCurrentRunRecordData(), new UploadManager.UploadListener() {
                                    @Override
                                    public void uploadRunDataSuccess(UploadBean uploadBean) {
                                    }

                                });
                            }

                            // 通知response结果页回传服务端
                            EventBus.getDefault().postSticky(new RunRecordDataEvent(Constant.FROM_RUNNING_BACKGROUND, runRecordStr, AppData.getInstance().getUserData().getImage(), AppData.getInstance().getUserData().getId(), AppData.getInstance().getUserData().getNick()));
                            // 弹出response对话框
                            Intent intent = new Intent(RunningApplication.getInstance(), ResultActivity.class);
                            // NEW_TASK allows the start from the application context; the run is
                            // then stopped and the running screen closed.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            RunningApplication.getInstance().startActivity(intent);
                            RunManager.stop(RunningApplication.getInstance());
                            ActivityStack.getInstance().finishActivity(RunningActivity.class);
                        }
                    } else {
                        if (duration >= upload_data_duration&& duration % upload_data_duration == 0) {
                            // Each periodic upload sets reachRaceAim back to false while the rank
                            // goal is still unmet.
                            reachRaceAim = false;
                            UploadManager.getInstance().uploadRankRaceGrade(AppData.getInstance().getRunInfo().getQualifyingId(), distance, duration, false);
                        }
                    }
                }
            }
            if (duration > 0) {
                // The timed announcement is reached only for packets with valid coordinates.
                speakTxtBySecond(duration);
            }

            // The previous position moves to every valid packet, including one the filter
            // rejected, so the next segment is measured from the rejected coordinates.
            longitude_last = pkt.getLongitude();
            latitude_last = pkt.getLatitude();
        }

        // Runs even for packets with invalid coordinates, adding the last accepted position again;
        // nothing is added before the first accepted point.
        if (longitude > 0 || latitude > 0) {
            points.add(getCurPointData());
        }
    }

    /**
     * Non-team runs pass the duration to the general timed announcements; team runs only speak the
     * half-distance notice, once, when distance passes half the room distance.
     */
    private void speakTxtBySecond(int duration) {
        if (AppData.getInstance().getRunInfo().getRunType() != 5) {
            SpeakUtil.playBySecond(duration);//播放总的语音检测
        } else if (!speakTeamDisHalf && distance > (AppData.getInstance().getRunInfo().getTeamRoomInfo().getDistance() / 2.0)) {
            // 语音提示半程目标
            TeamRunSpeakUtil.speakHalf(AppData.getInstance().getRunInfo().getTeamRoomInfo().getDistance());
            speakTeamDisHalf = true;
        }
    }

    /**
     * Indoor snapshots are saved only after at least one step, and outdoor snapshots only after a
     * position has been accepted, so an empty run never overwrites a stored record.
     */
    private void saveToDb() {
        if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")) {
            if (step > 0) {
                SharedPreferenceUtils.saveRunRecordData(getCurrentRunRecordData());
            }
        } else {
            if (latitude > 0 || longitude > 0) {
                SharedPreferenceUtils.saveRunRecordData(getCurrentRunRecordData());
            }
        }
    }

    /**
     * Stores a snapshot built elsewhere without checking the environment or data.
     */
    public static void saveToDb(RunRecordData runRecordData) {
        SharedPreferenceUtils.saveRunRecordData(runRecordData);
    }

    /**
     * Builds a track point from the current accepted position and totals, stamped with the
     * wall-clock time that loadCacheDataFirst later uses to compute cachebreakTime.
     */
    private PointData getCurPointData() {// 获取当前位置点
        PointData pointData = new PointData();
        pointData.setDuration(duration);
        pointData.setLongitude(longitude);
        pointData.setLatitude(latitude);
        pointData.setAltitude(altitude);
        pointData.setPace(pace);
        pointData.setDistance(distance);
        pointData.setPointTime(System.currentTimeMillis());//记录点的时间

        return pointData;
    }


    /**
     * Appends a per-kilometre entry; runOutDoor reads the newest one to set kmDuration.
     */
    public void addPerKm(RunDataPerKm runDataOfPerKm) {// 添加分公里数据
        perKmList.add(runDataOfPerKm);
    }

    /**
     * Appends one per-minute step value to the list that is saved and restored with the run.
     */
    public void addPerMinStep(int step) {// 添加步频分钟数据
        stepMinList.add(step);
    }

    /**
     * Resets every total, list, flag and counter, and the team rank and AppData run data, so the
     * next run starts from 1 km and 1 minute; weight and kmAchieveMents are left unchanged.
     */
    public void clearRecord() {// 初始化
        latitude_start = -1;//起始点的纬度
        longitude_start = -1;//起始点的经度
        isStart = false;
        has_data = false;
        points.clear();
        haibaList.clear();
        perKmList.clear();
        stepMinList.clear();
        haibaMinList.clear();
        kmNum = 1;
        minNum = 1;
        latitude_last = -1;// 上个点的纬度
        longitude_last = -1;// 上个点的经度
        latitude = -1;// 当前纬度
        longitude = -1;// 当前经度
        dis_item = 0;// 两个点之间的距离
        distance = 0;
        startTime = 0;// 开始时间毫秒
        endTime = 0;// 终止时间毫秒
        duration = 0;// 时间(秒)
        speed = 0;// 初速度(米/秒)
        speed_avg = 0;// 平均速度(米/秒)
        speed_max = 0;// 最大速度(米/秒)
        pace = 0;// 配速(秒/公里)
        pace_avg = 0;// 平均配速(秒/公里)
        pace_max = 0;// 最大配速(秒/公里)
        kcal = 0;// 热量(千卡)
        altitude_up = 0;
        step = 0;
        step_min = 0;
        climb = 0;// 总爬升(米)
        altitude = 0;// 海拔
        altitude_avg = 0;// 平均海拔
        altitude_sum = 0;// 海拔总值
        altitude_max = 0;// 最大海拔
        kmAchieve = 0;// 距离成就索引（3公里、5公里、10公里、21.0975公里、42.195公里）
        km3 = 0;// 3公里成就耗时
        km5 = 0;// 5公里成就耗时
        km10 = 0;// 10公里成就耗时
        half = 0;// 半程成就耗时
        full = 0;// 全程成就耗时
        step_cache = 0;
        cachebreakTime = 0;
        hasPlayHalfAimKM = false;
        hasPlayHalfAimTime = false;
        hasPlayHalfAimKcal = false;
        hasPlayFullAimKM = false;
        hasPlayFullAimTime = false;
        hasPlayFullAimKcal = false;
        reachRaceAim = false;
        kmSpeak = 1;
        kmDuration = 0;
        lastPointTime = 0;
        uploadRankRaceBean = null;
        speakTeamDisHalf = false;
        // -1 clears the last known team rank kept in UploadManager.
        UploadManager.setLast_rank(-1);
        AppData.getInstance().doWhenStopRun();// 重置AppData里的跑步数据
    }

    /**
     * Gathers the run info, weather, times, totals, lists, counters and flags into one
     * RunRecordData for saving, uploading or JSON conversion; the start coordinates and counters
     * let loadCacheDataFirst resume from it.
     */
    public RunRecordData getCurrentRunRecordData() {// 得到跑步数据
        RunRecordData recordData = new RunRecordData();
        recordData.setRunInfo(AppData.getInstance().getRunInfo());
        // Weather and temperature are set only when weather info is stored; otherwise they keep
        // RunRecordData's defaults.
        if (SharedPreferenceUtils.getWeatherInfo() != null) {
            recordData.setWeather(SharedPreferenceUtils.getWeatherInfo().getWeather());// 天气
            recordData.setTemperature(SharedPreferenceUtils.getWeatherInfo().getTemperature());// 温度
        }
        recordData.setStartTime(startTime);
        recordData.setDuration(duration);
        recordData.setEndTime(endTime);

        recordData.setAltitude_avg(altitude_avg);
        recordData.setAltitude(altitude);
        recordData.setAltitude_up(altitude_up);
        recordData.setClimb(climb);

        recordData.setDistance(distance);
        recordData.setKcal(kcal);
        recordData.setLatitude(latitude);
        recordData.setLongitude(longitude);
        recordData.setPace(pace);
        recordData.setPace_avg(pace_avg);

        recordData.setPace_max(pace_max);
        recordData.setSpeed(speed);
        recordData.setSpeed_avg(speed_avg);
        recordData.setSpeed_max(speed_max);
        recordData.setStep(step);
        recordData.setStep_min(step_min);
        recordData.setPerKmList(perKmList);
        recordData.setPoints(points);
        recordData.setHaibaList(haibaList);
        recordData.setStepMinList(stepMinList);
        recordData.setHaibaMinList(haibaMinList);
        // Counters are included so that a restored run does not repeat kilometres, minutes,
        // announcements or achievements already done.
        recordData.setKmNum(kmNum);
        recordData.setMinNum(minNum);
        recordData.setKmAchieve(kmAchieve);
        recordData.setKmSpeak(kmSpeak);
        recordData.setKm3(km3);
        recordData.setKm5(km5);
        recordData.setKm10(km10);
        recordData.setHalf(half);
        recordData.setFull(full);

        recordData.setHasPlayHalfAimKcal(hasPlayHalfAimKcal);
        recordData.setHasPlayHalfAimKM(hasPlayHalfAimKM);
        recordData.setHasPlayHalfAimTime(hasPlayHalfAimTime);

        recordData.setHasPlayFullAimKcal(hasPlayFullAimKcal);
        recordData.setHasPlayFullAimKM(hasPlayFullAimKM);
        recordData.setHasPlayFullAimTime(hasPlayFullAimTime);

        recordData.setLatitude_start(latitude_start);
        recordData.setLongitude_start(longitude_start);
        return recordData;
    }

    /**
     * kmSpeak is static, so this value is shared by every instance.
     */
    public int getKmSpeak() {
        return kmSpeak;
    }

    public void setKmSpeak(int kmSpeak) {
        this.kmSpeak = kmSpeak;
    }

    /**
     * Returns the single flag used for both team and rank goals.
     */
    public static boolean isReachRankRace() {
        return reachRaceAim;
    }

    public UploadRankRaceBean getUploadRankRaceBean() {
        return uploadRankRaceBean;
    }

    public void setUploadRankRaceBean(UploadRankRaceBean uploadRankRaceBean) {
        this.uploadRankRaceBean = uploadRankRaceBean;
    }

    /**
     * Returns the shared track list itself, not a copy.
     */
    public static List<PointData> getPoints() {
        return points;
    }

    /**
     * Replaces the shared track list that later packets append to.
     */
    public static void setPoints(List<PointData> points) {
        RunRecord.points = points;
    }

    public List<Double> getHaibaList() {
        return haibaList;
    }

    public void setHaibaList(List<Double> haibaList) {
        this.haibaList = haibaList;
    }

    public List<Integer> getStepMinList() {
        return stepMinList;
    }

    public void setStepMinList(List<Integer> stepMinList) {
        this.stepMinList = stepMinList;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getClimb() {
        return climb;
    }

    public void setClimb(double climb) {
        this.climb = climb;
    }

    /**
     * True after any running packet since the last clearRecord.
     */
    public boolean has_data() {
        return has_data;
    }

    public boolean isHas_data() {
        return has_data;
    }

    public void setHas_data(boolean has_data) {
        this.has_data = has_data;
    }

    public int getKmNum() {
        return kmNum;
    }

    public void setKmNum(int kmNum) {
        this.kmNum = kmNum;
    }

    public List<RunDataPerKm> getPerKmList() {
        return perKmList;
    }

    public void setPerKmList(List<RunDataPerKm> perKmList) {
        this.perKmList = perKmList;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getLatitude_last() {
        return latitude_last;
    }

    public void setLatitude_last(double latitude_last) {
        this.latitude_last = latitude_last;
    }

    public double getLongitude_last() {
        return longitude_last;
    }

    public void setLongitude_last(double longitude_last) {
        this.longitude_last = longitude_last;
    }

    /**
     * A negative latitude, including the -1 start value, is stored as 0 and returned as 0.
     */
    public double getLatitude() {
        if (latitude < 0) {
            latitude = 0;
        }
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Same clamping as getLatitude: a negative longitude is set to 0 before it is returned.
     */
    public double getLongitude() {
        if (longitude < 0) {
            longitude = 0;
        }
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getSpeed_max() {
        return speed_max;
    }

    public void setSpeed_max(double speed_max) {
        this.speed_max = speed_max;
    }

    public double getSpeed_avg() {
        return speed_avg;
    }

    public void setSpeed_avg(double speed_avg) {
        this.speed_avg = speed_avg;
    }

    /**
     * Returns the int pace widened to double.
     */
    public double getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getPace_avg() {
        return pace_avg;
    }

    public void setPace_avg(int pace_avg) {
        this.pace_avg = pace_avg;
    }

    public int getPace_max() {
        return pace_max;
    }

    public void setPace_max(int pace_max) {
        this.pace_max = pace_max;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public double getAltitude_up() {
        return altitude_up;
    }

    public void setAltitude_up(double altitude_up) {
        this.altitude_up = altitude_up;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Returns the int cadence widened to double.
     */
    public double getStep_min() {
        return step_min;
    }

    public void setStep_min(int step_min) {
        this.step_min = step_min;
    }

    public double getAltitude_avg() {
        return altitude_avg;
    }

    public void setAltitude_avg(double altitude_avg) {
        this.altitude_avg = altitude_avg;
    }

    public boolean isHasPlayHalfAimKM() {
        return hasPlayHalfAimKM;
    }

    public void setHasPlayHalfAimKM(boolean hasPlayHalfAimKM) {
        this.hasPlayHalfAimKM = hasPlayHalfAimKM;
    }

    public boolean isHasPlayHalfAimTime() {
        return hasPlayHalfAimTime;
    }

    public void setHasPlayHalfAimTime(boolean hasPlayHalfAimTime) {
        this.hasPlayHalfAimTime = hasPlayHalfAimTime;
    }

    public boolean isHasPlayHalfAimKcal() {
        return hasPlayHalfAimKcal;
    }

    public void setHasPlayHalfAimKcal(boolean hasPlayHalfAimKcal) {
        this.hasPlayHalfAimKcal = hasPlayHalfAimKcal;
    }

    public boolean isHasPlayFullAimKM() {
        return hasPlayFullAimKM;
    }

    public void setHasPlayFullAimKM(boolean hasPlayFullAimKM) {
        this.hasPlayFullAimKM = hasPlayFullAimKM;
    }

    public boolean isHasPlayFullAimTime() {
        return hasPlayFullAimTime;
    }

    public void setHasPlayFullAimTime(boolean hasPlayFullAimTime) {
        this.hasPlayFullAimTime = hasPlayFullAimTime;
    }

    public boolean isHasPlayFullAimKcal() {
        return hasPlayFullAimKcal;
    }

    public void setHasPlayFullAimKcal(boolean hasPlayFullAimKcal) {
        this.hasPlayFullAimKcal = hasPlayFullAimKcal;
    }

    /**
     * Set only when loadCacheDataFirst restores an outdoor track with more than one point;
     * clearRecord resets it to 0.
     */
    public long getCachebreakTime() {
        return cachebreakTime;
    }

    public void setCachebreakTime(long cachebreakTime) {
        this.cachebreakTime = cachebreakTime;
    }


}
