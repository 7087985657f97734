/*
 * Lays out one fixed header row followed by one row per comment, so any adapter position p above 0
 * maps to comment index p - 1. The header binds the dynamic and the praising users' avatar images,
 * and comment rows bind through getComment. Both lists are kept by reference and replaced by their
 * setters, which never store null. Nothing here notifies the RecyclerView, so after setComments or
 * setPraiseUsers the caller must notify it before the rows change.
 */
package com.cyveren.running.dynamicdetail.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.common.adapter.VideoListItems;
import com.cyveren.running.R;
import com.cyveren.running.dynamicdetail.controller.DynamicCallback;
import com.cyveren.running.dynamicdetail.entity.CommentPraiseUserBean;
import com.cyveren.running.dynamicdetail.entity.CommmentEntity;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.waynell.videolist.visibility.items.ItemsProvider;
import com.waynell.videolist.visibility.items.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic's detail list: the dynamic itself with the heads of the users who praised it on top,
 * then its comments. Taps are posted to the handler (what = action, arg1 = adapter position).
 */
public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemsProvider {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int HEADER_COUNT = 1;

    private final LayoutInflater mInflater;
    private final DynamicEntity mDynamicEntity;
    private final Handler mHandler;
    private final DynamicCallback mCallback;
    private List<CommmentEntity> mComments;
    private List<CommentPraiseUserBean> mPraiseUsers = new ArrayList<>();

    public DetailAdapter(Context context, List<CommmentEntity> comments, DynamicEntity dynamicEntity, Handler handler,
                         DynamicCallback callback) {
        mInflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount and getComment never meet null. A
        // non-null list is kept as the same object, so later changes the caller makes to it show
        // here too.
        mComments = comments == null ? new ArrayList<CommmentEntity>() : comments;
        mDynamicEntity = dynamicEntity;
        mHandler = handler;
        mCallback = callback;
    }

    /** Rows above the first comment. */
    public int getHeaderCount() {
        return HEADER_COUNT;
    }

    public List<CommmentEntity> getComments() {
        return mComments;
    }

    public void setComments(List<CommmentEntity> comments) {
        mComments = comments == null ? new ArrayList<CommmentEntity>() : comments;
    }

    /** The comment at an adapter position, null for the header or a position out of the list. */
    public CommmentEntity getComment(int position) {
        // For example, position 3 gives index 2, the third comment. Position 0 gives -1, and so
        // does any position at or past 1 + size, so each of these returns null.
        int index = position - HEADER_COUNT;
        return index >= 0 && index < mComments.size() ? mComments.get(index) : null;
    }

    public void setPraiseUsers(List<CommentPraiseUserBean> praiseUsers) {
        mPraiseUsers = praiseUsers == null ? new ArrayList<CommentPraiseUserBean>() : praiseUsers;
    }

    @Override
    public int getItemViewType(int position) {
        return position < HEADER_COUNT ? TYPE_TOP : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new TopDetailViewHolder(mInflater.inflate(R.layout.item_dynamic_detail_top, parent, false), mHandler);
        }
        return new CommentViewHolder(mInflater.inflate(R.layout.item_dynamic_detail_comment, parent, false), mHandler);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopDetailViewHolder) {
            List<String> images = new ArrayList<>();
            // Praises with no user are skipped, so the count passed to bindData is the number of
            // heads actually shown, which can be below the size of the praise list.
            for (CommentPraiseUserBean praise : mPraiseUsers) {
                if (praise.getUser() != null) {
                    images.add(praise.getUser().getImage());
                }
            }
            ((TopDetailViewHolder) holder).bindData(images.size(), mDynamicEntity, images);
        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bindEntity(position, getComment(position));
        }
    }

    @Override
    public int getItemCount() {
        // Never below 1: with no comments the list still shows the header row.
        return HEADER_COUNT + mComments.size();
    }

    @Override
    public ListItem getListItem(int position) {
        // With no callback, VideoListItems.at is given null in place of the recycler view.
        return VideoListItems.at(mCallback == null ? null : mCallback.getRecycleView(), position);
    }

    @Override
    public int listItemSize() {
        // Matches getItemCount, so video visibility tracking also counts the header row at
        // position 0.
        return getItemCount();
    }
}
