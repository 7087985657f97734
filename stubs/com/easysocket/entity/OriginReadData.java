// Stand-in for EasySocket's OriginReadData: one message read from the socket, header and body.
package com.easysocket.entity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class OriginReadData {
    private final byte[] headerData;
    private final byte[] bodyData;

    public OriginReadData(byte[] headerData, byte[] bodyData) {
        this.headerData = headerData;
        this.bodyData = bodyData;
    }

    public String getBodyString() {
        return bodyData == null ? "" : new String(bodyData, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "OriginReadData{header=" + Arrays.toString(headerData) + ", body=" + getBodyString() + '}';
    }
}
