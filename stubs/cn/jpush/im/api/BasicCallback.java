// Stand-in for JMessage (JiGuang IM) Android SDK's cn.jpush.im.api.BasicCallback (plain stand-in, no JiGuang server):
// answered with a response code (0 is success) and its description.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
