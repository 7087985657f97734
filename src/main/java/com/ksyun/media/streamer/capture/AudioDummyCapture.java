/*
 * Generates silent PCM audio on a background thread, paced by the system clock, and pushes it
 * through srcPin as AudioBufFrame objects. start creates the thread using the format current at
 * that moment; stop signals, interrupts and joins it; release also disconnects the pin. Each tick
 * covers all the time elapsed since the previous tick, so the output keeps up with wall time even
 * when sleeps overrun.
 */
package com.ksyun.media.streamer.capture;

import com.ksyun.media.streamer.framework.AVConst;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.SrcPin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Audio dummy capture
 */
public class AudioDummyCapture {
    private static final String TAG = "AudioDummyCapture";
    private static final boolean DEBUG = false;

    /**
     * Nominal gap between ticks; each buffer holds two of these intervals of audio.
     */
    private static final long CAPTURE_INTERVAL_MS = 20;

    private AudioBufFormat format = new AudioBufFormat(1, 44100, 1);
    private SrcPin<AudioBufFrame> srcPin = new SrcPin<AudioBufFrame>();

    private CaptureThread captureThread;
    /**
     * Volatile because the caller's thread writes it in stop and the capture thread reads it on
     * every loop.
     */
    private volatile boolean stopRequested;

    public SrcPin<AudioBufFrame> getSrcPin() {
        return srcPin;
    }

    /**
     * True from start until stop has joined the thread and cleared the field.
     */
    public boolean isRecordingState() {
        return captureThread != null;
    }

    public void release() {
        stop();
        srcPin.disconnect(true);
    }

    public void setFormat(AudioBufFormat format) {
        this.format = format;
    }

    /**
     * A second start while running is ignored, and a setFormat made after start only applies to
     * the next start.
     */
    public void start() {
        if (captureThread == null) {
            stopRequested = false;
            captureThread = new CaptureThread(format);
            captureThread.setPriority(Thread.MAX_PRIORITY);
            captureThread.start();
        }
    }

    public void stop() {
        if (captureThread != null) {
            // The flag ends the loop at its next check, and the interrupt wakes the thread if it
            // is sleeping.
            stopRequested = true;
            captureThread.interrupt();
            try {
                // Joining before clearing the field ensures the old thread has finished before a
                // later start creates a new one.
                captureThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                captureThread = null;
            }
        }
    }

    private class CaptureThread extends Thread {
        private AudioBufFormat format;

        CaptureThread(AudioBufFormat format) {
            this.format = format;
        }

        /**
         * The byte count is bytes per sample times floor(micros × sampleRate × channels / 1e6),
         * computed in long before the int cast. For example, a 2-byte sample format at 44100 Hz
         * with 1 channel over 20000 µs gives 882 samples, or 1764 bytes.
         */
        private int bytesForMicros(long micros) {
            return AVConst.getBytesPerSample(format.sampleFormat)
                    * ((int) (micros * format.sampleRate * format.channels / 1000 / 1000));
        }

        @Override
        public void run() {
            long hostTimeUs = System.nanoTime() / 1000;
            long ptsUs = hostTimeUs;
            long intervalUs = CAPTURE_INTERVAL_MS * 1000;
            // Sized for two intervals, so a tick that wakes up to 40 ms late still sends a single
            // frame.
            int dummyBufLen = 2 * bytesForMicros(intervalUs);
            ByteBuffer dummyBuf = ByteBuffer.allocateDirect(dummyBufLen);
            dummyBuf.order(ByteOrder.nativeOrder());

            // Listeners get the format before any frame is sent.
            srcPin.onFormatChanged(format);
            long sleepTimeMs = CAPTURE_INTERVAL_MS;
            while (!stopRequested) {
                try {
                    sleep(sleepTimeMs);
                } catch (InterruptedException e) {
                    // An interrupt from stop ends the thread at once, without waiting for the
                    // flag.
                    break;
                }

                hostTimeUs = System.nanoTime() / 1000;
                // Covers exactly the time since the last timestamp, so audio stays continuous even
                // if the sleep overran.
                int dummyLen = bytesForMicros(hostTimeUs - ptsUs);
                while (dummyLen > 0) {
                    // Large gaps are split into buffer-sized chunks. For example, 50 ms elapsed
                    // gives a full 40 ms chunk and then a 10 ms chunk.
                    int len = dummyLen > dummyBufLen ? dummyBufLen : dummyLen;
                    dummyBuf.clear();
                    for (int i = 0; i < len; ++i) {
                        dummyBuf.put((byte) 0);
                    }
                    // Flipping limits the frame to the len zero bytes just written; the same
                    // direct buffer is refilled for each frame.
                    dummyBuf.flip();

                    // The timestamp is passed in milliseconds, derived from the microsecond
                    // counter.
                    srcPin.onFrameAvailable(new AudioBufFrame(format, dummyBuf, ptsUs / 1000));
                    dummyLen -= dummyBufLen;
                    ptsUs += intervalUs * 2;    // dummyBufLen covers two intervals
                }

                // The wait is the interval minus the time spent since this tick started, plus 0.5
                // ms so that the integer division rounds to the nearest millisecond. For example,
                // 3 ms of work gives 20000 − 3000 + 500 = 17500 µs, a 17 ms sleep, and a negative
                // wait becomes 0.
                long waitUs = intervalUs + (hostTimeUs  - System.nanoTime() / 1000) + 500;
                sleepTimeMs = (waitUs < 0 ? 0 : waitUs) / 1000;
                // The next tick measures elapsed time from this tick's clock reading, which
                // discards the chunk-based advance made above.
                ptsUs = hostTimeUs;
            }
        }
    }
}
