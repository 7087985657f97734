package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Confirms hiding oneself from a user, passing the view the captured content.
 */
class DynamicListController$5 implements NetCallback{

    final DynamicListHolder controller;
    final String content;

    DynamicListController$5(DynamicListHolder controller, String content) {
        this.controller = controller;
        this.content = content;
    }

    @Override
    public void onSuccess(Object object) {
        hideDynamicFromUser((KVEntry) object);
    }

    public void hideDynamicFromUser(KVEntry object) {
        // The returned entry is ignored. With a null view, the confirmation is dropped.
        if(controller.view!=null){
            controller.view.hideSelfToSomebodySuccess(content);
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
