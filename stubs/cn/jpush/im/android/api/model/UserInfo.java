// Stand-in for JMessage (JiGuang IM) Android SDK's UserInfo (plain stand-in, no JiGuang server): a user known on this device.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

public class UserInfo {
    public enum Field {
        nickname, avatar, extras, all
    }

    private final String userName;
    private final String appKey;
    private String nickname;
    private File avatarFile;
    private int noDisturb;
    private final Map<String, String> extras = new LinkedHashMap<>();

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    /** The nickname, else the user name. */
    public String getDisplayName() {
        return nickname != null && !nickname.isEmpty() ? nickname : userName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    public void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    /** 1 turns notifications from this user off, 0 on; kept in the client's no-disturb list. */
    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        this.noDisturb = noDisturb;
        JMessageClient.noDisturbChanged(this, callback);
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setUserExtras(String key, String value) {
        extras.put(key, value);
    }
}
