package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

import java.util.List;

/**
 * What a dynamic list controller reports beyond DynamicListView2: a page of the list (refresh: page
 * 1, replacing the rows) or its failure, the cached rows read before the network answers
 * (needRefresh asks the screen to load from the server too), and hiding oneself from a user.
 */
public interface DynamicListCallback extends DynamicListView2 {
    void getDynamicSuccess(List<DynamicEntity> dynamicEntitys, boolean refresh);

    void getDynamicListFailed(String errorMsg);

    void onLoadCacheSuccess(List<DynamicEntity> dynamicEntitys, boolean needRefresh);

    void hideSelfToSomebodySuccess(String userId);
}
