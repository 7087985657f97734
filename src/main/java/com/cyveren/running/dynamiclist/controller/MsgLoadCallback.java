package com.cyveren.running.dynamiclist.controller;

/**
 * Gets what MessageController loaded for a message kind ("PP:TxtMsg", "LIVEPUSH:TxtMsg_Save",
 * "WATERMARK:TxtMsg").
 */
public interface MsgLoadCallback {
    void onLoadMsgSuccess(String action, Object ob);
}
