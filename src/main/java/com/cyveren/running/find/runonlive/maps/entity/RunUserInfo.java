/*
 * Holds one runner's profile, race progress and map position. Gson fills the fields directly by
 * name from the JSON keys, so the setters only matter to code that builds or changes a runner
 * itself.
 */
package com.cyveren.running.find.runonlive.maps.entity;

import java.io.Serializable;

/**
 * A runner in a race followed live, as the server and the live location messages send it
 * (parsed with Gson, so field names follow the JSON keys). distance is in metres, duration in
 * seconds, rank counts from 0 for the leader; live is 1 while the runner streams video.
 */
public class RunUserInfo implements Serializable {

    private String id;
    private String accountId;
    private String nick;
    private String image;
    private int sex;
    /**
     * age is a long here but a date string in CommentEntity; if a date string arrives under this
     * key, Gson fails to parse it rather than converting it.
     */
    private long age;
    private int lv;
    private int vip;
    private String runningcode;
    private String signature;
    /**
     * The distance in metres is a double, for example 42195.0 for a full marathon, which is 42.195
     * after dividing by 1000 for kilometres.
     */
    private double distance;
    /**
     * The duration is whole seconds, so for example 3725 splits into 1 hour, 2 minutes and 5
     * seconds.
     */
    private long duration;
    /**
     * Because rank counts from 0, the place to show is rank + 1, so rank 2 is third.
     */
    private int rank;
    /**
     * The live field is an int rather than a boolean, so compare it with 1 instead of treating any
     * non-zero value as streaming.
     */
    private int live;
    private String liveId;
    private String pullUrl;
    private String entryId;
    private String entryName;
    /**
     * When the JSON leaves them out, latitude and longitude default to 0.0, which is a real point
     * on the map rather than a missing position.
     */
    private double latitude;
    private double longitude;
    /**
     * The count and the praise flag are separate fields, so code that toggles praise must adjust
     * praiseNum itself.
     */
    private int praiseNum;
    private boolean praise;
    private boolean finish;
    /**
     * Primitive fields never hold null: a missing key leaves false or 0, so a missing key cannot
     * be told apart from a real false or zero.
     */
    private boolean me;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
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

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getRunningcode() {
        return runningcode;
    }

    public void setRunningcode(String runningcode) {
        this.runningcode = runningcode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isMe() {
        return me;
    }

    public void setMe(boolean me) {
        this.me = me;
    }
}
