// Stand-in for YImagePicker's PickerItemAdapter: the picker grid; each cell is the UI provider's item
// view showing the image and its place in the selection.
package com.ypx.imagepicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerItemView;

import java.util.ArrayList;
import java.util.List;

public class PickerItemAdapter extends RecyclerView.Adapter<PickerItemAdapter.ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ImageItem item, int position);
    }

    private final List<ImageItem> mItems = new ArrayList<>();
    private final List<ImageItem> mSelected;
    private final IPickerPresenter mPresenter;
    private final PickerUiProvider mUiProvider;
    private final int mItemSize;
    private OnItemClickListener mListener;

    public PickerItemAdapter(List<ImageItem> selected, IPickerPresenter presenter, PickerUiProvider uiProvider, int itemSize) {
        mSelected = selected;
        mPresenter = presenter;
        mUiProvider = uiProvider;
        mItemSize = itemSize;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void refreshData(List<ImageItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PickerItemView view = mUiProvider.getItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemSize));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final ImageItem item = mItems.get(position);
        holder.itemView.bindData(item, mPresenter, mItemSize, mSelected.indexOf(item) + 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(mItems.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final PickerItemView itemView;

        ItemViewHolder(PickerItemView view) {
            super(view);
            itemView = view;
        }
    }
}
