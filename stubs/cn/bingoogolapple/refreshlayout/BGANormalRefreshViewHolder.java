// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder (cn.bingoogolapple:bga-refreshlayout): the plain
// header style. The second argument says whether the list offers loading more at its end.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
