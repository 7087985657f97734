package com.cyveren.running.find.contactslist.controllers;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.util.List;

/**
 * Delivers a contact list to the view, with the refresh flag captured when the request was made.
 */
class ContactsListController$3 implements NetCallback{

    final ContactsListHolder controller;
    final boolean refresh;

    ContactsListController$3(ContactsListHolder controller, boolean refresh) {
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
