/*
 * Lists users found by a search, taking its constructor and shared fields from HolderListAdapter
 * and creating one SearchPeopelItemViewHolder per row from item_search_people. Each holder gets
 * the same Handler, so row taps go to it as messages.
 */
package com.cyveren.running.find.addfriend.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.HolderListAdapter;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;

/**
 * Users found by a search, one SearchPeopelItemViewHolder row each; taps reach the handler with the row position.
 */
public class SearchResultAdapter extends HolderListAdapter<OtherUserInfoEntity, SearchPeopelItemViewHolder> {

    public SearchResultAdapter(Context context, List<OtherUserInfoEntity> data, Handler handler) {
        super(context, data, handler);
    }

    @Override
    public SearchPeopelItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are made from the inherited context and handler fields, so both must be set by
        // the superclass constructor before rows are created.
        return new SearchPeopelItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_people, parent, false), handler);
    }

    public OtherUserInfoEntity getItem(int position) {
        // Goes straight to the list at that position with no bounds check, so a position past the
        // end throws.
        return getData().get(position);
    }
}
