/*
 * AudioCaptureSource backed by a native recorder identified by a long handle. The constructor maps
 * the channel config to a count and opens the device. Every later call passes the handle to a
 * native method, and start and stop first refuse with an error code while the state is
 * uninitialized. readShorts reads into a private direct buffer and converts little-endian 16-bit
 * PCM into the caller's short array.
 */
package com.ksyun.media.streamer.capture.audio;

import android.media.AudioFormat;
import android.util.Log;

import java.nio.ByteBuffer;

public class KSYAudioRecordES implements AudioCaptureSource {

    /**
     * State: the object is not initialized.
     */
    public static final int STATE_UNINITIALIZED = 0;

    /**
     * State: the object is initialized.
     */
    public static final int STATE_INITIALIZED = 1;

    /**
     * Recording state: running.
     */
    public static final int STATE_RUNNING = 2;

    /**
     * Recording state: stopped.
     */
    public static final int STATE_STOPPED = 3;

    public static String TAG = "KSYAudioRecord";

    /**
     * Returned by openAudioDevice and passed to every native call; it is never cleared, even after
     * release2.
     */
    private long handle = 0;

    private int sampleRate = 0;

    /**
     * Direct staging buffer for readShorts; its capacity, bufferSizeInBytes, caps how much one
     * readShorts call can read.
     */
    private ByteBuffer _tempBuffer = null;

    private native long openAudioDevice(int samplerate, int channels, int AudioFormat, int audioBufferSize);

    private native int read(long handle, ByteBuffer outBuffer, int audioBufferSize);

    private native int release(long handle);

    private native int getState(long handle);

    private native int getRecordingState(long handle);

    private native int startRecording(long handle);

    private native int stopRecording(long handle);

    public KSYAudioRecordES(int audioSource,
                            int sampleRate,
                            int channelConfig,
                            int audioFormat,
                            int bufferSizeInBytes) {
        int channel = 1;
        // Only CHANNEL_IN_STEREO becomes 2 channels; every other config is opened as mono.
        switch (channelConfig) {
            case AudioFormat.CHANNEL_IN_STEREO:
                channel = 2;
                break;
            default:
                break;
        }
        if (_tempBuffer == null) {
            _tempBuffer = ByteBuffer.allocateDirect(bufferSizeInBytes);
        }
        this.sampleRate = sampleRate;
        this.handle = openAudioDevice(sampleRate, channel, audioFormat, bufferSizeInBytes);

        // A failed open is logged and released here, but the object is still returned; start and
        // stop then see the uninitialized state and return -2 or -3.
        if (getState2() == KSYAudioRecordES.STATE_UNINITIALIZED) {
            Log.w(TAG, "init failed");
            this.release2();
        }
    }

    @Override
    public int start() {
        if (getState2() == STATE_UNINITIALIZED) {
            // Returns -2 without touching the native recorder when it never initialized.
            return -2;
        }
        return startRecording(handle);
    }

    @Override
    public int readBuffer(ByteBuffer audioBuffer, int sizeInBytes) {
        int n = read(handle, audioBuffer, sizeInBytes);
        // -1 is only logged and is still returned, so callers must check for it.
        if (n == -1) {
            Log.d(TAG, "[read] you called the read in the wrong state");
        }

        return n;
    }

    @Override
    public int readShorts(short[] audioBuffer, int offsetInShorts, int sizeInShorts) {
        _tempBuffer.clear();

        // After clear the limit equals the capacity, so the request is 2 bytes per short, capped
        // by that limit. For example, a 4096-byte buffer and 3000 shorts request min(4096, 6000) =
        // 4096 bytes, or at most 2048 samples.
        int n = read(handle, _tempBuffer, Math.min(_tempBuffer.limit(), sizeInShorts * 2));
        if (n == -1) {
            Log.d(TAG, "[read] you called the stop in the wrong state");
        }
        // An odd trailing byte is dropped, and n = −1 gives 0 through integer division, so nothing
        // is copied and 0 is returned.
        int samples = n / 2;

        if (audioBuffer != null && samples > 0) {
            // little-endian 16-bit PCM to shorts
            for (int i = 0; i < samples; i++) {
                // Absolute get calls read from index 0 whatever the buffer position; masking stops
                // sign extension. For example, bytes 0x34, 0x12 give 0x1234. The caller's array
                // needs room for offsetInShorts + samples.
                audioBuffer[offsetInShorts + i] = (short) ((_tempBuffer.get(i * 2) & 0x00ff) | ((_tempBuffer.get(i * 2 + 1) & 0x00ff) << 8));
            }
        }

        return samples;
    }

    @Override
    public int stop() {
        if (getState2() == STATE_UNINITIALIZED) {
            // Returns -3 without calling the native stop when the recorder never initialized.
            return -3;
        }
        return stopRecording(handle);
    }

    @Override
    public int release2() {
        // Releases the native recorder without checking its state.
        return release(handle);
    }

    @Override
    public int getState2() {
        return getState(handle);
    }

    @Override
    public int getRecordingState2() {
        return getRecordingState(handle);
    }

    @Override
    public int getSampleRate() {
        // Returns the rate given to the constructor; it is not read back from the native device.
        return sampleRate;
    }
}
