package com.cyveren.running.dynamiclist.callback;

import android.media.MediaPlayer;

/**
 * A video row told how its video goes: the file was downloaded to a local path, the player is
 * prepared, playback began, playback stopped.
 */
public interface DynamicVideoCallback {
    void videoResourceReady(String videoLocalPath);

    void videoPrepared(MediaPlayer mediaPlayer);

    void videoBeginning();

    void videoStopped();
}
