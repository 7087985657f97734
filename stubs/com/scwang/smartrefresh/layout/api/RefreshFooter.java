// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): the footer shown below the
// content while more is loaded.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns true if the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
