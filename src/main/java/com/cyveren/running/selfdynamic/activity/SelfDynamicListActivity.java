/*
 * An activity that lists a user's own posts in a RecyclerView. onCreate binds the views, sets up
 * the list, shows cached posts, then asks DynamicController for page one; the controller reports
 * back through the DynamicListCallback methods. getDynamicSuccess replaces or appends the data and
 * advances mPageNo. Row events arrive as Messages in handleMessage, with the adapter position in
 * arg1, and lead to detail, comment, praise or share actions. Scroll events feed a calculator that
 * tracks the active list item.
 */
package com.cyveren.running.selfdynamic.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.cache.DynamicCacheHelper;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.http.HttpRequest;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.dynamiclist.DynamicActionUtils;
import com.cyveren.running.dynamiclist.DynamicListView2;
import com.cyveren.running.dynamiclist.controller.DynamicController;
import com.cyveren.running.dynamiclist.controller.DynamicListCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.entity.DynamicRequestEntry;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.selfdynamic.adapter.SelfDynamicAdapter;
import com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator;

import java.util.List;

public class SelfDynamicListActivity extends WithCommonBarActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
		DynamicListView2, DynamicListCallback {

	/**
	 * Intent extra naming the user whose posts are listed.
	 */
	public static final String KEY_USERID = "key_userId";

	private SingleListViewItemActiveCalculator mCalculator;
	/**
	 * The last scroll state the RecyclerView reported, passed to the calculator on every scroll
	 * callback.
	 */
	private int mScrollState;

	/**
	 * 动态Controller
	 */
	private DynamicController mDynamicController;

	/**
	 * 显示的用户id
	 */
	private String mUserId;

	/**
	 * 当前动态的页数
	 */
	private int mPageNo;

	@Bind(R.id.refresh_layout)
	BGARefreshLayout mRefreshLayout;

	@Bind(R.id.list_recycleview)
	RecyclerView mRecycleView;

	/**
	 * 当前的Adapter
	 */
	private SelfDynamicAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_dynamic_list);
		// Binding must come before initLayout, which uses mRefreshLayout and mRecycleView.
		ButterKnife.bind(this);
		mDynamicController = new DynamicController(this,this);

		setToolbarTitle(getString(R.string.my_dynamic));

		initLayout();
		// Cached posts show first, and the network load below replaces them once getDynamicSuccess
		// runs with refresh true.
		loadCache();
		loadDynamicData(true,null);
	}

	@Override
	protected void initLayout() {
		// The intent must carry an extras bundle; the current user's id is used only when that
		// bundle lacks KEY_USERID.
		mUserId = getIntent().getExtras().getString(KEY_USERID, UserManager.getCurrentUser().getId());
		mAdapter = new SelfDynamicAdapter(this,getUserActionHandler(),this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// The calculator reads visible positions through the same layout manager that is set on
		// the list just below.
		mCalculator = new SingleListViewItemActiveCalculator(mAdapter,new com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter(layoutManager, mRecycleView));

		mRecycleView.setLayoutManager(layoutManager);
		mRecycleView.setAdapter(mAdapter);
		mRecycleView.addItemDecoration(new DividerItemDecoration(1,this));
		mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				mScrollState = newState;
				// The calculator hears that scrolling stopped only when the list has at least one
				// item.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.getItemCount() > 0){
					mCalculator.onScrollStateIdle();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				mCalculator.onScrolled(mScrollState);
			}

		});

		mRefreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
		mRefreshLayout.setDelegate(this);
		// Pull-down refresh is off and the refresh callback below is empty, so page one is
		// requested only from onCreate.
		mRefreshLayout.setPullDownRefreshEnable(false);
	}

	/**
	 * 加载缓存数据
	 */
	private void loadCache(){
		// The same 3 is passed to loadList in loadDynamicData.
		List<DynamicEntity> data = DynamicCacheHelper.getCache(this, 0, 3);
		mAdapter.setData(data);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载后台数据 或者刷新数据
	 */
	private void loadDynamicData(boolean refresh,BGARefreshLayout refreshLayout) {
		// A refresh restarts at page one; otherwise the current mPageNo is requested, which the
		// last success has already advanced.
		if (refresh){
			mPageNo = 1;
		}

		DynamicRequestEntry requestEntry = new DynamicRequestEntry();
		requestEntry.setAccountId(mUserId);
		requestEntry.setPageNo(mPageNo);
		requestEntry.setMy(1);
		HttpRequest<DynamicRequestEntry> httpRequest = new HttpRequest<>(requestEntry);
		httpRequest.setUrl(URLConstants.BASE_URL + "/dynamic/list");
		mDynamicController.loadList(httpRequest,refresh,3);
	}

	@Override
	public void praiseOnSuccess(String dynamicId) {
	}

	@Override
	public void deleteDynamicOnSuccess(KVEntry entry,String dynamicId) {

	}

	@Override
	public void getDynamicSuccess(List<DynamicEntity> data, boolean refresh) {
		// A refresh replaces the adapter list. Otherwise the new page is appended to the list the
		// adapter already holds, which requires getData to return a mutable list.
		if (refresh){
			mAdapter.setData(data);
			mAdapter.notifyDataSetChanged();
		}else {
			List<DynamicEntity> dataSource = mAdapter.getData();
			dataSource.addAll(data);
			mAdapter.notifyDataSetChanged();
		}
		// The counter advances on every success, so after page one it is 2, the page the next
		// non-refresh load requests.
		++mPageNo;
		// mRefreshLayout is null once unbind has cleared it, so this check covers callbacks that
		// arrive after that.
		if (mRefreshLayout != null){
			mRefreshLayout.endRefreshing();
			mRefreshLayout.endLoadingMore();
		}
	}

	@Override
	public void getDynamicListFailed(String errorMessage) {

	}

	@Override
	public void concernOnSuccess(String accountId, int attention) {

	}

	@Override
	public void updateDynamicOnSuccess(String dynamicId, int status) {

	}

	@Override
	public void hideSelfToSomebodySuccess(String listType) {

	}

	@Override
	public void complaintsOnSuccess(KVEntry entry) {

	}

	@Override
	public RecyclerView getRecycleView() {
		return mRecycleView;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.arg1 is the adapter position and must be a valid index into the adapter's data.
		switch (msg.what){
			case 1:
				//动态详情
				int position_1 = msg.arg1;
				DynamicEntity dynamicEntity_1 = mAdapter.getData().get(position_1);
				// The action runs only when canDo allows it for this post's type.
				if (DynamicActionUtils.canDo(dynamicEntity_1.getType(),"查看")){
					DynamicActionUtils.performAction(SelfDynamicListActivity.this,dynamicEntity_1,-1);
				}
				break;
			case 3:
				//评论
				int position_3 = msg.arg1;
				DynamicEntity dynamicEntity_3 = mAdapter.getData().get(position_3);
				if (DynamicActionUtils.canDo(dynamicEntity_3.getType(),"评论")){
					DynamicActionUtils.performAction(SelfDynamicListActivity.this,dynamicEntity_3,4);
				}
				break;
			case 2:
				//赞
				int position_2 = msg.arg1;
				DynamicEntity dynamicEntity_2 = mAdapter.getData().get(position_2);
				boolean isZan = dynamicEntity_2.isZan();
				int zanSize = dynamicEntity_2.getZanSize();
				// Praise flips locally and the row is redrawn before the request. Example: isZan
				// false with zanSize 5 becomes true with 6.
				dynamicEntity_2.setZan(!isZan);
				dynamicEntity_2.setZanSize(isZan? (zanSize - 1):(zanSize+1));
				mAdapter.notifyItemChanged(position_2);
				// The flag is read after the flip, so it sends 0 when the post is now praised and
				// 1 when it is now unpraised.
				mDynamicController.praiseAction(dynamicEntity_2.getId(), dynamicEntity_2.isZan()?0:1);
				break;
			case 4:
				//分享
				int position_4 = msg.arg1;
				DynamicEntity dynamicEntity_4 = mAdapter.getData().get(position_4);
				if (DynamicActionUtils.canDo(dynamicEntity_4.getType(),"分享")){
					onShareDynamic(dynamicEntity_4);
				}
				break;
		}
		// Every message is reported as handled, including codes no case matches.
		return true;
	}

	@Override
	public void shareSuccess(String id) {
		List<DynamicEntity> dataList = mAdapter.getData();
		if (dataList != null) {
			int size = dataList.size();
			// The search is by id, and only the first match gets its share count raised by one and
			// its row redrawn.
			for (int index = 0;index < dataList.size();index++){
				if (TextUtils.equals(id,dataList.get(index).getId())){
					DynamicEntity dynamicEntity = dataList.get(index);
					dynamicEntity.setShareSize(dynamicEntity.getShareSize() + 1);
					mAdapter.notifyItemChanged(index);
					return;
				}
			}
		}
	}

	@Override
	public void onLoadCacheSuccess(List<DynamicEntity> data, boolean refresh) {

	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		return false;
	}

	@Override
	public void hideSomeBodyDynamicOnSuccess(String accountId) {

	}

	public void onShareDynamic(final DynamicEntity dynamicEntity){
		ShareItemEntity shareItemEntity = RunShareFragmentDialog.generateShareEntity(dynamicEntity);
		// No dialog appears when generateShareEntity returns null.
		if (shareItemEntity != null) {
			RunShareFragmentDialog shareFragmentDialog = RunShareFragmentDialog.newInstance(shareItemEntity);
			shareFragmentDialog.setPushFinishFragmentListener(new RunShareFragmentDialog.PushFinishListener() {
				@Override
				public void onFinish() {
					// The share is recorded only when the dialog reports that it finished.
					mDynamicController.recordShare(dynamicEntity.getId());
				}
			});
			shareFragmentDialog.show(getSupportFragmentManager(),"show share dialog");
		}
	}

}
