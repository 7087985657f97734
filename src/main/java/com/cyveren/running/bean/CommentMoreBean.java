/*
 * Marks the spot in the comment list where more replies can be loaded. It reports row type 3 to
 * the multi-type adapter and carries position counters.
 */
package com.cyveren.running.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * The "show more replies" row under a first-level comment.
 */
public class CommentMoreBean implements MultiItemEntity, Serializable {
    /** The comment list's row type of a "more replies" row. */
    public static final int ITEM_TYPE = 3;

    private int position;
    private int positionCount;
    /**
     * A long, unlike the two int position fields.
     */
    private long totalCount;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Prints all three counters, which helps when logging list state.
     */
    @Override
    public String toString() {
        return "CommentMoreBean{position=" + position + ", positionCount=" + positionCount + ", totalCount=" + totalCount + "}";
    }

    /**
     * The multi-type adapter picks this row's layout from this value, so it must differ from
     * FirstLevelBean's 1.
     */
    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
