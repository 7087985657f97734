// Stand-in for VideoListPlayer's ListItem: a list row told when it becomes the active (most visible)
// row and when it stops being it.
package com.waynell.videolist.visibility.items;

import android.view.View;

public interface ListItem {

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
