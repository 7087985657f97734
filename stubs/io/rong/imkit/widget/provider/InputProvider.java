// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.widget.provider.InputProvider (plain stand-in, no RongCloud
// server): an entry of the chat input's "more" panel. ExtendProvider is one plugin button: its icon, its title
// and what a click does; a plugin that asks another screen for something (a picture) starts it through the
// conversation screen it is attached to and gets the answer in onActivityResult.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

public abstract class InputProvider {
    private final RongContext context;
    private Conversation currentConversation;
    private io.rong.imkit.fragment.ConversationFragment fragment;

    protected InputProvider(RongContext context) {
        this.context = context;
    }

    public RongContext getContext() {
        return context;
    }

    public Conversation getCurrentConversation() {
        return currentConversation;
    }

    public void setCurrentConversation(Conversation conversation) {
        this.currentConversation = conversation;
    }

    /** The conversation screen this entry is shown in. */
    public void onAttached(io.rong.imkit.fragment.ConversationFragment fragment) {
        this.fragment = fragment;
    }

    /** Starts a screen whose answer comes back to this entry's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null && fragment.isAdded()) {
            fragment.startActivityForResult(this, intent, requestCode);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract static class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }

        public abstract Drawable obtainPluginDrawable(Context context);

        public abstract CharSequence obtainPluginTitle(Context context);

        public abstract void onPluginClick(View view);
    }
}
