/*
 * Shows the offline map city list with a header row for the city the device is in, and lets the
 * user start, pause, stop or update downloads. On create it registers for download callbacks. If
 * the shared offline manager is ready, it starts a high-accuracy location request and asks the
 * presenter to load provinces; otherwise it shows a loading dialog and leaves those steps to
 * onVerifyComplete. The presenter returns provinces and cities through loadDataSuccess, which
 * builds the adapter. Location results fill mLocCityInfo, which the header button and onDownload
 * then read, while download callbacks refresh the header for the located city and redraw the list.
 */
package com.cyveren.running.setting.offlinemap.cities.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.ksy.statlibrary.util.NetworkUtil;
import com.cyveren.running.R;
import com.cyveren.running.utils.PositionHereTool;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.setting.offlinemap.OffLineMapListener;
import com.cyveren.running.setting.offlinemap.OffLineMapManager;
import com.cyveren.running.setting.offlinemap.cities.adapter.OffLineMapCityListAdapter;
import com.cyveren.running.setting.offlinemap.cities.mvp.OffLineMapContract;
import com.cyveren.running.setting.offlinemap.cities.mvp.OffLineMapModel;
import com.cyveren.running.setting.offlinemap.cities.mvp.OffLineMapPresenter;
import com.openeyes.base.mvp.BaseActivity;
import com.openeyes.base.wiget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OffLineMapManageActivity extends BaseActivity<OffLineMapPresenter, OffLineMapModel> implements View
        .OnClickListener, ExpandableListView.OnChildClickListener, OfflineMapManager.OfflineMapDownloadListener,
        PositionHereTool.OnLocationRefreshDelegate, OffLineMapListener, OffLineMapCityListAdapter.DownloadListener2, OffLineMapContract
        .View {

    @Bind(R.id.list_view)
    ExpandableListView mListView;

    @Bind(R.id.title)
    TextView mTitleView;

    /**
     * Created in the constructor, so it is non-null in onCreate, onVerifyComplete and onDestroy.
     */
    private PositionHereTool mPositionTool;
    private View mLocContainerView;
    private TextView mLocCityView;
    private TextView mLocatingView;
    private TextView mLocSizeView;
    private AppCompatButton mLocDownLoadBtn;

    /**
     * Offline entry for the located city; it stays null until a location matches a known city, and
     * while it is null the header button does nothing.
     */
    private OfflineMapCity mLocCityInfo;
    /**
     * Null until loadDataSuccess runs; before then onDownload ignores every callback, including
     * those for the header city.
     */
    private OffLineMapCityListAdapter mAdapter;
    private boolean mIsDestroy = false;

    public OffLineMapManageActivity() {

        mPositionTool = new PositionHereTool();
    }

    /**
     * 检查网络状态
     */
    private void checkNetwork() {

	// Only warns with a toast; every caller goes on to send its download request whether or not
	// the network is connected.
	if (!NetworkUtil.isNetworkConnected(this)) {

	    ToastUtils.getInstance().show(getString(R.string.network_error));
	}
    }

    @Override
    protected int getLayoutId() {

	return R.layout.activity_off_line_map_manage;
    }

    @Override
    protected void initPresenter() {

	mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {

	mTitleView.setText(getString(R.string.ac_download_list_citylist));

	mListView.setOnChildClickListener(this);

	// Inflated with no parent so it can become a list header; it holds the locating text, city
	// name, size label and button that the location and download callbacks update.
	mLocContainerView = LayoutInflater.from(this).inflate(R.layout.item_offline_header_view, null);

	mLocCityView = (TextView) mLocContainerView.findViewById(R.id.loc_city_name);
	mLocatingView = (TextView) mLocContainerView.findViewById(R.id.locating_text);
	mLocSizeView = (TextView) mLocContainerView.findViewById(R.id.loc_size_label);
	mLocDownLoadBtn = (AppCompatButton) mLocContainerView.findViewById(R.id.down_load_loc_btn);

	mLocDownLoadBtn.setOnClickListener(this);

	// On older Android releases a header must be added before setAdapter, so this must stay ahead
	// of the adapter being set in loadDataSuccess.
	mListView.addHeaderView(mLocContainerView);
    }

    @Override
    public void loadDataSuccess(ArrayList<OfflineMapProvince>
		provinceList, HashMap<Object, List<OfflineMapCity>> citysData) {

	// A new adapter is built on each call, so a later load replaces the earlier lists entirely.
	mAdapter = new OffLineMapCityListAdapter(this, provinceList, citysData);
	mAdapter.setDownloadListener(this);

	if (mListView != null) {

	    mListView.setAdapter(mAdapter);
	}
    }

    @Override
    public void onBackPressed() {

	// Routes the back key through the back icon's path, so both finish with RESULT_OK and an empty
	// intent.
	onClickBackIcon();
    }

    @Override
    public void onCheckUpdate(boolean b, String s) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view,
		int groupPosition, int
		childPosition, long id) {

	// Returning true marks the child click as handled; row taps start nothing here, and downloads
	// come from the adapter through startToLoad.
	return true;
    }

    @Override
    public void onClick(View v) {

	switch (v.getId()) {

	case R.id.down_load_loc_btn:

	    // Until a location has matched an offline city there is nothing to act on, so the click is
	    // ignored.
	    if (mLocCityInfo != null) {

		if (OffLineMapManager.getInstance().getOfflineMapManager() == null) {

		    return;
		}

		int status = mLocCityInfo.getState();

		Log.e("updateLocItem", "onClick->status:" + status);

		// States 3, 6 and 7 request a download by city name, 0 pauses and 2 stops; any other state
		// does nothing.
		switch (status) {

		case 3:

		    try {

			checkNetwork();
			OffLineMapManager.getInstance().getOfflineMapManager().
				    downloadByCityName(mLocCityInfo.getCity());
		    } catch (AMapException e) {

			e.printStackTrace();
			ToastUtils.getInstance().show(e.getErrorMessage());
		    }
		    break;
		case 0:

		    OffLineMapManager.getInstance().getOfflineMapManager().pause();
		    break;
		case 2:

		    OffLineMapManager.getInstance().getOfflineMapManager().stop();

		    break;
		case 6:

		    try {

			checkNetwork();
			OffLineMapManager.getInstance().getOfflineMapManager().
				    downloadByCityName(mLocCityInfo.getCity());
		    } catch (AMapException e) {

			e.printStackTrace();
			ToastUtils.getInstance().show(e.getErrorMessage());
		    }

		    break;
		case 7:

		    try {

			checkNetwork();
			//更新离线地图
			OffLineMapManager.getInstance().getOfflineMapManager().
				    downloadByCityName(mLocCityInfo.getCity());


		    } catch (AMapException e) {

			e.printStackTrace();
			ToastUtils.getInstance().show(e.getErrorMessage());
		    }

		    break;
		default:
		}
	    }
	    break;
	default:
	}
    }

    @OnClick(R.id.back_action_image)
    protected void onClickBackIcon() {

		setResult(RESULT_OK, new Intent());
		finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Registered before the readiness check, so download progress reaches this screen on both
		// paths; onDestroy removes it.
		OffLineMapManager.getInstance().addOfflineMapDownloadListener(this);

		// When ready, location and province loading start at once; otherwise setListener(this)
		// lets onVerifyComplete run the same two steps later.
		if (OffLineMapManager.getInstance().isReady()) {

			mPositionTool.setmOnLocationRefreshDelegate(this);

			mPositionTool.startLocation(PositionHereTool.
					getLocationOption(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy));

			mPresenter.loadProvinces(OffLineMapManager.getInstance().getOfflineMapManager());
		} else {

			showLoading(getString(R.string.is_loading));

			OffLineMapManager.getInstance().setListener(this);
		}

    }

    @Override
    protected void onDestroy() {

	super.onDestroy();

	mIsDestroy = true;

	// Clearing both listeners keeps the shared manager from calling back into this finished
	// activity's views, and deactivate ends the location request.
	OffLineMapManager.getInstance().setListener(null);
	OffLineMapManager.getInstance().removeOfflineMapDownloadListener(this);
	mPositionTool.deactivate();
    }

    @Override
    public void onDownload(int status, int completeCode, String cityName) {

	Log.e("Location", "获取status:" + status);

	if (mAdapter != null) {

	    if (mLocCityInfo != null) {

		// The header is refreshed only when the callback names the located city; for example, with
		// Beijing located, a Beijing callback updates the header and list, while a callback for
		// any other city only redraws the list.
		if (TextUtils.equals(cityName, mLocCityInfo.getCity())) {

		    // Status and percentage come from this callback, not from mLocCityInfo; only the size
		    // is read from the stored entry.
		    updateLocItem(status, mLocCityInfo.getSize(), completeCode);
		    mAdapter.notifyDataSetChanged();

		    return;
		}
	    }

	    mAdapter.notifyDataSetChanged();
	}
    }

    @Override
    public void onLocationGpsPower(int i) {

    }

    @Override
    public void onLocationRefresh(int i, AMapLocation aMapLocation) {

	// A null location leaves the header in its locating state.
	if (aMapLocation != null) {

	    // The city views are shown before the lookup, so if the city has no offline entry they
	    // appear but keep whatever text they had.
	    mLocatingView.setVisibility(View.GONE);
	    mLocCityView.setVisibility(View.VISIBLE);
	    mLocSizeView.setVisibility(View.VISIBLE);
	    mLocDownLoadBtn.setVisibility(View.VISIBLE);

	    String city = aMapLocation.getCity();

	    if (OffLineMapManager.getInstance().getOfflineMapManager() != null) {

		// Each refresh replaces mLocCityInfo, and a null result turns the header button's taps
		// into no-ops.
		mLocCityInfo = OffLineMapManager.getInstance().getOfflineMapManager().getItemByCityName(city);

		if (mLocCityInfo != null) {

		    mLocCityView.setText(city);
		    updateLocItem(mLocCityInfo.getState(), mLocCityInfo.getSize(), mLocCityInfo.getcompleteCode());
		}
	    }
	}
    }

    @Override
    public void onLocationRereshFailed(String error) {

	ToastUtils.getInstance().show("定位失败...", Toast.LENGTH_SHORT);

	if (mListView != null) {

	    if (mLocContainerView != null) {

		// On failure the whole header row is removed from the list; a later successful location
		// still writes into these detached views.
		mListView.removeHeaderView(mLocContainerView);
	    }
	}
    }

    @Override
    public void onRemove(boolean b, String s, String s1) {

    }

    @Override
    public void onVerifyComplete() {

	// Runs the ready branch of onCreate once verification completes, first dismissing the loading
	// dialog shown there.
	stopLoading();

	mPositionTool.setmOnLocationRefreshDelegate(this);

	mPositionTool.startLocation(PositionHereTool.getLocationOption(AMapLocationClientOption.AMapLocationMode
		    .Hight_Accuracy));

	if (mPresenter != null) {

	    mPresenter.loadProvinces(OffLineMapManager.getInstance().getOfflineMapManager());
	}
    }

    @Override
    public void showErrorTip(String error) {

    }

    public void showLoading(String message) {

	try {

	    // Any error while showing the dialog is printed and ignored, so it cannot end the
	    // activity.
	    LoadingDialog.show((Activity) mContext, message, true);
	} catch (Exception e) {

	    e.printStackTrace();
	}
    }

    @Override
    public void startToLoad(int groupPosition, int childPosition, OfflineMapCity info) {

	// A null entry is ignored.
	if (info != null) {

	    try {

		// Groups 0 and 1 use province-level downloads for states 3 and 6 and pause for 0 and 2,
		// while state 7 downloads by city name. All other groups download by city name and stop
		// for states 0 and 2.
		if (groupPosition == 0 || groupPosition == 1) { //分组

		    switch (info.getState()) {

		    case 3:

			checkNetwork();
			//开始下载
			OffLineMapManager.getInstance().getOfflineMapManager().downloadByProvinceName(info.getCity());

			break;
		    case 0:

			//暂停下载
			OffLineMapManager.getInstance().getOfflineMapManager().pause();
			break;
		    case 2:

			//暂停下载
			OffLineMapManager.getInstance().getOfflineMapManager().pause();
			break;
		    case 6:

			checkNetwork();

			//更新离线地图
			OffLineMapManager.getInstance().getOfflineMapManager().downloadByProvinceName(info.getCity());
			break;
		    case 7:

			checkNetwork();

			//更新离线地图
			OffLineMapManager.getInstance().getOfflineMapManager().downloadByCityName(info.getCity());


			break;
		    default:
		    }

		} else {//城市

		    switch (info.getState()) {

		    case 3:

			checkNetwork();

			//开始下载
			OffLineMapManager.getInstance().getOfflineMapManager().downloadByCityName(info.getCity());
			break;
		    case 0:

			//停止下载
			OffLineMapManager.getInstance().getOfflineMapManager().stop();
			break;
		    case 2:

			//停止下载
			OffLineMapManager.getInstance().getOfflineMapManager().stop();

			break;
		    case 6:

			checkNetwork();

			//更新离线地图
			OffLineMapManager.getInstance().getOfflineMapManager().downloadByCityName(info.getCity());
			break;
		    case 7:

			checkNetwork();

			//更新离线地图
			OffLineMapManager.getInstance().getOfflineMapManager().downloadByCityName(info.getCity());
			break;
		    default:
		    }
		}

	    } catch (AMapException e) {

		// One catch covers every branch: a failed request is logged and shown, and the row keeps
		// its state.
		e.printStackTrace();

		Log.e("离线地图下载", "离线地图下载抛出异常" + e.getErrorMessage());
		ToastUtils.getInstance().show(e.getErrorMessage());
	    }
	}
    }

    public void stopLoading() {

	try {

	    // Dismiss errors are swallowed the same way as in showLoading.
	    LoadingDialog.dismiss();
	} catch (Exception e) {

	    e.printStackTrace();
	}
    }

    /**
     * 更新定位城市的离线包状态
     *
     * @param status 离线包状态
     * @param totalSize 总大小
     */
    private void updateLocItem(int status, long totalSize, int completed) {

	Log.e("updateLocItem", "status:" + status);

	// Completed is a percentage, so the done size is completed*totalSize/(100*1024*1024) MB. The
	// product is a long because totalSize is long. For example, totalSize 20971520 and completed
	// 25 give "5.00MB/20.00MB".
	if (status == 4) {

	    // Locale.CHINA fixes the decimal separator as a dot whatever the device locale.
	    mLocSizeView.setText(String.format(Locale.CHINA, "%.2fMB", (float) totalSize / (1024 * 1024)));

	    // States 4, 2 and 1 leave the button disabled, while 6, 0, 3 and 7 enable it.
	    mLocDownLoadBtn.setEnabled(false);
	    mLocDownLoadBtn.setText(getString(R.string.have_download));

	} else if (status == 6) {

	    mLocSizeView.setText(String.format(Locale.CHINA, "%.2fMB", (float) totalSize / (1024 * 1024)));

	    mLocDownLoadBtn.setEnabled(true);
	    mLocDownLoadBtn.setText(getString(R.string.download));
	} else if (status == 2) {

	    mLocSizeView.setText(String.format(Locale.CHINA, "%.2fMB/%.2fMB",
			(float) (completed * totalSize) / (100 * 1024 * 1024),
			(float) totalSize / (1024 * 1024)));

	    mLocDownLoadBtn.setEnabled(false);
	    mLocDownLoadBtn.setText(getString(R.string.waiting));

	} else if (status == 1) {

	    mLocSizeView.setText(String.format(Locale.CHINA, "%.2fMB", (float) totalSize / (1024 * 1024)));

	    mLocDownLoadBtn.setEnabled(false);
	    mLocDownLoadBtn.setText(getString(R.string.press_ing));

	} else if (status == 0) {//暂停

	    mLocSizeView.setText(String.format(Locale.CHINA, "%.2fMB/%.2fMB",
			(float) (completed * totalSize) / (100 * 1024 * 1024),
			(float) totalSize / (1024 * 1024)));

	    mLocDownLoadBtn.setEnabled(true);
	    mLocDownLoadBtn.setText(getString(R.string.pause));

	} else if (status == 3) {//继续

	    mLocSizeView.setText(String.format(Locale.CHINA, "%.2fMB/%.2fMB",
			(float) (completed * totalSize) / (100 * 1024 * 1024),
			(float) totalSize / (1024 * 1024)));

	    mLocDownLoadBtn.setEnabled(true);
	    mLocDownLoadBtn.setText(getString(R.string.goOn));

	} else if (status == 7) {

	    // A state not handled by any branch leaves the size text and the button unchanged.
	    mLocSizeView.setText(String.format(Locale.CHINA, "%.2fMB", (float) totalSize / (1024 * 1024)));

	    mLocDownLoadBtn.setEnabled(true);
	    mLocDownLoadBtn.setText(getString(R.string.updating));
	}
    }

}
