/*
 * Describes one row of a campaign's ranking list: who the user is, where they are, their picture
 * and how many they bought. It has plain getters and setters only.
 */
package com.cyveren.running.find.compaigns.entity;

public class EnrourageRankItem {

    private String address;
    /**
     * Purchase count as an int, 0 until set; the separate buysUser string is kept as given and is
     * not tied to this count.
     */
    private int buyNums;
    private String buysUser;
    private String image;
    private String userName;
    private String userNick;

    public String getAddress() {
        return address;
    }

    public int getBuyNums() {
        return buyNums;
    }

    public String getBuysUser() {
        return buysUser;
    }

    public String getImage() {
        return image;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuyNums(int buyNums) {
        this.buyNums = buyNums;
    }

    public void setBuysUser(String buysUser) {
        this.buysUser = buysUser;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
