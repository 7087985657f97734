package com.cyveren.running.dynamiclist.controller;

import com.cyveren.running.common.utils.UserManager;

import io.rong.imkit.PPLivePushEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads, from what UserManager keeps of the received IM notices, what the feed tab's banners show:
 * the latest notice with the unread count, the latest live-run push, and the watermark count.
 */
public class MessageController {
    private MsgLoadCallback callback;

    public MessageController(MsgLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Loads the state for one message kind and hands it to the callback; other kinds are ignored.
     */
    public void register(String action) {
        if (callback == null || action == null) {
            return;
        }
        switch (action) {
            case "PP:TxtMsg": {
                Map<String, Object> result = new HashMap<>();
                result.put("PP:TxtMsg", UserManager.getCacheMap().get("PP:TxtMsg"));
                result.put("num_pp_msg", count("num_pp_msg"));
                callback.onLoadMsgSuccess(action, result);
                break;
            }
            case "LIVEPUSH:TxtMsg":
            case "LIVEPUSH:TxtMsg_Save": {
                // The newest push is the last one kept.
                List<PPLivePushEntity> pushes = UserManager.getLivePushList();
                PPLivePushEntity last = pushes == null || pushes.isEmpty() ? null : pushes.get(pushes.size() - 1);
                callback.onLoadMsgSuccess("LIVEPUSH:TxtMsg_Save", last);
                break;
            }
            case "WATERMARK:TxtMsg": {
                Map<String, Object> result = new HashMap<>();
                result.put("num_watermark", count("num_watermark"));
                callback.onLoadMsgSuccess(action, result);
                break;
            }
            default:
                break;
        }
    }

    /** The kept count of a kind, 0 when none is kept (the banner unboxes it as an Integer). */
    private static Integer count(String key) {
        Map<String, Object> counts = UserManager.getMessageCounts();
        Object value = counts == null ? null : counts.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void release() {
        callback = null;
    }
}
