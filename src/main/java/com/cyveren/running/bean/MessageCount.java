/*
 * Five int counters, praise_comment, total, system, line_match and qualify, each with a getter and
 * setter named after the field.
 */
package com.cyveren.running.bean;

public class MessageCount {

    int praise_comment;
    /**
     * Set on its own like the other counters; no value is derived from the rest, and each counter
     * starts at 0.
     */
    int total;
    int system;
    int line_match;
    int qualify;

    public int getPraise_comment() {
        return praise_comment;
    }

    public void setPraise_comment(int praise_comment) {
        this.praise_comment = praise_comment;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public int getLine_match() {
        return line_match;
    }

    public void setLine_match(int line_match) {
        this.line_match = line_match;
    }

    public int getQualify() {
        return qualify;
    }

    public void setQualify(int qualify) {
        this.qualify = qualify;
    }
}
