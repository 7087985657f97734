package io.rong.imkit;

/**
 * Told the new unread message count of the watched conversations each time it changes.
 */
public interface RongIMUnReadMsgSubscriber {
    void onMessageIncreased(int count);
}
