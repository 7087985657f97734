// Stand-in for JMessage (JiGuang IM) Android SDK's GetNoDisurbListCallback (plain stand-in, no JiGuang server).
package cn.jpush.im.android.api.callback;

import java.util.List;

import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetNoDisurbListCallback {
    public abstract void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfos, List<GroupInfo> groupInfos);
}
