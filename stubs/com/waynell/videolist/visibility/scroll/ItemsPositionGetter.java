// Stand-in for VideoListPlayer's ItemsPositionGetter: the visible child views of a list and their
// adapter positions.
package com.waynell.videolist.visibility.scroll;

import android.view.View;

public interface ItemsPositionGetter {

    View getChildAt(int index);

    int getChildCount();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();
}
