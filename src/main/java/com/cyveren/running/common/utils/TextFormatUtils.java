package com.cyveren.running.common.utils;

import io.rong.imkit.RongConstants;

/**
 * Texts for the kinds of notice a PPMessage carries (RongConstants.MSG_TYPE), shown after the
 * sender's name.
 */
public final class TextFormatUtils {

    private TextFormatUtils() {
    }

    public static String formatType(int type) {
        switch (type) {
            case RongConstants.MSG_TYPE.NORMAL_TEXT:
                return "评论了你的动态";
            case RongConstants.MSG_TYPE.NORMAL_PRAISE:
                return "赞了你的动态";
            case RongConstants.MSG_TYPE.RED_PACKET:
                return "给你发了红包";
            case RongConstants.MSG_TYPE.LIVE_NOTIFY:
                return "开始了直播";
            default:
                return "";
        }
    }
}
