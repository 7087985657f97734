/*
 * Base row view for a chat message; subclasses fill it from a Rong IM MessageContent.
 */
package com.cyveren.running.find.videolive.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }

    /**
     * Subclasses render the given message. With only a Context constructor, the view is built in
     * code rather than inflated with XML attributes.
     */
    public abstract void  setContent(MessageContent message);
}
