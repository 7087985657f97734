// Stand-in for EasySocket's HeartManager: sends the heartbeat message every heartbeat period and counts
// the beats the server has not answered; past the allowed number the connection is dropped and made
// again.
package com.easysocket.connection.heartbeat;

import com.easysocket.entity.OriginReadData;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HeartManager {

    public interface HeartbeatListener {
        /** Whether this message is the server's answer to a heartbeat. */
        boolean isServerHeartbeat(OriginReadData data);
    }

    public interface Connection {
        void sendBytes(byte[] data);

        void reconnect();
    }

    private final Connection mConnection;
    private ScheduledExecutorService mExecutor;
    private HeartbeatListener mListener;
    private int mLoseTimes;

    public HeartManager(Connection connection) {
        mConnection = connection;
    }

    public synchronized void start(final byte[] heartbeat, HeartbeatListener listener, long freqMillis, final int maxLoseTimes) {
        stop();
        mListener = listener;
        mLoseTimes = 0;
        mExecutor = Executors.newSingleThreadScheduledExecutor();
        mExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                boolean lost;
                synchronized (HeartManager.this) {
                    lost = ++mLoseTimes > maxLoseTimes;
                }
                if (lost) {
                    stop();
                    mConnection.reconnect();
                } else {
                    mConnection.sendBytes(heartbeat);
                }
            }
        }, 0, freqMillis, TimeUnit.MILLISECONDS);
    }

    /** Called with each message read; a server heartbeat resets the lost count. */
    public synchronized void onReceive(OriginReadData data) {
        if (mListener != null && mListener.isServerHeartbeat(data)) {
            mLoseTimes = 0;
        }
    }

    public synchronized void stop() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }
}
