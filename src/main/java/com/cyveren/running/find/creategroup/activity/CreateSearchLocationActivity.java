/*
 * Lets the user type a place name, runs an AMap POI search in the user's stored city ten results
 * per page, and lists the matches; tapping one returns it to the caller as a serializable entity
 * under the key "data". A new search starts from the keyboard's search action and resets paging,
 * while pulling up loads the next page, and both go through searchAction. Results come back
 * asynchronously in onPoiSearched, which appends them to the adapter's list. The fields mPageNo,
 * mContent, mQuery and mIsLastPage carry state between these calls, so the searched text and page
 * position survive across load-more requests.
 */
package com.cyveren.running.find.creategroup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.communicate.chat.adapter.LocationSelectAdapter;
import com.cyveren.running.communicate.chat.entity.RongIMLocationEntity;
import com.openeyes.base.utils.ToastUtils;

import java.util.List;

public class CreateSearchLocationActivity extends WithCommonBarActivity implements TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, BGARefreshLayout.BGARefreshLayoutDelegate, PoiSearch.OnPoiSearchListener {

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.input_edit)
    EditText mInputEdit;
    @Bind(R.id.non_text)
    TextView mNonTextView;
    @Bind(R.id.editor_delete_clear_icon)
    ImageView mClearEditorView;

    private LocationSelectAdapter mAdapter;
    /**
     * Zero-based page number of the next request; it only advances after a reply that carries a
     * list of items.
     */
    private int mPageNo;
    /**
     * Text captured when a search is reset, so later pages keep using it even if the box is edited
     * in between.
     */
    private String mContent;
    /**
     * Most recently issued query, used to drop replies that belong to an older request.
     */
    private PoiSearch.Query mQuery;
    /**
     * Set when a page comes back with no list or fewer than ten items, which blocks load-more
     * until the next reset.
     */
    private boolean mIsLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_search_location);
        setToolbarTitle("");
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void initLayout() {
        // The adapter starts without entries; later code reads and changes the list from
        // getEntries() directly.
        mAdapter = new LocationSelectAdapter(this, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Only pull-up loading is used, so the delegate's begin-refreshing callback is left empty.
        mRefreshLayout.setPullDownRefreshEnable(false);
        mRefreshLayout.setDelegate(this);
        mInputEdit.setOnEditorActionListener(this);
        mInputEdit.addTextChangedListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @OnClick(R.id.editor_delete_clear_icon)
    public void onViewClickClearSearchEditor() {
        if (mInputEdit != null) {
            // Setting empty text fires onTextChanged with length 0, which hides the clear icon
            // again.
            mInputEdit.setText("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The entry is looked up by row id; if none is found, the screen stays open and nothing is
        // returned.
        RongIMLocationEntity entry = mAdapter.getEntry((int) id);
        if (null != entry) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", entry);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            // Called right after finish, this turns off the close animation, as in both back paths
            // below.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onClickBack() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != mClearEditorView) {
            // The clear icon is visible only while the box holds at least one character.
            mClearEditorView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isSearch = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Old results are removed before the new search, so they disappear even if the search
            // is then refused for empty text.
            mAdapter.getEntries().clear();
            mAdapter.notifyDataSetChanged();
            searchAction(true);
        }
        return isSearch;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning true tells the layout a load is running, and onPoiSearched ends it. On the
        // last page, or with no searched text, it returns false, so no loading view is shown.
        boolean isLoadMore = false;
        if (mIsLastPage || TextUtils.isEmpty(mContent)) {
            ToastUtils.show("没有更多了...");
        } else {
            searchAction(false);
            isLoadMore = true;
        }
        return isLoadMore;
    }

    /**
     * With isRestPage true, it restarts at page 0 and captures the box text; with false, it reuses
     * the stored text and page number to fetch the next page.
     */
    public void searchAction(boolean isRestPage) {
        if (isRestPage) {
            mPageNo = 0;
            mIsLastPage = false;
            mContent = mInputEdit.getText().toString();
        }
        if (TextUtils.isEmpty(mContent)) {
            ToastUtils.show("请输入搜索的内容");
            return;
        }
        String city = UserManager.getCity();
        if (TextUtils.isEmpty(city)) {
            ToastUtils.show("未获取到定位的城市");
        }
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(mContent, "", city);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(mPageNo);// 设置查询的页码
        // Keeping the issued query lets onPoiSearched ignore late replies; for example, if "park"
        // is searched and then "lake", a reply for "park" no longer equals mQuery and is dropped.
        mQuery = query;
        // The application context is passed to PoiSearch instead of the activity itself.
        PoiSearch poiSearch = new PoiSearch(RunningApplication.getInstance().getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (mRefreshLayout != null) {
            // Loading is ended before the stale-reply check, so the load-more footer closes even
            // for discarded replies.
            mRefreshLayout.endLoadingMore();
        }
        if (null != result && null != mQuery && !mQuery.equals(result.getQuery())) {
            return;
        }
        // Only rcode 1000 with a non-null result is handled as success; anything else shows a
        // network error toast and leaves the list as it is.
        if (null != result && rcode == 1000) {
            List<PoiItem> items = result.getPois();
            if (null == items) {
                // With no list, paging stops but the shown entries and the page number stay
                // unchanged.
                mIsLastPage = true;
            } else {
                // 最后一页
                if (items.size() < 10) {
                    // Fewer than the page size of ten marks the end; a full last page of exactly
                    // ten leaves paging open, so one more request may return nothing.
                    mIsLastPage = true;
                }
                List<RongIMLocationEntity> entries = mAdapter.getEntries();
                // Page 0 replaces the list and later pages append; for example, the first reply
                // clears, adds its items and moves mPageNo to 1, so the next pull-up asks for page
                // 1.
                if (0 == mPageNo) {
                    mAdapter.getEntries().clear();
                }
                mPageNo++;
                for (PoiItem item : items) {
                    LatLonPoint latLonPoint = item.getLatLonPoint();
                    String info = item.getProvinceName() + item.getCityName();

                    // The display text joins province, city, business area and snippet with no
                    // separators.
                    info = info + item.getBusinessArea() + item.getSnippet();
                    RongIMLocationEntity entry = new RongIMLocationEntity(info, false, latLonPoint
                            .getLatitude(), latLonPoint.getLongitude(), item.toString(),
                            item.getProvinceName() +
                            item.getCityName());
                    entries.add(entry);
                }
                mAdapter.notifyDataSetChanged();
                // The empty-state text shows only when the list is still empty after this page.
                mNonTextView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } else {
            ToastUtils.show("网络错误，请检查网络是否正常！");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
