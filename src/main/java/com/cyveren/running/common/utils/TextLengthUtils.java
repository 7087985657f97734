package com.cyveren.running.common.utils;

/**
 * Text length as it takes room on screen: wide characters (Chinese and other non-ASCII) count
 * apart from plain ones.
 */
public final class TextLengthUtils {

    private TextLengthUtils() {
    }

    /**
     * How many characters of the text are wide (outside ASCII); 0 for null.
     */
    public static int countWideChars(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 127) {
                count++;
            }
        }
        return count;
    }
}
