package com.cyveren.running.find.marathonline.mymatchdetail.entity;

import java.io.Serializable;

/**
 * The user's enrollment in one marathon (/marathon/user/get): who enrolled, the entry, the
 * result and the event. Field names follow the server's JSON keys for Gson.
 */
public class EnrolledMarathonDetailEntity implements Serializable {
    /**
     * The enrollment (marathon user) id.
     */
    private String id;
    /**
     * The enrolled runner's name.
     */
    private String name;
    /**
     * 1 male, otherwise female.
     */
    private int sex;
    private String mobile;
    /**
     * Bib number.
     */
    private String no;
    private String eventId;
    private String entryId;
    private String entryName;
    /**
     * Entry distance in metres.
     */
    private int distance;
    /**
     * 1 when the runner finished within the limits.
     */
    private int finish;
    private String finishDate;
    /**
     * Finishing time in seconds.
     */
    private int duration;
    private EntryInfo entry;
    private EventBean event;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public EntryInfo getEntry() {
        return entry;
    }

    public void setEntry(EntryInfo entry) {
        this.entry = entry;
    }

    public EventBean getEvent() {
        return event;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    /**
     * The event the user enrolled in.
     */
    public static class EventBean implements Serializable {
        private String id;
        private String name;
        private String image;
        /**
         * Help page for this event's runners.
         */
        private String helpUrl;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String matchStartDate;
        private String matchEndDate;
        /**
         * 3 not started, 4 running, 5 ended (the screen moves 3 to 4 when the start is under a minute away).
         */
        private int matchStatus;
        /**
         * 0 a plain marathon run, otherwise a live-broadcast run.
         */
        private int liveFlag;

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

        public String getHelpUrl() {
            return helpUrl;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }

        public String getMatchStartDate() {
            return matchStartDate;
        }

        public void setMatchStartDate(String matchStartDate) {
            this.matchStartDate = matchStartDate;
        }

        public String getMatchEndDate() {
            return matchEndDate;
        }

        public void setMatchEndDate(String matchEndDate) {
            this.matchEndDate = matchEndDate;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public int getLiveFlag() {
            return liveFlag;
        }

        public void setLiveFlag(int liveFlag) {
            this.liveFlag = liveFlag;
        }

    }

    /**
     * The entry (distance) chosen, with its course; handed to the run screen.
     */
    public static class EntryInfo implements Serializable {
        private String id;
        private String name;
        /**
         * The entry's course, which the run screen draws before the start.
         */
        private String route;
        /**
         * Kilometre markers along the course.
         */
        private String kmPoint;
        /**
         * Colour the course is drawn in.
         */
        private String lineColor;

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

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getKmPoint() {
            return kmPoint;
        }

        public void setKmPoint(String kmPoint) {
            this.kmPoint = kmPoint;
        }

        public String getLineColor() {
            return lineColor;
        }

        public void setLineColor(String lineColor) {
            this.lineColor = lineColor;
        }

    }

}
