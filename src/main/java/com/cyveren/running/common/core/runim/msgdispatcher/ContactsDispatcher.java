/*
 * Decodes a ContactsMessage's JSON content into a ContactsEntity and delivers it to
 * ObjectNameProvider subscribers on the main thread.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyveren.running.common.utils.UserManager;

import io.rong.imkit.ContactsEntity;
import io.rong.imkit.ContactsMessage;
import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.RongIMRecevierSubscriber;

public class ContactsDispatcher extends BaseDispatcher<ContactsMessage, ObjectNameProvider> {
    @Override
    protected void onDispatchResult(ObjectNameProvider provider) {
        // This is the same delivery loop as the base class, typed for ObjectNameProvider
        // subscribers.
        if(mSubscribers!=null&&mSubscribers.size()>0){
            for(RongIMRecevierSubscriber<ObjectNameProvider> sub:mSubscribers){
                sub.onReceive(provider);
            }
        }
    }

    /**
     * The covariant return type means ContactsEntity must be an ObjectNameProvider for this
     * override to compile.
     */
    @Override
    public ContactsEntity onParseMessage(ContactsMessage message) {
        ContactsEntity entity=null;
        // Empty content yields null, which BaseDispatcher drops, and it also skips the UserManager
        // call.
        if (TextUtils.isEmpty(message.getContent())) {
        } else {
            Gson gson = new Gson();
            entity = gson.fromJson(message.getContent(), ContactsEntity.class);
            // This runs on the parsing thread, not the main thread, before any subscriber sees the
            // entity.
            UserManager.handleParsedEntity(entity);
        }
        return entity;
    }
}
