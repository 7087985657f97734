/*
 * Shows a paged list of Friend entries for one account id, with pull-to-refresh and load-more
 * sending requests through ConcernFansPresenter. initView reads type and acid from the arguments
 * set by getInstance, wires up the refresh layout and adapter, and then fetches the first page.
 * Results arrive in onListSuccess, which replaces the data for page 1 and otherwise appends it,
 * then moves mPageNo on. Refresh resets mPageNo to 1 before fetching, while load-more reuses the
 * current page number.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.contract.ConcernFansContact;
import com.cyveren.running.entities.Friend;
import com.cyveren.running.presenter.ConcernFansPresenter;
import com.cyveren.running.utils.StringUtils;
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

public class ConcernFansFragment extends BaseMvpFragment<ConcernFansPresenter> implements ConcernFansContact.View, OnLoadMoreListener, OnRefreshListener {

  @BindView(R.id.listView) ListView listView;

  /**
   * The next page to request starts at 1 and advances only after a non-empty page arrives, so an
   * empty reply makes the next load-more ask for the same page again.
   */
  private int mPageNo = 1;
  // 每页加载的记录数
  private int mPageSize = 10;

  FriendsAdapter friendsAdapter;
  MyEmptyView myEmptyView;

  List<Friend> friends = new ArrayList<>();

  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  int type;
  String acid;

  /**
   * Stores type and acid in the argument bundle so initView can read them back, including after
   * Android recreates the fragment.
   */
  public static ConcernFansFragment getInstance(int type, String acid) {
    ConcernFansFragment fragment = new ConcernFansFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("acid", acid);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_concern_fans;
  }

  @Override protected void initView(View view, Bundle savedInstanceState) {
    // Type falls back to 1 when it is absent; acid may be null, in which case getData sends no
    // request.
    type = getArguments().getInt("type", 1);
    acid = getArguments().getString("acid");
    // The presenter must be created and attached before the getData call at the end of this
    // method.
    mPresenter=new ConcernFansPresenter();
    mPresenter.attachView(this);
    refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.FixedBehind));
    refreshLayout.setRefreshHeader(new MyHeader(getContext()));
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnLoadMoreListener(this);
    refreshLayout.setOnRefreshListener(this);
    friendsAdapter = new FriendsAdapter(friends, getContext(), type);
    listView.setAdapter(friendsAdapter);
    // Type 1 gets one empty-view variant and every other type gets the other.
    if (type == 1) {
      myEmptyView = new MyEmptyView(getContext(), 5, 1);
    } else {
      myEmptyView = new MyEmptyView(getContext(), 6, 1);
    }
    myEmptyView.setVisibility(View.GONE);
    ((ViewGroup) listView.getParent()).addView(myEmptyView);
    listView.setEmptyView(myEmptyView);
    getData();
  }

  public void getData(){
    // When acid is blank, no request is sent, mPageNo stays as it is and no callback follows.
    if (!StringUtils.isBlank(acid))
      mPresenter.getFriendsList(acid,mPageNo, mPageSize,type);
  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public void onError(Throwable e) {

  }

  /**
   * Example: after a refresh sets mPageNo to 1, a reply with 10 friends replaces the adapter data
   * and moves mPageNo to 2, so the next load-more asks for page 2 and appends its results.
   */
  @Override public void onListSuccess(List<Friend> friends) {
    if (mPageNo == 1) {
      friendsAdapter.setDatas(friends);
      this.friends = friends;
    } else
      friendsAdapter.addData(friends);
    friendsAdapter.notifyDataSetChanged();
    if (friends.size() > 0)
      mPageNo++;
  }

  @Override public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    getData();
    // Ends the footer animation after 300 ms, whether or not the reply has arrived by then.
    refreshlayout.finishLoadMore(300);
  }

  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    mPageNo = 1;
    getData();
    refreshLayout.finishRefresh(300);
  }


  @Override
  public void onListFailed(String result) {

  }

  /**
   * Does the same as onLoadMore and refresh do for the listeners, but without touching the refresh
   * layout's animation.
   */
  public void loadMore() {
    getData();
  }

  public void refresh() {
    mPageNo=1;
    getData();
  }
}
