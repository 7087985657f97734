/*
 * Base view for showing one chat message; each subclass fills itself from the MessageContent
 * passed to setContent.
 */
package com.cyveren.running.find.fuckvideolive.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {
    public BaseMsgView(Context context) {
        super(context);
    }

    public abstract void setContent(MessageContent messageContent);

}
