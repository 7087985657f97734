/*
 * Feeds an expandable list with provinces as groups and their offline-map cities as children,
 * looking cities up by group position in a map keyed by Integer positions. Rows are inflated once
 * and reused through a view holder stored as the view's tag. Each child bind renders the city's
 * name, download state and size, and rewires the row button to call the registered
 * DownloadListener2 with the row's positions and city. The map must hold an entry for every group
 * index, or counting or fetching children fails.
 */
package com.cyveren.running.setting.offlinemap.cities.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OffLineMapCityListAdapter extends BaseExpandableListAdapter {
    private ArrayList<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
    /**
     * Keys must be Integer group positions matching indices in provinces; lookups pass an int,
     * which autoboxes to Integer, so keys of another type would never match.
     */
    private HashMap<Object, List<OfflineMapCity>> citiesByProvince = new HashMap<>();
    private boolean[] selectedGroups;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Optional; download clicks are ignored while it is null.
     */
    private DownloadListener2 downloadListener;

    public OffLineMapCityListAdapter(Context context, ArrayList<OfflineMapProvince> provinces,
                                     HashMap<Object, List<OfflineMapCity>> citiesByProvince) {
        this.provinces = provinces;
        this.citiesByProvince = citiesByProvince;
        this.inflater = LayoutInflater.from(context);
        this.selectedGroups = new boolean[provinces.size()];
        this.context = context;
    }

    /**
     * A missing key yields null from the map and the chained get throws NullPointerException; the
     * list index must be within that province's city count.
     */
    public OfflineMapCity getCityAt(int provincePosition, int position) {
        return citiesByProvince.get(provincePosition).get(position);
    }

    public OfflineMapProvince getProvinceAt(int position) {
        return provinces.get(position);
    }

    public void setDownloadListener(DownloadListener2 downloadListener2) {
        downloadListener = downloadListener2;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return getCityAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder holder;
        // A null convertView means no recyclable row, so inflate one and attach its holder;
        // otherwise reuse the holder tagged earlier.
        if (view == null) {
            view = inflater.inflate(R.layout.item_offline_city_view, parent, false);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        final OfflineMapCity city = getCityAt(groupPosition, childPosition);
        holder.render(city.getCity(), city.getState(), city.getSize(),city.getcompleteCode());
        // The listener is replaced on every bind because a recycled row would otherwise keep the
        // click target of the city it showed before; the captured positions and city are those of
        // this bind.
        holder.mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListener != null)
                    downloadListener.startToLoad(groupPosition,childPosition, city);
            }
        });

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same Integer-key lookup as getCityAt, so a group without a map entry throws here when
        // the list is laid out.
        return citiesByProvince.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getProvinceAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_offline_province_view, parent, false);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        OfflineMapProvince province = getProvinceAt(groupPosition);
        holder.mProvinceView.setText(province.getProvinceName());
        // Tying activation to expansion lets a state-list drawable on the indicator reflect
        // whether the group is open.
        holder.mIndicatorView.setActivated(isExpanded);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list does not report child clicks, so downloads start only from the row button.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Holds one city row's views; render sets their text and button state from a city's download
     * status.
     */
    static class ChildViewHolder {
        @Bind(R.id.city_name)
        TextView mCityView;

        @Bind(R.id.size_label)
        TextView mSizeView;

        @Bind(R.id.down_load_btn)
        AppCompatButton mDownloadBtn;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        // status 为离线地图的下载状态码
        public void render( String cityName, int status, long size, int completeCode){
            Log.e("Adapter","Status:"+status+"complete:"+completeCode+"CityName:"+cityName);
            mCityView.setText(cityName);
            // Statuses 4, 6, 1 and 7 and any unmatched status show only the total size; 0, 2 and 3
            // also show how much is done. An unmatched status offers the download again.
            if (status == 4) {
                // Size is in bytes: dividing by 1024*1024 gives megabytes, e.g. 52428800 bytes
                // prints 50.00MB; Locale.CHINA fixes the decimal separator as a dot.
                mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", ( 1f*(size) / (1024 * 1024))));
                mDownloadBtn.setEnabled(false);
                mDownloadBtn.setText(RunningApplication.getInstance().getString(R.string.have_download));
            } else if (status == 6) {
                mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", ( 1f*(size) / (1024 * 1024))));
                mDownloadBtn.setEnabled(true);
                mDownloadBtn.setText(RunningApplication.getInstance().getString(R.string.download));
            } else if (status == 1) {
                mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", ( 1f*(size) / (1024 * 1024))));
                mDownloadBtn.setEnabled(false);
                mDownloadBtn.setText(RunningApplication.getInstance().getString(R.string.press_ing));
            } else if(status == 2) {
                // completeCode is a percentage: size*completeCode/100 is the downloaded bytes,
                // e.g. size 52428800 with completeCode 40 gives 20.00MB/50.00MB. The product is
                // computed in long before the float division.
                mSizeView.setText(String.format(Locale.CHINA,"%.2fMB/%.2fMB", ( size * completeCode / (100.f * 1024 * 1024)),
                        ( 1f*(size) / (1024 * 1024))));
                mDownloadBtn.setEnabled(false);
                mDownloadBtn.setText(RunningApplication.getInstance().getString(R.string.waiting));
            }else if (status == 0 || status == 2) {
                mSizeView.setText(String.format(Locale.CHINA,"%.2fMB/%.2fMB",  ( size * completeCode / (100.f * 1024 * 1024)),
                        ( 1f*(size) / (1024 * 1024))));
                mDownloadBtn.setEnabled(true);
                mDownloadBtn.setText(RunningApplication.getInstance().getString(R.string.pause));
            } else if (status == 3) {
                mSizeView.setText(String.format(Locale.CHINA,"%.2fMB/%.2fMB", ( size * completeCode / (100.f * 1024 * 1024)),
                        ( 1f*(size) / (1024 * 1024))));
                mDownloadBtn.setEnabled(true);
                mDownloadBtn.setText(RunningApplication.getInstance().getString(R.string.goOn));
            } else if (status == 7) {
                mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", ( 1f*(size) / (1024 * 1024))));
                mDownloadBtn.setEnabled(true);
                mDownloadBtn.setText(RunningApplication.getInstance().getString(R.string.updating));
            } else {
                mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", ( 1f*(size) / (1024 * 1024))));
                mDownloadBtn.setEnabled(true);
                mDownloadBtn.setText(RunningApplication.getInstance().getString(R.string.download));
            }
        }
    }

    static class GroupViewHolder {
        @Bind(R.id.provice_name)
        TextView mProvinceView;

        @Bind(R.id.indicator_view)
        ImageView mIndicatorView;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives a download-button tap with the city and its group and child positions, so the
     * caller can act on that city and locate its row again.
     */
    public interface DownloadListener2 {
        void startToLoad(int groupPosition,int childPosition,OfflineMapCity city);
    }
}
