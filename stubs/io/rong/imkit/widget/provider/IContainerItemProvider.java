// Stand-in for RongCloud IMKit's io.rong.imkit.widget.provider.IContainerItemProvider (plain stand-in, no
// RongCloud server): a view maker for one kind of list item; MessageProvider shows one message content class,
// named by the subclass's @ProviderTag, and gives its one-line summary.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    void bindView(View view, int position, T data);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {
        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View view, int position, UIMessage data) {
            bindView(view, position, (K) data.getContent(), data);
        }

        public abstract void bindView(View view, int position, K content, UIMessage message);

        public abstract Spannable getContentSummary(K data);

        public void onItemClick(View view, int position, K content, UIMessage message) {
        }

        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }
    }
}
