package com.cyveren.running.dynamiclist.entity;

import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.cyveren.running.runrecord.entity.RecordListItem;

import java.io.Serializable;

/**
 * One dynamic (feed post) as /dynamic/list, /dynamic/get and the share messages carry it (Gson), and
 * as the publish screens build it locally before PushZDynamicService sends it.
 * type: 1 text, 2 pictures, 3 video, 4 run record, 5 video live, 6 path live. picture holds the
 * comma-separated picture urls (the video url for a video), thumbnail the cover. showType is who may
 * see it. versionFlag is the local send/upload state (see DynamicStatusSpec). run is the shared run
 * record and live the live room of a live dynamic.
 */
public class DynamicEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String accountId;
    private OtherUserInfoEntity user;
    private String content;
    private String picture;
    private String thumbnail;
    private String time;
    private String address;
    private String city;
    private int type;
    private int showType;
    private int versionFlag;
    private boolean zan;
    private int zanSize;
    private int shareSize;
    private int commentSize;
    private String runId;
    private RecordListItem run;
    private String liveId;
    private ReadyLiveBean live;

    public DynamicEntity() {
    }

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

    public OtherUserInfoEntity getUser() {
        return user;
    }

    public void setUser(OtherUserInfoEntity user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getVersionFlag() {
        return versionFlag;
    }

    public void setVersionFlag(int versionFlag) {
        this.versionFlag = versionFlag;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public int getZanSize() {
        return zanSize;
    }

    public void setZanSize(int zanSize) {
        this.zanSize = zanSize;
    }

    public int getShareSize() {
        return shareSize;
    }

    public void setShareSize(int shareSize) {
        this.shareSize = shareSize;
    }

    public int getCommentSize() {
        return commentSize;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public RecordListItem getRun() {
        return run;
    }

    public void setRun(RecordListItem run) {
        this.run = run;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public ReadyLiveBean getLive() {
        return live;
    }
}
