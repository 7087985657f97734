/*
 * Carries a list of selected image items together with a position, both readable and replaceable
 * through accessors.
 */
package com.cyveren.running.imagecrop.util;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class CropImageEvent {
    public int position;
    public ArrayList<ImageItem> selectList = new ArrayList<>();

    /**
     * The default empty list is replaced by the passed reference, so the event shares the caller's
     * list.
     */
    public CropImageEvent(ArrayList<ImageItem> selectList,int position){
        this.selectList = selectList;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<ImageItem> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<ImageItem> selectList) {
        this.selectList = selectList;
    }
}
