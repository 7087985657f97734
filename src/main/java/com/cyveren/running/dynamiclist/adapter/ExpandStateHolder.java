package com.cyveren.running.dynamiclist.adapter;

import android.util.SparseIntArray;

/**
 * Remembers, per list position, whether a long text is folded: -1 not measured yet, 1 fits without
 * folding, 2 folded, 3 unfolded. Kept by the adapter so recycled rows come back the way the user
 * left them.
 */
public class ExpandStateHolder {
    private final SparseIntArray mStates = new SparseIntArray();

    public int getState(int position) {
        return mStates.get(position, -1);
    }

    public void setState(int position, int state) {
        mStates.put(position, state);
    }

    /** Forgets every position, for when the rows are replaced. */
    public void clear() {
        mStates.clear();
    }
}
