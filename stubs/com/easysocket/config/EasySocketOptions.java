// Stand-in for EasySocket's EasySocketOptions: where to connect, how messages are framed and how often
// heartbeats go.
package com.easysocket.config;

import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.io.IMessageProtocol;

import java.nio.ByteOrder;

public class EasySocketOptions {
    private SocketAddress socketAddress;
    private IMessageProtocol readerProtocol;
    private long heartbeatFreq = 5000;
    private int maxHeartbeatLoseTimes = 5;
    private ByteOrder readByteOrder = ByteOrder.BIG_ENDIAN;
    private int connectTimeout = 5000;

    public SocketAddress getSocketAddress() {
        return socketAddress;
    }

    public IMessageProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public long getHeartbeatFreq() {
        return heartbeatFreq;
    }

    public int getMaxHeartbeatLoseTimes() {
        return maxHeartbeatLoseTimes;
    }

    public ByteOrder getReadByteOrder() {
        return readByteOrder;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {
        private final EasySocketOptions options = new EasySocketOptions();

        public Builder setSocketAddress(SocketAddress socketAddress) {
            options.socketAddress = socketAddress;
            return this;
        }

        public Builder setReaderProtocol(IMessageProtocol readerProtocol) {
            options.readerProtocol = readerProtocol;
            return this;
        }

        public Builder setHeartbeatFreq(long heartbeatFreq) {
            options.heartbeatFreq = heartbeatFreq;
            return this;
        }

        public Builder setMaxHeartbeatLoseTimes(int maxHeartbeatLoseTimes) {
            options.maxHeartbeatLoseTimes = maxHeartbeatLoseTimes;
            return this;
        }

        public EasySocketOptions build() {
            return options;
        }
    }
}
