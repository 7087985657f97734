/*
 * Measures microphone loudness on a background thread. start prepares an 8 kHz mono 16-bit
 * recorder on the caller's thread and returns quietly if the device can't provide one. A worker
 * thread then repeatedly reads a buffer, turns its mean square into decibels, posts the value and
 * sleeps. stop clears the shared flag and interrupts the worker, which releases the recorder
 * itself. start, stop and the worker's cleanup all lock the same instance.
 */
package com.cyveren.running.common.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Listens to the microphone and reports its loudness: while started, about ten times a second it
 * sends the handler message 0 with the volume in decibels (a Double) as obj. Needs RECORD_AUDIO.
 */
public class AudioRecorder {
    private static final int SAMPLE_RATE = 8000;
    private static final long INTERVAL_MS = 100;

    /**
     * volatile so the worker loop sees a stop() made on another thread without taking the lock.
     */
    private volatile boolean mRecording;
    private Thread mThread;

    /** Starts listening; readings go to handler. A second start while running does nothing. */
    public synchronized void start(final Handler handler) {
        if (mRecording) {
            return;
        }
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A non-positive size is one of getMinBufferSize's error codes, meaning this format can't
        // be recorded.
        if (bufferSize <= 0) {
            return;
        }
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (IllegalArgumentException | SecurityException e) {
            Log.w("AudioRecorder", "microphone not available: " + e);
            return;
        }
        // Construction can succeed yet leave the recorder unusable; it is released here because no
        // worker will take ownership of it.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        mRecording = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                short[] buffer = new short[bufferSize];
                try {
                    record.startRecording();
                    while (mRecording) {
                        int read = record.read(buffer, 0, bufferSize);
                        // read returns a negative error code on failure, so such passes post
                        // nothing and only sleep.
                        if (read > 0) {
                            long sum = 0;
                            for (int i = 0; i < read; i++) {
                                // Each square is at most 32768², which fits in an int; the long
                                // sum keeps many of them from overflowing.
                                sum += buffer[i] * buffer[i];
                            }
                            double mean = sum / (double) read;
                            // For example, a mean square of 10,000 gives 40 dB; silence gives 0
                            // rather than negative infinity.
                            double volume = mean > 0 ? 10 * Math.log10(mean) : 0;
                            // Checked again so a reading finished just after stop() is dropped.
                            if (handler != null && mRecording) {
                                Message msg = handler.obtainMessage(0, volume);
                                handler.sendMessage(msg);
                            }
                        }
                        try {
                            Thread.sleep(INTERVAL_MS);
                        } catch (InterruptedException e) {
                            // stop() interrupts the worker, which usually lands during this sleep
                            // and ends the loop at once.
                            break;
                        }
                    }
                } catch (IllegalStateException e) {
                    Log.w("AudioRecorder", "recording failed: " + e);
                } finally {
                    synchronized (AudioRecorder.this) {
                        // After stop() and a new start(), mThread holds the newer worker, whose
                        // state this old thread must not clear.
                        if (mThread == Thread.currentThread()) {
                            mRecording = false;
                            mThread = null;
                        }
                    }
                    try {
                        record.stop();
                    } catch (IllegalStateException ignored) {
                        // never started
                    }
                    record.release();
                }
            }
        }, "AudioRecorder");
        mThread.start();
    }

    /** Stops listening; no more readings are sent. */
    public synchronized void stop() {
        mRecording = false;
        if (mThread != null) {
            // Wakes the worker from its sleep so it can release the recorder without waiting.
            mThread.interrupt();
            mThread = null;
        }
    }
}
