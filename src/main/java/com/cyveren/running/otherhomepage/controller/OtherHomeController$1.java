package com.cyveren.running.otherhomepage.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

/**
 * Callback for the user info request. A failure is ignored, so the view keeps whatever it showed
 * before.
 */
class OtherHomeController$1 implements NetCallback {
    final OtherHomeController controller;

    OtherHomeController$1(OtherHomeController controller) {
        this.controller = controller;
    }

    public void onSuccess(Object o) {
        onUserInfoLoaded((OtherUserInfoEntity) o);
    }

    public void onUserInfoLoaded(OtherUserInfoEntity entity) {
        // No view attached: the result is dropped.
        if (controller.view != null) {
            controller.view.updateUserView(entity);
        }
    }

    public void onFailed(String failMsg) {
    }
}
