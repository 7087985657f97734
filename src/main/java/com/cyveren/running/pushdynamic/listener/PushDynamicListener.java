package com.cyveren.running.pushdynamic.listener;

import com.cyveren.running.dynamiclist.entity.DynamicEntity;

/**
 * Hears how a dynamic being published goes: it was added locally (shown at once, still sending),
 * the server took it, or sending failed with the given status flag (see DynamicStatusSpec).
 */
public interface PushDynamicListener {
    void onPublishDynamic(DynamicEntity dynamicEntity);

    void onPublishSuccess(String dynamicId);

    void onPublishFailed(String id, int status);
}
