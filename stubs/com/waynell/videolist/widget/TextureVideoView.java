// Stand-in for VideoListPlayer's TextureVideoView: plays a video file muted and looping on a
// TextureView with Android's MediaPlayer; start() plays once the surface and the file are ready,
// stop() stops and releases the player.
package com.waynell.videolist.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class TextureVideoView extends ScalableTextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "TextureVideoView";

    private String mPath;
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private boolean mWantPlay;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        if (path != null && path.equals(mPath)) {
            return;
        }
        mPath = path;
        if (mPlayer != null) {
            boolean wasPlaying = mWantPlay;
            stop();
            if (wasPlaying) {
                start();
            }
        }
    }

    public void start() {
        mWantPlay = true;
        if (mPlayer != null) {
            mPlayer.start();
            return;
        }
        if (mPath == null || mSurface == null) {
            // Plays when the surface is available.
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(mPath);
            player.setSurface(mSurface);
            player.setLooping(true);
            player.setVolume(0f, 0f);
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    setContentSize(width, height);
                }
            });
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mWantPlay && mp == mPlayer) {
                        mp.start();
                    }
                }
            });
            mPlayer = player;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + mPath, e);
            releasePlayer();
        }
    }

    public void stop() {
        mWantPlay = false;
        releasePlayer();
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mWantPlay) {
            start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        boolean wantPlay = mWantPlay;
        releasePlayer();
        mWantPlay = wantPlay;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
