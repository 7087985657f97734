package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

/**
 * Confirms a deletion, passing the view the returned entry and the deleted dynamic's id.
 */
class DynamicListController$9 implements NetCallback{

    final DynamicListHolder controller;
    final DynamicEntity dynamic;

    DynamicListController$9(DynamicListHolder controller, DynamicEntity dynamic) {
        this.controller = controller;
        this.dynamic = dynamic;
    }

    @Override
    public void onSuccess(Object object) {
        deleteDynamic((KVEntry) object);
    }

    public void deleteDynamic(KVEntry object) {
        if(controller.view!=null){
            // The dynamic captured at construction must be non-null, or getId throws here.
            controller.view.deleteDynamicOnSuccess(object,dynamic.getId());
        }
    }

    @Override
    public void onFailed(String error) {

    }

}
