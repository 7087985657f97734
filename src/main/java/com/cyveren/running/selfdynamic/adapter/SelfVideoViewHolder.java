/*
 * Shows one video post in a RecyclerView feed: its cover, text, time and praise, comment and share
 * counts, plus inline playback of the video file. bind resets the playback state, loads the
 * thumbnail into the cover and may start downloading the video through Glide into progressTarget,
 * which wraps videoTarget and the progress bar. The downloaded file path arrives in
 * videoResourceReady, and the visibility framework calls setActive and deactivate, so playback
 * starts only once both the file is ready and the item is active, in either order. Taps become
 * Messages on the shared Handler, and the cover fades out when the video begins and comes back
 * when it stops.
 */
package com.cyveren.running.selfdynamic.adapter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.VideoPlayerActivity;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.dynamiclist.callback.DynamicVideoCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.target.ProgressTarget;
import com.cyveren.running.dynamiclist.target.VideoListGlideModule;
import com.cyveren.running.dynamiclist.target.VideoTarget;
import com.cyveren.running.dynamiclist.widget.CircularProgressBar;
import com.waynell.videolist.widget.TextureVideoView;

import java.io.File;
import java.io.InputStream;

/**
 * 动态页面的视频播放相关holder
 */
public class SelfVideoViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener,
        View.OnClickListener, DynamicVideoCallback, com.waynell.videolist.visibility.items.ListItem {

    private static final String TAG = "ListItem";
    /**
     * videoState is IDLE after reset, ACTIVED after setActive and DEACTIVED after deactivate. Only
     * ACTIVED lets a newly downloaded file start playing.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;
    private static final int STATE_DEACTIVED = 2;

    private static final boolean SHOW_LOGS = false;

    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

    @Bind(R.id.time)
    TextView mTimeView;

    @Bind(R.id.comments_layout)
    RelativeLayout mCommnentsLayout;

    @Bind(R.id.comments_tv)
    TextView mCommentsTv;

    @Bind(R.id.praise_layout)
    RelativeLayout mPraiseLayout;

    @Bind(R.id.praise_tv)
    TextView mPraiseTv;

    @Bind(R.id.forward_layout)
    RelativeLayout mForwardLayout;

    @Bind(R.id.forward_tv)
    TextView mForwardTv;

    @Bind(R.id.start_play)
    ImageView mStartPlayView;

    @Bind(R.id.content_tv)
    TextView mContentTextView;

    /**
     * Side length from ScreenUtils. bind uses it for both the width and the height of videoLayout,
     * so the video area is square.
     */
    private int imageSize;

    @Bind(R.id.video_view)
    TextureVideoView videoView;

    @Bind(R.id.video_layout)
    FrameLayout videoLayout;

    @Bind(R.id.video_cover)
    ImageView videoCover;

    @Bind(R.id.video_progress)
    CircularProgressBar progressBar;

    /**
     * Receives every action Message from onClick. If it is null, no tap does anything, including
     * the play button.
     */
    private Handler mHandler;

    private final VideoTarget videoTarget;
    private final ProgressTarget progressTarget;

    /**
     * Stays null until the download delivers a file, and reset clears it so a recycled holder
     * cannot play the previous item's video.
     */
    private String videoLocalPath;
    /**
     * Kept so a later play-button tap can start the same download that auto-play would have
     * started in bind.
     */
    private String mVideoUrl;

    private int videoState = STATE_IDLE;

    public SelfVideoViewHolder(View itemView, Handler handler) {
        super(itemView);
        // Must run before any field use, since the lines below call videoView and progressBar.
        ButterKnife.bind(this, itemView);
        mHandler = handler;
        imageSize = ScreenUtils.getImageSize(itemView.getContext());
        // The video stays invisible under the cover until videoBeginning sets it opaque.
        videoView.setAlpha(0);
        videoTarget = new VideoTarget(this);
        progressTarget = new ProgressTarget(videoTarget, progressBar);
    }

    private void cancelAlphaAnimate(View view) {
        ViewCompat.animate(view).cancel();
    }

    private void reset() {
        videoState = STATE_IDLE;
        videoView.stop();
        videoLocalPath = null;
        videoStopped();
    }

    public void bind(DynamicEntity item, boolean mAutoPlay) {
        // Holders are recycled, so the previous item's playback, path and state are cleared before
        // the new item's data goes in.
        reset();

        progressTarget.setModel(item.getPicture());
        Glide.with(itemView.getContext())
                .load(item.getThumbnail())
                .placeholder(new ColorDrawable(0xffdcdcdc))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(videoCover);
        mVideoUrl = item.getPicture();
        // With auto-play the download starts at once and the play button is hidden further down.
        // Otherwise nothing is fetched until start_play is tapped.
        if (mAutoPlay) {
            Glide.with(itemView.getContext())
                    .using(VideoListGlideModule.getUrlLoader(), InputStream.class)
                    .load(new GlideUrl(item.getPicture()))
                    .as(File.class)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(progressTarget);
        }

        // The cast needs videoLayout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        params.height = imageSize;
        params.width = imageSize;
        videoLayout.setLayoutParams(params);

        String content = item.getContent();
        if (TextUtils.isEmpty(content)) {
            mContentTextView.setVisibility(View.GONE);
        } else {
            mContentTextView.setVisibility(View.VISIBLE);
            mContentTextView.setText(content);
        }
        mStartPlayView.setVisibility(mAutoPlay ? View.GONE : View.VISIBLE);
        mStartPlayView.setOnClickListener(this);
        mTimeView.setText(DateUtils.formatTime(item.getTime(), "yyyy-MM-dd HH:mm:ss"));
        mRootLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);

        // Prepending an empty string makes a String, because setText with a bare int would be read
        // as a string resource id.
        mPraiseTv.setText("" + item.getZanSize());
        mCommnentsLayout.setOnClickListener(this);

        mCommentsTv.setText("" + item.getCommentSize());
        mForwardLayout.setOnClickListener(this);

        mForwardTv.setText("" + item.getShareSize());
        // 这里设置isZan
        mPraiseTv.setActivated(item.isZan());
    }

    /**
     * Fills in the Message and posts it to the Handler it was obtained from. For example, tapping
     * praise on row 5 sends what 2 and arg1 5 with a fresh placeholder obj.
     */
    private void sendInterfaceActionMsg(Message msg, int what, int position) {
        msg.what = what;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }

    @OnClick(R.id.video_view)
    void clickVideoView() {
        // 播放视频
        Intent intent = new Intent(itemView.getContext(), VideoPlayerActivity.class);
        // videoLocalPath is still null if the download has not finished, so the player may receive
        // a null path.
        intent.putExtra("path", videoLocalPath);
        itemView.getContext().startActivity(intent);
    }

    private void startAlphaAnimate(View view) {
        // Registers this holder as listener so onAnimationEnd can hide the view once it reaches
        // alpha 0.
        ViewCompat.animate(view).setListener(this).alpha(0f);
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // If the file has already arrived, playback starts here. Otherwise videoResourceReady
        // starts it later because the state is now ACTIVED.
        videoState = STATE_ACTIVED;
        if (videoLocalPath != null) {
            videoView.setVideoPath(videoLocalPath);
            videoView.start();
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        videoState = STATE_DEACTIVED;
        videoView.stop();
        videoStopped();
    }

    @Override
    public TextureVideoView getVideoView() {
        return videoView;
    }

    @Override
    public void onClick(View v) {
        if (mHandler != null) {

            Message msg = mHandler.obtainMessage();
            switch (v.getId()) {
                case R.id.root_layout://一级点击事件
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is
                    // being removed or the layout is pending, and the Handler receives it as is.
                    sendInterfaceActionMsg(msg, 1, getAdapterPosition());
                    break;
                case R.id.praise_layout://动态-->点赞
                    sendInterfaceActionMsg(msg, 2, getAdapterPosition());
                    break;
                case R.id.comments_layout://动态-->评论
                    sendInterfaceActionMsg(msg, 3, getAdapterPosition());
                    break;
                case R.id.forward_layout://动态-->转发
                    sendInterfaceActionMsg(msg, 4, getAdapterPosition());
                    break;
                // The play button is the manual path to the same download that bind starts under
                // auto-play. Playback then still waits for setActive.
                case R.id.start_play:
                    mStartPlayView.setVisibility(View.GONE);

                    if (mVideoUrl != null) {
                        Glide.with(itemView.getContext())
                                .using(VideoListGlideModule.getUrlLoader(), InputStream.class)
                                .load(new GlideUrl(mVideoUrl))
                                .as(File.class)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(progressTarget);
                    }
                    break;
            }
        }

    }

    @Override
    public void videoResourceReady(String resourceFilePath) {
        // The path is kept even when the item is inactive, so a later setActive can play it. For
        // example, a file arriving while the state is DEACTIVED is loaded but not started.
        videoLocalPath = resourceFilePath;
        if (videoLocalPath != null) {
            videoView.setVideoPath(videoLocalPath);
            if (videoState == STATE_ACTIVED) {
                videoView.start();
            }
        }
    }


    @Override
    public void videoPrepared(MediaPlayer mp) {
    }

    @Override
    public void videoBeginning() {
        // The video is shown first, any running fade on the cover is cancelled, and a new fade to
        // alpha 0 starts from the cover's current alpha.
        videoView.setAlpha(1);
        cancelAlphaAnimate(videoCover);
        startAlphaAnimate(videoCover);
    }

    @Override
    public void videoStopped() {
        // The fade is cancelled before alpha and visibility are reset, so the cover ends fully
        // opaque and VISIBLE over the hidden video.
        cancelAlphaAnimate(videoCover);
        videoView.setAlpha(0);
        videoCover.setAlpha(1f);
        videoCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // Hides the faded-out cover entirely so it no longer sits above the playing video.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
