/*
 * Location picker that is started for a result. On resume it locates the device, then pages nearby
 * POIs around that point into a list, and returns the chosen AddressEntity in a "data" extra. Row
 * taps arrive as EventBus OnRecyclerViewEvent events, filtered by subscriber name. The event type
 * picks one of three actions: return the "不显示位置" entry, open CreateSearchLocationActivity, or
 * return a listed address. A search screen result is converted to AddressEntity and passed
 * straight back to the caller.
 */
package com.cyveren.running.pushdynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.entity.OnRecyclerViewEvent;
import com.cyveren.running.communicate.chat.entity.RongIMLocationEntity;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.creategroup.activity.CreateSearchLocationActivity;
import com.cyveren.running.pushdynamic.AddressSearchTool;
import com.cyveren.running.pushdynamic.adapter.AddressChooseAdater;
import com.cyveren.running.pushdynamic.entity.AddressEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跑步圈动态发布页面-选择位置
 */
public class LocationChooseActivity extends WithCommonBarActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, AddressSearchTool.AddressSearchListener {
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_recycleview)
    RecyclerView mListRecycleView;

    /**
     * Created with a null list. The code reads and appends to its getAddresses() list directly,
     * then calls notifyDataSetChanged.
     */
    private AddressChooseAdater mAdapter;

    private AddressSearchTool mAddressSearchTool;

    /**
     * Stays false until a fix with a city arrives, so load-more never searches before
     * mSearchCenterLocation is set.
     */
    private boolean loadMoreEnable = false;
    private LatLng mSearchCenterLocation;

    /**
     * Row types compared against event.type in onClickViewEvent.
     */
    public static final int TYPE_TOP_LOCATION = 1,
            TYPE_TOP_SEARCH_ACTION = 2,
            TYPE_ADDRESS = 3;

    public static final String KEY_CITY = "CITY", KEY_ADDRESS = "ADDRESS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_choose);
        setToolbarTitle(getString(R.string.at_location));
        ButterKnife.bind(this);
        initLayout();
        // Registered after the views exist; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initLayout() {
        mAdapter = new AddressChooseAdater(this, null);
        mListRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mListRecycleView.addItemDecoration(new DividerItemDecoration(1, this));
        mListRecycleView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(this);
        // Pull-down is disabled, so only load-more at the bottom triggers searches.
        mRefreshLayout.setPullDownRefreshEnable(false);//删掉下拉刷新
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same number as TYPE_TOP_LOCATION, but used only as an activity request code.
     */
    public static final int REQUEST_SEARCH_LOCATION = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_SEARCH_LOCATION:
                    Bundle mBundle = data.getExtras();
                    // The search screen's RongIMLocationEntity is rebuilt as an AddressEntity so
                    // the caller always receives the same type.
                    RongIMLocationEntity entity = (RongIMLocationEntity) mBundle.getSerializable("data");


                    AddressEntity addressEntity = new AddressEntity(entity.getAddress(),
                            entity.getName(), entity.getCity(), entity.getLatitude(), entity.getLongtitude());
                    Intent intentdata = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", addressEntity);
                    intentdata.putExtras(bundle);
                    // Returns the result at once; the caller's onActivityResult receives the
                    // searched place without going back through this list.
                    setResult(RESULT_OK, intentdata);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returns true only when a search was started. The POI callbacks then end the loading
        // state.
        boolean result = false;
        if (loadMoreEnable) {
            result = true;
            // Integer division of the current row count. Example: 12 rows give page 1, 25 rows
            // give page 2.
            int pageIndex = mAdapter.getItemCount() / 10;
            mAddressSearchTool.searchPoi("", pageIndex, mSearchCenterLocation);
            showDialog();
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickViewEvent(OnRecyclerViewEvent event) {
        // Events posted for other screens carry a different subscriber name and are ignored.
        if (event != null && TextUtils.equals(LocationChooseActivity.class.getName(), event.subscriber)) {

            switch (event.type) {
                case TYPE_TOP_LOCATION:
                    Intent intentdata = new Intent();
                    Bundle bundle = new Bundle();
                    // Empty city and zero coordinates. The caller shows "不显示位置", which
                    // publishDynamic does not send as an address.
                    bundle.putSerializable("data", new AddressEntity("", "不显示位置", "", 0.0, 0.0));
                    intentdata.putExtras(bundle);
                    setResult(RESULT_OK, intentdata);
                    finish();
                    break;
                case TYPE_TOP_SEARCH_ACTION:
                    //启动搜索界面
                    Intent intent = new Intent(this, CreateSearchLocationActivity.class);
                    startActivityForResult(intent, REQUEST_SEARCH_LOCATION);
                    // Passing 0 for both animations opens the search screen with no transition.
                    overridePendingTransition(0, 0);
                    break;
                case TYPE_ADDRESS:
                    // Row position minus 2 gives the list index. Example: position 2 returns
                    // addresses.get(0).
                    AddressEntity entity = mAdapter.getAddresses().get(event.pos - 2);
                    Intent intentdatanext = new Intent();
                    Bundle bundlenext = new Bundle();
                    bundlenext.putSerializable("data", entity);
                    intentdatanext.putExtras(bundlenext);
                    setResult(RESULT_OK, intentdatanext);
                    finish();
                    break;
            }

        }
    }

    /**
     * 定位到城市后,使用城市作为查询条件,同时把城市名字插入Adapter(如果Adapter size为2)
     * @param aMapLocation
     */
    @Override
    public void onLocationHereSuccess(AMapLocation aMapLocation) {
        Log.e("AddressLocation", aMapLocation.toString());
        // The title changes from the at_location text once a fix arrives.
        setToolbarTitle("选择位置");
        String city = aMapLocation.getCity();
        // With no city, no center is set, load-more stays off and no search starts.
        if (!TextUtils.isEmpty(city)) {
            mSearchCenterLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Inserts the city entry only when the count is exactly 2, so later fixes after rows
            // were added do not insert it again.
            if (mAdapter.getItemCount() == 2) {
                mAdapter.getAddresses().add(0, new AddressEntity(city, city, city, aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                mAdapter.notifyDataSetChanged();
            }
            loadMoreEnable = true;
            if (mAddressSearchTool != null) {
                // The list is not cleared, so a repeat fix computes the next page index from the
                // current count and appends more results.
                int pageIndex = mAdapter.getItemCount() / 10;
                mAddressSearchTool.searchPoi("", pageIndex, mSearchCenterLocation);
                showDialog();
            }
        }
    }

    @Override
    public void onLocationHereFailed() {

    }

    @Override
    public void onPoiSearchSuccess(List<PoiItem> poiItems) {

        // Appends to the adapter's own list in place, so existing rows and their position offsets
        // stay as they were.
        List<AddressEntity> addresses = mAdapter.getAddresses();
        for (PoiItem item : poiItems) {
            LatLonPoint latLonPoint = item.getLatLonPoint();
            // Builds the first AddressEntity value from province, city, business area and snippet
            // joined with no separator. The second value is the item's toString.
            String markName = item.getProvinceName()
                    + item.getCityName()
                    + item.getBusinessArea()
                    + item.getSnippet();
            AddressEntity address = new AddressEntity(markName, item.toString(), item.getCityName(), latLonPoint.getLatitude(), latLonPoint.getLongitude());
            addresses.add(address);
            Log.e("AddressLocation", item.toString());
        }
        mAdapter.notifyDataSetChanged();
        // Both the success and failure paths end load-more and hide the dialog, so neither leaves
        // the spinner running.
        mRefreshLayout.endLoadingMore();
        hideDialog();
    }

    @Override
    public void onPoiSearchFailed() {
        mRefreshLayout.endLoadingMore();
        hideDialog();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for every message without acting on it.
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A new search tool is made on each resume, including a return from a cancelled search.
        // Each one triggers a fresh fix and another search.
        mAddressSearchTool = new AddressSearchTool();
        mAddressSearchTool.setAddressSearchListener(this);

        mAddressSearchTool.locateHere();
    }

}
