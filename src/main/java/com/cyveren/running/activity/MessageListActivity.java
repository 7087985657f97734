/*
 * Shows a paged list of messages for one category, taken from the intent's "type" extra.
 * Pull-to-refresh and load-more are served by MessagePresenter. onMessageListSuccess replaces the
 * data on page 1 and appends it otherwise, then advances mPageNo. mLoadingMore keeps load-more
 * requests from overlapping until a success, failure or error callback clears it. Tapping an item
 * opens that message, passing its url, type, title, time and content.
 */
package com.cyveren.running.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.adapter.MessageListAdapter;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.MessageContact;
import com.cyveren.running.entities.MessageEntity;
import com.cyveren.running.presenter.MessagePresenter;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.widget.MyEmptyView;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseMvpActivity<MessagePresenter> implements MessageContact.View, OnLoadMoreListener, OnRefreshListener, AdapterView.OnItemClickListener{
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyEmptyView myEmptyView;

    /**
     * Category sent with every request. initView overwrites this default with the intent extra.
     */
    String type = "SYSTEM";

    private int mPageNo = 1;
    private int mPageSize = 10;
    private boolean mLoadingMore = false;
    MessageListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);

        // The extra must be present, since equals is called on it at once. An unmatched value
        // leaves the title unset but is still sent to the presenter.
        type = getIntent().getStringExtra("type");

        if(type.equals("SYSTEM")){
            tvTitle.setText("系统消息");
        }else if(type.equals("MARATHON")){
            tvTitle.setText("线上马拉松");
        }else if(type.equals("QUALIFY")){
            tvTitle.setText("排位赛");
        }


        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        refreshLayout.setRefreshHeader(new MyHeader(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        adapter = new MessageListAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The empty view is added to the list's parent because a ListView only toggles its empty
        // view's visibility.
        myEmptyView = new MyEmptyView(this, 0);
        myEmptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(myEmptyView);
        listView.setEmptyView(myEmptyView);
        mPresenter.messageList(mPageNo, mPageSize, type);
    }

    @Override
    public void onMessageListSuccess(List<MessageEntity> datas) {
        mLoadingMore = false;
        // There is no empty or null check here, so an empty page still advances mPageNo. Example:
        // page 1 loads and mPageNo becomes 2; a refresh sets it back to 1 before its request.
        if (mPageNo == 1) {
            adapter.setDatas(datas);
            list = datas;
        } else {
            adapter.addData(datas);
        }
        adapter.notifyDataSetChanged();
        mPageNo++;
    }

    @Override
    public void onMessageListFailed(String message) {
        mLoadingMore = false;

    }

    @Override
    public void onMessageSuccess(List<MessageEntity> listEntity) {

    }

    @Override
    public void onMessageFailed(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {
        mLoadingMore = false;

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // If a request is already running, the footer closes at once (0 ms) and nothing is sent.
        // Otherwise the request goes out and the footer closes after 500 ms, whenever the data
        // arrives.
        if (mLoadingMore) {
            refreshLayout.finishLoadMore(0);
            return;
        }
        mLoadingMore = true;
        mPresenter.messageList(mPageNo, mPageSize, type);
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh does not consult mLoadingMore; it restarts at page 1 so the result replaces the
        // list.
        mPageNo = 1;
        mPresenter.messageList(mPageNo, mPageSize, type);
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The message screen opens only when isNotFastDoubleClick returns true. Position i indexes
        // list, the page-1 data.
        if(FastDoubleClickTools.isNotFastDoubleClick()) {
            MessageEntity entity = list.get(i);
            ViewJump.jumpMessageActivity(this, entity.getUrl(), entity.getType(), entity.getTitle(), entity.getDateTime(), entity.getContent());
        }
    }

    /**
     * Rows read by onItemClick; onMessageListSuccess replaces this with the page-1 result.
     */
    List<MessageEntity> list = new ArrayList<>();

    @OnClick({R.id.back_icon, R.id.right_icon})
    public void onViewClicked(View view) {
        // Only the back icon is handled; a click on right_icon reaches here but does nothing.
        if (view.getId() == R.id.back_icon) {
            finish();
        }
    }
}
