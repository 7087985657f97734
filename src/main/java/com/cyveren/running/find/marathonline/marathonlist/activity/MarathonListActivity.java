/*
 * Shows a paged, pull-to-refresh list of marathons, or only enrolled ones when the "data" extra is
 * 1. onCreate binds the views, reads the mode, and lets initLayout create the controller and
 * adapter. beginRefreshing then starts the first load through the refresh delegate. The controller
 * reports back through refreshData or refreshDataFailed, which update the adapter, page number and
 * empty tip, and stop the indicators. Tapping a row opens a detail screen chosen by the marathon's
 * enrolled flag.
 */
package com.cyveren.running.find.marathonline.marathonlist.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.marathonline.marathonlist.adapter.MarathonListAdapter;
import com.cyveren.running.find.marathonline.marathonlist.controller.MarathonListController;
import com.cyveren.running.find.marathonline.marathonlist.controller.MarathonListView;
import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonBriefBean;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.MyMatchDetailActivity;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 马拉松赛事界面
 */
public class MarathonListActivity extends WithCommonBarActivity implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, MarathonListView {
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.have_enroll_txt)
    TextView mEnrolledTxt;
    @Bind(R.id.tip_layout)
    RelativeLayout mTipLayout;
    @Bind(R.id.tips_text)
    TextView mTipsTextView;
    /**
     * MARATHON_LIST and HAVE_ENROLLED_LIST are values of mType. HAVE_ENROLLED and NON_ENROLLED are
     * values of a marathon's enrolled flag, sent as "already" and compared in onItemClick. Both
     * HAVE_ constants equal 1.
     */
    public static final int MARATHON_LIST = 0;
    public static final int HAVE_ENROLLED_LIST = 1;
    public static final int REFRESH_DATA = 2;
    public static final int HAVE_ENROLLED = 1;
    public static final int NON_ENROLLED = 0;
    
    private int mType = MARATHON_LIST;
    /**
     * Holds the next page to request. It is reset to 1 on refresh and advanced only after a
     * successful load, so a failed load-more asks for the same page again.
     */
    private int mPageNo;
    private MarathonListAdapter mAdapter;
    private MarathonListController mController;
    
    /**
     * The switch uses HAVE_ENROLLED, which has the same value 1 as HAVE_ENROLLED_LIST, so the
     * enrolled-list mode gets the enrolled title. Any other type gives an empty title.
     */
    private String getTitle(int type) {
        String title = "";
        switch (type) {
            case MARATHON_LIST:
                title = getString(R.string.marathon_line);
                break;
            case HAVE_ENROLLED:
                title = getString(R.string.have_enrolled);
                break;
            default:
                break;
        }
        return title;
    }
    
    /**
     * Builds a request for 10 items of page mPageNo for the current user. The "already" filter is
     * added only in enrolled-list mode. isRefresh is passed to the controller along with the
     * params.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            mPageNo = 1;
        }
        
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("pageNo", mPageNo);
        params.put("pageSize", 10);
        if (mType == HAVE_ENROLLED_LIST) {
            params.put("already", HAVE_ENROLLED);
        }
        
        mController.loadMarathonList(params, isRefresh);
    }
    
    /**
     * endLoadingMore runs only while a load-more is active, but endRefreshing is always called.
     */
    private void endRefeshLayout() {
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.endLoadingMore();
        }
        
        mRefreshLayout.endRefreshing();
    }
    
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case REFRESH_DATA:
                loadData(true);
                break;
            default:
                break;
        }
        
        return true;
    }
    
    /**
     * Shows the empty tip when the list has no items. getMarathons turns a null list into an empty
     * one before the size check.
     */
    private void resetEmptyView() {
        if (mAdapter.getMarathons() == null || mAdapter.getMarathons().size() == 0) {
            mTipLayout.setVisibility(View.VISIBLE);
        } else {
            mTipLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marathon_list);
        ButterKnife.bind(this);
        // The "data" extra picks the mode and defaults to the full list. It is read before
        // initLayout because that method branches on mType.
        mType = getIntent().getIntExtra("data", MARATHON_LIST);
        setToolbarTitle(getTitle(mType));
        initLayout();
        // Starting the refresh animation calls onBGARefreshLayoutBeginRefreshing, which loads page
        // 1.
        mRefreshLayout.beginRefreshing();
    }
    
    @Override
    protected void initLayout() {
        mEnrolledTxt.setVisibility(mType == HAVE_ENROLLED_LIST ? View.GONE : View.VISIBLE);
        // The controller and adapter must exist before the delegate is set, since refresh
        // callbacks reach loadData and refreshData, which use them.
        mController = new MarathonListController(this, this);
        mAdapter = new MarathonListAdapter(this, null, getUserActionHandler());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mTipsTextView.setText(mType == MARATHON_LIST ? getString(R.string.have_nomarathon) : getString(R.string.have_noenroll));
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setDelegate(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row id is the position (see the adapter's getItemId), so it indexes the adapter list
        // directly. Enrolled marathons open MyMatchDetailActivity and others open
        // MarathonDetailActivity, both with the marathon id as "data".
        MarathonBriefBean marathonBriefBean = mAdapter.getMarathons().get((int) id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the row image is shared under the transition name "image",
            // and its URL is passed as "key_img".
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(view.findViewById(R.id.image), "image"));
            Intent intent;
            if (marathonBriefBean.getAlready() == HAVE_ENROLLED) {
                intent = new Intent(this, MyMatchDetailActivity.class);
                intent.putExtra("key_img", marathonBriefBean.getImage());
            } else {
                intent = new Intent(this, MarathonDetailActivity.class);
                intent.putExtra("key_img", marathonBriefBean.getImage());
            }
            intent.putExtra("data", marathonBriefBean.getId());
            ActivityCompat.startActivity(this, intent, options.toBundle());
        } else {
            Intent intent;
            if (marathonBriefBean.getAlready() == HAVE_ENROLLED) {
                intent = new Intent(this, MyMatchDetailActivity.class);
                intent.putExtra("data", marathonBriefBean.getId());
            } else {
                intent = new Intent(this, MarathonDetailActivity.class);
                intent.putExtra("data", marathonBriefBean.getId());
            }
            startActivity(intent);
        }
    }
    
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        loadData(false);
        return true;
    }
    
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        loadData(true);
    }
    
    @NonNull
    @OnClick(R.id.have_enroll_txt)
    protected void viewEnrolledList() {
        Intent intent = new Intent(this, MarathonListActivity.class);
        // Opens a new instance of this screen in mode 1, HAVE_ENROLLED_LIST, where initLayout
        // hides this link.
        intent.putExtra("data", 1);
        startActivity(intent);
    }
    
    @Override
    public void refreshData(List<MarathonBriefBean> marathons, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setMarathons(marathons);
        } else {
            mAdapter.getMarathons().addAll(marathons);
        }
        resetEmptyView();
        mAdapter.notifyDataSetChanged();
        mPageNo++;
        endRefeshLayout();
    }
    
    @Override
    public void refreshDataFailed(String message) {
        resetEmptyView();
        endRefeshLayout();
        ToastUtils.getInstance().show(message);
    }
    
}
