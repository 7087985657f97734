package com.cyveren.running.otherhomepage.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.runrecord.entity.RecordListItem;

import java.util.List;

/**
 * Callback for the run record list. The result is cast unchecked to a list of RecordListItem.
 */
class OtherHomeController$3 implements NetCallback {
    final OtherHomeController controller;

    OtherHomeController$3(OtherHomeController controller) {
        this.controller = controller;
    }

    public void onSuccess(Object o) {
        onRecordListLoaded((List) o);
    }

    public void onRecordListLoaded(List<RecordListItem> list) {
        // The list is dropped when no view is attached.
        if (controller.view != null) {
            controller.view.setRunRecordListData(list);
        }
    }

    public void onFailed(String failMsg) {
    }
}
