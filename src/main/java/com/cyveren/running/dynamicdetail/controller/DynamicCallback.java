package com.cyveren.running.dynamicdetail.controller;

import android.support.v7.widget.RecyclerView;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

/**
 * Hears the dynamic side of a dynamic's detail: the dynamic loaded, and the answers of the actions
 * on it (delete, visibility, praise, follow, hide the author, share, complaint). Lends its list to
 * the adapter.
 */
public interface DynamicCallback {
    void getDynamicSuccess(DynamicEntity data);

    void getDynamicFailed(String message);

    void deleteDynamicOnSuccess(KVEntry entry, String dynamicId);

    void hideSomeBodyDynamicOnSuccess(String userId);

    void updateDynamicOnSuccess(String dynamicId, int showType);

    void praiseOnSuccess(String dynamicId);

    void concernOnSuccess(String userId, int friend);

    void shareSuccess(String dynamicId);

    void complaintsOnSuccess(KVEntry entry);

    RecyclerView getRecycleView();
}
