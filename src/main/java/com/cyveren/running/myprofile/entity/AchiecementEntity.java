package com.cyveren.running.myprofile.entity;

/**
 * One achievement. From the server (/basic/user/achieved) it carries the achieved key (ONE, DAY7,
 * KM5 ...) and the run that earned it; on screen it carries its icon and name.
 */
public class AchiecementEntity {
    private int drawableId;
    private String name;
    private String achieved;
    private String runningId;

    public AchiecementEntity(int drawableId, String name) {
        this.drawableId = drawableId;
        this.name = name;
    }

    public AchiecementEntity(int drawableId, String name, String runningId) {
        this(drawableId, name);
        this.runningId = runningId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }

    public String getAchieved() {
        return achieved;
    }

    public String getRunningId() {
        return runningId;
    }
}
