package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.common.cache.DynamicCache;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

import java.util.List;

/**
 * Updates the view with a dynamic-list response, then stores the entries in DynamicCache under the
 * given position.
 */
class DynamicListController$1 implements NetCallback{
    @Override
    public void onSuccess(Object object) {
        loadDynamics((List<DynamicEntity>) object);
    }

    public void loadDynamics(List<DynamicEntity> objects) {
        // The cache is written only while the view is present. With a null view, nothing is shown
        // or stored.
        if(controller.view!=null){
            controller.view.getDynamicSuccess(objects,refresh);
            // A null list still reaches the view but leaves the cache untouched.
            if(objects!=null){
                // Clearing comes before saving, so a refresh replaces the cached entries for this
                // position. A negative position still clears but saves nothing.
                if(refresh){
                    DynamicCache.clearDynamics(controller.context,position);
                }
                if(position>=0){
                    for(DynamicEntity object:objects){
                        DynamicCache.saveDynamic(controller.context,object,position);
                    }
                }
            }
        }
    }

    @Override
    public void onFailed(String error) {
        if(controller.view!=null){
            controller.view.getDynamicListFailed(error);
        }
    }

    final DynamicListHolder controller;
    final boolean refresh;
    final int position;

    DynamicListController$1(DynamicListHolder controller, boolean refresh, int position) {
        this.controller = controller;
        this.refresh = refresh;
        this.position = position;
    }
}
