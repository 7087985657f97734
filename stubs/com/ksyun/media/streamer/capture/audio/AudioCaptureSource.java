// Stand-in for KSYun streamer's com.ksyun.media.streamer.capture.audio.AudioCaptureSource: the audio recorder contract
// the maker's KSYAudioRecordES implements.
package com.ksyun.media.streamer.capture.audio;

import java.nio.ByteBuffer;

public interface AudioCaptureSource {
    int start();

    int readBuffer(ByteBuffer audioBuffer, int sizeInBytes);

    int readShorts(short[] audioBuffer, int offsetInShorts, int sizeInShorts);

    int stop();

    int release2();

    int getState2();

    int getRecordingState2();

    int getSampleRate();
}
