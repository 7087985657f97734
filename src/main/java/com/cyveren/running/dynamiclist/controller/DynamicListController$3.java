package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Confirms a concern request, passing the view the captured content and list position.
 */
class DynamicListController$3 implements NetCallback{

    final DynamicListHolder controller;
    final String content;
    final int position;

    DynamicListController$3(DynamicListHolder controller, String content, int position) {
        this.controller = controller;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onSuccess(Object object) {
        concernDynamic((KVEntry) object);
    }

    public void concernDynamic(KVEntry object) {
        // The returned entry is ignored. With a null view, the confirmation is dropped.
        if(controller.view!=null){
            controller.view.concernOnSuccess(content,position);
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
