/*
 * Shows a live broadcast of a run across four swipeable pages: trail, detail, pace and graphic.
 * onCreate takes the live id from the launching URI or an extra and asks the presenter for room
 * info. When that returns with a running id, the activity loads per-km data and header info, then
 * joins the chat room so live summaries arrive through onReceive. Results are pushed into the page
 * fragments by list index, and the fragments also pull shared state back through the
 * PathLiveDataProvider getters. onDestroy unsubscribes from the messages and quits the room.
 */
package com.cyveren.running.pathlive.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.adapter.RunFragmentPagerAdapter;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.runim.msgdispatcher.RongMessageManager;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.widget.RetangleIndicatorView;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.videolive.manager.ChatRoomManager;
import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.pathlive.detail.RunPathLiveDetailFragment;
import com.cyveren.running.pathlive.graphic.RunPathLiveGraphicFragment;
import com.cyveren.running.pathlive.main.bean.PathLiveInfo;
import com.cyveren.running.pathlive.main.provider.PathLiveDataProvider;
import com.cyveren.running.pathlive.main.mvp.PathLiveContract;
import com.cyveren.running.pathlive.main.mvp.PathLiveModel;
import com.cyveren.running.pathlive.main.mvp.PathLivePresenter;
import com.cyveren.running.pathlive.pace.RunPathLivePaceFragment;
import com.cyveren.running.pathlive.trail.RunPathLiveTrailFragment;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.cyveren.running.runrecord.delegate.RunAltitudeDelegate;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.widget.RecordViewPager;
import com.openeyes.base.app.ActivityStack;
import com.openeyes.base.mvp.BaseActivity;

import io.rong.imkit.LivePathEntity;
import io.rong.imkit.LivePathGpsMessage;
import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步路线直播
 */
public class PathLiveActivity extends BaseActivity<PathLivePresenter, PathLiveModel> implements
		ViewPager.OnPageChangeListener, PathLiveDataProvider,PathLiveContract.View,RunAltitudeDelegate,RongIMRecevierSubscriber<LivePathEntity>{

	/**
	 * Intent extra holding the live id, read only when the activity was started without a data
	 * URI.
	 */
	public static final String KEY_LIVE_ID ="key_live_id";
	
	/**
	 * These indices must match the order in which initView adds fragments, since later code casts
	 * mListFragments entries by these positions.
	 */
	private static final int TRAIL_PAGE = 0;// 轨迹
	private static final int DETAIL_PAGE = 1;// 详情
	private static final int PACE_PAGE = 2;// 配速
	private static final int GRAPHIC = 3;// 图像化
	@Bind(R.id.view_pager)
	RecordViewPager viewPager;
	@Bind(R.id.trail_label)
	TextView trailView;
	@Bind(R.id.detail_label)
	TextView detailView;
	@Bind(R.id.pace_label)
	TextView paceView;
	@Bind(R.id.graphic_text_label)
	TextView graphicView;
	@Bind(R.id.title)
	TextView mTitleView;
	@Bind(R.id.back_action_image)
	ImageView backAcionView;
	@Bind(R.id.indicator_view)
	RetangleIndicatorView mIndicatorView;
	
	@Bind(R.id.share_btn)
	ImageView mShareBtn;
	
	/**
	 * Holds one fragment per page in fixed index order; the handlers cast entries to concrete
	 * fragment types by position.
	 */
	private List<Fragment> mListFragments = new ArrayList<Fragment>();
	private int mCurrentPage = TRAIL_PAGE;// 当前显示的Fragment
	private RunFragmentPagerAdapter<Fragment> mPageAdapter;
	private String mUserId;
	private String mRunningId;
	private String mLiveId;
	private LiveRoomInfo mRoomLiveInfo;
	private String mUserImg;
	/**
	 * Starts empty and is replaced wholesale by each successful km load; its size is compared
	 * against mRunLength/1000 when a page is selected.
	 */
	private List<RunRecordPerKmEntity> mDataList = new ArrayList<>();
	private LivePathEntity mLiveSumData;
	/**
	 * Distance from the latest live summary; 0 until the first message arrives.
	 */
	private double mRunLength;
	
	@Override
	protected void initPresenter() {
		mPresenter.attachView(this, mModel);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_path_live;
	}

	@Override
	protected void initView() {
		// Adding in this order gives trail index 0, detail 1, pace 2 and graphic 3, matching the
		// page constants.
		mListFragments.add(RunPathLiveTrailFragment.getInstance(this));
		mListFragments.add(RunPathLiveDetailFragment.getInstance(this));
		mListFragments.add(RunPathLivePaceFragment.getInstance(this));
		// The graphic page gets this activity as its altitude delegate, so its altitude figures
		// come back through onRefreshAltitudes and go on to the detail page.
		mListFragments.add(RunPathLiveGraphicFragment.getInstance(this).setDelegate(this));
		mPageAdapter = new RunFragmentPagerAdapter<Fragment>(getSupportFragmentManager(),mListFragments);
		viewPager.setAdapter(mPageAdapter);
		viewPager.addOnPageChangeListener(this);
		// With four pages and a limit of 3, every page stays within range of any other, so all
		// fragments stay alive and updates pushed to off-screen pages are not lost.
		viewPager.setOffscreenPageLimit(3);
	}
	
	private void joinRoom(){
		// The subscriber is registered before the join so that LivePathGpsMessage dispatches can
		// reach onReceive as soon as the room delivers them.
		RongMessageManager.getInstance().addDispatchSubscriber(this,LivePathGpsMessage.class);
		// A failed join is logged and shown as a toast, with no retry.
		ChatRoomManager.getInstance().joinRoom(mLiveId, 1, new RongIMClient.OperationCallback(){

			@Override
			public void onSuccess() {
				Log.e("加入聊天室", "成功");
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				Log.e("加入聊天室", "失败 " + errorCode);
				ToastUtils.getInstance().show("加入直播间失败");
			}});
	}
	
	@OnClick({R.id.trail_label, R.id.detail_label, R.id.pace_label, R.id.graphic_text_label, R.id.back_action_image})
	protected void onClickBtmView(View view) {
		// Each tab id maps to its page index. The back image finishes the activity and still falls
		// through to the page update below, with mCurrentPage unchanged.
		switch (view.getId()) {
		case R.id.trail_label:
			mCurrentPage = TRAIL_PAGE;
			break;
		case R.id.detail_label:
			mCurrentPage = DETAIL_PAGE;
			break;
		case R.id.pace_label:
			mCurrentPage = PACE_PAGE;
			break;
		case R.id.graphic_text_label:
			mCurrentPage = GRAPHIC;
			break;
		case R.id.back_action_image:
			finish();
			
			// If no MainHomeActivity is on the stack, one is started so that leaving this screen
			// lands on the home screen.
			if(!ActivityStack.getInstance().hasActivity(MainHomeActivity.class)){
				startActivity(new Intent(this,MainHomeActivity.class));
			}
			
			break;

		default:
			break;
		}
		// When the index differs from the shown page, the pager also calls onPageSelected, which
		// repeats the tab update and may reload km data.
		viewPager.setCurrentItem(mCurrentPage);
		updateBottomView();
	}

	/**
	 * Exactly one tab is marked activated for any page index from 0 to 3.
	 */
	private void updateBottomView() {
		trailView.setActivated(mCurrentPage == TRAIL_PAGE);
		detailView.setActivated(mCurrentPage == DETAIL_PAGE);
		paceView.setActivated(mCurrentPage == PACE_PAGE);
		graphicView.setActivated(mCurrentPage == GRAPHIC);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserId =UserManager.getCurrentUser().getId();
		// A launching URI takes precedence: its liveId query parameter is used even if the extra
		// is also set, and a missing parameter yields null.
		Uri uri = getIntent().getData();
		if(uri != null){
			mLiveId = uri.getQueryParameter("liveId");
		}else {
			mLiveId = getIntent().getStringExtra(KEY_LIVE_ID);
		}
		
		// The result arrives in onLiveRoomInfoSuccess, which drives the rest of the loading.
		mPresenter.loadLiveRoomInfo(mUserId, mLiveId);
	}
	
	@Override
	protected void onDestroy() {
		// Unsubscribing before the room is quit stops further summaries from reaching onReceive.
		RongMessageManager.getInstance().removeDispatchSubscriber(this,LivePathGpsMessage.class);
		quitChatRoom();
		super.onDestroy();
	}

	public void onGetUserInfoSuccess(UserInfoEntity entity) {
	}

	public void showLoading(String msg) {
		
	}

	public void stopLoading() {
		
	}

	@Override
	public void showErrorTip(String msg) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The indicator follows the drag; for example, halfway from page 1 to page 2 gives
		// position 1 with offset 0.5.
		mIndicatorView.setPositionOffset(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		updateBottomView();
		mIndicatorView.setPositionOffset(position, 0);
		// Refetches when the distance covers more whole kilometres than the rows held. For
		// example, 3500 compared with 2 rows gives 3.5 > 2, so it reloads, while 3 rows gives 3.5
		// > 3 and it reloads again.
		if((mRunLength/1000)>mDataList.size()){
			mPresenter.loadKmsData(mUserId, mRunningId);
		}
	}

	@Override
	public LivePathEntity getGatherRunData() {
		return mLiveSumData;
	}

	@Override
	public String getHeaderStr() {
		// Avatar from the room's account, or null when the room has no account.
		return mUserImg;
	}

	@Override
	public List<RunRecordPerKmEntity> getPerKmListRunData() {
		return mDataList;
	}

	@Override
	public void onReceive(LivePathEntity liveSumData) {
		// Null summaries are ignored. Distance is stored first, so the page-select check uses the
		// newest value.
		if(liveSumData != null){
			mRunLength = liveSumData.getDistance();
			mLiveSumData = liveSumData;
			// The trail and pace pages receive the summary directly, while the detail page is only
			// told to refresh and reads it back through getGatherRunData.
			RunPathLiveTrailFragment trailFragment = (RunPathLiveTrailFragment) mListFragments.get(0);
			if(trailFragment != null){
				trailFragment.updateData(liveSumData);
			}
			
			RunPathLiveDetailFragment detailFragment = (RunPathLiveDetailFragment) mListFragments.get(DETAIL_PAGE);
			if(detailFragment != null){
				detailFragment.refreshSumData();
			}
			
			RunPathLivePaceFragment paceFragment = (RunPathLivePaceFragment) mListFragments.get(PACE_PAGE);
			if(paceFragment != null){
				paceFragment.updateData(liveSumData);
			}
		}
	}
	
	/**
	 * Both callbacks are empty, so the outcome of leaving the room is ignored.
	 */
	public void quitChatRoom() {
		 ChatRoomManager.getInstance().quitRoom(new RongIMClient.OperationCallback() {
			 
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
		
    }

	@Override
	public void onLiveRoomInfoSuccess(LiveRoomInfo data) {
		if(data != null){
			mRoomLiveInfo = data;
			// The share button is hidden whenever room info arrives.
			mShareBtn.setVisibility(View.GONE);
			mTitleView.setText(mRoomLiveInfo.getTitle());
			mRunningId = data.getRunningId();
			mUserImg = data.getAccount() != null ? data.getAccount().getCImg() : null;
			// Data loading and the room join happen only with a non-empty running id; otherwise
			// the pages get neither km data nor live updates.
			if(!TextUtils.isEmpty(mRunningId)){
				loadData();
				joinRoom();
			}
		}
	}
	
	/**
	 * The two requests report back separately, in onLoadKmsDataSuccess and onLoadPreInfoSuccess,
	 * in whichever order they finish.
	 */
	public void loadData(){
		mPresenter.loadKmsData(mUserId, mRunningId);
		mPresenter.loadPreInfo(mRunningId,mLiveId);
	}

	@Override
	public void onLoadKmsDataSuccess(List<RunRecordPerKmEntity> data) {
		// Only the trail page gets the list directly; the pace and graphic pages refresh and read
		// it through getPerKmListRunData.
		mDataList = data;
		RunPathLiveTrailFragment trailFragment = (RunPathLiveTrailFragment) mListFragments.get(0);
		if(trailFragment != null){
			trailFragment.updatePreKmDatas(data);
		}
		
		RunPathLivePaceFragment paceFragment = (RunPathLivePaceFragment) mListFragments.get(PACE_PAGE);
		if(paceFragment != null){
			paceFragment.refreshKmListData();
		}
		
		RunPathLiveGraphicFragment graphicFragment = (RunPathLiveGraphicFragment) mListFragments.get(GRAPHIC);
		if(graphicFragment != null){
			graphicFragment.refreshKmListData();
		}
	}

	@Override
	public void onLoadPreInfoSuccess(PathLiveInfo entity) {
		// Header info goes to the trail and detail pages only.
		if(entity != null){
			RunPathLiveTrailFragment trailFragment = (RunPathLiveTrailFragment) mListFragments.get(0);
			if(trailFragment != null){
				trailFragment.updateTopInfo(entity);
			}
			
			RunPathLiveDetailFragment detailFragment = (RunPathLiveDetailFragment) mListFragments.get(DETAIL_PAGE);
			if(detailFragment != null){
				detailFragment.updateTopInfo(entity);
			}
		}
	}

	@Override
	public void onRefreshAltitudes(double upHeight,double downHeight,double avgAltitude) {
		// Relays the altitude figures that the graphic page reports through the delegate set in
		// initView to the detail page.
		RunPathLiveDetailFragment detailFragment = (RunPathLiveDetailFragment) mListFragments.get(DETAIL_PAGE);
		if(detailFragment != null){
			detailFragment.refreshAltideLabels(upHeight, downHeight, avgAltitude);
		}
	}

	/**
	 * 点击返回回到top页面
	 */
	@Override
	public void onBackPressed() {
		// The superclass call finishes the activity, and the home screen is then started if
		// absent, matching the back-image path.
		super.onBackPressed();
		if(!ActivityStack.getInstance().hasActivity(MainHomeActivity.class)){
			startActivity(new Intent(this,MainHomeActivity.class));
		}
	}
	
	@OnClick(R.id.share_btn)
	protected void onClickShare(){
		// Sharing needs both the room info and its account; each missing piece gets its own toast
		// and returns.
		if(mRoomLiveInfo == null){
			ToastUtils.getInstance().show("未获取到信息！");
			return;
		}
		OtherUserInfoEntity userInfo = mRoomLiveInfo.getAccount();
		if(userInfo == null){
			ToastUtils.getInstance().show("未获取到个人信息");
			return;
		}
		
		ShareItemEntity itemEntity = new ShareItemEntity();
		itemEntity.setDynamic(true);
		// The share text combines the runner's nickname, the room title and the running code.
		itemEntity.setContent(RunShareFragmentDialog.getSubShareTitle(userInfo.getNick(), 
				mRoomLiveInfo.getTitle(), userInfo.getRunningcode()));
		itemEntity.setImageUrl(userInfo.getImage());
		itemEntity.setTitle(RunShareFragmentDialog.getShareLivePathTitle(userInfo.getNick()));
		// The link is the web base plus the room id; for example, id 42 gives base +
		// "/runRunning/liveRoute?liveId=42".
		itemEntity.setWebUrl(URLConstants.WEB_BASE_URL
				+"/runRunning/liveRoute?liveId="+mRoomLiveInfo.getId());
		
		// The dialog is shown under the tag "show_share" on this activity's fragment manager.
		RunShareFragmentDialog.newInstance(itemEntity)
			.show(getSupportFragmentManager(), "show_share");
	}

}
