/*
 * Decodes a WaterMarkMessage's JSON content into a WaterMarkEntity and delivers it to
 * ObjectNameProvider subscribers on the main thread.
 */
package com.cyveren.running.common.core.runim.msgdispatcher;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyveren.running.common.utils.UserManager;

import io.rong.imkit.ObjectNameProvider;
import io.rong.imkit.RongIMRecevierSubscriber;
import io.rong.imkit.WaterMarkEntity;
import io.rong.imkit.WaterMarkMessage;

public class WaterMarkDispatcher extends BaseDispatcher<WaterMarkMessage, ObjectNameProvider> {
    @Override
    protected void onDispatchResult(ObjectNameProvider provider) {
        // This is the same delivery loop as BaseDispatcher, over the subscribers registered for
        // WaterMarkMessage.
        if(mSubscribers!=null&&mSubscribers.size()>0){
            for(RongIMRecevierSubscriber<ObjectNameProvider> sub:mSubscribers){
                sub.onReceive(provider);
            }
        }
    }

    /**
     * WaterMarkEntity must be an ObjectNameProvider for this covariant override to compile.
     */
    @Override
    public WaterMarkEntity onParseMessage(WaterMarkMessage message) {
        WaterMarkEntity entity=null;
        // Empty content returns null, which is never delivered, and it skips the UserManager call.
        if (TextUtils.isEmpty(message.getContent())) {
        } else {
            Gson gson = new Gson();
            entity = gson.fromJson(message.getContent(), WaterMarkEntity.class);
            UserManager.handleParsedEntity(entity);
        }
        return entity;
    }
}
