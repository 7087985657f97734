package com.cyveren.running.find.ranking.entity;

import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.io.Serializable;

/**
 * One runner's row in the personal ranking (/rank/list). Praise state can be reached through
 * either the RankingModel methods or the plain accessors; both use the same zan and zanSize
 * fields.
 */
public class RankPersonalEntity implements RankingModel, Serializable {
    /**
     * The ranked runner.
     */
    private OtherUserInfoEntity user;
    /**
     * Metres run in the ranked period.
     */
    private double distance;
    /**
     * Rank number.
     */
    private int label;
    /**
     * Whether the current user praised this entry.
     */
    private boolean zan;
    /**
     * Number of praises.
     */
    private int zanSize;

    public OtherUserInfoEntity getUser() {
        return user;
    }

    public void setUser(OtherUserInfoEntity user) {
        this.user = user;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public int getZanSize() {
        return zanSize;
    }

    public void setZanSize(int zanSize) {
        this.zanSize = zanSize;
    }

    @Override
    public String getRId() {
        // With no user set, this returns an empty string, never null.
        return user == null ? "" : user.getId();
    }

    @Override
    public int getRZanSize() {
        return zanSize;
    }

    @Override
    public void setRZan(boolean zan) {
        this.zan = zan;
    }

    @Override
    public void setRZanSize(int zanSize) {
        this.zanSize = zanSize;
    }

}
