package com.cyveren.running.runtypechoose.entity;

/**
 * Data of one run-type card: its icon (-1 for none), subtitle, title (the goal, e.g. "5.0km") and
 * the type name (自由跑, 定量跑 ...).
 */
public class RunTypeDataEntity {
    private int drawableId;
    private String subTitle;
    private String title;
    private String typeName;

    public RunTypeDataEntity(int drawableId, String subTitle, String title, String typeName) {
        this.drawableId = drawableId;
        this.subTitle = subTitle;
        this.title = title;
        this.typeName = typeName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return typeName;
    }
}
