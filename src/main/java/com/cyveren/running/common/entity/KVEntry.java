/*
 * Holds one string key/value pair and offers static helpers that join a list's keys or values into
 * a single comma-separated string.
 */
package com.cyveren.running.common.entity;

import java.util.List;

public class KVEntry {
    private String key;
    private String value;

    public KVEntry() {
    }

    public KVEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Example: entries (a,1),(b,2) give "a,b". A null or empty list gives "", a null key shows up
     * as "null", and a null entry throws NullPointerException.
     */
    public static String getKeys(List<KVEntry> kvEntryList) {
        String result;
        if (kvEntryList == null) {
            result = "";
        } else {
            StringBuffer buffer = new StringBuffer();
            for (KVEntry entry : kvEntryList) {
                buffer.append(entry.getKey() + ",");
            }
            // drop the trailing comma
            result = buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
        }
        return result;
    }

    /**
     * Joins values the same way getKeys joins keys, so entries (a,1),(b,2) give "1,2".
     */
    public static String getValues(List<KVEntry> kvEntryList) {
        String result;
        if (kvEntryList == null) {
            result = "";
        } else {
            StringBuffer buffer = new StringBuffer();
            for (KVEntry entry : kvEntryList) {
                buffer.append(entry.getValue() + ",");
            }
            // drop the trailing comma
            result = buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
        }
        return result;
    }

    public String getKey() {
        return key;
    }


    public void setKey(String key) {
        this.key = key;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
