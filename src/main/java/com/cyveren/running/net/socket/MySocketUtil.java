/*
 * Keeps one shared socket client on top of EasySocket. initEasySocket must run before connecting:
 * it sets the server address, the MyMessageProtocol framing and the heartbeat timing, creates the
 * connection and subscribes the listener. connectSocket and disconnectSocket then drive that
 * connection, and each successful connect starts the heartbeat from inside the listener. sendMsg
 * pushes a one-off JSON message with the same fields as the heartbeat.
 */
package com.cyveren.running.net.socket;

import android.content.Context;

import com.easysocket.EasySocket;
import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.heartbeat.HeartManager;
import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.conn.ISocketActionListener;
import com.easysocket.interfaces.conn.SocketActionListener;
import com.cyveren.running.core.AppData;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MySocketUtil {

    private static MySocketUtil socketClient;

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot each
     * create their own.
     */
    public static synchronized MySocketUtil getInstance() {
        if (socketClient == null) {
            socketClient = new MySocketUtil();
        }
        return socketClient;
    }


    //连接socket
    public void connectSocket() {
        EasySocket.getInstance().connect();
    }

    //断开链接
    public void disconnectSocket(boolean isNeedReconnect) {
        // isNeedReconnect is passed to EasySocket unchanged.
        EasySocket.getInstance().disconnect(isNeedReconnect);
    }

    //初始化socket
    public void initEasySocket(Context context) {
        /**
         * socket的配置参数，包含连接的IP和Port等信息
         */
        EasySocketOptions options = new EasySocketOptions.Builder()
                //配置socket地址
                .setSocketAddress(new SocketAddress(ApiUrl.ONLINE_SOCKET_IP, ApiUrl.ONLINE_SOCKET_PORT))
                //设置解析器，主要用于解析底层返回的byte[]
                .setReaderProtocol(new MyMessageProtocol())
                //配置心跳
                .setHeartbeatFreq(5 * 60 * 1000)//设置每间隔多少毫秒发送一次
                .setMaxHeartbeatLoseTimes(5)
                .build();
        //建立连接前，设置socket的连接配置参数
        EasySocket.getInstance()
                .options(options)
                .createConnection(context);

        // 订阅监听
        EasySocket.getInstance()
                .subscribeSocketAction(socketActionListener);
    }

    /**
     * 开启心跳
     */
    private void startHeartbeat() {
        //心跳包检测的内容
        ClientHeartBeat clientHeartBeat = new ClientHeartBeat();
        clientHeartBeat.setCmd("heart");
        // With no stored user data, accId stays null and the heartbeat is still started.
        if (AppData.getInstance().getUserData() != null) {
            clientHeartBeat.setAccId(AppData.getInstance().getUserData().getId());
        }
        // The timestamp is set only here, once each time a connection succeeds.
        clientHeartBeat.setTimestamp(System.currentTimeMillis());
        //开启心跳功能 心跳频率已经在配置参数中配置好
        EasySocket.getInstance().startHeartBeat(clientHeartBeat, new HeartManager.HeartbeatListener() {
            @Override
            public boolean isServerHeartbeat(OriginReadData data) {
                // Logs each incoming packet and returns false, so no packet is reported as a
                // server heartbeat.
                LogUtils.d("socketClient", " originReadData:" + data.toString());
                return false;
            }
        });
    }

    /**
     * 发送普通消息
     */
    public void sendMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Carries the same cmd, accId and timestamp fields as ClientHeartBeat, built as JSON
            // by hand; accId is left out when no user is stored.
            jsonObject.put("cmd", "heart");
            if (AppData.getInstance().getUserData() != null) {
                jsonObject.put("accId", AppData.getInstance().getUserData().getId());
            }
            jsonObject.put("timestamp",
                    System.currentTimeMillis());
        } catch (JSONException e) {
            // A JSON error is only printed; the fields added before it are still sent.
            e.printStackTrace();
        }
        //不需要回执确认，直接发送
        EasySocket.getInstance().upString(jsonObject.toString());
    }

    /**
     * Subscribed in initEasySocket; every callback logs and then defers to the base class.
     */
    private ISocketActionListener socketActionListener = new SocketActionListener() {

        @Override
        public void onSocketConnSuccess(SocketAddress socketAddress) {
            LogUtils.d("socketClient", " onSocketConnSuccess:" + socketAddress.getIp() + ":" + socketAddress.getPort());
            super.onSocketConnSuccess(socketAddress);
            // Runs after the base class has handled the connect, so every successful connection
            // starts the heartbeat again.
            startHeartbeat();
        }

        @Override
        public void onSocketConnFail(SocketAddress socketAddress, boolean isNeedReconnect) {
            LogUtils.d("socketClient", " onSocketConnFail");
            super.onSocketConnFail(socketAddress, isNeedReconnect);
        }

        @Override
        public void onSocketDisconnect(SocketAddress socketAddress, boolean isNeedReconnect) {
            LogUtils.d("socketClient", " onSocketDisconnect");
            super.onSocketDisconnect(socketAddress, isNeedReconnect);
        }

        @Override
        public void onSocketResponse(SocketAddress socketAddress, OriginReadData originReadData) {
            LogUtils.d("socketClient", " onSocketResponse");
            super.onSocketResponse(socketAddress, originReadData);
        }
    };
}
