package com.openeyes.base.mvp;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and model of one screen. Every subscription a presenter starts goes into
 * mRxManager, which is emptied when the screen goes away.
 */
public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public CompositeSubscription mRxManager = new CompositeSubscription();

    public void attachView(V view, M model) {
        this.mView = view;
        this.mModel = model;
        onStart();
    }

    /**
     * Called once the view and model are set.
     */
    public void onStart() {
    }

    public void detachView() {
        mRxManager.clear();
        mView = null;
    }
}
