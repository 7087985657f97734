package com.cyveren.running.dynamiclist;

/**
 * A page of the feed tab that reloads when the filter panel picks a sex and a live/portrait type
 * (negative values mean no filter).
 */
public interface DynamicListView {
    void onFilterRefresh(int sex, int portraitType);
}
