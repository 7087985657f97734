// Stand-in for RongCloud IMKit's io.rong.imkit.DefaultExtensionModule (plain stand-in, no RongCloud server):
// the module RongIM registers by itself; it keeps nothing and reacts to nothing.
package io.rong.imkit;

import io.rong.imlib.model.Message;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public void onInit(String appKey) {
    }

    @Override
    public void onConnect(String token) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onReceivedMessage(Message message) {
    }
}
