// Stand-in for JMessage (JiGuang IM) Android SDK's ChatRoomInfo (plain stand-in, no JiGuang server).
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {
    private final long roomID;

    public ChatRoomInfo(long roomID) {
        this.roomID = roomID;
    }

    public long getRoomID() {
        return roomID;
    }

    public String toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("roomID", roomID);
        return json.toString();
    }
}
