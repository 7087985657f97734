// Stand-in for VideoListPlayer's SingleListViewItemActiveCalculator: keeps exactly one list row active,
// the one showing the largest part of itself; when another row becomes the most visible, the old one is
// deactivated and the new one activated.
package com.waynell.videolist.visibility.calculator;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.waynell.videolist.visibility.items.ItemsProvider;
import com.waynell.videolist.visibility.items.ListItem;
import com.waynell.videolist.visibility.scroll.ItemsPositionGetter;

public class SingleListViewItemActiveCalculator {
    private final ItemsProvider mItemsProvider;
    private final ItemsPositionGetter mPositionGetter;
    private int mActivePosition = RecyclerView.NO_POSITION;
    private ListItem mActiveItem;
    private View mActiveView;

    public SingleListViewItemActiveCalculator(ItemsProvider itemsProvider, ItemsPositionGetter positionGetter) {
        mItemsProvider = itemsProvider;
        mPositionGetter = positionGetter;
    }

    /** Called while the list scrolls; the active row is recalculated once the scroll has come to rest. */
    public void onScrolled(int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            calculateActiveItem();
        }
    }

    /** Called when the list stops scrolling (and once after data arrives). */
    public void onScrollStateIdle() {
        calculateActiveItem();
    }

    private void calculateActiveItem() {
        int first = mPositionGetter.getFirstVisiblePosition();
        int count = mPositionGetter.getChildCount();
        if (first == RecyclerView.NO_POSITION || count == 0 || mItemsProvider.listItemSize() == 0) {
            return;
        }
        int bestPosition = RecyclerView.NO_POSITION;
        View bestView = null;
        int bestPercent = 0;
        for (int i = 0; i < count; i++) {
            View view = mPositionGetter.getChildAt(i);
            int position = first + i;
            if (view == null || position >= mItemsProvider.listItemSize()) {
                continue;
            }
            int percent = visiblePercent(view);
            if (percent > bestPercent) {
                bestPercent = percent;
                bestPosition = position;
                bestView = view;
            }
        }
        if (bestView == null || bestPosition == mActivePosition) {
            return;
        }
        ListItem newItem = mItemsProvider.getListItem(bestPosition);
        if (mActiveItem != null) {
            mActiveItem.deactivate(mActiveView, mActivePosition);
        }
        mActivePosition = bestPosition;
        mActiveItem = newItem;
        mActiveView = bestView;
        if (newItem != null) {
            newItem.setActive(bestView, bestPosition);
        }
    }

    private static int visiblePercent(View view) {
        int height = view.getHeight();
        if (height <= 0) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }
        return rect.height() * 100 / height;
    }
}
