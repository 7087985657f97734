// Stand-in for JMessage (JiGuang IM) Android SDK's GroupInfo (plain stand-in, no JiGuang server).
package cn.jpush.im.android.api.model;

public class GroupInfo {
    private final long groupID;

    public GroupInfo(long groupID) {
        this.groupID = groupID;
    }

    public long getGroupID() {
        return groupID;
    }
}
