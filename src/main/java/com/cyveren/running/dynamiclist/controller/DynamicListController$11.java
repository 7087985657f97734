package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Confirms a share, passing the view the content captured at request time.
 */
class DynamicListController$11 implements NetCallback{

    final DynamicListHolder controller;
    final String content;

    DynamicListController$11(DynamicListHolder controller, String content) {
        this.controller = controller;
        this.content = content;
    }

    @Override
    public void onSuccess(Object object) {
        shareDynamic((KVEntry) object);
    }

    public void shareDynamic(KVEntry object) {
        // The returned entry is ignored. With a null view, nothing happens.
        if(controller.view!=null){
            controller.view.shareSuccess(content);
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
