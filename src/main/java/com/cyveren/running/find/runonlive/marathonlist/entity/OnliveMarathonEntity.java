package com.cyveren.running.find.runonlive.marathonlist.entity;

import com.cyveren.running.find.marathonline.mymatchdetail.entity.EnrolledMarathonDetailEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A race that can be followed live, as the live race list and the event info return it.
 * liveFlag is 2 while the race is live and 3 once it has finished (anything else: not started);
 * offset is the server's clock offset in seconds; ingroup tells whether the user is in the race's
 * chat group.
 */
public class OnliveMarathonEntity implements Serializable {

    private String id;
    private String name;
    private String image;
    private String city;
    private String temperature;
    private String weather;
    private String matchStartDate;
    private int liveFlag;
    private String liveId;
    private String pullUrl;
    private int lookNum;
    private int offset;
    private String groupId;
    private String groupName;
    private String groupImg;
    private boolean ingroup;
    private List<EntrysBean> entrys;
    private List<OtherBean> others;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getMatchStartDate() {
        return matchStartDate;
    }

    public void setMatchStartDate(String matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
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

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public boolean isIngroup() {
        return ingroup;
    }

    public void setIngroup(boolean ingroup) {
        this.ingroup = ingroup;
    }

    public List<EntrysBean> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<EntrysBean> entrys) {
        this.entrys = entrys;
    }

    public List<OtherBean> getOthers() {
        return others;
    }

    public void setOthers(List<OtherBean> others) {
        this.others = others;
    }

    /**
     * The entry names in entry order, as the filter screen lists them; empty when there are no
     * entries.
     */
    public String[] getEntryNames() {
        if (entrys == null) {
            return new String[0];
        }
        String[] names = new String[entrys.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entrys.get(i).getName();
        }
        return names;
    }

    /**
     * One entry (distance) of the race: route is "lat:lon" points joined by commas,
     * kmPoint is "label:lat:lon" kilometre points joined by commas, lineColor a hex colour without '#'.
     */
    public static class EntrysBean extends EnrolledMarathonDetailEntity.EntryInfo {
    }

    /**
     * A fixed point of interest drawn on the race map (supply station and the like).
     */
    public static class OtherBean implements Serializable {

        private String id;
        private String name;
        private String image;
        private double latitude;
        private double longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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
    }
}
