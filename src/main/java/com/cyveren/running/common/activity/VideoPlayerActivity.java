/*
 * Builds a full-screen black FrameLayout with a centred VideoView in code, sets up the controller,
 * looping and error handling in initLayout, and then starts the video at the path. onPause stores
 * the position and pauses, onResume seeks back and restarts, and onDestroy stops playback. When
 * the path is empty, onCreate finishes before mVideoView exists, which is why the lifecycle
 * methods check it for null.
 */
package com.cyveren.running.common.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cyveren.running.common.utils.ToastUtils;

/**
 * Plays one video full screen: the local file in the "path" extra. A tap outside the controls
 * closes the page; without a file (still downloading) it says so and closes.
 */
public class VideoPlayerActivity extends BaseActivity {
    private VideoView mVideoView;
    /**
     * Milliseconds played at the last pause; 0 is taken as nothing to restore, so the first
     * onResume after creation neither seeks nor restarts, since onCreate already started playback.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            ToastUtils.getInstance().show("视频正在加载，请稍后再试");
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideoView = new VideoView(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // initLayout uses mVideoView, so it runs after the view is created and before the path is
        // set and playback starts.
        initLayout();
        mVideoView.setVideoPath(path);
        mVideoView.start();
    }

    @Override
    protected void initLayout() {
        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is switched on once the player is prepared, so the video repeats until
                // the page is closed.
                mp.setLooping(true);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.getInstance().show("视频无法播放");
                finish();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call a completion listener.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pause exactly at position 0 is not restored here.
        if (mVideoView != null && mPosition > 0) {
            mVideoView.seekTo(mPosition);
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            // stopPlayback releases the player before the activity is torn down.
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
