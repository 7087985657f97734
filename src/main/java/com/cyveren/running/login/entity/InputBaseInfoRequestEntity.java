/*
 * Holds a basic profile as plain fields with getters and setters, with no checks.
 * LoginService.toParams turns it into form parameters by Gson name and drops null fields. So an
 * unset String field such as nick is left out. An unset int field such as height, weight, sex or
 * vitalcapacity is still sent as "0".
 */
package com.cyveren.running.login.entity;

/**
 * The basic profile posted to /basic/user/personCompelete after the first sign-in; the field
 * names are the form's parameter names.
 */
public class InputBaseInfoRequestEntity {
    private String accountId;
    /**
     * Kept as text, unlike height and weight, so it is sent exactly as set.
     */
    private String age;
    private int height;
    private int weight;
    private String image;
    private int sex;
    private int vitalcapacity;
    private String nick;
    private String remark;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVitalcapacity() {
        return vitalcapacity;
    }

    public void setVitalcapacity(int vitalcapacity) {
        this.vitalcapacity = vitalcapacity;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
