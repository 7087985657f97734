package com.cyveren.running.communicate.chat.provider;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;

/**
 * The chat extension module the app registers in place of RongIM's default one. It keeps the
 * default "+" entries (pictures, camera, location) and adds the app's business card
 * (ChatInputProvider) to private and group chats.
 */
public class ChatExtensionModule extends DefaultExtensionModule {

    @Override
    public List<InputProvider.ExtendProvider> getPluginModules(Conversation.ConversationType type) {
        List<InputProvider.ExtendProvider> entries = super.getPluginModules(type);
        if (type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.GROUP) {
            entries.add(new ChatInputProvider(RongContext.getInstance()));
        }
        return entries;
    }
}
