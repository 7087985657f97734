// Stand-in for EasySocket's SocketAddress: the host and port to connect to.
package com.easysocket.entity;

public class SocketAddress {
    private final String ip;
    private final int port;

    public SocketAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
