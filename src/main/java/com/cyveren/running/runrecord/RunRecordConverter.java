package com.cyveren.running.runrecord;

import android.text.TextUtils;

import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;

import java.util.Date;

/**
 * Turns a run kept on the device (its summary upload request) into the list item the run record
 * screens show, so a run not yet uploaded opens like an uploaded one.
 */
public class RunRecordConverter {

    private RunRecordConverter() {
    }

    /**
     * The item's id is the run's local id, as the record screen then loads it from the device.
     * A null summary gives null.
     */
    public static RecordListItem convertToRecordItem(RunSumRequestEntity sum) {
        if (sum == null) {
            return null;
        }
        RecordListItem item = new RecordListItem();
        item.setId(sum.getLocalId());
        item.setAccountId(sum.getAccountId());
        item.setDuration(sum.getDuration());
        item.setDistance(sum.getDistance());
        item.setAvgspeed(sum.getAvgspeed());
        item.setPace(sum.getPace());
        item.setBestspeed(sum.getBestspeed());
        item.setKcal(sum.getKcal());
        item.setBeginaddress(sum.getBeginaddress());
        item.setEndaddress(sum.getEndaddress());
        item.setLongitude(sum.getLongitude());
        item.setLatitude(sum.getLatitude());
        // The summary keeps its time as "yyyy-MM-dd HH:mm:ss"; an unreadable one leaves 0.
        if (!TextUtils.isEmpty(sum.getTime())) {
            Date date = DateUtils.parseDate(sum.getTime(), DateUtils.SERVER_PATTERN);
            if (date != null) {
                item.setTime(date.getTime());
            }
        }
        item.setRunType(sum.getRunType());
        item.setClimb((float) sum.getClimb());
        item.setStep(sum.getStep());
        item.setSteps(sum.getSteps());
        item.setWeather(sum.getWeather());
        item.setCity(sum.getCity());
        item.setTemperature(sum.getTemperature());
        item.setKm3(sum.getKm3());
        item.setKm5(sum.getKm5());
        item.setKm10(sum.getKm10());
        item.setHalf(sum.getHalf());
        item.setFull(sum.getFull());
        item.setVersion(sum.getVersion());
        return item;
    }
}
