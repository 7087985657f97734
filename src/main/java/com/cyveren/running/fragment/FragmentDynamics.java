/*
 * Shows one user's dynamics page by page through a DynamicsListPresenter that this fragment
 * creates and attaches in initView. Each load records the requested page and sets a busy flag. The
 * presenter's success callback then makes that page current: page 1 replaces the list, later pages
 * are appended, and a short page stops further paging. Both the scroll listener and the visibility
 * hint go through load, so initView must have run first, because mPresenter is null until then.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyveren.running.R;
import com.cyveren.running.adapter.DynamicsAdapter;
import com.cyveren.running.base.BaseMvpFragment;
import com.cyveren.running.bean.DynamicBean;
import com.cyveren.running.contract.DynamicsListContact;
import com.cyveren.running.inteface.DynamicClickImplement;
import com.cyveren.running.presenter.DynamicsListPresenter;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's dynamics on their home page: type 1 the dynamics they posted, type 2 the ones they
 * took part in. The list loads when the page becomes visible and pages on as it scrolls to its end.
 */
public class FragmentDynamics extends BaseMvpFragment<DynamicsListPresenter> implements DynamicsListContact.View {
    /**
     * Serves both as the page size sent to the presenter and as the end-of-list test: a reply with
     * fewer than 10 items (say 7) sets noMore, so scrolling asks for nothing more.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The same list instance is handed to the adapter and only ever mutated in place, so
     * notifyDataSetChanged is enough to show new data.
     */
    private final List<DynamicBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private DynamicsAdapter adapter;
    private int type;
    private String userId;
    /**
     * The last page that loaded successfully; the next scroll asks for pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * The page currently requested; it is copied into pageNum only on success, so after a failed
     * load(3) with pageNum 2 the next scroll asks for page 3 again.
     */
    private int loadingPage = 1;
    /**
     * Blocks the scroll listener from sending a second request while one is in flight; success,
     * failure and onError all clear it.
     */
    private boolean loading;
    private boolean noMore;

    /**
     * Arguments are read back in initView, where type defaults to 1 when absent.
     */
    public static FragmentDynamics newInstance(int type, String userId) {
        FragmentDynamics fragment = new FragmentDynamics();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamics;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        type = getArguments().getInt("type", 1);
        // A userId set through setUserId before the view is built wins over the one in the
        // arguments.
        if (userId == null) {
            userId = getArguments().getString("userId");
        }
        mPresenter = new DynamicsListPresenter();
        mPresenter.attachView(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicsAdapter(getContext(), list, type, new DynamicClickImplement(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires only on downward scrolls (dy > 0) once the last item is visible. With 10
                // items, last visible index 9 >= 10 - 1 triggers load(pageNum + 1).
                if (!loading && !noMore && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(pageNum + 1);
                }
            }
        });
        // Covers the case where the page was already visible before the view existed:
        // setUserVisibleHint ran then with mPresenter still null and loaded nothing.
        if (getUserVisibleHint()) {
            load(1);
        }
    }

    /** The user whose dynamics are listed; takes effect at the next load. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Whether the list can scroll itself (then the page around it should not). */
    public boolean canScoll() {
        // False before initView has set recyclerView, and also when the content fits without
        // scrolling in either direction.
        return recyclerView != null
                && (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page is shown it reloads page 1, which replaces the list on success.
        if (isVisibleToUser && mPresenter != null) {
            load(1);
        }
    }

    private void load(int page) {
        // With no user nothing is requested and loading stays false, so a later scroll or
        // visibility change can try again.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        loading = true;
        loadingPage = page;
        // type 2 is passed as true and any other type as false.
        mPresenter.getMyDynamicList(type == 2, page, PAGE_SIZE, userId);
    }

    @Override
    public void getDynamicListSuccess(List<DynamicBean> dynamicBeans) {
        loading = false;
        pageNum = loadingPage;
        // Clearing only for page 1 turns a reload into a replacement, while later pages
        // accumulate.
        if (pageNum == 1) {
            list.clear();
        }
        if (dynamicBeans != null) {
            list.addAll(dynamicBeans);
        }
        // Recomputed on every success, so a full page 1 after a reload clears an earlier noMore.
        noMore = dynamicBeans == null || dynamicBeans.size() < PAGE_SIZE;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDynamicListFailed(String error) {
        loading = false;
        // pageNum and the list are left as they were, so the failed page is simply requested again
        // later.
        ToastUtils.show(getContext(), error);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Clears the busy flag without telling the user, unlike getDynamicListFailed.
        loading = false;
    }
}
