package com.cyveren.running.find.main;

import com.cyveren.running.common.utils.UserManager;

import io.rong.imkit.PPLivePushEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads, from what UserManager keeps, the state behind the find tab's badges: the last marathon
 * event notice, the last live-run push and the unread contact count.
 */
public class FindController {
    private MsgLoadListener listener;

    public FindController(MsgLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Tags other than the three the find tab shows are ignored.
     */
    public void loadMsg(String tag) {
        if (listener == null || tag == null) {
            return;
        }
        switch (tag) {
            case "EVENT:TxtMsg":
                listener.onLoadMsgSuccess(tag, UserManager.getCacheMap().get("EVENT:TxtMsg"));
                break;
            case "LIVEPUSH:TxtMsg":
            case "LIVEPUSH:TxtMsg_Save": {
                // The newest push is the last one kept.
                List<PPLivePushEntity> pushes = UserManager.getLivePushList();
                PPLivePushEntity last = pushes == null || pushes.isEmpty() ? null : pushes.get(pushes.size() - 1);
                listener.onLoadMsgSuccess("LIVEPUSH:TxtMsg_Save", last);
                break;
            }
            case "REGF:TxtMsg": {
                Map<String, Object> counts = new HashMap<>();
                Map<String, Object> kept = UserManager.getMessageCounts();
                if (kept != null) {
                    counts.putAll(kept);
                }
                // The badge reads the count as an Integer, so a missing count is 0.
                if (!(counts.get("num_watermark") instanceof Integer)) {
                    counts.put("num_watermark", 0);
                }
                listener.onLoadMsgSuccess(tag, counts);
                break;
            }
            default:
                break;
        }
    }

    public void release() {
        listener = null;
    }
}
