// Stand-in for BGARefreshLayout's BGARefreshViewHolder (cn.bingoogolapple:bga-refreshlayout): what a
// BGARefreshLayout is given to draw its refresh header; here it only says whether loading more is offered.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    private final boolean mIsLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }
}
