package com.cyveren.running.dynamiclist.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.common.adapter.VideoListItems;
import com.cyveren.running.common.network.NetworkChecker;
import com.cyveren.running.R;
import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.waynell.videolist.visibility.items.ItemsProvider;
import com.waynell.videolist.visibility.items.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a dynamic list, one view holder per dynamic type (1 text, 2 pictures, 3 video,
 * 4 run record, 5 video live, 6 path live, anything else "unknown"). Taps in the rows are posted to
 * the handler (what = action, arg1 = position). As ItemsProvider it lets the video list calculator
 * find the row that is on screen at a position.
 */
public class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemsProvider {
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_PICTURE = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_RUN_RECORD = 4;
    private static final int TYPE_VIDEO_LIVE = 5;
    private static final int TYPE_PATH_LIVE = 6;
    private static final int TYPE_UNKNOWN = 0;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final Handler mHandler;
    private final DynamicListView2 mListView;
    private final ExpandStateHolder mExpandState = new ExpandStateHolder();
    private List<DynamicEntity> mDataList;

    public DynamicAdapter(Context context, List<DynamicEntity> dataList, Handler handler, DynamicListView2 listView) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataList = dataList == null ? new ArrayList<DynamicEntity>() : dataList;
        mHandler = handler;
        mListView = listView;
    }

    public List<DynamicEntity> getDataList() {
        return mDataList;
    }

    /** Replaces the rows; the fold state of the old rows is forgotten. */
    public void setData(List<DynamicEntity> dataList) {
        mDataList = dataList == null ? new ArrayList<DynamicEntity>() : dataList;
        mExpandState.clear();
    }

    @Override
    public int getItemViewType(int position) {
        int type = mDataList.get(position).getType();
        return type >= TYPE_TEXT && type <= TYPE_PATH_LIVE ? type : TYPE_UNKNOWN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TEXT:
                return new TextTypeViewHolder(inflate(R.layout.item_dynamic_text, parent), mHandler);
            case TYPE_PICTURE:
                return new PictureTypeViewHolder(inflate(R.layout.item_dynamic_picture, parent), mHandler);
            case TYPE_VIDEO:
                return new VideoViewHolder(inflate(R.layout.item_dynamic_video, parent), mHandler);
            case TYPE_RUN_RECORD:
                return new RunRecordTypeViewHolder(inflate(R.layout.item_dynamic_run_record, parent), mHandler);
            case TYPE_VIDEO_LIVE:
                return new VideoLiveTypeViewHolder(inflate(R.layout.item_dynamic_video_live, parent), mHandler);
            case TYPE_PATH_LIVE:
                return new PathLiveTypeViewHolder(inflate(R.layout.item_dynamic_path_live, parent), mHandler);
            default:
                return new UnknownTypeViewHolder(inflate(R.layout.item_dynamic_unknown, parent), mHandler);
        }
    }

    private View inflate(int layoutId, ViewGroup parent) {
        return mInflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynamicEntity entity = mDataList.get(position);
        if (holder instanceof TextTypeViewHolder) {
            ((TextTypeViewHolder) holder).bind(position, entity, mExpandState);
        } else if (holder instanceof PictureTypeViewHolder) {
            ((PictureTypeViewHolder) holder).bind(position, entity);
        } else if (holder instanceof VideoViewHolder) {
            // Videos load and play by themselves only on Wi-Fi.
            ((VideoViewHolder) holder).bind(position, entity, NetworkChecker.isWifiConnected(mContext));
        } else if (holder instanceof RunRecordTypeViewHolder) {
            ((RunRecordTypeViewHolder) holder).bind(position, entity);
        } else if (holder instanceof VideoLiveTypeViewHolder) {
            ((VideoLiveTypeViewHolder) holder).bind(position, entity);
        } else if (holder instanceof PathLiveTypeViewHolder) {
            ((PathLiveTypeViewHolder) holder).bind(position, entity);
        } else if (holder instanceof UnknownTypeViewHolder) {
            ((UnknownTypeViewHolder) holder).bind(position, entity, mExpandState);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public ListItem getListItem(int position) {
        return VideoListItems.at(mListView == null ? null : mListView.getRecycleView(), position);
    }

    @Override
    public int listItemSize() {
        return getItemCount();
    }

    /**
     * Empties a row's poster fields (nick, age with its sex icon and background, level) for a
     * dynamic that comes without its user, so a recycled row shows nothing of the previous poster.
     */
    static void clearPoster(TextView nickNameView, TextView ageView, TextView rankView) {
        nickNameView.setText("");
        ageView.setText("");
        ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ageView.setBackgroundResource(0);
        rankView.setText("");
    }
}
