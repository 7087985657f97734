// Stand-in for EasySocket (com.easysocket.EasySocket): a TCP client. createConnection (and connect) opens,
// on a background thread, a real socket to the address the options give, reads framed messages (header,
// then the body length the protocol reads from it), tells the subscribed listeners on the main thread,
// sends strings framed by the protocol and keeps a heartbeat going.
package com.easysocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.heartbeat.HeartManager;
import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;
import com.easysocket.entity.basemsg.SuperSender;
import com.easysocket.interfaces.conn.ISocketActionListener;
import com.easysocket.interfaces.io.IMessageProtocol;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EasySocket implements HeartManager.Connection {
    private static volatile EasySocket sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<ISocketActionListener> mListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService mWriter = Executors.newSingleThreadExecutor();
    private final HeartManager mHeartManager = new HeartManager(this);
    private EasySocketOptions mOptions = new EasySocketOptions.Builder().build();
    private volatile Socket mSocket;
    private volatile boolean mConnecting;

    public static EasySocket getInstance() {
        if (sInstance == null) {
            synchronized (EasySocket.class) {
                if (sInstance == null) {
                    sInstance = new EasySocket();
                }
            }
        }
        return sInstance;
    }

    public EasySocket options(EasySocketOptions options) {
        mOptions = options;
        return this;
    }

    /** Sets the connection up from the options and opens it (a connection open before is closed first). */
    public EasySocket createConnection(Context context) {
        disconnect(false);
        connect();
        return this;
    }

    public EasySocket subscribeSocketAction(ISocketActionListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    public synchronized void connect() {
        final SocketAddress address = mOptions.getSocketAddress();
        if (address == null || mConnecting || (mSocket != null && mSocket.isConnected() && !mSocket.isClosed())) {
            return;
        }
        mConnecting = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(address.getIp(), address.getPort()), mOptions.getConnectTimeout());
                } catch (IOException e) {
                    mConnecting = false;
                    closeQuietly(socket);
                    postFail(address);
                    return;
                }
                mSocket = socket;
                mConnecting = false;
                postConnected(address);
                readLoop(socket, address);
            }
        }, "EasySocket-reader");
        thread.setDaemon(true);
        thread.start();
    }

    public void disconnect(boolean isNeedReconnect) {
        mHeartManager.stop();
        Socket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            closeQuietly(socket);
            postDisconnect(mOptions.getSocketAddress(), isNeedReconnect);
        }
        if (isNeedReconnect) {
            connect();
        }
    }

    public void startHeartBeat(SuperSender heartbeat, HeartManager.HeartbeatListener listener) {
        mHeartManager.start(heartbeat.parse(), listener, mOptions.getHeartbeatFreq(), mOptions.getMaxHeartbeatLoseTimes());
    }

    public void upString(String message) {
        sendBytes(message.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendBytes(final byte[] data) {
        mWriter.execute(new Runnable() {
            @Override
            public void run() {
                Socket socket = mSocket;
                if (socket == null) {
                    return;
                }
                IMessageProtocol protocol = mOptions.getReaderProtocol();
                try {
                    OutputStream out = socket.getOutputStream();
                    out.write(protocol != null ? protocol.pack(data) : data);
                    out.flush();
                } catch (IOException e) {
                    disconnect(false);
                }
            }
        });
    }

    @Override
    public void reconnect() {
        disconnect(true);
    }

    private void readLoop(Socket socket, SocketAddress address) {
        IMessageProtocol protocol = mOptions.getReaderProtocol();
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (!socket.isClosed()) {
                OriginReadData data;
                if (protocol != null) {
                    byte[] header = new byte[protocol.getHeaderLength()];
                    in.readFully(header);
                    int length = Math.max(0, protocol.getBodyLength(header, mOptions.getReadByteOrder()));
                    byte[] body = new byte[length];
                    in.readFully(body);
                    data = new OriginReadData(header, body);
                } else {
                    byte[] buffer = new byte[4096];
                    int n = in.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    byte[] body = new byte[n];
                    System.arraycopy(buffer, 0, body, 0, n);
                    data = new OriginReadData(new byte[0], body);
                }
                mHeartManager.onReceive(data);
                postResponse(address, data);
            }
        } catch (IOException e) {
            // The connection closed or broke.
        }
        if (mSocket == socket) {
            mSocket = null;
            mHeartManager.stop();
            closeQuietly(socket);
            postDisconnect(address, false);
        }
    }

    private void postConnected(final SocketAddress address) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ISocketActionListener l : mListeners) {
                    l.onSocketConnSuccess(address);
                }
            }
        });
    }

    private void postFail(final SocketAddress address) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ISocketActionListener l : mListeners) {
                    l.onSocketConnFail(address, false);
                }
            }
        });
    }

    private void postDisconnect(final SocketAddress address, final boolean isNeedReconnect) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ISocketActionListener l : mListeners) {
                    l.onSocketDisconnect(address, isNeedReconnect);
                }
            }
        });
    }

    private void postResponse(final SocketAddress address, final OriginReadData data) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ISocketActionListener l : mListeners) {
                    l.onSocketResponse(address, data);
                }
            }
        });
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
