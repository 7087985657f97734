package com.cyveren.running.runtypechoose.entity;

/**
 * One cell of the quantitative-goal grids: the title shown (e.g. "5km", "半程马拉松"), an optional
 * value shown beside it (e.g. "21.0975km", or the user's own figure in the custom cell) and whether
 * the cell is selected.
 */
public class QuantiveSetEntity {
    private String title;
    private String value;
    private boolean isSelect;

    public QuantiveSetEntity(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
