// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment, the IMKit's conversation UI (plain
// stand-in, no RongCloud server). The hosting activity's intent data (rong://<package>/conversation/<type>?targetId=..)
// names the conversation. Its messages come from the in-memory client, oldest first, each drawn by the template the
// app registered for its content class, else by the stand-in's plain views for text, pictures and places. Below
// them: a text field with a send button, and a "+" panel of the input plugins for the conversation's type. Messages
// sent or received later are shown as RongIM posts them; taps on a message or a portrait go to the app's
// ConversationBehaviorListener first, then to the message's template.
package io.rong.imkit.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private EditText input;
    private LinearLayout plugins;
    private InputProvider resultProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri data = getActivity().getIntent().getData();
        if (data != null) {
            targetId = data.getQueryParameter("targetId");
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (type.getName().equals(data.getLastPathSegment())) {
                    conversationType = type;
                }
            }
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(v -> plugins.setVisibility(plugins.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        bar.addView(more);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send);
        root.addView(bar);

        plugins = new LinearLayout(context);
        plugins.setVisibility(View.GONE);
        Conversation conversation = Conversation.obtain(conversationType, targetId, null);
        InputProvider.ExtendProvider[] providers = conversationType == null ? null : RongIM.getInputExtensionProviders(conversationType);
        for (final InputProvider.ExtendProvider provider : providers == null ? new InputProvider.ExtendProvider[0] : providers) {
            provider.setCurrentConversation(conversation);
            provider.onAttached(this);
            TextView entry = new TextView(context);
            entry.setText(provider.obtainPluginTitle(context));
            entry.setCompoundDrawablesWithIntrinsicBounds(null, provider.obtainPluginDrawable(context), null, null);
            entry.setGravity(Gravity.CENTER);
            entry.setOnClickListener(provider::onPluginClick);
            plugins.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(plugins);

        if (RongContext.getInstance() != null) {
            RongContext.getInstance().getEventBus().register(this);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RongContext.getInstance() != null) {
            RongContext.getInstance().getEventBus().unregister(this);
        }
    }

    /** Shown, or back from another screen (the chat's settings may have cleared it): the conversation is read again. */
    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /** RongIM's notice of a message sent or received: the conversation is shown again when it is this one. */
    public void onEventMainThread(Message message) {
        if (message.getConversationType() == conversationType && TextUtils.equals(message.getTargetId(), targetId)) {
            reload();
        }
    }

    private void reload() {
        messages.clear();
        if (conversationType != null && targetId != null) {
            // The whole stored history is read in one call (count Integer.MAX_VALUE) and rebuilt
            // on every reload, unlike RongCloud IMKit's conversation screen, which loads older
            // messages in pages as the user scrolls up.
            List<Message> newestFirst = RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE);
            if (newestFirst != null) {
                for (Message message : newestFirst) {
                    IContainerItemProvider.MessageProvider template = message.getContent() == null ? null
                            : RongIM.getMessageTemplate(message.getContent().getClass());
                    ProviderTag tag = template == null ? null : template.getClass().getAnnotation(ProviderTag.class);
                    if (tag == null || !tag.hide()) {
                        messages.add(message);
                    }
                }
                Collections.reverse(messages);
            }
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
        adapter.notifyDataSetChanged();
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || conversationType == null) {
            return;
        }
        // Only plain text is sent from the bar here; there is no voice-input switch or emoticon
        // board as in RongCloud IMKit's input bar, and the "+" panel holds only the registered
        // extension plugins.
        input.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), text, null, null);
    }

    /** For an input plugin: starts a screen whose answer goes back to that plugin. */
    public void startActivityForResult(InputProvider provider, Intent intent, int requestCode) {
        resultProvider = provider;
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            resultProvider = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InputProvider provider = resultProvider;
        resultProvider = null;
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        /** A row: the portrait (the sender's side) and the content's view. */
        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            final Message message = messages.get(position);
            final UIMessage uiMessage = UIMessage.obtain(message);
            if (uiMessage.getUserInfo() == null) {
                uiMessage.setUserInfo(RongIM.getInstance().findUserInfo(message.getSenderUserId()));
            }
            MessageContent content = message.getContent();
            IContainerItemProvider.MessageProvider template = content == null ? null : RongIM.getMessageTemplate(content.getClass());
            final IContainerItemProvider.MessageProvider provider = template != null ? template : plainProvider(content);
            ProviderTag tag = template == null ? null : template.getClass().getAnnotation(ProviderTag.class);
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;

            // A row here holds just the content view and the portrait, with no send time, sending
            // or failed status, or sender name, all of which RongCloud IMKit's message rows can
            // show.
            LinearLayout row = new LinearLayout(context);
            row.setGravity(tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
            final View contentView = provider.newView(context, row);
            provider.bindView(contentView, position, uiMessage);
            contentView.setOnClickListener(v -> {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener == null || !listener.onMessageClick(context, v, message)) {
                    provider.onItemClick(v, position, message.getContent(), uiMessage);
                }
            });
            contentView.setOnLongClickListener(v -> {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener == null || !listener.onMessageLongClick(context, v, message)) {
                    provider.onItemLongClick(v, position, message.getContent(), uiMessage);
                }
                return true;
            });
            row.addView(contentView);
            if (tag == null || tag.showPortrait()) {
                ImageView portrait = new ImageView(context);
                UserInfo sender = uiMessage.getUserInfo();
                if (sender == null || sender.getPortraitUri() == null) {
                    portrait.setImageResource(android.R.drawable.sym_def_app_icon);
                } else {
                    Glide.with(context).load(sender.getPortraitUri()).placeholder(android.R.drawable.sym_def_app_icon).into(portrait);
                }
                portrait.setOnClickListener(v -> {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(context, conversationType, uiMessage.getUserInfo());
                    }
                });
                int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                row.addView(portrait, sent ? 1 : 0, new LinearLayout.LayoutParams(size, size));
            }
            return row;
        }
    }

    /** The stand-in's own views: text (with any emoji in it), a picture, a place's address; else a notice. */
    private static IContainerItemProvider.MessageProvider plainProvider(final MessageContent content) {
        return new IContainerItemProvider.MessageProvider<MessageContent>() {
            @Override
            public View newView(Context context, ViewGroup group) {
                if (content instanceof ImageMessage) {
                    int size = (int) (120 * context.getResources().getDisplayMetrics().density);
                    ImageView image = new ImageView(context);
                    image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return image;
                }
                TextView text = new TextView(context);
                text.setTextColor(Color.parseColor("#333333"));
                text.setPadding(20, 12, 20, 12);
                return text;
            }

            @Override
            public void bindView(View view, int position, MessageContent data, UIMessage message) {
                if (data instanceof ImageMessage) {
                    ImageMessage image = (ImageMessage) data;
                    Uri uri = image.getThumUri() != null ? image.getThumUri()
                            : image.getLocalUri() != null ? image.getLocalUri() : image.getRemoteUri();
                    // The picture's own file (or content) is read here; a picture sent from elsewhere is fetched.
                    if (uri != null && uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                        Glide.with(view.getContext()).load(uri).into((ImageView) view);
                        return;
                    }
                    try (java.io.InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
                        ((ImageView) view).setImageBitmap(android.graphics.BitmapFactory.decodeStream(in));
                    } catch (java.io.IOException | RuntimeException e) {
                        ((ImageView) view).setImageDrawable(null);
                    }
                } else {
                    ((TextView) view).setText(getContentSummary(data));
                }
            }

            @Override
            public Spannable getContentSummary(MessageContent data) {
                if (data instanceof TextMessage) {
                    return new SpannableString(((TextMessage) data).getContent());
                }
                if (data instanceof LocationMessage) {
                    return new SpannableString(((LocationMessage) data).getPoi());
                }
                if (data instanceof ImageMessage) {
                    return new SpannableString("[图片]");
                }
                return new SpannableString("当前版本暂不支持查看此消息");
            }
        };
    }
}
