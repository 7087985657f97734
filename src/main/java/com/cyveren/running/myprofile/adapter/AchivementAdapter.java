/*
 * Feeds a list of achievement entries to an AdapterView, one row per entry showing an image and a
 * name. A new row is inflated only when none is offered for reuse, and its ViewHolder is kept as
 * the view tag so later calls skip the view lookups. Taps on a row's container go to an optional
 * listener, along with the row position.
 */
package com.cyveren.running.myprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.myprofile.entity.AchiecementEntity;

import java.util.List;

public class AchivementAdapter extends BaseAdapter {

    private Context context;
    private List<AchiecementEntity> entities;

    public AchivementAdapter(Context context, List<AchiecementEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public AchiecementEntity getEntity(int position) {
        return entities.get(position);
    }

    /**
     * Read each time getView fills a row, so rows filled before this is set get no click handler
     * until they are drawn again.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only swaps the backing list, so the adapter must be notified of the change before the list
     * shows the new entries.
     */
    public void setEntities(List<AchiecementEntity> entities) {
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing, so the adapter can be created before
        // data arrives.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means no row is available for reuse, so one is inflated and its holder
        // attached. A recycled row already carries its holder in the tag.
        if (view == null) {
            // Passing the parent with attachToRoot false applies the row's layout params against
            // the list without adding the row to it, which the AdapterView does itself.
            view = LayoutInflater.from(context).inflate(R.layout.view_achievement_item_layout, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AchiecementEntity entity = getEntity(position);
        // Glide loads the entry's drawable resource id into the image view, so a recycled row's
        // image is replaced with this entry's.
        Glide.with(context).load(entity.getDrawableId()).into(holder.imgView);
        holder.nameView.setText(entity.getName());
        if (onItemClickListener != null) {
            // The anonymous listener can only capture a final local, so the holder is copied into
            // one.
            final ViewHolder finalHolder = holder;
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the container view and the position this row was filled for, not the
                    // view passed to onClick.
                    onItemClickListener.onItemClick(finalHolder.root, position);
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.img)
        ImageView imgView;
        @Bind(R.id.name)
        TextView nameView;
        @Bind(R.id.achievement_layout)
        LinearLayout root;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
