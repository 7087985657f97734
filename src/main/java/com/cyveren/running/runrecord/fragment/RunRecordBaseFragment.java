/*
 * Base class for the run-record fragments. Subclasses test mRootView for null before touching
 * their views, and use the two refresh flags to fill summary or per-km data only once.
 */
package com.cyveren.running.runrecord.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Description 跑步记录Fragment的父类，在onViewCreated中保存根视图
 */

public class RunRecordBaseFragment extends Fragment  {

    /**
     * Set by a subclass once its summary labels are filled. RunRecordDetailFragment clears it for
     * each new view.
     */
    protected boolean mDataSumRefreshed=false;
    protected View mRootView;

    protected boolean mDataKmsRefreshed=false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            this.mRootView=view;
    }
}
