package com.cyveren.running.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Fragment that reports its first visibility and later visibility changes.
 */
public abstract class LazyFragment extends BaseFragment {

    /**Fragment UI is visible or not*/
    private boolean isFragmentVisible = false;
    /**Whether the stored root view is reused*/
    private boolean isReuseView = true;
    /**determine the fragment is first time visible*/
    private boolean isFirstVisible = true;
    /**The root view, replaced when a new view is created*/
    protected View mRootView;

    /**
     * Restores the initial state after destruction, so the next view creation reports first
     * visibility again.
     */
    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        mRootView = null;
        isReuseView = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        initVariable();
    }


    /**
     * Fragment is visible for the first time
     */
    protected abstract void onFragmentFirstVisible();

    /**
     * Called when the fragment becomes visible or invisible.
     */
    protected abstract void onFragmentVisibleChange(boolean isVisible);


    /**
     * Initialize the root view for each newly created view
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Visibility is evaluated whenever a new view is created, and a new view is set up by
        // onFragmentFirstVisible again. setUserVisibleHint before then returns early, so this is
        // where the initial state is reported.
        if (mRootView != view) {
            mRootView = view;
            isFirstVisible = true;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    isFirstVisible = false;
                    onFragmentFirstVisible();
                }
                isFragmentVisible = true;
                onFragmentVisibleChange(true);
            }
        }
        // The stored root is the newly created view by now, so super receives it either way.
        super.onViewCreated(isReuseView ? mRootView : view, savedInstanceState);
    }


    /**
     * Sets whether the stored root view is passed on in onViewCreated; it is the newly created
     * one there, so both settings pass on the same view.
     */
    protected void reuseView(boolean isReuse) {
        this.isReuseView = isReuse;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No callbacks fire before a root view exists.
        if (mRootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        // Becoming visible is reported every time, even when already visible. Hiding is reported
        // only after a visible state.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

}
