// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter: a RecyclerView adapter whose item manager
// remembers which row is open, keeps one row open at a time and restores the state when rows are
// recycled.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final SwipeItemManager mItemManger = new SwipeItemManager();

    /** The id of the SwipeLayout inside the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /**
     * This stub manager offers only bindView and always keeps a single row open, while the
     * library's manager also has a mode switch between single and multiple open rows, and methods
     * such as openItem, closeItem and closeAllItems.
     */
    public class SwipeItemManager {
        private final Set<Integer> mOpenPositions = new HashSet<>();
        private final Set<SwipeLayout> mShownLayouts = new HashSet<>();

        public void bindView(View view, final int position) {
            int resId = getSwipeLayoutResourceId(position);
            final SwipeLayout swipeLayout = view.findViewById(resId);
            if (swipeLayout == null) {
                return;
            }
            swipeLayout.setTag(resId, position);
            if (!mShownLayouts.contains(swipeLayout)) {
                mShownLayouts.add(swipeLayout);
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        Object tag = layout.getTag(getSwipeLayoutResourceId(0));
                        for (SwipeLayout other : mShownLayouts) {
                            if (other != layout) {
                                other.close(true);
                            }
                        }
                        mOpenPositions.clear();
                        if (tag instanceof Integer) {
                            mOpenPositions.add((Integer) tag);
                        }
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        Object tag = layout.getTag(getSwipeLayoutResourceId(0));
                        if (tag instanceof Integer) {
                            mOpenPositions.remove(tag);
                        }
                    }
                });
            }
            if (mOpenPositions.contains(position)) {
                swipeLayout.open(false);
            } else {
                swipeLayout.close(false);
            }
        }
    }
}
