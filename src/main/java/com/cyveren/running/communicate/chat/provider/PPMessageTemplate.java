package com.cyveren.running.communicate.chat.provider;

import android.content.Context;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;



import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imkit.PPMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Chat bubble for PPMessage: a title line ("跑跑通知") over the value read from the message's JSON content.
 * The conversation list shows it as "[通知]".
 */
@ProviderTag(messageContent = PPMessage.class)
public class PPMessageTemplate extends IContainerItemProvider.MessageProvider<PPMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#999999"));
        title.setText("跑跑通知");
        TextView body = new TextView(context);
        body.setTextColor(Color.parseColor("#333333"));
        body.setMaxLines(3);
        card.addView(title);
        card.addView(body);
        card.setTag(body);
        return card;
    }

    @Override
    public void bindView(View view, int position, PPMessage content, UIMessage message) {
        ((TextView) view.getTag()).setText(field(content, "value"));
    }

    @Override
    public Spannable getContentSummary(PPMessage data) {
        return new SpannableString("[通知]");
    }


    /** A value of the message's JSON content; empty when missing or unreadable. */
    private static String field(PPMessage content, String name) {
        if (content == null || content.getContent() == null) {
            return "";
        }
        try {
            return new JSONObject(content.getContent()).optString(name);
        } catch (JSONException e) {
            return "";
        }
    }
}
