package com.cyveren.running.find.addfriend.controller;

import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetCallback;

import java.util.List;

/**
 * Delivers the nearby-group list to the holder's view.
 */
class AddGroupController$1 implements NetCallback{

    final AddGroupHolder controller;

    AddGroupController$1(AddGroupHolder controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object object) {
        loadNearbyGroups((List<GroupInfo>) object);
    }

    public void loadNearbyGroups(List<GroupInfo> object) {
        // If the view is null when the response arrives, the list is dropped.
        if(controller.view!=null){
            controller.view.onNearbyGroups(object);
        }
    }

    @Override
    public void onFailed(String error) {

    }

}
