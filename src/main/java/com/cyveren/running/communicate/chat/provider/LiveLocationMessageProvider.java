package com.cyveren.running.communicate.chat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.LiveLocationMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * LiveLocationMessage is a status push (live runners' positions) handled by the live screens, not a
 * chat line: the template keeps it hidden in conversations and gives it no summary.
 */
@ProviderTag(messageContent = LiveLocationMessage.class, hide = true, showPortrait = false, showSummaryWithName = false)
public class LiveLocationMessageProvider extends IContainerItemProvider.MessageProvider<LiveLocationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = new View(context);
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void bindView(View view, int position, LiveLocationMessage content, UIMessage message) {
    }

    @Override
    public Spannable getContentSummary(LiveLocationMessage data) {
        return new SpannableString("");
    }
}
