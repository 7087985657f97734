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

import io.rong.imkit.DynamicShareMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Chat bubble for DynamicShareMessage: a title line ("分享了一条动态") over the content read from the message's JSON content.
 * The conversation list shows it as "[动态]".
 */
@ProviderTag(messageContent = DynamicShareMessage.class)
public class DynamicShareMessageProvider extends IContainerItemProvider.MessageProvider<DynamicShareMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#999999"));
        title.setText("分享了一条动态");
        TextView body = new TextView(context);
        body.setTextColor(Color.parseColor("#333333"));
        body.setMaxLines(3);
        card.addView(title);
        card.addView(body);
        card.setTag(body);
        return card;
    }

    @Override
    public void bindView(View view, int position, DynamicShareMessage content, UIMessage message) {
        ((TextView) view.getTag()).setText(field(content, "content"));
    }

    @Override
    public Spannable getContentSummary(DynamicShareMessage data) {
        return new SpannableString("[动态]");
    }


    /** A value of the message's JSON content; empty when missing or unreadable. */
    private static String field(DynamicShareMessage content, String name) {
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
