package com.cyveren.running.find.main;

/**
 * Receives the locally kept message state FindController loads for one message kind.
 */
public interface MsgLoadListener {
    /**
     * @param tag    the message object name asked for ("EVENT:TxtMsg", "LIVEPUSH:TxtMsg_Save",
     *               "REGF:TxtMsg")
     * @param values what is kept for it: the last PPEventEntity, the last PPLivePushEntity, or the
     *               unread-count map
     */
    void onLoadMsgSuccess(String tag, Object values);
}
