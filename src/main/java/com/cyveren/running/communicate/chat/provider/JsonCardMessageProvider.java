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

import io.rong.imkit.JsonContentMessage;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Chat bubble for one of the app's own JSON messages: a grey title line over one value read from the
 * message's JSON content (bodyText). The conversation list shows the message as a fixed summary.
 */
public abstract class JsonCardMessageProvider<T extends JsonContentMessage> extends IContainerItemProvider.MessageProvider<T> {
    private final String title;
    private final String bodyField;
    private final String summary;

    /**
     * @param bodyField the name of the content's JSON value the body line shows
     */
    protected JsonCardMessageProvider(String title, String bodyField, String summary) {
        this.title = title;
        this.bodyField = bodyField;
        this.summary = summary;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#999999"));
        titleView.setText(title);
        TextView body = new TextView(context);
        body.setTextColor(Color.parseColor("#333333"));
        body.setMaxLines(3);
        card.addView(titleView);
        card.addView(body);
        card.setTag(body);
        return card;
    }

    @Override
    public void bindView(View view, int position, T content, UIMessage message) {
        ((TextView) view.getTag()).setText(bodyText(content));
    }

    /** The body line's text: the content's bodyField value. */
    protected String bodyText(T content) {
        return field(content, bodyField);
    }

    @Override
    public Spannable getContentSummary(T data) {
        return new SpannableString(summary);
    }

    /** A value of the message's JSON content; empty when missing or unreadable. */
    protected static String field(JsonContentMessage content, String name) {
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
