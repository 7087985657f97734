/*
 * Gives dialog fragment screens the presenter lifecycle of the activity base. Each view creation
 * inflates and binds a fresh layout and builds a new presenter and model. Tearing down the view
 * unbinds the views, and destroying the fragment detaches the presenter so its subscriptions stop.
 */
package com.openeyes.base.mvp;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Dialog fragment form of BaseActivity: inflates getLayoutId, binds it, makes the presenter and model
 * from the type arguments, then runs initPresenter and initView.
 */
public abstract class BaseDialogFragment<T extends BasePresenter, E extends BaseModel> extends DialogFragment {
    public T mPresenter;
    public E mModel;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // onCreateView can run again after onDestroyView while the fragment is kept, so the old
        // presenter is detached before it is replaced.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        // Either mPresenter or mModel may be null here when a subclass gives no concrete type
        // arguments.
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();
}
