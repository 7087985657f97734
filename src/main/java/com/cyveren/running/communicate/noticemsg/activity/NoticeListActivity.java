/*
 * Shows the current user's notices as a paged list that grows when the user pulls up, with actions
 * to clear all notices and to open what a notice refers to. NoticeService sends each request and
 * reports back through a ResultCallback. Those callbacks update NoticeAdapter and stop the refresh
 * layout's spinners. When the "num_pp_msg" extra carries an unread count, only that many notices
 * are fetched and a footer is shown. Tapping the footer reloads a full first page and turns on
 * paging.
 */
package com.cyveren.running.communicate.noticemsg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.ConfirmDialogEntity;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.fragment.PPConfirmDialogFragment;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.communicate.noticemsg.NoticeService;
import com.cyveren.running.communicate.noticemsg.adapter.NoticeAdapter;
import com.cyveren.running.communicate.noticemsg.entity.NoticeEntry;
import com.cyveren.running.dynamicdetail.activity.DynamicDetailActivity;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends WithCommonBarActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener,BGARefreshLayout.BGARefreshLayoutDelegate{
	public static final String TAG = "NoticeListActivity";
	@Bind(R.id.notice_clear) TextView clear;
	@Bind(R.id.notice_back) ImageView back;
	@Bind(R.id.notice_list) ListView mListView;
	@Bind(R.id.refresh_layout) BGARefreshLayout mRefreshLayout;
	private NoticeAdapter mNoticeAdapter;
	private List<NoticeEntry> entities = new ArrayList<>();
	/**
	 * Unread count from the launching intent. While it is above 0, a refresh asks for exactly that
	 * many notices and adds the footer.
	 */
	private int mUnReadNo = 0;
	private LinearLayout mFooterView;
	private NoticeService mService;
	/**
	 * Next page to request. A refresh resets it to 1, and each successful load advances it.
	 */
	private int mPageNo;
	/**
	 * The initial 10 is never sent, because loadData always sets the size before it builds the
	 * request.
	 */
	private int mPageSize = 10;
	/**
	 * Gates pull-up paging. It starts true only when there are no unread notices; otherwise the
	 * footer click turns it on.
	 */
	private boolean mLoadMoreable = false;
	
	private void addFooterView() {
		mFooterView = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.view_footer_notice_layout, null);
		mFooterView.setOnClickListener(this);
		// The false flag makes the footer unselectable, so taps on it skip onItemClick and reach
		// onClick through its own listener.
		mListView.addFooterView(mFooterView, new Object(), false);
	}
	
	private void cleanMessage() {
		showDialog();
		RequestParams params = new RequestParams();
		params.put("accountId", UserManager.getCurrentUser().getId());
		mService.post(URLConstants.BASE_URL+"/message/clean", params, new ResultCallback(){

			@Override
			public void onSuccess(Object result) {
				onCleaned((KVEntry)result);
			}
			
			public void onCleaned(KVEntry entry) {
				hideDialog();
				// The list is emptied only after the server reports success; on failure the
				// notices stay as they are.
				mNoticeAdapter.setEntries(null);
				mNoticeAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void onFailed(String errorInfo) {
				hideDialog();
			}
			
		});
	}
	
	private void loadData(final boolean refresh) {
		if (refresh) {
			mPageNo = 1;
			// With 3 unread notices, a refresh requests page 1 with size 3; with none, it requests
			// page 1 with size 20. Loading more always uses size 20.
			mPageSize = mUnReadNo > 0 ? mUnReadNo : 20;
		} else {
			mPageSize = 20;
		}
		
		RequestParams params = new RequestParams();
		params.put("accountId", UserManager.getCurrentUser().getId());
		params.put("pageNo", mPageNo);
		params.put("pageSize", mPageSize);
		mService.fetchList(URLConstants.BASE_URL + "/message/list", params, new ResultCallback(){

			public void onLoaded(List<NoticeEntry> list) {
				if (refresh) {
					if (mUnReadNo > 0) {
						// The footer is added only on a refresh while unread notices remain. The
						// footer click zeroes the count first, so its reload does not add the
						// footer back.
						addFooterView();
					}
					mNoticeAdapter.setEntries(list);
				} else {
					mNoticeAdapter.getEntries().addAll(list);
				}
				mNoticeAdapter.notifyDataSetChanged();
				if (mRefreshLayout != null) {
					mRefreshLayout.endRefreshing();
					mRefreshLayout.endLoadingMore();
				}
				// The page number advances only on success, so a failed load-more asks for the
				// same page again next time.
				mPageNo++;
			}

			@Override
			public void onSuccess(Object result) {
				onLoaded((List<NoticeEntry>) result);
			}

			@Override
			public void onFailed(String errorInfo) {
				if (mRefreshLayout != null) {
					mRefreshLayout.endRefreshing();
					mRefreshLayout.endLoadingMore();
				}
			}
		});
	}
	
	private void loadDynamic(@NonNull String dynamicId) {
		showDialog();
		RequestParams params = new RequestParams();
		params.put("accountId", UserManager.getCurrentUser().getId());
		params.put("dynamicId", dynamicId);
		mService.fetchDynamic(URLConstants.BASE_URL + "/dynamic/get", params, new ResultCallback(){
			
			@Override
			public void onSuccess(Object result) {
				onDynamicLoaded((DynamicEntity) result);
			}

			public void onDynamicLoaded(DynamicEntity entity) {
				hideDialog();
				// entity为null时不打开详情
				if (entity != null) {
					toViewDyanmic(entity);
				}
			}

			@Override
			public void onFailed(String errorInfo) {
				hideDialog();
				ToastUtils.getInstance().show(errorInfo);
			}
		});
	}
	
	private void showCleanTipDialog() {
		PPConfirmDialogFragment cleanDialog = PPConfirmDialogFragment.getInstance(new ConfirmDialogEntity("取消", "确定",
				"清空所有消息?", "清空消息"));
		cleanDialog.setOnConfirmListener(new PPConfirmDialogFragment.OnConfirmListener() {
			
			@Override
			public void onEnsure() {
				cleanMessage();
			}
			
			@Override
			public void onCancel() {
			}
		});
		cleanDialog.show(getSupportFragmentManager(), "show clean tips dialog");
	}

	private void toViewDyanmic(DynamicEntity entity) {
		Intent intent = new Intent(this, DynamicDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", entity);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void initLayout() {
		clear.setOnClickListener(this);
		back.setOnClickListener(this);
		
		mNoticeAdapter = new NoticeAdapter(this, entities);
		mListView.setAdapter(mNoticeAdapter);
		mListView.setTextFilterEnabled(true);
		mListView.setOnItemClickListener(this);
		
		mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
		// Pull-down is off, so refreshes come only from onCreate and the footer click. The layout
		// drives only pull-up loading.
		mRefreshLayout.setPullDownRefreshEnable(false);
		mRefreshLayout.setDelegate(this);
	}
	
	@Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false tells the refresh layout not to enter its loading-more state. This is
		// the case while the footer still limits the list to unread notices.
		if (mLoadMoreable) {
			loadData(false);
			return true;
		}
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    	loadData(true);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notice_back:
			finish();
			break;
		case R.id.notice_clear:
			showCleanTipDialog();
			break;
		// This case fires only if the footer layout's root carries this id, because the footer
		// uses this activity as its click listener.
		case R.id.footer_layout:
			// The count must be zero before loadData(true) runs, so the request asks for 20
			// notices and the response does not add the footer again.
			mLoadMoreable = true;
			mUnReadNo = 0;
			loadData(true);
			if (mFooterView != null) {
				mListView.removeFooterView(mFooterView);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);
		ButterKnife.bind(this);
		mService = new NoticeService(this);
		mUnReadNo = getIntent().getIntExtra("num_pp_msg", 0);
		mLoadMoreable = mUnReadNo == 0;
		initLayout();
		loadData(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NoticeEntry entry = mNoticeAdapter.getEntry((int) id);
		String did = entry.getDid();
		// A notice with a dynamic id fetches that dynamic before opening its detail; a notice
		// without one opens its user's home page.
		if (!TextUtils.isEmpty(did)) {
			loadDynamic(did);
		} else {
			viewPersonalHome(entry);
		}
	}
	
	/**
	 * 查看 别人 或 自己 的主页 
	 * @param entry
	 */
	public void viewPersonalHome(NoticeEntry entry) {
		String uid = entry.getUid();
		String myId = UserManager.getCurrentUser().getId();
		// 本人的id和此次消息的id相等，则为自己的主页
		boolean isMyHome = TextUtils.equals(uid, myId);
		Intent intent;
		// The current user's own id opens the self dynamic list, and any other id opens the other
		// user's home page. Both receive the id under "key_userId".
		if (isMyHome) {
			intent = new Intent(this, SelfDynamicListActivity.class);
		} else {
			intent = new Intent(this, OtherHomePageActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putString("key_userId", isMyHome ? myId : uid);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
}
