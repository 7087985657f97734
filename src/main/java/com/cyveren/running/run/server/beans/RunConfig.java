/*
 * Holds per-run settings that can change during a run and carries them between components as a
 * Parcelable. The settings are user id, weight, auto-pause, announcement frequency, voice on or
 * off, speech gap and lock display. writeToParcel, the Parcel constructor and readFromParcel
 * handle the same seven values in one fixed order, so a new field must go in at the same position
 * in all three.
 */
package com.cyveren.running.run.server.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 在跑步过程中需要修改的数据，这里的修改只针对当前过程。
 *
 */
public class RunConfig  implements  Parcelable {
    private String userId;

    /**
     * 该条记录的体重
     */
    private float weight;

    /**
     * 是否开启自动暂停
     */
    private boolean runAutoPause;

    /**
     * 提示频率设置
     */
    private int anounceFrequency;

    /**
     * 是否开启语音播报
     */
    private boolean isVoiceAnounce;

    /**
     * 两条语音播报之间的间隔
     */
    private int speechGap=1000;

    /**
     * 息屏运行时，屏幕是否亮起
     */
    private boolean isLockDisplay;

    /**
     * isLockDisplay is not a parameter here and stays false, and the 1000 default of speechGap is
     * replaced by the argument.
     */
    public RunConfig(String userId, float weight, boolean runAutoPause,
            int anounceFrequency, boolean isVoiceAnounce, int speechGap) {
        super();
        this.userId = userId;
        this.weight = weight;
        this.runAutoPause = runAutoPause;
        this.anounceFrequency = anounceFrequency;
        this.isVoiceAnounce = isVoiceAnounce;
        this.speechGap = speechGap;
    }

    /**
     * This constructor leaves speechGap at 1000 and every other field at its Java default: null, 0
     * or false.
     */
    public RunConfig(){
        super();
    }



    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeFloat(weight);
        // Each boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (runAutoPause ? 1 : 0));
        dest.writeInt(anounceFrequency);
        dest.writeByte((byte) (this.isVoiceAnounce ? 1 : 0));
        dest.writeInt(speechGap);
        dest.writeByte((byte) (isLockDisplay ? 1: 0));
    }

    /**
     * Values are read in exactly the order they were written. Swapping two reads would silently
     * shift values into the wrong fields without any error.
     */
    protected RunConfig(Parcel in) {
        this.userId = in.readString();
        this.weight = in.readFloat();
        this.runAutoPause = in.readByte() != 0;
        this.anounceFrequency = in.readInt();
        this.isVoiceAnounce = in.readByte() != 0;
        this.speechGap=in.readInt();
        this.isLockDisplay=in.readByte() != 0;
    }

    /**
     * The Parcelable machinery looks up this static field to rebuild RunConfig objects. newArray
     * only allocates the array, so its elements start as null.
     */
    public static final Creator<RunConfig> CREATOR = new Creator<RunConfig>() {
        @Override
        public RunConfig createFromParcel(Parcel source) {
            return new RunConfig(source);
        }

        @Override
        public RunConfig[] newArray(int size) {
            return new RunConfig[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isLockDisplay() {
        return isLockDisplay;
    }

    public void setLockDisplay(boolean lockDisplay) {
        isLockDisplay = lockDisplay;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public boolean isRunAutoPause() {
        return runAutoPause;
    }

    public void setRunAutoPause(boolean runAutoPause) {
        this.runAutoPause = runAutoPause;
    }

    public int getAnounceFrequency() {
        return anounceFrequency;
    }

    public void setAnounceFrequency(int anounceFrequency) {
        this.anounceFrequency = anounceFrequency;
    }

    public boolean isVoiceAnounce() {
        return isVoiceAnounce;
    }

    public void setVoiceAnounce(boolean voiceAnounce) {
        isVoiceAnounce = voiceAnounce;
    }

    public int getSpeechGap() {
        return speechGap;
    }

    public void setSpeechGap(int speechGap) {
        this.speechGap = speechGap;
    }

    /**
     * This refills the existing instance instead of creating a new one. It tests ==1 where the
     * constructor tests !=0, and because writeToParcel only writes 0 or 1, both tests agree on
     * parcels it produced.
     */
    public void readFromParcel(Parcel in) {
        this.userId=in.readString();
        this.weight=in.readFloat();
        this.runAutoPause=in.readByte()==1;
        this.anounceFrequency=in.readInt();
        this.isVoiceAnounce=in.readByte()==1;
        this.speechGap = in.readInt();
        this.isLockDisplay=in.readByte()==1;
    }

    @Override
    public String toString(){
        // The returned text leaves out userId, weight and isLockDisplay.
        return "{runAutoPause:"+runAutoPause+",anounceFrequency:"+anounceFrequency+",isVoiceAnouce:"+isVoiceAnounce()
                +"，speechGap："+speechGap
                +"}";
    }
}
