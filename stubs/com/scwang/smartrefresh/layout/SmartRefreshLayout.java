// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): a vertical
// LinearLayout around the content (its child from the layout file). Pulling the content down past the header's
// height, or autoRefresh(), starts a refresh and tells the refresh listener; scrolling the content's list to its
// end starts loading more and tells the load-more listener. finishRefresh/finishLoadMore end them after the
// given delay. The header and footer views are shown while they are in use.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    /** The pull is halved, as a rubber band would. */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;
    private boolean mNoMoreData = false;
    private RefreshState mState = RefreshState.None;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private int mSpinner;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child that is not an already set header or footer becomes the content, so
            // a header or footer written as a child in the layout file is taken as content here;
            // the library instead uses such children as its header and footer.
            if (!isHeaderOrFooter(child)) {
                mContent = child;
                watchForEnd(child);
                break;
            }
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            View view = header.getView();
            // The header stays hidden while the user pulls and only shows once a refresh starts,
            // unlike the library, where the pull slides the header into view.
            view.setVisibility(GONE);
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header.onInitialized(mKernel, headerHeight(), headerHeight() * 2);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            View view = footer.getView();
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.onInitialized(mKernel, footerHeight(), footerHeight() * 2);
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // Goes straight to refreshing with no opening animation, unlike the library's autoRefresh,
        // which animates the header open before it tells the refresh listener.
        if (!mEnableRefresh || mState == RefreshState.Refreshing || mState == RefreshState.Loading
                || mState == RefreshState.RefreshFinish || mState == RefreshState.LoadFinish) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        int height = headerHeight();
        moveSpinner(height, false);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(VISIBLE);
            mRefreshHeader.onReleased(this, height, height * 2);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderReleased(mRefreshHeader, height, height * 2);
        }
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, height, height * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                int stay = 0;
                if (mRefreshHeader != null) {
                    stay = mRefreshHeader.onFinish(SmartRefreshLayout.this, true);
                }
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderFinish(mRefreshHeader, true);
                }
                setState(RefreshState.RefreshFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveSpinner(0, false);
                        if (mRefreshHeader != null) {
                            mRefreshHeader.getView().setVisibility(GONE);
                        }
                        setState(RefreshState.None);
                    }
                }, Math.max(stay, 0));
            }
        }, Math.max(delayed, 0));
        return this;
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return;
        }
        int height = footerHeight();
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(VISIBLE);
            mRefreshFooter.onReleased(this, height, height * 2);
        }
        setState(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, height, height * 2);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        // The multi-purpose listener hears only onLoadMore here, not the footer moving, release
        // and finish events that the library also reports to it.
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) {
                    return;
                }
                int stay = 0;
                if (mRefreshFooter != null) {
                    stay = mRefreshFooter.onFinish(SmartRefreshLayout.this, true);
                }
                setState(RefreshState.LoadFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshFooter != null) {
                            mRefreshFooter.getView().setVisibility(GONE);
                        }
                        setState(RefreshState.None);
                    }
                }, Math.max(stay, 0));
            }
        }, Math.max(delayed, 0));
        return this;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    /** Tells the header and the multi-purpose listener how far the content is pulled down. */
    private void moveSpinner(int spinner, boolean dragging) {
        // Only reports the offset: nothing on screen moves in this stub, unlike the library, which
        // shifts the header and content by the spinner.
        mSpinner = spinner;
        int height = headerHeight();
        float percent = height == 0 ? 0f : spinner * 1f / height;
        if (mRefreshHeader != null) {
            mRefreshHeader.onMoving(dragging, percent, spinner, height, height * 2);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderMoving(mRefreshHeader, dragging, percent, spinner, height, height * 2);
        }
    }

    private int headerHeight() {
        return viewHeight(mRefreshHeader == null ? null : mRefreshHeader.getView());
    }

    private int footerHeight() {
        return viewHeight(mRefreshFooter == null ? null : mRefreshFooter.getView());
    }

    private int viewHeight(View view) {
        int height = view == null ? 0 : Math.max(view.getHeight(), view.getMinimumHeight());
        if (height <= 0) {
            // With no header set, the layout still refreshes against a 60 dp height but draws no
            // header, unlike the library, which creates a default header when none is given.
            height = (int) (60 * getResources().getDisplayMetrics().density);
        }
        return height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEnableRefresh && mState == RefreshState.None && ev.getY() - mDownY > mTouchSlop
                        && (mContent == null || !mContent.canScrollVertically(-1))) {
                    mDragging = true;
                    setState(RefreshState.PullDownToRefresh);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        // Only the pull-down gesture is handled; there is no pull-up to load more as the library
        // offers, so loading more starts only from the end-of-scroll watchers below.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int spinner = (int) Math.max(0f, (ev.getY() - mDownY) * DRAG_RATE);
                moveSpinner(spinner, true);
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                    setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.PullDownCanceled);
                    moveSpinner(0, false);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    /** Loads more when the content (or the first list inside it) is scrolled to its end. */
    private void watchForEnd(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // With auto load-more turned off, nothing in this stub ever starts loading
                    // more, while the library then waits for the user to pull the footer up.
                    if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView list, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (mEnableAutoLoadMore && totalItemCount > 0 && visibleItemCount < totalItemCount
                            && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        startLoadMore();
                    }
                }
            });
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY && mEnableAutoLoadMore && !v.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchForEnd(group.getChildAt(i));
            }
        }
    }
}
