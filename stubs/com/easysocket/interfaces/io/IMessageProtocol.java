// Stand-in for EasySocket's IMessageProtocol: how messages are framed on the socket.
package com.easysocket.interfaces.io;

import java.nio.ByteOrder;

public interface IMessageProtocol {

    int getHeaderLength();

    /** The body length written in the header. */
    int getBodyLength(byte[] header, ByteOrder byteOrder);

    /** Wraps a body for sending. */
    byte[] pack(byte[] body);
}
