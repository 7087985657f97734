/*
 * Shows one video post in a list row: a full-width square video area with a cover image, optional
 * text, a time, and counts of likes, comments and shares. bind resets the row, loads the cover
 * and, when autoPlay is true, starts downloading the video file into progressTarget; otherwise the
 * start-play button starts that download from onClick. The holder is handed to VideoTarget as its
 * callback, and videoResourceReady receives the local file path, while the list's visibility logic
 * calls setActive and deactivate. videoBeginning and videoStopped switch between the cover and the
 * video by alpha. Taps on the row, like, comment and forward areas are sent as Handler messages
 * carrying the adapter position.
 */
package com.cyveren.running.otherhomepage.adapter;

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
import com.cyveren.running.dynamiclist.target.VideoListGlideModule;
import com.cyveren.running.dynamiclist.target.ProgressTarget;
import com.cyveren.running.dynamiclist.target.VideoTarget;
import com.cyveren.running.dynamiclist.widget.CircularProgressBar;
import com.waynell.videolist.widget.TextureVideoView;

import java.io.File;
import java.io.InputStream;

/**
 * Row holder for one video post. A three-value state (idle, activated, deactivated) decides
 * whether a video file that finishes downloading later gets videoView.start() called. Clicks are
 * passed on through the Handler rather than handled here.
 */
public class OtherHomeVideoViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener
        , View.OnClickListener, DynamicVideoCallback, com.waynell.videolist.visibility.items.ListItem{
    private static final String TAG = "ListItem";
    private static final boolean SHOW_LOGS = false;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;
    private static final int STATE_DEACTIVED = 2;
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
    @Bind(R.id.video_view)
    TextureVideoView videoView;
    @Bind(R.id.video_layout)
    FrameLayout videoLayout;
    @Bind(R.id.video_cover)
    ImageView videoCover;
    @Bind(R.id.video_progress)
    CircularProgressBar progressBar;

    private Handler mHandler;
    /**
     * Starts idle; reset returns it to idle on every bind, setActive sets it to activated and
     * deactivate to deactivated.
     */
    private int videoState = STATE_IDLE;
    /**
     * Created once in the constructor and reused across binds; progressTarget forwards the
     * downloaded file to it.
     */
    private final VideoTarget videoTarget;
    private final ProgressTarget progressTarget;
    /**
     * Null until a download finishes for the current post; reset clears it so a recycled row
     * cannot play or open the previous post's file.
     */
    private String videoLocalPath;
    /**
     * The remote URL is kept from bind so the start-play button can begin the same download later.
     */
    private String mVideoUrl;
    //正方形边长
    private int imageSize;

    /**
     * handler may be null, in which case onClick ignores every tap. The video view starts fully
     * transparent so the cover shows until playback begins.
     */
    public OtherHomeVideoViewHolder(View itemView, Handler handler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mHandler = handler;
        // The screen width becomes both sides of the video area, so on a screen 1080 px wide the
        // area is 1080 x 1080.
        imageSize = ScreenUtils.getScreenWidth(itemView.getContext());
        videoView.setAlpha(0f);

        videoTarget = new VideoTarget(this);
        // videoTarget must exist before this line because ProgressTarget wraps it together with
        // the progress bar.
        progressTarget = new ProgressTarget(videoTarget, progressBar);
    }

    @OnClick(R.id.video_view)
    void clickVideoView() {
        // Before the download has finished, videoLocalPath is null, so the player is started with
        // a null "path" extra.
        Intent intent = new Intent(itemView.getContext(), VideoPlayerActivity.class);
        intent.putExtra("path", videoLocalPath);
        itemView.getContext().startActivity(intent);

    }

    public void bind(DynamicEntity dynamicEntity, boolean autoPlay) {
        // Holders are recycled, so any earlier playback is stopped and the path, state and cover
        // are restored before the new post is shown.
        reset();

        // The model is set before any download starts, so progressTarget is tied to this post's
        // video URL.
        progressTarget.setModel(dynamicEntity.getPicture());

        //加载预览图
        Glide.with(itemView.getContext())
                .load(dynamicEntity.getThumbnail())
                .placeholder(new ColorDrawable(0xffdcdcdc))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(videoCover);

        mVideoUrl = dynamicEntity.getPicture();
        if (autoPlay) {
            // Downloads the video as a File through the custom URL loader; the SOURCE cache
            // strategy keeps the original bytes on disk so a later bind of the same URL can reuse
            // them.
            Glide.with(itemView.getContext())
                    .using(VideoListGlideModule.getUrlLoader(), InputStream.class)
                    .load(new GlideUrl(dynamicEntity.getPicture()))
                    .as(File.class)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(progressTarget);
        }
        // This cast needs videoLayout's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        videoLayout.setLayoutParams(layoutParams);


        String content = dynamicEntity.getContent();
        // isEmpty treats null and "" alike, and GONE removes the text view so it leaves no blank
        // gap.
        if (TextUtils.isEmpty(content)){
            mContentTextView.setVisibility(View.GONE);
        }else{
            mContentTextView.setVisibility(View.VISIBLE);
            mContentTextView.setText(content);
        }
        // With autoPlay the download has already started, so the play button is hidden; without it
        // the button stays visible until tapped.
        mStartPlayView.setVisibility(autoPlay?View.GONE:View.VISIBLE);
        mStartPlayView.setOnClickListener(this);

        mTimeView.setText(DateUtils.formatTime(dynamicEntity.getTime(), "yyyy-MM-dd HH:mm:ss"));

        mRootLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);
        // Adding the count to "" makes it a String, so it is shown as text; setText given a bare
        // int would treat it as a resource ID.
        mPraiseTv.setText(""+dynamicEntity.getZanSize());
        mCommnentsLayout.setOnClickListener(this);
        mCommentsTv.setText(""+dynamicEntity.getCommentSize());
        mForwardLayout.setOnClickListener(this);
        mForwardTv.setText(""+dynamicEntity.getShareSize());
        // The liked state is shown through the view's activated flag, not through its text.
        mPraiseTv.setActivated(dynamicEntity.isZan());
    }

    private void reset() {
        videoState = STATE_IDLE;
        videoView.stop();
        videoLocalPath = null;
        // Shows the cover again at once, so the new post never shows the old video.
        videoStopped();
    }

    private void cancelAlphaAnimate(View view) {
        ViewCompat.animate(view).cancel();
    }

    private void startAlphaAnimate(View view) {
        // Fades the view to transparent with this holder as listener, so onAnimationEnd then hides
        // it with GONE.
        ViewCompat.animate(view).setListener(this).alpha(0f);
    }


    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        // Fires when the cover's fade finishes; videoStopped sets it back to VISIBLE.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {

    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // If the file is already downloaded, playback starts now; otherwise videoResourceReady
        // starts it when the path arrives.
        videoState = STATE_ACTIVED;
        if (videoLocalPath != null) {
            videoView.setVideoPath(videoLocalPath);
            videoView.start();
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        // Marked deactivated, so a download that finishes later sets the path but skips
        // videoView.start().
        videoState = STATE_DEACTIVED;
        videoView.stop();
        videoStopped();
    }

    @Override
    public TextureVideoView getVideoView() {
        return videoView;
    }

    @Override
    public void videoResourceReady(String path) {
        videoLocalPath = path;
        // The path is always set on the view, but videoView.start() runs only while the row is active.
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
        // Shows the video, then cancels any fade already running on the cover before starting a
        // new one.
        videoView.setAlpha(1f);
        cancelAlphaAnimate(videoCover);
        startAlphaAnimate(videoCover);
    }

    @Override
    public void videoStopped() {
        // Cancelling first stops a running fade from hiding the cover again after it has been made
        // fully opaque and visible.
        cancelAlphaAnimate(videoCover);
        videoView.setAlpha(0f);
        videoCover.setAlpha(1f);
        videoCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (mHandler!=null){
            // The message is taken before the clicked view is known; in the start_play case it is
            // never sent.
            Message msg = mHandler.obtainMessage();
            switch (v.getId()){
                case R.id.root_layout:
                    // The what codes are 1 for the row, 2 for like, 3 for comments and 4 for
                    // forward; getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the
                    // adapter has pending changes.
                    sendInterfaceActionMsg(msg,1,getAdapterPosition());
                    break;
                case R.id.praise_layout:
                    sendInterfaceActionMsg(msg,2,getAdapterPosition());
                    break;
                case R.id.comments_layout:
                    sendInterfaceActionMsg(msg,3,getAdapterPosition());
                    break;
                case R.id.forward_layout:
                    sendInterfaceActionMsg(msg,4,getAdapterPosition());
                    break;
                case R.id.start_play:
                    // Hides the button and starts the same download that bind starts when autoPlay
                    // is true.
                    mStartPlayView.setVisibility(View.GONE);
                    if (mVideoUrl!=null){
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

    /**
     * obj is a new empty Object with no data; sendToTarget delivers the message to the handler
     * that supplied it.
     */
    private void sendInterfaceActionMsg(Message msg,int type,int position){
        msg.what = type;
        msg.arg1 = position;
        msg.obj = new Object();
        msg.sendToTarget();
    }
}
