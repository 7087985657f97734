package com.cyveren.running.find.contactslist.controllers;

import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetCallback;

import java.util.List;

/**
 * Delivers a group list to the view, with the refresh flag captured at request time.
 */
class ContactsListController$2 implements NetCallback{

    final ContactsListHolder controller;
    final boolean refresh;

    ContactsListController$2(ContactsListHolder controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object object) {
        loadGroups((List<GroupInfo>) object);
    }

    public void loadGroups(List<GroupInfo> object) {
        // If the view is null when the response arrives, the list is dropped.
        if(controller.view!=null){
            controller.view.onLoadGroupsSuccess(object,refresh);
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
