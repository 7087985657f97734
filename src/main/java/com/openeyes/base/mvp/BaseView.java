package com.openeyes.base.mvp;

/**
 * Marker for the view side of a contract. A failed load is reported through showErrorTip.
 */
public interface BaseView {
    void showErrorTip(String msg);
}
