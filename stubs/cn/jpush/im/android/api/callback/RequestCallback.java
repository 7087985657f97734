// Stand-in for JMessage (JiGuang IM) Android SDK's RequestCallback (plain stand-in, no JiGuang server).
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
