/*
 * Shows a fixed set of nine WorkData entries in a two-column staggered grid inside a
 * SmartRefreshLayout. initView fills the shared list first and then gives that same list object to
 * WorkAdapter, so the fragment and the adapter read one list. Refresh is switched off, and
 * load-more only closes its footer after a delay, so the grid never grows past the built-in
 * entries.
 */
package com.cyveren.running.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.cyveren.running.R;
import com.cyveren.running.adapter.WorkAdapter;
import com.cyveren.running.base.BaseFragment;
import com.cyveren.running.entities.WorkData;
import com.cyveren.running.medal.adapter.SpaceItemDecoration;
import com.cyveren.running.widget.MyHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentWork extends BaseFragment {


    /**
     * Filled by FragmentWork_ViewBinding from R.id.recyclerview when the view is bound, and set
     * back to null by its unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_page)
    SmartRefreshLayout smartRefresh;

    private WorkAdapter adapter;

    /**
     * Passed to the adapter by reference, not copied. initList clears it before adding, so running
     * initView again leaves nine entries rather than eighteen.
     */
    List<WorkData> list = new ArrayList<>();

    /**
     * Stores the type under the "type" key in the arguments bundle, which Android keeps when it
     * re-creates the fragment.
     */
    public static FragmentWork newInstance(int type) {
        FragmentWork fragment = new FragmentWork();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initList();
        adapter = new WorkAdapter(getContext(), list);
        // Lays items out in two vertical columns, and each column can hold items of different
        // heights.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Load-more is on and is also triggered automatically near the end of the list, while
        // pull-to-refresh is turned off.
        smartRefresh.setEnableAutoLoadMore(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setRefreshHeader(new MyHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is fetched here. The footer is closed after 300 ms, so the list keeps
                // only its fixed entries.
                smartRefresh.finishLoadMore(300);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the header after 300 ms and does not touch the list.
                smartRefresh.finishRefresh(300);
            }
        });

    }

    private void initList() {
        list.clear();

        // Each entry gets an image URL, a display name, an avatar URL and two integers that go to
        // WorkData unchanged. Several entries repeat the same URLs and numbers.
        list.add(new WorkData("https://p1-dy.byteimg.com/large/2b01200057ee7ad4a3ee2.jpeg", "runner_a", "https://media.example/gg/avatar/image_00091.jpg", 950, 540));
        list.add(new WorkData("http://media.example/gg/avatar/image_00084.jpg", "张三", "https://media.example/gg/avatar/image_00077.jpg", 950, 540));
        list.add(new WorkData("https://p9-dy.byteimg.com/large/2a40f0006d46a13303736.jpeg", "李四", "https://media.example/gg/avatar/image_00091.jpg", 950, 540));
        list.add(new WorkData("http://media.example/gg/food.png", "runner_a", "https://media.example/gg/avatar/image_00077.jpg", 450, 540));
        list.add(new WorkData("https://p9-dy.byteimg.com/large/2c1e5000863608bc92d0f.jpeg", "王五", "https://media.example/gg/avatar/image_00091.jpg", 1920, 1080));
        list.add(new WorkData("https://p9-dy.byteimg.com/large/2c1e5000863608bc92d0f.jpeg", "runner_a", "https://media.example/gg/avatar/image_00077.jpg", 950, 950));
        list.add(new WorkData("http://media.example/gg/avatar/image_00084.jpg", "嘿嘿", "https://media.example/gg/avatar/image_00091.jpg", 540, 540));
        list.add(new WorkData("https://p1-dy.byteimg.com/large/2b01200057ee7ad4a3ee2.jpeg", "哈啊哈", "https://media.example/gg/avatar/image_00077.jpg", 950, 540));
        list.add(new WorkData("https://p1-dy.byteimg.com/large/2b01200057ee7ad4a3ee2.jpeg", "runner_a", "https://media.example/gg/avatar/image_00091.jpg", 950, 540));
    }

}
