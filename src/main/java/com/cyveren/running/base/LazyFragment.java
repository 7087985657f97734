package com.cyveren.running.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Fires onFragmentFirstVisible once per view lifetime and onFragmentVisibleChange as
 * setUserVisibleHint changes.
 */
public abstract class LazyFragment extends BaseFragment {

    //当前Fragment是否处于可见状态标志
    private boolean isFragmentVisible = false;
    //是否是第一次可见
    private boolean isFirstVisible = true;
    //是否为重用View
    private boolean isReuseView = true;
    protected View mRootView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The view is kept until onDestroyView, and the visibility callbacks fire here once for it.
        if (mRootView == null) {
            mRootView = view;
            // A hint set before the view existed returned early below, so the callbacks fire here.
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    isFirstVisible = false;
                    onFragmentFirstVisible();
                }
                isFragmentVisible = true;
                onFragmentVisibleChange(true);
            }
        }
        // When reuse is on, the stored view is passed on instead of the new one.
        super.onViewCreated(isReuseView?mRootView:view, savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With no view yet, callbacks are skipped; onViewCreated fires them once the view exists.
        if (mRootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {//当前界面还是初始化的界面，且是可见的
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        // Fires true on every visible hint, even when the fragment is already visible.
        if (isVisibleToUser) {//当前页面刷新
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // False fires only after an earlier true, so there is never a hide before a show.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forget the old view so the next one is stored and gets its own visibility callbacks.
        mRootView = null;
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so a reused instance behaves like a fresh one on its next view.
        initVariable();
    }

    /**
     * 设置是否使用 view 的复用，默认开启
     *
     * @param isReuse
     */
    protected void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        mRootView = null;
        isReuseView = true;
    }

    protected abstract void onFragmentFirstVisible();

    protected abstract void onFragmentVisibleChange(boolean isVisible);
}
