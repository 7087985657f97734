package com.cyveren.running.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.entities.TokenInfo;
import com.cyveren.running.entities.User;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier screens' store of the signed-in user, the token and the run under way. What must
 * outlive the process (user, token, run info, the run's cached record) is kept in
 * SharedPreferenceUtils; the rest lives only while the app runs.
 */
public class AppData {
    private static volatile AppData instance;

    private User userData;
    private TokenInfo tokenData;
    private RunInfo runInfo;
    private RunRecordData cacheRunData;

    /** Lines spoken to the team during a team run, newest last. */
    private final List<String> quickWords = new ArrayList<>();
    /** The data shown in the run screen's data boxes, in box order. */
    private List<Integer> dataTypes;
    private String jumpRankId;
    private int jumpTeamId = -1;
    private Bitmap currentShareBitmap;
    private boolean hideRunning;
    private boolean screenLock;
    private int teanRank;
    private int teanRankLast;
    private double allDistance;
    private double curLatitude;
    private double curLongitude;

    private AppData() {
    }

    public static AppData getInstance() {
        if (instance == null) {
            synchronized (AppData.class) {
                if (instance == null) {
                    instance = new AppData();
                }
            }
        }
        return instance;
    }

    private static Context context() {
        return RunningApplication.getInstance();
    }

    /** The signed-in user, or null when nobody is signed in. */
    public User getUserData() {
        if (userData == null) {
            userData = SharedPreferenceUtils.getUserData(context());
        }
        return userData;
    }

    public void saveUserData(User user) {
        userData = user;
        SharedPreferenceUtils.saveUserData(context(), user);
    }

    /** The server token of the signed-in user, or null. */
    public TokenInfo getTokenData() {
        if (tokenData == null) {
            tokenData = SharedPreferenceUtils.getTokenData(context());
        }
        return tokenData;
    }

    public void setTokenData(TokenInfo token) {
        tokenData = token;
        SharedPreferenceUtils.saveTokenData(context(), token);
    }

    /** Signed in: a user and a token are kept. When not, the login is offered first. */
    public boolean isLogin(Context context) {
        if (getUserData() != null && getTokenData() != null) {
            return true;
        }
        ViewJump.toOneKeyLoginActivity(context);
        return false;
    }

    /** Keeps the user and token the login answer carries. */
    public void saveDataWhenLogin(UserRespBean data) {
        if (data == null) {
            return;
        }
        if (data.getTokenInfo() != null) {
            setTokenData(data.getTokenInfo());
        }
        if (data.getUser() != null) {
            saveUserData(data.getUser());
        }
    }

    /** Forgets the signed-in user and token. */
    public void logout(Context context) {
        userData = null;
        tokenData = null;
        SharedPreferenceUtils.clearUserData(context);
        SharedPreferenceUtils.clearTokenData(context);
    }

    public RunInfo getRunInfo() {
        if (runInfo == null) {
            runInfo = SharedPreferenceUtils.getRunInfo();
        }
        return runInfo;
    }

    public void setRunInfo(RunInfo info) {
        runInfo = info;
        SharedPreferenceUtils.saveRunInfo(info);
    }

    /** The record of the run under way, kept so a run can be resumed after the process ends. */
    public RunRecordData getCacheRunData() {
        if (cacheRunData == null) {
            cacheRunData = SharedPreferenceUtils.getRunRecordData();
        }
        return cacheRunData;
    }

    public void setCacheRunData(RunRecordData data) {
        cacheRunData = data;
        if (data == null) {
            SharedPreferenceUtils.clearRunRecordData();
        } else {
            SharedPreferenceUtils.saveRunRecordData(data);
        }
    }

    public void clearCacheRunData() {
        cacheRunData = null;
        SharedPreferenceUtils.clearRunRecordData();
    }

    /** Resets what the finished run left here. */
    public void doWhenStopRun() {
        clearCacheRunData();
        quickWords.clear();
        hideRunning = false;
        screenLock = false;
        teanRank = 0;
        teanRankLast = 0;
    }

    /** Simulated run (the settings' test switch): location fixes are ignored. */
    public boolean isMoniRun() {
        return SharedPreferenceUtils.getAppConfigInfo().isMoni();
    }

    public List<String> getQuickWords() {
        return quickWords;
    }

    public List<Integer> getDataTypes() {
        return dataTypes;
    }

    public void setDataTypes(List<Integer> dataTypes) {
        this.dataTypes = dataTypes;
    }

    public String getJumpRankId() {
        return jumpRankId;
    }

    public void setJumpRankId(String jumpRankId) {
        this.jumpRankId = jumpRankId;
    }

    public int getJumpTeamId() {
        return jumpTeamId;
    }

    public void setJumpTeamId(int jumpTeamId) {
        this.jumpTeamId = jumpTeamId;
    }

    public Bitmap getCurrentShareBitmap() {
        return currentShareBitmap;
    }

    public void setCurrentShareBitmap(Bitmap currentShareBitmap) {
        this.currentShareBitmap = currentShareBitmap;
    }

    public boolean isHideRunning() {
        return hideRunning;
    }

    public void setHideRunning(boolean hideRunning) {
        this.hideRunning = hideRunning;
    }

    public boolean isScreenLock() {
        return screenLock;
    }

    public void setScreenLock(boolean screenLock) {
        this.screenLock = screenLock;
    }

    public int getTeanRank() {
        return teanRank;
    }

    public void setTeanRank(int teanRank) {
        this.teanRank = teanRank;
    }

    public int getTeanRankLast() {
        return teanRankLast;
    }

    public void setTeanRankLast(int teanRankLast) {
        this.teanRankLast = teanRankLast;
    }

    public void setAllDistance(double allDistance) {
        this.allDistance = allDistance;
    }

    public void setCurLatitude(double curLatitude) {
        this.curLatitude = curLatitude;
    }

    public void setCurLongitude(double curLongitude) {
        this.curLongitude = curLongitude;
    }
}
