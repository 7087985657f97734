/*
 * Runs the offline-map download list screen on the BaseActivity presenter/model pair. When the
 * shared manager is ready, onCreate asks the presenter to load the list at once. When it is not,
 * onCreate shows a loading dialog and leaves the load to onVerifyComplete. The list comes back
 * through loadDownLoadDataSuccess, which shows either a new adapter or the empty view. Row taps
 * come back from the view holders as onClick(pos, clickId) and become pause, download or remove
 * calls on the AMap OfflineMapManager. Each progress callback refreshes every row, and returning
 * from the city list screen reloads the list.
 */
package com.cyveren.running.setting.offlinemap.downloading.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.daimajia.swipe.SwipeLayout;
import com.ksy.statlibrary.util.NetworkUtil;
import com.cyveren.running.R;
import com.cyveren.running.common.adapter.OnItemClickListener;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.setting.offlinemap.OffLineMapManager;
import com.cyveren.running.setting.offlinemap.OffLineMapListener;
import com.cyveren.running.setting.offlinemap.cities.activity.OffLineMapManageActivity;
import com.cyveren.running.setting.offlinemap.downloading.adapter.DownloadOfflineCityAdapter;
import com.cyveren.running.setting.offlinemap.downloading.mvp.DownloadListContract;
import com.cyveren.running.setting.offlinemap.downloading.mvp.DownloadListModel;
import com.cyveren.running.setting.offlinemap.downloading.mvp.DownloadListPresenter;
import com.openeyes.base.mvp.BaseActivity;
import com.openeyes.base.wiget.LoadingDialog;

import java.util.ArrayList;

/**
 * Lists the cities known to the offline map manager and drives their download, pause and delete.
 * Progress arrives through the shared OffLineMapManager, which holds this screen as a listener
 * from onCreate to onDestroy.
 */
public class OfflineMapDownloadListActivity extends
        BaseActivity<DownloadListPresenter, DownloadListModel> implements
        OfflineMapManager.OfflineMapDownloadListener, OnItemClickListener, OffLineMapListener,
        DownloadListContract.View {
    @Bind(R.id.list_recycleview)
    RecyclerView mRecyclerView;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.no_data_view)
    LinearLayout mNoDataView;

    private DownloadOfflineCityAdapter mAdapter;

    /**
     * DOWNLOAD_CLICK and DELETE_CLICK are the clickId values sent by
     * DownloadOfflineCityViewHolder.onClick. REQUEST_DOWNLOAD is only the request code for the
     * city list screen and shares no meaning with them.
     */
    public static final int DOWNLOAD_CLICK = 0;
    public static final int DELETE_CLICK = 2;
    public static final int REQUEST_DOWNLOAD = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }


    @OnClick(R.id.back_action_image)
    protected void onClickBackIcon() {
        finish();
    }

    @OnClick(R.id.city_list)
    protected void onToCityList() {
        Intent intent = new Intent(this, OffLineMapManageActivity.class);
        startActivityForResult(intent, REQUEST_DOWNLOAD);
    }


    @Override
    protected void initView() {
        mTitleView.setText(getString(R.string.download_manage));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(1, this, true));
        // The adapter is created with a null list, so onDownload has an adapter to refresh before
        // any data arrives. loadDownLoadDataSuccess replaces it once a non-empty list is loaded.
        mAdapter = new DownloadOfflineCityAdapter(this, null, this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The download listener is registered before any load so progress callbacks are not
        // missed. setListener is used only when the manager is not ready, and onVerifyComplete
        // then performs the load.
        OffLineMapManager.getInstance().addOfflineMapDownloadListener(this);
        if (OffLineMapManager.getInstance().isReady()) {
            mPresenter.loadDownloadList(OffLineMapManager.getInstance().getOfflineMapManager());
        } else {
            showLoading(getString(R.string.is_getting_map));
            OffLineMapManager.getInstance().setListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations are dropped so the shared manager no longer calls back into this
        // finished screen.
        OffLineMapManager.getInstance().removeOfflineMapDownloadListener(this);
        OffLineMapManager.getInstance().setListener(null);
    }

    @Override
    public void onDownload(int status, int completeCode, String downName) {
        // downName is not used: every row is rebound, not just the one for the reporting city.
        if (this.mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {

    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
    }

    @Override
    public void onClick(int pos, int clickId) {
        if (this.mAdapter != null) {
            OfflineMapCity city = mAdapter.getItem(pos);
            if (city == null) {
                return;
            }
            switch (clickId) {
                case DOWNLOAD_CLICK:
                    // These are the state codes whose labels bindCityState sets: 0 (pause), 2
                    // (waiting), 3 (goOn), 6 (download) and 7 (updating). Any other state, such as
                    // 4, does nothing on tap.
                    switch (city.getState()) {
                        case 0:
                        case 2:
                            // pause() takes no city name, so the call is not tied to the tapped
                            // row.
                            OffLineMapManager.getInstance().getOfflineMapManager().pause();
                            break;
                        case 3:
                            try {
                                // checkNetwork only shows a toast, so the download request below
                                // is made even without a connection.
                                checkNetwork();
                                // Names containing one of the four municipalities are requested by
                                // province name; all other names are requested by city name.
                                if (isProvinceLevelCity(city.getCity())) {
                                    OffLineMapManager.getInstance().getOfflineMapManager().downloadByProvinceName(city.getCity());
                                } else {
                                    OffLineMapManager.getInstance().getOfflineMapManager().downloadByCityName(city.getCity());
                                }
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                            break;
                        // Same request as for state 3.
                        case 6:
                            try {
                                checkNetwork();
                                if (isProvinceLevelCity(city.getCity())) {
                                    OffLineMapManager.getInstance().getOfflineMapManager().downloadByProvinceName(city.getCity());
                                } else {
                                    OffLineMapManager.getInstance().getOfflineMapManager().downloadByCityName(city.getCity());
                                }
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 7:
                            try {
                                checkNetwork();
                                if (isProvinceLevelCity(city.getCity())) {
                                    OffLineMapManager.getInstance().getOfflineMapManager().downloadByProvinceName(city.getCity());
                                } else {
                                    OffLineMapManager.getInstance().getOfflineMapManager().downloadByCityName(city.getCity());
                                }
                            } catch (AMapException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case DELETE_CLICK:
                    // The row is removed from the list below even when there is no manager to
                    // delete the map data.
                    if (OffLineMapManager.getInstance().getOfflineMapManager() != null) {
                        OffLineMapManager.getInstance().getOfflineMapManager().remove(city.getCity());
                    }
                    SwipeLayout layout = (SwipeLayout) mRecyclerView.getLayoutManager().findViewByPosition(pos).findViewById(R.id.swipe);
                    // close(false) shuts the swipe menu at once, without animation, before the row
                    // goes away.
                    layout.close(false);
                    mAdapter.removeItem(pos);
                    // The item leaves the adapter's data first, and then the removal is announced
                    // for that same position.
                    mAdapter.notifyItemRemoved(pos);
                    if (mAdapter.getItemCount() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        // Setting the same adapter again rebinds every remaining row, so each one
                        // shows fresh state.
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * An empty name is never province-level. Otherwise the check uses contains rather than equals,
     * so any name that includes one of these four matches.
     */
    private boolean isProvinceLevelCity(@NonNull String city) {
        if (TextUtils.isEmpty(city)) {
            return false;
        }
        return city.contains("北京") || city.contains("上海") || city.contains("天津") || city.contains("重庆");
    }

    private void checkNetwork() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtils.getInstance().show("网络出错，请检查网络！");
        }
    }

    @Override
    public void showErrorTip(String tip) {
        
    }

    @Override
    public void loadDownLoadDataSuccess(ArrayList<OfflineMapCity> cityList) {
        // A null or empty result only swaps in the empty view and leaves the current adapter in
        // place.
        if (cityList == null || cityList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            mAdapter = new DownloadOfflineCityAdapter(this, cityList, this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }



    @Override
    public void onVerifyComplete() {
        // This is called back after onCreate set this screen as the listener while the manager was
        // not ready. It closes the loading dialog shown there and loads the list.
        stopLoading();
        if (mPresenter != null) {
            mPresenter.loadDownloadList(OffLineMapManager.getInstance().getOfflineMapManager());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded whatever the request or result code, so changes made on the city
        // list screen show up here.
        if (mPresenter != null && OffLineMapManager.getInstance().getOfflineMapManager() != null) {
            mPresenter.loadDownloadList(OffLineMapManager.getInstance().getOfflineMapManager());
        }
    }

    /**
     * 显示loading
     */
    public void showLoading(String msg) {
        try {
            // mContext is cast to Activity, and any failure to show the dialog is printed instead
            // of thrown.
            LoadingDialog.show((Activity) mContext, msg, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消loading
     */
    public void stopLoading() {
        try {
            // Any exception while dismissing is printed and ignored.
            LoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
