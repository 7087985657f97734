// Stand-in for RongCloud IMKit's io.rong.imkit.IExtensionModule (plain stand-in, no RongCloud server):
// a module that RongIM tells about its start, its connection and each message received.
package io.rong.imkit;

import io.rong.imlib.model.Message;

public interface IExtensionModule {
    void onInit(String appKey);

    void onConnect(String token);

    void onDisconnect();

    void onReceivedMessage(Message message);
}
