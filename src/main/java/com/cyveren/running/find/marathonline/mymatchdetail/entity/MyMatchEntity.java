/*
 * Plain data holder for one match: an image reference, name, entry name, two integer status codes
 * and five date strings (start, end, match start, match end and server date). The dates are kept
 * as text and are not parsed or checked here. It is filled either through the full constructor or
 * field by field through the setters, and the getters return the fields as stored.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.entity;

public class MyMatchEntity {

    /**
     * Class constant returned by getSerialVersionUID. It is static, so no setter or constructor
     * changes it.
     */
    private static final long serialVersionUID = 3031891179300559249L;
    private String img;
    private int status;
    private String name;
    private String startDate;
    private String endDate;
    private String matchStartDate;
    private String matchEndDate;
    private int matchStatus;
    private String entryName;
    private String serverDate;

    /**
     * Seven String parameters sit next to each other, so swapping two of them, such as startDate
     * and endDate, still compiles. Keep the argument order identical at call sites.
     */
    public MyMatchEntity(String img, int status, String name, String startDate, String endDate, String matchStartDate, String matchEndDate, int matchStatus, String entryName, String serverDate) {
        this.img = img;
        this.status = status;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.matchStartDate = matchStartDate;
        this.matchEndDate = matchEndDate;
        this.matchStatus = matchStatus;
        this.entryName = entryName;
        this.serverDate = serverDate;
    }

    /**
     * Leaves every String null and both status ints 0 until the setters run.
     */
    public MyMatchEntity() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getImg() {
        return img;
    }

    public String getMatchEndDate() {
        return matchEndDate;
    }

    public String getMatchStartDate() {
        return matchStartDate;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public String getName() {
        return name;
    }

    public String getServerDate() {
        return serverDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMatchEndDate(String matchEndDate) {
        this.matchEndDate = matchEndDate;
    }

    public void setMatchStartDate(String matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
