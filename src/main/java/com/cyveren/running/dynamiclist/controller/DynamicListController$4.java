package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Confirms hiding a dynamic, passing the view the content captured at request time.
 */
class DynamicListController$4 implements NetCallback{

    final DynamicListHolder controller;
    final String content;

    DynamicListController$4(DynamicListHolder controller, String content) {
        this.controller = controller;
        this.content = content;
    }

    @Override
    public void onSuccess(Object object) {
        hideOwnDynamic((KVEntry) object);
    }

    public void hideOwnDynamic(KVEntry object) {
        // The returned entry is ignored. With a null view, the confirmation is dropped.
        if(controller.view!=null){
            controller.view.hideSomeBodyDynamicOnSuccess(content);
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
