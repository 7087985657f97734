package com.cyveren.running.myprofile.achives;

import com.cyveren.running.common.network.NetCallback;

import java.util.Map;

/**
 * Callback whose results reach the presenter only through forwardResult.
 */
class AchievesController$1 implements NetCallback {
    AchievesPresenter presenter;
    
    // Passes the loaded data on only while the presenter has a listener attached
    public void forwardResult(Map<String, String> map) {
        if (this.presenter.listener != null) {
            this.presenter.showAchieves(map);
        }
    }
    
    /**
     * Failures are dropped here, so the presenter receives no call.
     */
    @Override
    public void onFailed(String message) {
    }
    
    @Override
    public void onSuccess(Object result) {
        // The result is cast unchecked to a Map; any other type throws ClassCastException here.
        this.forwardResult(((Map)result));
    }
}
