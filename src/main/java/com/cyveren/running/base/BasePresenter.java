package com.cyveren.running.base;

/**
 * Base of the earlier screens' presenters: holds the view between attachView and detachView, so a
 * presenter can check isViewAttached before it reports to the view.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
