package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Confirms a report. Unlike the other actions, it passes the returned entry itself to the view.
 */
class DynamicListController$6 implements NetCallback{

    final DynamicListHolder controller;

    DynamicListController$6(DynamicListHolder controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object object) {
        reportDynamic((KVEntry) object);
    }

    public void reportDynamic(KVEntry object) {
        if(controller.view!=null){
            controller.view.complaintsOnSuccess(object);
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
