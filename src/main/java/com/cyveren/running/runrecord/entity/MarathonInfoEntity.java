/*
 * Plain data holder for a marathon entry record: top-level ids, times and a finish value plus four
 * static nested beans for the entry, the event, the run and the user. Every accessor only reads or
 * writes its field, with no checks or conversion, so nulls and any numbers pass through unchanged.
 * Unset numeric fields read as 0, booleans as false and objects as null, so a getter cannot tell
 * an unset value from a zero.
 */
package com.cyveren.running.runrecord.entity;

public class MarathonInfoEntity {

    /**
     * date and dateTime are separate longs with their own accessors; setting one leaves the other
     * as it was.
     */
    private long date;
    private long dateTime;
    private int duration;
    private EntryBean entry;
    private EventBean event;
    private String eventId;
    /**
     * This value is independent of UserBean's finish field of the same name; nothing here keeps
     * the two in step.
     */
    private int finish;
    private String id;
    private RunningBean running;
    private String runningId;
    private UserBean user;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Declared among the accessors, but it is an ordinary field like the others, read and written
     * through getUserId and setUserId.
     */
    private String userId;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns null until setEntry is called; the other nested bean getters behave the same way.
     */
    public EntryBean getEntry() {
        return entry;
    }

    public void setEntry(EntryBean entry) {
        this.entry = entry;
    }

    public EventBean getEvent() {
        return event;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RunningBean getRunning() {
        return running;
    }

    public void setRunning(RunningBean running) {
        this.running = running;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The nested beans are static, so they can be created without an outer MarathonInfoEntity
     * instance.
     */
    public static class EntryBean {

        /**
         * Stored as an int, unlike RunningBean's double distance; no conversion links the two.
         */
        private int km;
        private String name;

        public int getKm() {
            return km;
        }

        public void setKm(int km) {
            this.km = km;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class EventBean {

        /**
         * already, offset, remind and status are plain ints with no range checks.
         */
        private int already;
        private long currentDate;
        /**
         * A boolean field read through isIngroup, following the JavaBeans naming for boolean
         * getters.
         */
        private boolean ingroup;
        private String name;
        private int offset;
        private int remind;
        /**
         * The event keeps a long currentDate and a String serverDate side by side; neither is
         * derived from the other.
         */
        private String serverDate;
        private int status;

        public int getAlready() {
            return already;
        }

        public void setAlready(int already) {
            this.already = already;
        }

        public long getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(long currentDate) {
            this.currentDate = currentDate;
        }

        public boolean isIngroup() {
            return ingroup;
        }

        public void setIngroup(boolean ingroup) {
            this.ingroup = ingroup;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }

        public String getServerDate() {
            return serverDate;
        }

        public void setServerDate(String serverDate) {
            this.serverDate = serverDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class RunningBean {

        private double distance;
        /**
         * Separate from the top-level duration; the two are set independently.
         */
        private int duration;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        private int type;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class UserBean {

        private String accountId;
        private int finish;

        public int getFinish() {
            return finish;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }

        private String name;
        /**
         * The snake-case name carries over into the getTotal_fee and setTotal_fee accessors.
         */
        private int total_fee;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(int total_fee) {
            this.total_fee = total_fee;
        }
    }
}
