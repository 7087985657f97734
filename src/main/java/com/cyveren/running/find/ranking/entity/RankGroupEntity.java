/*
 * Holds one group's ranking row: period, member count, rank label, distance, calories, duration,
 * praise flag and count, and the group itself. Implementing RankingModel lets praise code read an
 * id and a count and update both without knowing the row type. The RankingModel setters write the
 * same fields as setZan and setZanSize, so either pair may be used.
 */
package com.cyveren.running.find.ranking.entity;

import com.cyveren.running.common.entity.GroupInfo;

import java.io.Serializable;

public class RankGroupEntity implements RankingModel, Serializable {

    private String months;
    private int userNum;
    private int label;
    private double distance;
    private double kcal;
    private int duration;
    private boolean zan;
    private int zanSize;
    private GroupInfo group;


    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public GroupInfo getGroup() {
        return group;
    }

    public double getKcal() {
        return kcal;
    }

    public int getLabel() {
        return label;
    }

    public String getMonths() {
        return months;
    }

    @Override
    public String getRId() {
        // Falls back to an empty string when no group is attached instead of dereferencing null.
        return group == null ? "" : group.getId();
    }

    @Override
    public int getRZanSize() {
        // Reads the same field as getZanSize.
        return zanSize;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getZanSize() {
        return zanSize;
    }

    public boolean isZan() {
        return zan;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    @Override
    public void setRZan(boolean zan) {
        // Writes the same field as setZan, so isZan reflects this call.
        this.zan = zan;
    }

    @Override
    public void setRZanSize(int zanSize) {
        // Writes the same field as setZanSize.
        this.zanSize = zanSize;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public void setZanSize(int zanSize) {
        this.zanSize = zanSize;
    }
}
