/*
 * Carries the side data of one run between Android components as a Parcelable: account and run
 * ids, start and end coordinates and addresses, start time, run mode, milestone timestamps,
 * weather, and relay event ids. writeToParcel writes the fields in a fixed sequence, and both the
 * Parcel constructor used by CREATOR and readFromParcel read them back in that same sequence. A
 * Parcel stores no field names, so the three sequences must match exactly. isLivePath travels as a
 * single byte.
 */
package com.cyveren.running.run.server.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There is no equals or hashCode override, so two instances with the same values still compare by
 * identity, for example as map keys.
 */
public class RunAssistBean implements Parcelable {
    private String  runId;          //跑步ID
    private String accountId;       //用户ID
    private double    latitude;     //起始点纬度
    private double    longitude;    //起始点经度
    private double endLatitude;     //终点纬度
    private double endLongitude;    //终点经度
    private String beginaddress;    //起始点
    private String endaddress;      //结束点
    private long    time;           //跑步开始时间戳
    private int     runType;        //跑步模式
    private String runningId;       //越野跑ID
    /**
     * The five milestone timestamps are parceled as longs in the order km3, km5, km10, half, full;
     * a default value is 0.
     */
    private long km3; //跑完3公里的具体时间搓
    private long km5; //跑完5公里的具体时间搓
    private long km10; //跑完10公里的具体时间搓
    private long half; //跑完半马的具体时间搓
    private long full; //跑完全马的具体时间搓
    /**
     * This is an int, not a boolean, so it is parceled with writeInt and readInt, not as a byte.
     */
    private int    isNew;         //是否是第一次跑步
    private String city;            //跑步的城市
    private String temperature;     //天气温度
    private String weather;         //天气
    private String version; //当前版本名称
    private int recordIndex; //路径点编号
    private int speechLength; //语音长度
    private boolean isLivePath; //是否是直播路径线
    private String eventId; //接力模式活动id
    private String entryId; //接力模式赛事id


    /**
     * Leaves strings null, numbers 0 and isLivePath false, so callers can fill it through setters
     * or readFromParcel.
     */
    public RunAssistBean() {

    }

    /**
     * Assigns each field once, taking the parameters in the same order as the parcel layout; a
     * null string argument is stored as null.
     */
    public RunAssistBean(String runId,String accountId,double latitude,double longitude,double endLatitude,double endLongitude ,String beginaddress,String endaddress,long time,int runType,String runningId
            ,long km3,long km5,long km10,long half,long full,int isNew,String city,String temperature,String weather,
            String version, //当前版本名称
            int recordIndex, //路径点编号
            int speechLength, //语音长度
            boolean isLivePath,
            String eventId,
            String entryId
    ) {
        this.runId = runId;
        this.accountId = accountId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.beginaddress = beginaddress;
        this.endaddress = endaddress;
        this.time = time;
        this.runType = runType;
        this.runningId = runningId;
        this.km3 = km3;
        this.km5 = km5;
        this.km10 = km10;
        this.half = half;
        this.full = full;
        this.isNew = isNew;
        this.city = city;
        this.temperature = temperature;
        this.weather = weather;
        this.version = version;
        this.recordIndex = recordIndex;
        this.speechLength = speechLength;
        this.isLivePath = isLivePath;
        this.eventId = eventId;
        this.entryId = entryId;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type
     * silently exchanges values, for example latitude with longitude. A mismatch in type shifts
     * every later field.
     */
    protected RunAssistBean(Parcel in) {
        runId = in.readString();
        accountId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        endLatitude = in.readDouble();
        endLongitude = in.readDouble();
        beginaddress = in.readString();
        endaddress = in.readString();
        time = in.readLong();
        runType = in.readInt();
        runningId = in.readString();
        km3 = in.readLong();
        km5 = in.readLong();
        km10 = in.readLong();
        half = in.readLong();
        full = in.readLong();
        isNew = in.readInt();
        city = in.readString();
        temperature = in.readString();
        weather = in.readString();
        version = in.readString();
        recordIndex = in.readInt();
        speechLength = in.readInt();
        // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
        isLivePath = in.readByte() != 0;
        eventId = in.readString();
        entryId = in.readString();
    }

    /**
     * Parcelable requires a static field named CREATOR. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RunAssistBean> CREATOR = new Creator<RunAssistBean>() {
        @Override
        public RunAssistBean createFromParcel(Parcel in) {
            return new RunAssistBean(in);
        }

        @Override
        public RunAssistBean[] newArray(int size) {
            return new RunAssistBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getBeginaddress() {
        return beginaddress;
    }

    /**
     * Passes back the raw int exactly as set or parceled; no mapping to a boolean happens here.
     */
    public int getIsNew() {
        return isNew;
    }

    public int getRunType() {
        return runType;
    }

    public long getFull() {
        return full;
    }

    public long getHalf() {
        return half;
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
    public String getEndaddress() {
        return endaddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public long getTime() {
        return time;
    }

    public String getRunId() {
        return runId;
    }

    public String getRunningId() {
        return runningId;
    }

    public String getCity() {
        return city;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getVersion() {
        return version;
    }

    public int getRecordIndex() {
        return recordIndex;
    }

    public int getSpeechLength() {
        return speechLength;
    }

    /**
     * The getter is named after the field with an is prefix, rather than following the isX
     * convention for booleans.
     */
    public boolean getIsLivePath() {
        return isLivePath;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEntryId() {
        return entryId;
    }

    /**
     * Setters store values without checks, so null strings and any numeric value pass through
     * unchanged into the next parcel write.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }

    public void setBeginaddress(String beginaddress) {
        this.beginaddress = beginaddress;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public void setKm3(long km3) {
        this.km3 = km3;
    }

    public void setKm5(long km5) {
        this.km5 = km5;
    }

    public void setKm10(long km10) {
        this.km10 = km10;
    }

    public void setHalf(long half) {
        this.half = half;
    }

    public void setFull(long full) {
        this.full = full;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setRecordIndex(int recordIndex) {
        this.recordIndex = recordIndex;
    }

    public void setSpeechLength(int speechLength) {
        this.speechLength = speechLength;
    }

    public void setIsLivePath(boolean isLivePath) {
        this.isLivePath = isLivePath;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    /**
     * The flags argument is ignored; every field is written unconditionally, so the parcel layout
     * never depends on flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.runId);
        // Strings may be null; Parcel.writeString records null, and readString returns it as null.
        dest.writeString(accountId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.endLatitude);
        dest.writeDouble(this.endLongitude);
        dest.writeString(this.beginaddress);
        dest.writeString(this.endaddress);
        dest.writeLong(this.time);
        dest.writeInt(runType);
        dest.writeString(this.runningId);
        dest.writeLong(this.km3);
        dest.writeLong(this.km5);
        dest.writeLong(this.km10);
        dest.writeLong(this.half);
        dest.writeLong(this.full);
        dest.writeInt(isNew);
        dest.writeString(this.city);
        dest.writeString(this.temperature);
        dest.writeString(this.weather);
        dest.writeString(this.version);
        dest.writeInt(this.recordIndex);
        dest.writeInt(this.speechLength);
        // The boolean is encoded as byte 1 or 0, matching the readByte() != 0 test on the reading
        // side.
        dest.writeByte((byte) (this.isLivePath ? 1 : 0));
        dest.writeString(this.eventId);
        dest.writeString(this.entryId);
    }

    /**
     * Overwrites every field of an existing instance with the same read sequence as the Parcel
     * constructor; the two must be edited together whenever the layout changes.
     */
    public void readFromParcel(Parcel source) {
        this.runId = source.readString();
        this.accountId = source.readString();
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
        this.endLatitude = source.readDouble();
        this.endLongitude = source.readDouble();
        this.beginaddress = source.readString();
        this.endaddress = source.readString();
        this.time = source.readLong();
        this.runType = source.readInt();
        this.runningId = source.readString();
        this.km3 = source.readLong();
        this.km5 = source.readLong();
        this.km10 = source.readLong();
        this.half = source.readLong();
        this.full = source.readLong();
        this.isNew = source.readInt();
        this.city = source.readString();
        this.temperature = source.readString();
        this.weather = source.readString();
        this.version = source.readString();
        this.recordIndex = source.readInt();
        this.speechLength = source.readInt();
        // This uses the same nonzero test as the constructor, so a byte written as 1 reads back as
        // true.
        this.isLivePath = source.readByte() != 0;
        this.eventId = source.readString();
        this.entryId = source.readString();
    }
}
