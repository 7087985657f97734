/*
 * Header view that shows a user's circular avatar and name with a fixed suffix, all set once at
 * construction from the passed URL and name.
 */
package com.cyveren.running.widget;

import com.cyveren.running.common.view.CircleImageView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.utils.GlideUtils;

/**
 * 消息页的 消息历史页面
 */

public class ConversationHistoryHeadView extends LinearLayout {
    CircleImageView head;
    TextView name;

    View view;
    public ConversationHistoryHeadView(Context context, String url, String name) {
        super(context);
        init(context,url,name);
    }

    /**
     * This constructor skips init, so nothing is inflated and head and name stay null.
     */
    public ConversationHistoryHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init(Context context, String url, String userName) {
        view = LayoutInflater.from(context).inflate(R.layout.conversation_history_view, this);
        head = (CircleImageView) view.findViewById(R.id.head);
        name = (TextView) view.findViewById(R.id.name);
        GlideUtils.loadCircleImage(context,url,head,R.drawable.default_photo);
        // The suffix is joined by plain string concatenation, so a null userName shows as the text
        // null followed by the suffix.
        name.setText(userName+"的"+"记录");
    }

}
