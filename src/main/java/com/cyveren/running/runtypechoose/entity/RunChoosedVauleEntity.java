/*
 * Holds the targets chosen for a run: distance, time and calories as display strings such as
 * "5km", "30min" or "300大卡". It also holds entry and event identifiers, a trail entry record and
 * one completion flag per target. getDisplayValue picks what to show, getRealValue parses the
 * strings into metres, seconds and calories, and getIndexValue reads a target by position in the
 * same order. isAllFinish combines the three flags.
 */
package com.cyveren.running.runtypechoose.entity;

import android.text.TextUtils;

import com.cyveren.running.find.marathonline.mymatchdetail.entity.EnrolledMarathonDetailEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class RunChoosedVauleEntity implements Serializable {
    private static final long serialVersionUID = -3942669134763744239L;
    /**
     * Targets default to "" so an unset one reads as empty. The three-argument constructor can
     * still store null, which TextUtils.isEmpty also treats as empty.
     */
    private String distance = "";
    private String time = "";
    private String calories = "";
    private String entryId;
    private String eventId;
    private String entryName;
    private boolean mDistanceFinish;
    private boolean mTimeFinish;
    private boolean mCaloriesFinish;

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getEntryId() {

        return entryId;
    }

    public RunChoosedVauleEntity(String calories, String distance, String time) {
        this.calories = calories;
        this.distance = distance;
        this.time = time;
    }

    public RunChoosedVauleEntity() {
    }

    public String getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public String getCalories() {
        return calories;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    private EnrolledMarathonDetailEntity.EntryInfo trailData = null;

    public EnrolledMarathonDetailEntity.EntryInfo getTrailData() {
        return trailData;
    }

    public void setTrailData(EnrolledMarathonDetailEntity.EntryInfo trailData) {
        this.trailData = trailData;
    }

    //最多取前两项非空值
    public String[] getDisplayValue() {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(distance)) {
            list.add(distance);
        }
        if (!TextUtils.isEmpty(time)) {
            list.add(time);
        }
        if (!TextUtils.isEmpty(calories)) {
            list.add(calories);
        }
        // Non-empty targets are gathered in distance, time, calories order, and at most the first
        // two are kept. Distance "5km", time "" and calories "300大卡" give {"5km", "300大卡"}. All
        // three set gives distance and time only, and none set gives an empty array.
        return list.size() < 2 ? list.toArray(new String[0]) : new String[]{list.get(0),
                list.get(1)};
    }

    //距离 时间 卡路里
    public float[] getRealValue() {
        float[] result = new float[3];

        //换算单位成米
        if (TextUtils.isEmpty(distance)) {
            result[0] = 0;
        } else if (distance.contains("Km")) {
            result[0] = Float.valueOf(distance.replace("Km", "")) * 1000;
        } else if (distance.contains("km")) {
            result[0] = Float.valueOf(distance.replace("km", "")) * 1000;
        } else if (distance.contains("m")) {
            result[0] = Float.valueOf(distance.replace("m", ""));
        } else if (distance.contains("全程马拉松")) {
            result[0] = 42195;
        } else if (distance.contains("半程马拉松")) {
            result[0] = 21097.5f;
        }

        //换算单位成秒
        if (TextUtils.isEmpty(time)) {
            result[1] = 0;
        } else if (time.contains("库珀")) {
            result[1] = 12f * 60;
        } else if (time.endsWith("min")) {
            result[1] = Float.valueOf(time.replace("min", "")) * 60;
        }

        //去掉单位
        result[2] = TextUtils.isEmpty(calories) ? 0
                : Float.valueOf(calories.replace("C", "").replace("大卡", ""));

        return result;
    }

    //根据位置得出其他所选项
    public String getIndexValue(int index) {
        String value = "";

        // Index 0 is distance, 1 is time and 2 is calories. Any other index returns "".
        switch (index) {
            case 0:
                value = distance;
                break;

            case 1:
                value = time;
                break;

            case 2:
                value = calories;
                break;
        }


        return value;
    }

    public boolean ismDistanceFinish() {
        return mDistanceFinish;
    }

    public void setmDistanceFinish(boolean mDistanceFinish) {
        this.mDistanceFinish = mDistanceFinish;
    }

    public boolean ismTimeFinish() {
        return mTimeFinish;
    }

    public void setmTimeFinish(boolean mTimeFinish) {
        this.mTimeFinish = mTimeFinish;
    }

    public boolean ismCaloriesFinish() {
        return mCaloriesFinish;
    }

    public void setmCaloriesFinish(boolean mCaloriesFinish) {
        this.mCaloriesFinish = mCaloriesFinish;
    }

    public boolean isAllFinish() {
        boolean out = false;

        // True only when all three targets have been marked finished.
        out = ismCaloriesFinish() && ismDistanceFinish() && ismTimeFinish();

        return out;
    }
}
