package com.cyveren.running.dynamiclist.callback;

import android.media.MediaPlayer;

import com.waynell.videolist.widget.TextureVideoView;

/**
 * A video row told how its video goes: the file was downloaded to a local path, the player is
 * prepared, playback began, playback stopped. It lends the view the video plays in.
 */
public interface DynamicVideoCallback {
    TextureVideoView getVideoView();

    void videoResourceReady(String videoLocalPath);

    void videoPrepared(MediaPlayer mediaPlayer);

    void videoBeginning();

    void videoStopped();
}
