/*
 * Plays a muted guide video bundled as an app resource, with a play button, a close text and a
 * seek bar that follows playback. initView configures the VideoView and its listeners, and play
 * toggles between start and pause. A runnable reposts itself every 100 ms on a WeakHandler; while
 * the video plays, it copies the position into the seek bar and hides the play button and
 * first-frame image. Releasing the seek bar seeks if the video is playing and otherwise calls
 * play. onDestroy removes the runnable and stops playback.
 */
package com.cyveren.running.activity;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.WeakHandler;

public class VideoGuideActivity extends BaseActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.btn_play)
    ImageButton btnPlay;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.iv_first_frame)
    ImageView ivFirstFrame;

    String path;
    Bitmap firstFrame;

    /**
     * Holds the resource URI string built in initView.
     */
    String uri;
    private WeakHandler handler = new WeakHandler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        uri = "android.resource://" + getPackageName() + "/2131689477";
        videoView.setVideoURI(Uri.parse(uri));
        MediaController mc = new MediaController(this);
        videoView.setMediaController(mc);
        // The controller is attached but hidden, so the activity's own play button and seek bar
        // act as the visible controls.
        mc.setVisibility(View.GONE);
        videoView.requestFocus();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion only the play button comes back; the first-frame image stays
                // hidden and the seek bar keeps its last position.
                btnPlay.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Setting the left and right volumes to 0 mutes the guide video.
                mp.setVolume(0,0);
            }
        });
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    protected void play() {
        if (!videoView.isPlaying()) {
            // Starts the progress loop; from here on the runnable keeps reposting itself.
            handler.postDelayed(runnable, 0);
            videoView.start();
            // getDuration is in milliseconds, the same scale as getCurrentPosition, so progress
            // values map directly onto playback time; for example, a 30 s video gives a max of
            // 30000.
            seekBar.setMax(videoView.getDuration());
            btnPlay.setVisibility(View.GONE);
        } else {
            // When the video is already playing, the same call pauses it, so btn_play works as a
            // toggle.
            videoView.pause();
        }
    }

    protected void stop() {
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops the 100 ms loop from touching views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @OnClick({R.id.btn_play, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_play:
                play();
                break;
            case R.id.tv_close:
                // Close stops playback only if the video is playing, then finishes the activity.
                if (videoView != null && videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                finish();
                break;
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While paused or stopped, the loop keeps running but leaves the seek bar and the
            // views unchanged.
            if (videoView.isPlaying()) {
                int currentPosition = videoView.getCurrentPosition();
                seekBar.setProgress(currentPosition);
                btnPlay.setVisibility(View.GONE);
                ivFirstFrame.setVisibility(View.GONE);
            }
            // Reposts itself every 100 ms regardless of playback state, until onDestroy removes
            // it.
            handler.postDelayed(runnable, 100);
        }
    };

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is in milliseconds, matching setMax and getCurrentPosition, so it can be
            // passed straight to seekTo.
            int currentPosition = seekBar.getProgress();
            LogUtils.d("onStopTrackingTouch:", "" + currentPosition);
            if (videoView.isPlaying()) {
                // 如果多媒体正在播放就去根据进度条的位置控制播放的位置
                videoView.seekTo(currentPosition);
                btnPlay.setVisibility(View.GONE);
            } else {
                // When the video is not playing, releasing the bar calls play without seeking, so
                // the dragged position is not applied.
                play();
            }
        }
    };

}
