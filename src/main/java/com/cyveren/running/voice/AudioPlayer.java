/*
 * Keeps at most one MediaPlayer in a process-wide instance. Each play call releases the current
 * player through newPlayer, then sets, prepares and starts the new one. A completion listener
 * releases the player when it finishes, and play, newPlayer and release all share the player field
 * under the instance lock.
 */
package com.cyveren.running.voice;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the run's voice prompts, one at a time: a new prompt stops the one playing.
 */
public class AudioPlayer {
    private static AudioPlayer instance;
    private MediaPlayer player;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /** Plays a sound from the assets. */
    public synchronized void play(AssetFileDescriptor fd) throws IOException {
        MediaPlayer mp = newPlayer();
        mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        start(mp);
    }

    /** Plays a sound file. */
    public synchronized void play(String filePath) throws IOException {
        MediaPlayer mp = newPlayer();
        mp.setDataSource(filePath);
        start(mp);
    }

    private MediaPlayer newPlayer() {
        release();
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (AudioPlayer.this) {
                    // Only the current player is released, so a completion from an older player
                    // cannot free a newer one.
                    if (player == mp) {
                        release();
                    }
                }
            }
        });
        return player;
    }

    private void start(MediaPlayer mp) throws IOException {
        // prepare blocks the calling thread until the source is ready, and throws IOException if
        // it cannot be read.
        mp.prepare();
        mp.start();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
