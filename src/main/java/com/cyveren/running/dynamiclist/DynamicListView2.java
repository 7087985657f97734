package com.cyveren.running.dynamiclist;

import android.support.v7.widget.RecyclerView;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

import java.util.List;

/**
 * A screen showing a list of dynamics: it hears the answers of the dynamic requests (a page of the
 * list, praise, delete, follow, visibility change, share, hiding a user, complaint) and lends its
 * list to the adapter.
 */
public interface DynamicListView2 {
    void getDynamicSuccess(List<DynamicEntity> dynamicEntitys, boolean refresh);

    void praiseOnSuccess(String dynamicId);

    void complaintsOnSuccess(KVEntry entry);

    void deleteDynamicOnSuccess(KVEntry entry, String dynamicId);

    void concernOnSuccess(String userId, int friend);

    void updateDynamicOnSuccess(String dynamicId, int showType);

    void shareSuccess(String dynamicId);

    void hideSomeBodyDynamicOnSuccess(String userId);

    RecyclerView getRecycleView();
}
