package com.cyveren.running.find.contactslist.controllers;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;

/**
 * Delivers a contact list to the multi-select view, with the refresh flag captured at request
 * time.
 */
class MutiSelectContactsListController$1 implements NetCallback{

    final MutiSelectContactsListHolder controller;
    final boolean refresh;

    MutiSelectContactsListController$1(MutiSelectContactsListHolder controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object object) {
        loadContacts((List<OtherUserInfoEntity>) object);
    }

    public void loadContacts(List<OtherUserInfoEntity> object) {
        // If the view is null when the response arrives, the list is dropped.
        if(controller.view!=null){
            controller.view.onLoadContactsSuccess(object,refresh);
        }
    }

    @Override
    public void onFailed(String error) {

    }

}
