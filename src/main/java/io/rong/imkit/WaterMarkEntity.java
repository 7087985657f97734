/*
 * Holds one content string; getObjName reports the fixed tag also declared as
 * RongConstants.OBJ_WATERMARK.
 */
package io.rong.imkit;

public class WaterMarkEntity implements ObjectNameProvider {
    private String content;

    public String getContent() {
        return this.content;
    }

    public String getObjName() {
        return "WATERMARK:TxtMsg";
    }

    public void setContent(String content) {
        this.content = content;
    }
}
