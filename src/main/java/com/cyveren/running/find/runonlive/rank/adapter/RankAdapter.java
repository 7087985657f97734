/*
 * Builds the live ranking list from a runner list and the signed-in user's entry. getItemViewType
 * picks the top card for the first row and ordinary rows after it. onCreateViewHolder builds the
 * matching holder, giving it the click listener and this adapter as its data source.
 * onBindViewHolder then hands each holder its data. Neither setter tells the RecyclerView, so a
 * new list or self entry shows only after the view is notified.
 */
package com.cyveren.running.find.runonlive.rank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.interacts.listener.ItemClickListener;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.cyveren.running.find.runonlive.rank.data.RankDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The live ranking: row 0 is the top card (the leader's cover and the signed-in user's own
 * rank), the rows after it the ranked runners, row n standing for userList[n - 1].
 */
public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RankDataSource {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_OTHER = 1;

    private final Context mContext;
    private final ItemClickListener mListener;
    private List<RunUserInfo> mUserList;
    private RunUserInfo mSelfUserInfo;

    public RankAdapter(Context context, List<RunUserInfo> userList, ItemClickListener listener) {
        mContext = context;
        // A null list becomes an empty one, so counting and binding never meet null; a non-null
        // list is kept as the same object, not copied.
        mUserList = userList == null ? new ArrayList<RunUserInfo>() : userList;
        mListener = listener;
    }

    public List<RunUserInfo> getUserList() {
        return mUserList;
    }

    public void setUserList(List<RunUserInfo> userList) {
        mUserList = userList == null ? new ArrayList<RunUserInfo>() : userList;
    }

    public RunUserInfo getSelfUserInfo() {
        return mSelfUserInfo;
    }

    public void setSelfUserInfo(RunUserInfo selfUserInfo) {
        mSelfUserInfo = selfUserInfo;
    }

    @Override
    public RankDataManager getDataManager() {
        // Each call yields the one shared manager, so every row reads the same praise states.
        return RankDataManager.getInstance();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP : TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TOP) {
            return new TopRankingViewHolder(mContext, inflater.inflate(R.layout.item_onlive_rank_top, parent, false), mListener, this);
        }
        return new OtherRankingViewHolder(inflater.inflate(R.layout.item_onlive_rank_other, parent, false), mListener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The top card is bound even with no runners, taking null as its leader; for the other
        // rows, position 3 for example binds mUserList.get(2).
        if (holder instanceof TopRankingViewHolder) {
            ((TopRankingViewHolder) holder).bindData(mUserList.isEmpty() ? null : mUserList.get(0), mSelfUserInfo);
        } else if (holder instanceof OtherRankingViewHolder) {
            ((OtherRankingViewHolder) holder).bindData(mUserList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the top card, so an empty list still yields one row.
        return mUserList.size() + 1;
    }
}
