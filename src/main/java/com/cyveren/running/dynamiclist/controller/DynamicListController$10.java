package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Confirms an update, passing the view the content and list position captured when the request was
 * made.
 */
class DynamicListController$10 implements NetCallback{

    final DynamicListHolder controller;
    final String content;
    final int position;

    DynamicListController$10(DynamicListHolder controller, String content, int position) {
        this.controller = controller;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onSuccess(Object object) {
        updateDynamic((KVEntry) object);
    }

    public void updateDynamic(KVEntry object) {
        // The returned entry is ignored. With a null view, the confirmation is dropped.
        if(controller.view!=null){
            controller.view.updateDynamicOnSuccess(content,position);
        }
    }

    @Override
    public void onFailed(String error) {

    }

}
