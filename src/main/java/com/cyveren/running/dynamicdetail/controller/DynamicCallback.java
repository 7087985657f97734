package com.cyveren.running.dynamicdetail.controller;

import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

/**
 * Hears the dynamic side of a dynamic's detail: the dynamic loaded or not, besides the answers of
 * the actions on it that every dynamic screen hears (DynamicListView2).
 */
public interface DynamicCallback extends DynamicListView2 {
    void getDynamicSuccess(DynamicEntity data);

    void getDynamicFailed(String message);
}
