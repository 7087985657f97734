package com.cyveren.running.find.compaigns.enrolls.entity;

/**
 * One extra field a campaign asks for on its enroll form. The picked value is written back and
 * the items are sent (and later shown) as JSON.
 */
public class DynamicFormItem {
    /**
     * Label of the field.
     */
    private String name;
    /**
     * The options to pick from, as a JSON array of strings.
     */
    private String params;
    /**
     * 0 the user fills it in on the enroll form; other values are not shown there.
     */
    private int flag;
    /**
     * The option picked.
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
