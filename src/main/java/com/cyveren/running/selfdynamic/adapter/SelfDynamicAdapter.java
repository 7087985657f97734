/*
 * Feeds a RecyclerView of dynamics. getItemViewType maps each entity's type to a view type,
 * onCreateViewHolder inflates the matching layout and holder with the shared handler, and
 * onBindViewHolder picks the bind call by holder class. Text and unknown holders get the position
 * together with one shared ExpandStateHolder, which is reset whenever the data is replaced. The
 * ItemsProvider side lets the video-list visibility tracking reach list items through the host
 * list's RecyclerView.
 */
package com.cyveren.running.selfdynamic.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyveren.running.common.adapter.VideoListItems;
import com.cyveren.running.common.network.NetworkChecker;
import com.cyveren.running.R;
import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.adapter.ExpandStateHolder;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.waynell.videolist.visibility.items.ItemsProvider;
import com.waynell.videolist.visibility.items.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's own dynamics, one view holder per dynamic type (1 text, 2 pictures,
 * 3 video, 4 run record, 5 video live, 6 path live, anything else "unknown"). Taps are posted to
 * the handler (what = action, arg1 = position).
 */
public class SelfDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemsProvider {
    private static final int TYPE_UNKNOWN = 0;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final Handler mHandler;
    private final DynamicListView2 mListView;
    /**
     * Lives outside the recycled holders. It is cleared in setData because the positions passed
     * with it then point at other entries.
     */
    private final ExpandStateHolder mExpandState = new ExpandStateHolder();
    private List<DynamicEntity> mData = new ArrayList<>();

    public SelfDynamicAdapter(Context context, Handler handler, DynamicListView2 listView) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mHandler = handler;
        mListView = listView;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DynamicEntity> getData() {
        return mData;
    }

    /**
     * Null becomes an empty list. The caller's list is kept as it is, and no notify is sent here,
     * so the caller has to notify the adapter afterwards.
     */
    public void setData(List<DynamicEntity> data) {
        mData = data == null ? new ArrayList<DynamicEntity>() : data;
        mExpandState.clear();
    }

    @Override
    public int getItemViewType(int position) {
        int type = mData.get(position).getType();
        // Types outside 1 to 6 map to TYPE_UNKNOWN (0). For example, 7 and -1 both use the unknown
        // layout.
        return type >= 1 && type <= 6 ? type : TYPE_UNKNOWN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These cases have to stay in step with the range in getItemViewType and with the
        // instanceof chain in onBindViewHolder.
        switch (viewType) {
            case 1:
                return new SelfTextTypeViewHolder(inflate(R.layout.item_self_dynamic_text, parent), mHandler);
            case 2:
                return new SelfPictureTypeViewHolder(inflate(R.layout.item_self_dynamic_picture, parent), mHandler);
            case 3:
                return new SelfVideoViewHolder(inflate(R.layout.item_self_dynamic_video, parent), mHandler);
            case 4:
                return new SelfRunRecordTypeViewHolder(inflate(R.layout.item_self_dynamic_run_record, parent), mHandler);
            case 5:
                return new SelfVideoLiveTypeViewHolder(inflate(R.layout.item_self_dynamic_video_live, parent), mHandler);
            case 6:
                return new SelfPathLiveTypeViewHolder(inflate(R.layout.item_self_dynamic_path_live, parent), mHandler);
            default:
                return new SelfUnknownTypeViewHolder(inflate(R.layout.item_self_dynamic_unknown, parent), mHandler);
        }
    }

    private View inflate(int layoutId, ViewGroup parent) {
        return mInflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynamicEntity entity = mData.get(position);
        // The bind call is chosen by holder class, not by view type. A holder class missing from
        // this chain is left unbound.
        if (holder instanceof SelfTextTypeViewHolder) {
            ((SelfTextTypeViewHolder) holder).bind(position, entity, mExpandState);
        } else if (holder instanceof SelfPictureTypeViewHolder) {
            ((SelfPictureTypeViewHolder) holder).bind(entity);
        } else if (holder instanceof SelfVideoViewHolder) {
            // Videos load and play by themselves only on Wi-Fi.
            ((SelfVideoViewHolder) holder).bind(entity, NetworkChecker.isWifiConnected(mContext));
        } else if (holder instanceof SelfRunRecordTypeViewHolder) {
            ((SelfRunRecordTypeViewHolder) holder).bind(entity);
        } else if (holder instanceof SelfVideoLiveTypeViewHolder) {
            ((SelfVideoLiveTypeViewHolder) holder).bind(entity);
        } else if (holder instanceof SelfPathLiveTypeViewHolder) {
            ((SelfPathLiveTypeViewHolder) holder).bind(entity);
        } else if (holder instanceof SelfUnknownTypeViewHolder) {
            ((SelfUnknownTypeViewHolder) holder).bind(position, entity, mExpandState);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ListItem getListItem(int position) {
        // With no list view, VideoListItems.at gets null in place of the RecyclerView.
        return VideoListItems.at(mListView == null ? null : mListView.getRecycleView(), position);
    }

    @Override
    public int listItemSize() {
        // The visibility tracker sees as many items as the adapter shows.
        return getItemCount();
    }
}
