// Stand-in for KSYun player's com.ksyun.media.player.IMediaPlayer: the player the listeners hear from.
package com.ksyun.media.player;

public interface IMediaPlayer {
    int VIDEO_SCALING_MODE_NOSCALE_TO_FIT = 0;
    int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    void start();

    void stop();

    boolean isPlaying();

    String getDataSource();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
