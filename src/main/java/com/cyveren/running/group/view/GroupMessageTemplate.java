package com.cyveren.running.group.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.group.entity.ApplyMessageEntity;
import com.cyveren.running.group.entity.GroupMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Chat bubble for a group notice (such as a request to join): a title line ("群组通知") over the
 * group's name and the notice's text. The conversation list shows it as "[群组通知]".
 */
@ProviderTag(messageContent = GroupMessage.class)
public class GroupMessageTemplate extends IContainerItemProvider.MessageProvider<GroupMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#999999"));
        title.setText("群组通知");
        TextView body = new TextView(context);
        body.setTextColor(Color.parseColor("#333333"));
        body.setMaxLines(3);
        card.addView(title);
        card.addView(body);
        card.setTag(body);
        return card;
    }

    @Override
    public void bindView(View view, int position, GroupMessage content, UIMessage message) {
        ApplyMessageEntity entity = null;
        if (content != null && !TextUtils.isEmpty(content.getContent())) {
            try {
                entity = new Gson().fromJson(content.getContent(), ApplyMessageEntity.class);
            } catch (JsonSyntaxException e) {
                entity = null;
            }
        }
        String text = "";
        if (entity != null) {
            text = (TextUtils.isEmpty(entity.getGroupName()) ? "" : entity.getGroupName() + ": ")
                    + (entity.getContent() == null ? "" : entity.getContent());
        }
        ((TextView) view.getTag()).setText(text);
    }

    @Override
    public Spannable getContentSummary(GroupMessage data) {
        return new SpannableString("[群组通知]");
    }
}
