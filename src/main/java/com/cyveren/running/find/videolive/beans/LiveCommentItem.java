package com.cyveren.running.find.videolive.beans;

import io.rong.imlib.model.MessageContent;

/**
 * One row of a live room's comment stream. type: 1 text, 2 gift or praise, 4 any other message,
 * 5 a viewer joined. Text rows carry the number of lines the sender's name and text take
 * (the list shows one-line and several-line rows differently); other rows are shown in display
 * mode 1.
 */
public class LiveCommentItem {
    private int type;
    private MessageContent message;
    /**
     * Lines the text takes, as measured when the row was built.
     */
    private int lineCount;
    private int displayMode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageContent getMessageContent() {
        return message;
    }

    public void setMessage(MessageContent message) {
        this.message = message;
    }

    public int getLineCount() {
        return lineCount;
    }

    /**
     * lineCount is the number of lines the text takes.
     */
    public void setContent(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
