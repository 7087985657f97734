// Stand-in for VideoListPlayer's ItemsProvider: what the list adapter gives the active-item calculator,
// the ListItem at an adapter position (null if that row has none) and the number of rows.
package com.waynell.videolist.visibility.items;

public interface ItemsProvider {

    ListItem getListItem(int position);

    int listItemSize();
}
