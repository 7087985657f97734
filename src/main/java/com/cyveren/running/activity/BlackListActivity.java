/*
 * Shows the user's blocked-friends list page by page: pulling down reloads from page 1 and pulling
 * up loads the next page. getData requests page mPageNo of size mPageSize on an IO thread and
 * handles the reply on the main thread. A reply with code 1 and non-empty records replaces the
 * adapter data on page 1 or appends it on later pages, then advances mPageNo. Errors reach an
 * empty consumer, so the list and page number stay as they were.
 */
package com.cyveren.running.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.BlackListAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.FriendBlack;
import com.cyveren.running.bean.FriendBlackListResp;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：黑名单
 */

public class BlackListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Page to request next, starting at 1; it only advances after a successful, non-empty page.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * List first handed to the adapter; reassigned to the records of page 1 when that page
     * arrives.
     */
    List<FriendBlack> friendList=new ArrayList<>();
    BlackListAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("黑名单");
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setRefreshHeader(new MyHeader(this));
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new BlackListAdapter(friendList, this);
        listView.setAdapter(adapter);
    // Loads page 1 as soon as the views are set up, without waiting for a pull gesture.
    getData();
    }
    public void getData() {
        RetrofitClient.getInstance().getApi()
                .getBlackList(mPageNo,mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<FriendBlackListResp>>() {
                    @Override
                    public void accept(BaseObjectBean<FriendBlackListResp> baseDataBean) {
                        // Only code 1 is handled; any other code leaves the list unchanged without
                        // a message.
                        if (baseDataBean.getCode() == 1) {
                            // A null or empty page leaves mPageNo as it is, so the next pull-up
                            // asks for the same page again.
                            if (baseDataBean.getData().getRecords()!=null && baseDataBean.getData().getRecords().size()>0){
                                // Example: a refresh sets mPageNo to 1, this branch replaces the
                                // data, and the page becomes 2; the next pull-up then appends page
                                // 2 and moves to 3.
                                if (mPageNo == 1){
                                    adapter.setDatas(baseDataBean.getData().getRecords());
                                    friendList=baseDataBean.getData().getRecords();
                                }else {
                                    adapter.addData(baseDataBean.getData().getRecords());
                                }
                                adapter.notifyDataSetChanged();
                                if (friendList.size() > 0) {
                                    mPageNo++;
                                }
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network and parsing failures are swallowed, with no message and no change of
                    // page.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
    /**
     * Only back_icon has a branch in the switch below, so the other listed id gets no action.
     */
    @OnClick({R.id.back_icon, 2131297887})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
        // The load-more spinner is closed after a fixed 200 ms, independent of when the request
        // completes.
        refreshLayout.finishLoadMore(200);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes getData replace the list instead of appending to it.
        mPageNo=1;
        getData();
        refreshLayout.finishRefresh(200);
    }
}
