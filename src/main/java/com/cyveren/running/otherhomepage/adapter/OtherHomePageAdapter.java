/*
 * Maps adapter positions onto three fixed header rows, each backed by a single field, followed by
 * the dynamic list offset by HEADER_COUNT. getItemViewType picks a type per position,
 * onCreateViewHolder turns that type into a holder and layout, and onBindViewHolder dispatches on
 * the holder's class to hand it the matching data. Expand state for text and unknown rows is
 * shared across holders and reset whenever the dynamic list is replaced. The ItemsProvider methods
 * expose the same positions, headers included, to the video visibility library through the list
 * view's RecyclerView.
 */
package com.cyveren.running.otherhomepage.adapter;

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
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;
import com.waynell.videolist.visibility.items.ItemsProvider;
import com.waynell.videolist.visibility.items.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's home page as one list: their profile (row 0), run totals (row 1), latest runs
 * (row 2), then their dynamics from row 3 on, one view holder per dynamic type. Taps are posted
 * to the handler.
 */
public class OtherHomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemsProvider {
    /** Rows above the first dynamic. */
    private static final int HEADER_COUNT = 3;
    /**
     * Header view types start at 100, so they cannot collide with dynamic types 1 to 6, which
     * getItemViewType passes through unchanged as view types.
     */
    private static final int TYPE_INFO = 100;
    private static final int TYPE_RUN_SUM = 101;
    private static final int TYPE_RUN_LIST = 102;
    /**
     * Any dynamic type outside 1 to 6 maps to this and gets the unknown-type holder.
     */
    private static final int TYPE_UNKNOWN = 0;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final Handler mHandler;
    private final DynamicListView2 mListView;
    /**
     * Used only by the profile row holder.
     */
    private final int mTopHeight;
    /**
     * Shared by the text and unknown holders, which get the adapter position along with it;
     * cleared in setDynamicList because positions from the old list no longer match.
     */
    private final ExpandStateHolder mExpandState = new ExpandStateHolder();
    private OtherUserInfoEntity mUserEntity;
    private RunRecordSumEntity mRunSum;
    /**
     * Never null: the setter replaces null with an empty list, and the same holds for
     * mDynamicList.
     */
    private List<RecordListItem> mRunRecordList = new ArrayList<>();
    private List<DynamicEntity> mDynamicList = new ArrayList<>();

    public OtherHomePageAdapter(Context context, Handler handler, DynamicListView2 listView, int topHeight) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mHandler = handler;
        mListView = listView;
        mTopHeight = topHeight;
    }

    public OtherUserInfoEntity getUserEntity() {
        return mUserEntity;
    }

    /**
     * None of the setters notify the adapter, so after changing data the caller must refresh the
     * list itself.
     */
    public void setUserEntity(OtherUserInfoEntity userEntity) {
        mUserEntity = userEntity;
    }

    public void setRunSum(RunRecordSumEntity runSum) {
        mRunSum = runSum;
    }

    public void setRunRecordList(List<RecordListItem> runRecordList) {
        mRunRecordList = runRecordList == null ? new ArrayList<RecordListItem>() : runRecordList;
    }

    public List<DynamicEntity> getDynamicList() {
        return mDynamicList;
    }

    public void setDynamicList(List<DynamicEntity> dynamicList) {
        mDynamicList = dynamicList == null ? new ArrayList<DynamicEntity>() : dynamicList;
        mExpandState.clear();
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_INFO;
            case 1:
                return TYPE_RUN_SUM;
            case 2:
                return TYPE_RUN_LIST;
            default:
                // Example: position 5 reads mDynamicList index 2; a dynamic of type 3 gives view
                // type 3, and type 9 gives TYPE_UNKNOWN.
                int type = mDynamicList.get(position - HEADER_COUNT).getType();
                return type >= 1 && type <= 6 ? type : TYPE_UNKNOWN;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Numeric cases 1 to 6 are the dynamic types passed through by getItemViewType; the
        // default covers TYPE_UNKNOWN.
        switch (viewType) {
            case TYPE_INFO:
                return new OtherPersonalInfoViewHolder(mContext, inflate(R.layout.item_other_home_info, parent), mTopHeight, mHandler);
            case TYPE_RUN_SUM:
                return new OtherRunSumViewHolder(inflate(R.layout.item_other_home_run_sum, parent));
            case TYPE_RUN_LIST:
                return new OtherRunListItemViewHolder(inflate(R.layout.item_other_home_run_list, parent), mHandler);
            case 1:
                return new OtherHomeTextTypeViewHolder(inflate(R.layout.item_other_home_text, parent), mHandler);
            case 2:
                return new OtherHomePictureTypeViewHolder(inflate(R.layout.item_other_home_picture, parent), mHandler);
            case 3:
                return new OtherHomeVideoViewHolder(inflate(R.layout.item_other_home_video, parent), mHandler);
            case 4:
                return new OtherHomeRunRecordTypeViewHolder(inflate(R.layout.item_other_home_run_record, parent), mHandler);
            case 5:
                return new OtherHomeLiveVideoTypeViewHolder(inflate(R.layout.item_other_home_video_live, parent), mHandler);
            case 6:
                return new OtherHomePathLiveTypeViewHolder(inflate(R.layout.item_other_home_path_live, parent), mHandler);
            default:
                return new OtherHomeUnknownTypeViewHolder(inflate(R.layout.item_other_home_unknown, parent), mHandler);
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the view itself; parent is passed only
     * so the layout's params resolve.
     */
    private View inflate(int layoutId, ViewGroup parent) {
        return mInflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are handled first and return early, so position - HEADER_COUNT below is
        // reached only for dynamic rows and never goes negative.
        if (holder instanceof OtherPersonalInfoViewHolder) {
            ((OtherPersonalInfoViewHolder) holder).bindInfo(mUserEntity);
            return;
        }
        if (holder instanceof OtherRunSumViewHolder) {
            ((OtherRunSumViewHolder) holder).setSummary(mRunSum);
            return;
        }
        if (holder instanceof OtherRunListItemViewHolder) {
            ((OtherRunListItemViewHolder) holder).setRecordList(mRunRecordList);
            return;
        }
        DynamicEntity entity = mDynamicList.get(position - HEADER_COUNT);
        if (holder instanceof OtherHomeTextTypeViewHolder) {
            ((OtherHomeTextTypeViewHolder) holder).bind(position, entity, mExpandState);
        } else if (holder instanceof OtherHomePictureTypeViewHolder) {
            ((OtherHomePictureTypeViewHolder) holder).bind(entity);
        } else if (holder instanceof OtherHomeVideoViewHolder) {
            // Videos load and play by themselves only on Wi-Fi.
            ((OtherHomeVideoViewHolder) holder).bind(entity, NetworkChecker.isWifiConnected(mContext));
        } else if (holder instanceof OtherHomeRunRecordTypeViewHolder) {
            ((OtherHomeRunRecordTypeViewHolder) holder).bind(entity);
        } else if (holder instanceof OtherHomeLiveVideoTypeViewHolder) {
            ((OtherHomeLiveVideoTypeViewHolder) holder).bind(entity);
        } else if (holder instanceof OtherHomePathLiveTypeViewHolder) {
            ((OtherHomePathLiveTypeViewHolder) holder).bind(entity);
        } else if (holder instanceof OtherHomeUnknownTypeViewHolder) {
            ((OtherHomeUnknownTypeViewHolder) holder).bind(position, entity, mExpandState);
        }
    }

    @Override
    public int getItemCount() {
        // At least three rows: the headers show and are bound even while the user entity or run
        // totals are still null.
        return HEADER_COUNT + mDynamicList.size();
    }

    @Override
    public ListItem getListItem(int position) {
        // Uses adapter positions, headers included; with no list view it passes a null
        // RecyclerView on to VideoListItems.at.
        return VideoListItems.at(mListView == null ? null : mListView.getRecycleView(), position);
    }

    @Override
    public int listItemSize() {
        // Matches getItemCount, so visibility positions line up with adapter positions.
        return getItemCount();
    }
}
