// Stand-in for KSYun streamer's com.ksyun.media.streamer.framework.AudioBufFormat: sample format, rate and channels.
package com.ksyun.media.streamer.framework;

public class AudioBufFormat {
    public int sampleFormat;
    public int sampleRate;
    public int channels;

    public AudioBufFormat(int sampleFormat, int sampleRate, int channels) {
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
