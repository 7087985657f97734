package com.cyveren.running.dynamiclist;

import android.support.v7.widget.RecyclerView;

import com.cyveren.running.common.entity.KVEntry;

/**
 * A screen showing dynamics (a list, or one dynamic's detail): it hears the answers of the actions
 * on a dynamic (praise, delete, follow, visibility change, share, hiding a user, complaint) and
 * lends its list to the adapter.
 */
public interface DynamicListView2 {
    void praiseOnSuccess(String dynamicId);

    void complaintsOnSuccess(KVEntry entry);

    void deleteDynamicOnSuccess(KVEntry entry, String dynamicId);

    void concernOnSuccess(String userId, int friend);

    void updateDynamicOnSuccess(String dynamicId, int showType);

    void shareSuccess(String dynamicId);

    void hideSomeBodyDynamicOnSuccess(String userId);

    RecyclerView getRecycleView();
}
