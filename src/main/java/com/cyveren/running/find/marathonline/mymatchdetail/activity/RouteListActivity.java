/*
 * Shows a user's routes as a paged list with pull-to-refresh and load-more. onCreate reads the
 * user id and avatar path, binds the views, builds the adapter and loads the first page. loadData
 * tracks the page in mPageNo: a refresh resets it to 1, the next request uses it, and each
 * successful load moves it forward. A VIEW_DEFAULT message carrying a RunningBean, sent through
 * the user action handler that the adapter also holds, turns that run into a RecordListItem and
 * opens the run record screen.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.find.marathonline.mymatchdetail.service.RouteService;
import com.cyveren.running.find.marathonline.mymatchdetail.adapter.RouteAdapter;
import com.cyveren.running.find.marathonline.mymatchdetail.entity.RouteEntity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事的所有路线报告界面
 *
 */
public class RouteListActivity
		extends
			WithCommonBarActivity
		implements
			AdapterView.OnItemClickListener,
			BGARefreshLayout.BGARefreshLayoutDelegate {

	@Bind(R.id.route_list)
	ListView notice_list;
	@Bind(R.id.route_back)
	ImageView back;
	@Bind(R.id.refresh_layout)
	BGARefreshLayout mRefreshLayout;
	@Bind(R.id.tip)
	RelativeLayout tip;

	/**
	 * Read from the "data" extra. It is sent as userId and passed on to the run record screen.
	 */
	private String mUserId;
	private List<RouteEntity> entities = new ArrayList<>();
	private RouteAdapter mRouteAdapter;
	private RouteService mService;
	/**
	 * onCreate falls back to a default image URL when the "key_imgpath" extra is absent.
	 */
	private String mUserImg;

	/**
	 * 默认的消息码
	 */
	public static final int VIEW_DEFAULT = 0;

	public static final int VIEW_RECORD_ITEM = 1;

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

			case VIEW_DEFAULT :
				// msg.obj must be a RouteEntity.RunningBean, or the cast throws.
				setViewDefault((RouteEntity.RunningBean) msg.obj);
				break;
		}
		return false;
	}

	@Override
	public void initLayout() {
		mRouteAdapter = new RouteAdapter(this, entities, getUserActionHandler());
		notice_list.setAdapter(mRouteAdapter);
		notice_list.setTextFilterEnabled(true);
		notice_list.setOnItemClickListener(this);

		mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
		mRefreshLayout.setPullDownRefreshEnable(true);
		mRefreshLayout.setDelegate(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	@OnClick(R.id.route_back)
	public void onClickBack() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_route_list);
		ButterKnife.bind(this);

		Bundle extras = this.getIntent().getExtras();
		// The "data" extra holds the user id whose routes are listed.
		this.mUserId = extras.getString("data");
		this.mUserImg = extras.getString("key_imgpath", "http://www.running.example/static/default_photo.png");

		this.mService = new RouteService(this);

		this.initLayout();
		// The first load is a refresh, which also sets mPageNo to 1.
		this.loadData(true);
	}

	/**
	 * 加载路线数据
	 * 
	 * @param refresh
	 *            true as freshing
	 */
	private void loadData(final boolean refresh) {
		String url = URLConstants.BASE_URL + "/marathon/route/list";

		if (refresh) {
			// Load-more keeps the current mPageNo, which the last successful load already moved
			// forward.
			mPageNo = 1;
		}

		RequestParams params = new RequestParams();
		params.put("userId", mUserId);
		params.put("pageNo", mPageNo);
		params.put("pageSize", 10);

		mService.requestRoutes(url, params, new ResultCallback() {

			public void onRoutesLoaded(List<RouteEntity> routes) {
				if (refresh) {
					// The empty tip is updated only on a refresh, and an empty load-more page
					// leaves it unchanged.
					tip.setVisibility(routes.isEmpty() ? View.VISIBLE : View.GONE);
					mRouteAdapter.setRoutes(routes);
				} else {
					// Appends to the adapter's own list, so earlier pages stay visible.
					mRouteAdapter.getRoutes().addAll(routes);
				}
				mRouteAdapter.notifyDataSetChanged();

				// Skips the layout calls if the field is null when the callback arrives.
				if (mRefreshLayout != null) {
					mRefreshLayout.endRefreshing();
					mRefreshLayout.endLoadingMore();
				}
				// Only success moves the page forward, so after a failure the next load-more asks
				// for the same page again. For example, after the first refresh mPageNo is 2, and
				// two successful load-mores request pages 2 and 3.
				mPageNo++;
			}

			@Override
			public void onFailed(String msg) {
				if (mRefreshLayout != null) {
					mRefreshLayout.endRefreshing();
					mRefreshLayout.endLoadingMore();
				}
			}

			@Override
			public void onSuccess(Object content) {
				// Unchecked cast, so content must be a List<RouteEntity>.
				this.onRoutesLoaded((List<RouteEntity>) content);
			}

		});
	}

	/**
	 * Starts at 0, but every request path sets it to at least 1 first because the first call is a
	 * refresh.
	 */
	private int mPageNo;

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		this.loadData(false);
		// Returning true keeps the loading-more state until the callback calls endLoadingMore.
		return true;
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		this.loadData(true);
	}

	/**
	 * 打开路线对应的跑步记录详情页面
	 */
	public void setViewDefault(RouteEntity.RunningBean runEntity) {
		// Copies the run into the record model used by RunRecordActivity. Weather is set to empty,
		// and climb and best speed are narrowed to float.
		RecordListItem recordListItem = new RecordListItem();
		recordListItem.setLatitude(runEntity.getLatitude());
		recordListItem.setLongitude(runEntity.getLongitude());
		recordListItem.setDistance(runEntity.getDistance());
		recordListItem.setDuration(runEntity.getDuration());
		recordListItem.setPace(runEntity.getPace());
		recordListItem.setWeather("");
		recordListItem.setAvgspeed(runEntity.getAvgspeed());
		recordListItem.setClimb((float) runEntity.getClimb());
		recordListItem.setKcal(runEntity.getKcal());
		recordListItem.setStep(runEntity.getStep());
		recordListItem.setSteps(runEntity.getSteps());
		recordListItem.setTime(runEntity.getTime());
		recordListItem.setBestspeed((float) runEntity.getBestspeed());
		recordListItem.setAccountId(runEntity.getAccountId());
		recordListItem.setBeginaddress(runEntity.getBeginaddress());
		recordListItem.setEndaddress(runEntity.getEndaddress());
		recordListItem.setDateTime(runEntity.getDateTime());
		Intent intent = new Intent(this, RunRecordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", recordListItem);
		// 用户头像和用户ID
		bundle.putString("key_userId", mUserId);
		bundle.putString("key_imgpath", this.mUserImg);
		// The run's own id is passed under "data", next to the user id and the avatar.
		bundle.putString("data", runEntity.getId());
		intent.putExtras(bundle);
		this.startActivity(intent);
	}
}
