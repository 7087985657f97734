/*
 * Sends the trimmed keyword to the server when the keyboard's search or done action fires or the
 * search text view is tapped, and puts the returned users into the list's rows. Each request's
 * subscription goes into one CompositeDisposable, which is cleared when the screen is destroyed.
 * Tapping a row passes that user's id, nick and photo to ViewJump.
 */
package com.cyveren.running.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.adapter.SearchFrendsAdapter;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.FriendSearch;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Searches runners by nickname or running code; a found runner's row opens their page.
 */
public class SearchFriendsActivity extends BaseActivity {

    /**
     * Holds every search subscription; it is cleared in onDestroy so no callback runs after the
     * activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<FriendSearch> list = new ArrayList<>();
    private SearchFrendsAdapter adapter;
    private EditText etSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_friends;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("搜索好友");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        etSearch = (EditText) findViewById(R.id.et_search);
        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new SearchFrendsAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, i, id) -> {
            // Reads the row from the adapter, so it follows the data last passed to setDatas
            // rather than the list field.
            FriendSearch friend = (FriendSearch) adapter.getItem(i);
            ViewJump.toOtherUserInfoActivity(this, friend.getAcId(), friend.getNick(), friend.getPhoto());
        });
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Returning true consumes the action so the keyboard does nothing else with it; any
            // other action returns false and keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search();
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // Because the text is trimmed first, a box holding only spaces is refused with a toast and
        // no request is sent.
        if (keyword.isEmpty()) {
            ToastUtils.show(this, "请输入搜索内容");
            return;
        }
        disposables.add(RetrofitClient.getInstance().getApi().searchFriends(keyword)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(bean -> {
                    // Code 1 means success. Null data is replaced by an empty list, so the old
                    // rows are cleared and the not-found toast shows; on any other code the old
                    // rows stay as they were.
                    if (bean.getCode() == 1) {
                        adapter.setDatas(bean.getData() != null ? bean.getData() : new ArrayList<>());
                        adapter.notifyDataSetChanged();
                        if (bean.getData() == null || bean.getData().isEmpty()) {
                            ToastUtils.show(this, "没有找到相关用户");
                        }
                    } else {
                        ToastUtils.show(this, bean.getMessage());
                    }
                }, throwable -> ToastUtils.show(this, "网络异常")));
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending searches but, unlike dispose, leaves the container usable; it
        // runs before super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }
}
