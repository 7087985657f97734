package com.cyveren.running.find.contactslist.controllers;

import android.content.Context;

import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

/**
 * Loads pages of the user's contacts and groups for the pick-contacts lists, the same way ContactsController
 * does. Failures are silent: the list stays as it was.
 */
public class ContactSelectController extends ContactsController {

    public ContactSelectController(Context context, ContactSelectLoadListener<OtherUserInfoEntity, GroupInfo> view) {
        super(context, view);
    }
}
