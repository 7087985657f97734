// Stand-in for RongCloud IMKit's io.rong.imkit.DefaultExtensionModule (plain stand-in, no RongCloud server):
// the module RongIM registers by itself; it keeps nothing, reacts to nothing and gives the chat's "+" entries
// (pictures, camera, and location when a location provider is set).
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.model.Conversation;

import io.rong.imlib.model.Message;

public class DefaultExtensionModule implements IExtensionModule {
    public List<InputProvider.ExtendProvider> getPluginModules(Conversation.ConversationType type) {
        List<InputProvider.ExtendProvider> entries = new ArrayList<>();
        entries.add(new ImageInputProvider(RongContext.getInstance()));
        entries.add(new CameraInputProvider(RongContext.getInstance()));
        if (RongIM.getLocationProvider() != null) {
            entries.add(new LocationInputProvider(RongContext.getInstance()));
        }
        return entries;
    }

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
