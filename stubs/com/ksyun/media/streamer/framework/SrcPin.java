// Stand-in for KSYun streamer's com.ksyun.media.streamer.framework.SrcPin: the output end of a media source. There is
// no pipeline behind it: it keeps the current format and counts the frames given to it until it is disconnected.
package com.ksyun.media.streamer.framework;

public class SrcPin<T> {
    private Object format;
    private long frameCount;
    private boolean connected = true;

    public synchronized void onFormatChanged(Object format) {
        if (connected) this.format = format;
    }

    public synchronized void onFrameAvailable(T frame) {
        if (connected && frame != null) frameCount++;
    }

    /** Ends the pin's output; with release the kept format goes too. */
    public synchronized void disconnect(boolean release) {
        connected = false;
        if (release) format = null;
    }

    public synchronized Object getFormat() {
        return format;
    }

    public synchronized long getFrameCount() {
        return frameCount;
    }
}
