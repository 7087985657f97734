/*
 * Plain holder for a whole run's summary request: ids, finish time, location, speeds, distance,
 * distance marks, weather, addresses and version. Each getter and setter copies its field with no
 * check or conversion. Nothing is initialised, so strings start null and numbers start at zero
 * until set.
 */
package com.cyveren.running.run.entity;

public class RunSumRequestEntity {

    private String accountId;
    private String localId;
    private String runningId;
    private String entryId;
    private String eventId;
    private String time;// 完赛时间
    /**
     * steps is a string and step (below) an int; they have separate accessors, and setting one
     * never changes the other.
     */
    private String steps;// 步骤
    private String mappicture;// 最终地图截图
    private String province; //省份
    private String city;//城市
    /**
     * Both coordinates default to 0.0, so a summary whose location was never set reads as 0,0.
     */
    private double longitude;//经度
    private double latitude;// 纬度
    private float bestspeed;// 最快速度
    private float avgspeed;// 平均速度
    private String temperature; //温度
    /**
     * distance is a double, while the speeds are floats; the setters pass values through without
     * rounding.
     */
    private double distance;// 公里数
    /**
     * Five long values keyed by distance name; this class gives them no unit and only stores what
     * is set.
     */
    private long km10;
    private long km5;
    private long km3;
    private long full;
    private long half;
    /**
     * duration is an int whose unit is not fixed by this class.
     */
    private int duration;
    private float kcal;// 千卡路里
    private int step;//步数
    /**
     * pace is a single int here, while RunKmRequestEntity keeps pace as a comma-joined string.
     */
    private int pace;// 配速
    private int runType;// 哪种跑步
    private double climb;// 爬升
    private String endaddress;
    private String beginaddress;
    private String weather;
    private int isNew;//是否是在线数据
    private int runKind;//种类 跑步
    private String version;
    /**
     * altitude is one double here, while the per-kilometre entity keeps altitudes as a
     * comma-joined series.
     */
    private double altitude;//海拔
    /**
     * routeKm is stored as an opaque string; this class builds no format for it.
     */
    private String routeKm;
    public String getAccountId() {
        return accountId;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAvgspeed() {
        return avgspeed;
    }


    public String getBeginaddress() {
        return beginaddress;
    }

    public float getBestspeed() {
        return bestspeed;
    }

    public String getCity() {
        return city;
    }

    public double getClimb() {
        return climb;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getFull() {
        return full;
    }

    public long getHalf() {
        return half;
    }

    public int getIsNew() {
        return isNew;
    }

    public float getKcal() {
        return kcal;
    }

    public long getKm10() {
        return km10;
    }

    public long getKm3() {
        return km3;
    }

    public long getKm5() {
        return km5;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Here localId has its own accessor name, unlike RunKmRequestEntity, where it sits behind
     * getId.
     */
    public String getLocalId() {
        return localId;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMappicture() {
        return mappicture;
    }

    public int getPace() {
        return pace;
    }

    public String getProvince() {
        return province;
    }

    public String getRouteKm() {
        return routeKm;
    }

    public int getRunKind() {
        return runKind;
    }

    public int getRunType() {
        return runType;
    }

    public String getRunningId() {
        return runningId;
    }

    public int getStep() {
        return step;
    }

    public String getSteps() {
        return steps;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public String getWeather() {
        return weather;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAvgspeed(float avgspeed) {
        this.avgspeed = avgspeed;
    }

    public void setBeginaddress(String beginaddress) {
        this.beginaddress = beginaddress;
    }

    public void setBestspeed(float bestspeed) {
        this.bestspeed = bestspeed;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClimb(double climb) {
        this.climb = climb;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFull(long full) {
        this.full = full;
    }

    public void setHalf(long half) {
        this.half = half;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public void setKm10(long km10) {
        this.km10 = km10;
    }

    public void setKm3(long km3) {
        this.km3 = km3;
    }

    public void setKm5(long km5) {
        this.km5 = km5;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMappicture(String mappicture) {
        this.mappicture = mappicture;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRouteKm(String routeKm) {
        this.routeKm = routeKm;
    }

    public void setRunKind(int runKind) {
        this.runKind = runKind;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
