// Stand-in for MobTech SMSSDK's cn.smssdk.EventHandler (plain stand-in, no SMS server).
package cn.smssdk;

public abstract class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
