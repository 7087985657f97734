/*
 * Holds a selected run setting, made of a distance, a time, a speed and three on/off switches, and
 * can travel inside a Parcel. writeToParcel and the Parcel constructor handle the fields in the
 * same order, and CREATOR relies on that order to rebuild the object.
 */
package com.cyveren.running.run.local.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function:选中跑步设置项目
 */
public class RunSetBean implements Parcelable {

  private float distance;

  private float time;

  private float speed;

  private boolean voiceAnnounce;

  private boolean autoLock;

  private boolean autoPause;

  public RunSetBean() {
  }

  /**
   * Reads must follow writeToParcel's order exactly: three floats, then three bytes, where any
   * non-zero byte means true.
   */
  protected RunSetBean(Parcel in) {
    distance = in.readFloat();
    time = in.readFloat();
    speed = in.readFloat();
    voiceAnnounce = in.readByte() != 0;
    autoLock = in.readByte() != 0;
    autoPause = in.readByte() != 0;
  }

  public static final Creator<RunSetBean> CREATOR = new Creator<RunSetBean>() {
    @Override
    public RunSetBean createFromParcel(Parcel in) {
      return new RunSetBean(in);
    }

    @Override
    public RunSetBean[] newArray(int size) {
      return new RunSetBean[size];
    }
  };

  public float getDistance() {
    return distance;
  }

  public void setDistance(float distance) {
    this.distance = distance;
  }

  public void setVoiceAnnounce(boolean voiceAnnounce) {
    this.voiceAnnounce = voiceAnnounce;
  }

  public float getTime() {
    return time;
  }

  public void setTime(float time) {
    this.time = time;
  }

  public void setAutoLock(boolean autoLock) {
    this.autoLock = autoLock;
  }

  public float getSpeed() {
    return speed;
  }

  public void setSpeed(float speed) {
    this.speed = speed;
  }

  public void setAutoPause(boolean autoPause) {
    this.autoPause = autoPause;
  }

  public boolean isVoiceAnnounce() {
    return voiceAnnounce;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public boolean isAutoLock() {
    return autoLock;
  }

  public boolean isAutoPause() {
    return autoPause;
  }

  /**
   * True only when auto lock, auto pause and voice announcement are all on; distance, time and
   * speed play no part.
   */
  public boolean isAllEnabled() {
    return autoLock && autoPause && voiceAnnounce;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(distance);
    dest.writeFloat(time);
    dest.writeFloat(speed);
    // Each boolean is written as a single byte, 1 for true and 0 for false, and the constructor
    // decodes it back.
    dest.writeByte((byte) (voiceAnnounce ? 1 : 0));
    dest.writeByte((byte) (autoLock ? 1 : 0));
    dest.writeByte((byte) (autoPause ? 1 : 0));
  }
}
