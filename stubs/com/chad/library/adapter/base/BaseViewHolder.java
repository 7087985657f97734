// Stand-in for BRVAH 2.x BaseViewHolder: caches child views and registers the child views whose clicks
// go to the adapter's OnItemChildClickListener / OnItemChildLongClickListener.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches child views by id and sends child clicks and long clicks to the listeners of the adapter
 * that last created or bound this holder, with the holder's adapter position; a click while the
 * holder has no position is dropped, and a long click then returns false.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setGone(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** The child's clicks are reported to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mAdapter != null && position != RecyclerView.NO_POSITION
                            && mAdapter.getOnItemChildClickListener() != null) {
                        mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, position);
                    }
                }
            });
        }
        return this;
    }

    /** The child's long clicks are reported to the adapter's OnItemChildLongClickListener. */
    public BaseViewHolder addOnLongClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    return mAdapter != null && position != RecyclerView.NO_POSITION
                            && mAdapter.getOnItemChildLongClickListener() != null
                            && mAdapter.getOnItemChildLongClickListener().onItemChildLongClick(mAdapter, v, position);
                }
            });
        }
        return this;
    }
}
