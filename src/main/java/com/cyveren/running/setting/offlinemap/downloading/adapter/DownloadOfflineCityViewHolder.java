/*
 * Shows one offline-map city as a list row and reports taps on its buttons. bindData passes the
 * city's name, state, byte size and percentage to bindCityState. bindCityState uses the state code
 * to choose the size text, the button label and whether the button is enabled. The download button
 * and the swipe-revealed delete button both route to onClick. onClick turns the tapped view id
 * into DOWNLOAD_CLICK or DELETE_CLICK and hands it, with the row's current adapter position, to
 * the listener the screen supplied.
 */
package com.cyveren.running.setting.offlinemap.downloading.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.daimajia.swipe.SwipeLayout;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.adapter.BaseViewHolder2;
import com.cyveren.running.setting.offlinemap.downloading.activity.OfflineMapDownloadListActivity;

import java.util.Locale;

public class DownloadOfflineCityViewHolder extends BaseViewHolder2<OfflineMapCity> implements View.OnClickListener {

    @Bind(R.id.city_name)
    TextView mCityView;
    @Bind(R.id.size_label)
    TextView mSizeView;
    @Bind(R.id.down_load_btn)
    AppCompatButton mDownloadBtn;
    @Bind(R.id.swipe)
    SwipeLayout mSwipeLayout;
    @Bind(R.id.delete)
    Button mDeleteBtn;
    private Context context;

    private OnItemClickListener clickListener;

    /**
     * The listener also goes to the base class, and it is kept here as well because onClick calls
     * it directly.
     */
    public DownloadOfflineCityViewHolder(Context context, View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        this.clickListener = listener;
        this.context = context;
    }

    @Override
    public void bindData(OfflineMapCity data) {
        if (data != null) {
            bindCityState(data.getCity(), data.getState(), data.getSize(), data.getcompleteCode());
        }
        // This is set even when data is null, so delete still reports its position for an empty
        // item.
        mDeleteBtn.setOnClickListener(this);
    }

    // status is the value of OfflineMapCity.getState(), completeCode a percentage
    public void bindCityState(String cityName, int status, long size, int completeCode) {
        Log.e("Adapter","Status:"+status+"complete:"+completeCode+ "CityName:"+cityName);
        mCityView.setText(cityName);
        mSwipeLayout.setRightSwipeEnabled(true);
        mDownloadBtn.setOnClickListener(this);
        // Any other status (stopped or failed) shows the size and offers the download again.
        if (status == 4) {
            // Bytes become megabytes: 52,428,800 / 1,048,576 gives "50.00MB", and Locale.CHINA
            // keeps a dot as the decimal separator.
            mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", (size) / (1024 * 1024f)));
            // A row in state 4 cannot be tapped, and the activity's onClick has no case for this
            // state either.
            mDownloadBtn.setEnabled(false);
            mDownloadBtn.setText(context.getString(R.string.have_download));
        } else if (status == 6) {
            mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", (size) / (1024 * 1024f)));
            mDownloadBtn.setEnabled(true);
            mDownloadBtn.setText(context.getString(R.string.download));
        } else if (status == 1) {
            mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", (size) / (1024 * 1024f)));
            mDownloadBtn.setEnabled(false);
            mDownloadBtn.setText(context.getString(R.string.press_ing));
        } else if (status == 2) {
            // The downloaded part is completeCode percent of size. With completeCode 40 and size
            // 10,485,760, the long product 419,430,400 divided by 104,857,600 gives
            // "4.00MB/10.00MB". The product is formed as a long before the float division, so it
            // is not limited to int range.
            mSizeView.setText(String.format(Locale.CHINA,"%.2fMB/%.2fMB", completeCode * size / (1024 * 1024f * 100), (size) / (1024 * 1024f)));
            // Waiting rows are disabled, so the activity's pause branch is reached by tapping only
            // from state 0.
            mDownloadBtn.setEnabled(false);
            mDownloadBtn.setText(context.getString(R.string.waiting));
        } else if (status == 0) {
            mSizeView.setText(String.format(Locale.CHINA,"%.2fMB/%.2fMB", completeCode * size / (1024 * 1024f * 100), (size) / (1024 * 1024f)));
            mDownloadBtn.setEnabled(true);
            mDownloadBtn.setText(context.getString(R.string.pause));
        } else if (status == 3) {
            mSizeView.setText(String.format(Locale.CHINA,"%.2fMB/%.2fMB", completeCode * size / (1024 * 1024f * 100), (size) / (1024 * 1024f)));
            mDownloadBtn.setEnabled(true);
            mDownloadBtn.setText(context.getString(R.string.goOn));
        } else if (status == 7) {
            mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", (size) / (1024 * 1024f)));
            mDownloadBtn.setEnabled(true);
            mDownloadBtn.setText(context.getString(R.string.updating));
        } else {
            mSizeView.setText(String.format(Locale.CHINA,"%.2fMB", (size) / (1024 * 1024f)));
            mDownloadBtn.setEnabled(true);
            mDownloadBtn.setText(context.getString(R.string.download));
        }
    }



    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            switch (v.getId()) {
                case R.id.delete:
                    // getAdapterPosition gives the row's current place in the adapter, which stays
                    // accurate after earlier rows were removed without a full rebind.
                    clickListener.onClick(getAdapterPosition(), OfflineMapDownloadListActivity.DELETE_CLICK);
                    break;
                case R.id.down_load_btn:
                    clickListener.onClick(getAdapterPosition(), OfflineMapDownloadListActivity.DOWNLOAD_CLICK);
                    break;
                default:
                    break;
            }
        }
    }


}
