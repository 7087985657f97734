// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.PlatformDb (plain stand-in): the signed-in account of a
// platform; it stays empty, as no sign-in succeeds here.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
