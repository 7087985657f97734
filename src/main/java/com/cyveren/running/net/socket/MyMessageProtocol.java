/*
 * Frames outgoing messages as one head byte, a four-byte body length, the body and one tail byte,
 * and reads the body length back from offset 1 of a received header.
 */
package com.cyveren.running.net.socket;

import com.easysocket.interfaces.io.IMessageProtocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MyMessageProtocol implements IMessageProtocol {

    @Override
    public int getBodyLength(byte[] bytes, ByteOrder byteOrder) {
        if (bytes == null || bytes.length < getHeaderLength()) {
            return 0;
        }

        //获取内容长度
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        bb.order(byteOrder);

        return bb.getInt(1);

    }

    @Override
    public byte[] pack(byte[] body) {
        // A 10-byte body gives a 16-byte frame: head at 0, little-endian length at 1 to 4, body at
        // 5 to 14, tail at 15.
        ByteBuffer buffer = ByteBuffer.allocate(getHeaderLength() + body.length);//建一个缓冲区
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 104);//放入头部数据
        buffer.putInt(body.length);//放入内容长度
        buffer.put(body);//放入具体数据
        buffer.put((byte) 22);//放入尾部数据
        return buffer.array();
    }

    @Override
    public int getHeaderLength() {
        return 6;//头部占一个字节，内容长度占4个字节，尾部占一个字节
    }

}
