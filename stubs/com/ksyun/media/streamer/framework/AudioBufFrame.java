// Stand-in for KSYun streamer's com.ksyun.media.streamer.framework.AudioBufFrame: one buffer of audio and its time.
package com.ksyun.media.streamer.framework;

import java.nio.ByteBuffer;

public class AudioBufFrame {
    public AudioBufFormat format;
    public ByteBuffer buf;
    /** Presentation time, ms. */
    public long pts;

    public AudioBufFrame(AudioBufFormat format, ByteBuffer buf, long pts) {
        this.format = format;
        this.buf = buf;
        this.pts = pts;
    }
}
