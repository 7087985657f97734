// Stand-in for KSYun player's com.ksyun.media.player.KSYTextureView: a plain player view with no decoder. It keeps
// the source and the play state; prepareAsync() reports prepared to its listener (on the main thread), after which
// start() plays until stop/reset/release. A missing source is reported to the error listener instead.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * No TextureView or decoder stands behind this class, unlike KSYun's player: start(), pause() and
 * stop() only flip the playing flag, and no picture is drawn.
 */
public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    /** The error code for a player with no source. */
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private int videoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private float bufferTimeMax;
    private int prepareTimeout;
    private int readTimeout;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KSYTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("data source is null");
        }
        dataSource = path;
        prepared = false;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dataSource == null || dataSource.isEmpty()) {
                    if (onErrorListener != null) onErrorListener.onError(KSYTextureView.this, MEDIA_ERROR_UNKNOWN, 0);
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(KSYTextureView.this);
            }
        });
    }

    @Override
    public void start() {
        if (prepared) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
        dataSource = null;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onErrorListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setVideoScalingMode(int mode) {
        videoScalingMode = mode;
    }

    public int getVideoScalingMode() {
        return videoScalingMode;
    }

    /**
     * Buffer time and timeouts are only stored here; nothing buffers, and nothing times out.
     */
    public void setBufferTimeMax(float seconds) {
        bufferTimeMax = seconds;
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
        this.prepareTimeout = prepareTimeout;
        this.readTimeout = readTimeout;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        setKeepScreenOn(screenOn);
    }
}
