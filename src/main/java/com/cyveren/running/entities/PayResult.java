/*
 * Splits the raw answer on semicolons and takes, for each part, the text between its "key={" and
 * the part's last "}". Empty or null input leaves all three fields null.
 */
package com.cyveren.running.entities;

import android.text.TextUtils;

/**
 * Alipay's pay answer, "resultStatus={9000};result={...};memo={...}", taken apart. 9000 is paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result because "resultStatus" also starts with
            // "result". With the branches swapped, the status part would go to the result branch
            // and its value would be lost.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        // A part without its key prefix, or without a closing brace after it, yields "" rather
        // than null. For example, "memo={abc}" gives start 0 and end 9, and the text "abc".
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
