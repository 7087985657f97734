/*
 * Shows one feed entry as a RecyclerView row with a square video area, a poster, text, counters
 * and action buttons. bind resets the row, fills the views and, when both the caller and the
 * autoplay setting allow it, starts a Glide download of the video file into progressTarget;
 * otherwise the play button starts that download. videoResourceReady receives a local file path,
 * and the list visibility callbacks setActive and deactivate decide whether it plays. Playback
 * starts from whichever of the two arrives second. Clicks are sent as Messages to the Handler
 * given to the constructor, carrying the adapter position.
 */
package com.cyveren.running.dynamiclist.adapter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.VideoPlayerActivity;
import com.cyveren.running.common.constants.DynamicStatusSpec;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.dynamiclist.callback.DynamicVideoCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.dynamiclist.fragment.DynamicFragment;
import com.cyveren.running.dynamiclist.target.ProgressTarget;
import com.cyveren.running.dynamiclist.target.VideoListGlideModule;
import com.cyveren.running.dynamiclist.target.VideoTarget;
import com.cyveren.running.dynamiclist.widget.CircularProgressBar;
import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;
import com.waynell.videolist.widget.ScalableTextureView;
import com.waynell.videolist.widget.TextureVideoView;

import java.io.File;
import java.io.InputStream;

public class VideoViewHolder extends RecyclerView.ViewHolder implements ViewPropertyAnimatorListener, View.OnClickListener, DynamicVideoCallback, com.waynell.videolist.visibility.items.ListItem {

    private static final String TAG = "ListItem";
    private static final boolean SHOW_LOGS = false;

    /**
     * videoState is IDLE after reset, ACTIVED after setActive and DEACTIVED after deactivate; only
     * ACTIVED lets videoResourceReady start playback.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;
    private static final int STATE_DEACTIVED = 2;

    @Bind(R.id.headImage)
    CircleImageView headImageView;

    @Bind(R.id.nickName)
    TextView mNickNameView;

    @Bind(R.id.age)
    TextView mAgeView;

    @Bind(R.id.rank)
    TextView mRankView;

    @Bind(R.id.tv_location)
    TextView mLocationView;

    @Bind(R.id.more)
    ImageView mMoreMenuView;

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

    @Bind(R.id.root_layout)
    RelativeLayout mRootLayout;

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

    @Bind(R.id.retry)
    ImageView mRetryView;


    /**
     * Side length of the square video frame, read once per holder and applied on every bind.
     */
    private int imageSize;
    /**
     * Null until a download finishes for the current entry; reset clears it so a recycled row
     * cannot play the previous entry's file.
     */
    private String videoLocalPath;
    /**
     * May be null, in which case onClick ignores every click.
     */
    private Handler mHandler;
    private int videoState = STATE_IDLE;
    /**
     * Kept so the play button can later start the same download that bind skipped.
     */
    private String mVideoUrl;
    private final VideoTarget videoTarget;
    /**
     * progressTarget wraps videoTarget and progressBar, and it is what each download is delivered
     * into.
     */
    private final ProgressTarget progressTarget;

    public VideoViewHolder(View itemView, Handler handler) {
        super(itemView);

        // Binding must come first, since videoView and progressBar are used a few lines below.
        ButterKnife.bind(this, itemView);

        mHandler = handler;

        imageSize = ScreenUtils.getImageSize(itemView.getContext());
        // The video starts invisible so the cover image shows until videoBeginning makes it
        // opaque.
        videoView.setAlpha(0);
        videoTarget = new VideoTarget(this);
        progressTarget = new ProgressTarget(videoTarget, progressBar);
    }

    public void bind(int position, DynamicEntity entity, boolean shouldLoad) {
        // Stops whatever this recycled row was playing and restores the cover before new data is
        // shown.
        reset();
        AppConfigInfo configInfo = UserManager.getAppConfigInfo();
        // progressTarget is given the same URL that is downloaded below and by the play button.
        progressTarget.setModel(entity.getPicture());

        Glide.
                with(itemView.getContext()).
                load(entity.getThumbnail()).
                placeholder(new ColorDrawable(0xffdcdcdc)).
                centerCrop().
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                into(videoCover);
        videoView.setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
        mVideoUrl = entity.getPicture();
        // Both conditions must hold; if either is false no download starts here and the play
        // button is shown instead.
        if (shouldLoad && configInfo.isAutoPlay()) {
            Glide.
                    with(itemView.getContext()).
                    using(VideoListGlideModule.getUrlLoader(), InputStream.class).
                    load(new GlideUrl(entity.getPicture())).
                    as(File.class).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    into(progressTarget);
        }
        OtherUserInfoEntity userInfo = entity.getUser();
        if (userInfo != null) {
            String imageUrl = userInfo.getImage();
            int vip = userInfo.getVip();
            // Only a vip value of exactly 1 counts; for example 2 is shown as 0.
            headImageView.setVip(vip == 1 ? 1 : 0);
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(itemView.getContext()).load(imageUrl).centerCrop().into(headImageView);
            } else {
                Glide.with(itemView.getContext()).load("http://www.images.example/static/default_photo.png").centerCrop().into(headImageView);
            }

            mNickNameView.setText(userInfo.getNick());

            int sex = userInfo.getSex();

            mAgeView.setText(String.valueOf(DateUtils.calculateAge(userInfo.getAge(), "yyyy-MM-dd HH:mm:ss")));
            // A sex of 0 picks the female icon and any other value the male icon; the background
            // on the next line follows the same rule.
            mAgeView.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.female_min_profile_icon : R.drawable.male_mine_profile_icon, 0, 0, 0);

            mAgeView.setBackgroundResource(sex == 0 ? R.drawable.shape_marathon_background_female : R.drawable.shape_marathon_background);


            mRankView.setText("Lv." + userInfo.getLv());
        } else {
            // With no user, the default photo is shown and the name, age and rank views are
            // cleared, so a recycled row shows no stale poster.
            Glide.with(itemView.getContext()).load("http://www.images.example/static/default_photo.png").centerCrop().into(headImageView);
            headImageView.setVip(0);
            DynamicAdapter.clearPoster(mNickNameView, mAgeView, mRankView);
        }
        String province = entity.getAddress();
        String city = entity.getCity();
        // Province wins over city; for example an empty province with a city set shows the city,
        // and both empty hides the view.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            mLocationView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(province)) {
            mLocationView.setVisibility(View.VISIBLE);
            mLocationView.setText(province);
        } else {
            mLocationView.setVisibility(View.VISIBLE);
            mLocationView.setText(city);
        }


        // The cast needs videoLayout's parent to be a RelativeLayout; width and height both become
        // imageSize, making the frame square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();

        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        videoLayout.setLayoutParams(layoutParams);

        String content = entity.getContent();
        if (TextUtils.isEmpty(content)) {
            mContentTextView.setVisibility(View.GONE);
        } else {
            mContentTextView.setVisibility(View.VISIBLE);
            mContentTextView.setText(content);
        }

        // The retry icon shows only when the entry's version flag marks a failed send.
        mRetryView.setVisibility(DynamicStatusSpec.isSendFailed(entity.getVersionFlag()) ? View.VISIBLE : View.GONE);
        // The play button shows whenever the download above did not start, and clicking it starts
        // the download.
        mStartPlayView.setVisibility(shouldLoad && configInfo.isAutoPlay() ? View.GONE : View.VISIBLE);
        mStartPlayView.setOnClickListener(this);

        mTimeView.setText(DateUtils.formatTime(entity.getTime(), "yyyy-MM-dd HH:mm:ss"));

        mRootLayout.setOnClickListener(this);

        mPraiseLayout.setOnClickListener(this);

        // Concatenation with an empty string turns the int count into text; the two counters below
        // do the same.
        mPraiseTv.setText("" + entity.getZanSize());

        mCommnentsLayout.setOnClickListener(this);

        mCommentsTv.setText("" + entity.getCommentSize());

        mForwardLayout.setOnClickListener(this);

        mForwardTv.setText("" + entity.getShareSize());

        // The activated state shows whether the current user has already praised this entry.
        mPraiseTv.setActivated(entity.isZan());
        mMoreMenuView.setOnClickListener(this);

        headImageView.setOnClickListener(this);

        mRetryView.setOnClickListener(this);

    }

    private void reset() {
        videoState = STATE_IDLE;
        // Stopping here, together with clearing the path, means playback can only restart after a
        // new download reports back.
        videoView.stop();
        videoLocalPath = null;
        videoStopped();
    }

    @OnClick(R.id.video_view)
    void clickVideoView() {
        // Opens the full player with whatever path the download has stored, under the extra key
        // path.
        Intent intent = new Intent(itemView.getContext(), VideoPlayerActivity.class);

        intent.putExtra("path", videoLocalPath);
        itemView.getContext().startActivity(intent);
    }

    @Override
    public TextureVideoView getVideoView() {
        return videoView;
    }

    @Override
    public void videoPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void videoStopped() {
        // The cancel comes before the view is made visible, since ending the fade hides the cover
        // in onAnimationEnd; setting VISIBLE afterwards keeps the cover shown.
        cancelAlphaAnimate(videoCover);
        videoView.setAlpha(0);
        videoCover.setAlpha(1f);
        videoCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void videoBeginning() {
        // The video becomes opaque at once while the cover fades out over it and is then hidden.
        videoView.setAlpha(1f);
        cancelAlphaAnimate(videoCover);
        startAlphaAnimate(videoCover);
    }

    /**
     * 方便点击事件的 message发送
     */
    private void sendInterfaceActionMsg(Message message, int what, int arg1) {
        // obtainMessage tied the message to mHandler, so sendToTarget delivers it there; obj is
        // always a fresh non-null object.
        message.what = what;
        message.arg1 = arg1;
        message.obj = new Object();
        message.sendToTarget();
    }

    /**
     * 取消动画
     */
    private void cancelAlphaAnimate(View view) {
        ViewPropertyAnimatorCompat animate = ViewCompat.animate(view);
        // Cancelling stops any fade still running on the view, leaving its alpha where it was.
        animate.cancel();
    }

    private void startAlphaAnimate(View view) {
        ViewPropertyAnimatorCompat animate = ViewCompat.animate(view);

        // Registering this holder as listener is what lets onAnimationEnd hide the cover once its
        // alpha reaches 0.
        animate.setListener(this).alpha(0f);
    }

    @Override
    public void setActive(View view, int position) {
        Log.e(TAG, "setActive " + position + " path " + videoLocalPath);
        // If the path is already known playback starts here; otherwise videoResourceReady starts
        // it later because the state is now ACTIVED.
        videoState = STATE_ACTIVED;
        if (videoLocalPath != null) {
            videoView.setVideoPath(videoLocalPath);
            videoView.start();
        }
    }

    @Override
    public void deactivate(View view, int position) {
        Log.e(TAG, "deactivate" + position);
        // The local path is kept, so a row that becomes active again plays without a new download.
        videoState = STATE_DEACTIVED;
        videoView.stop();
        videoStopped();
    }

    @Override
    public void onAnimationStart(View view) {

    }

    @Override
    public void onAnimationEnd(View view) {
        // videoCover is the only view animated with this listener, so the faded cover is what gets
        // hidden.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {

    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is pending,
        // and that value is sent unchanged.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            // message codes: 1 item, 2 praise, 3 comment, 4 forward, 5 more, 6 head image, 7 retry
            switch (view.getId()) {
                case R.id.root_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.VIEW_DETAIL_ACTION, getAdapterPosition());
                    return;

                case R.id.comments_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.COMMENT_ACTION, getAdapterPosition());
                    return;

                case R.id.praise_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.PRAISE_ACTION, getAdapterPosition());
                    return;

                case R.id.forward_layout:
                    sendInterfaceActionMsg(msg, DynamicFragment.SHARE_ACTION, getAdapterPosition());
                    return;

                case R.id.more:
                    sendInterfaceActionMsg(msg, DynamicFragment.MENUE_MORE, getAdapterPosition());
                    return;

                case R.id.headImage:
                    sendInterfaceActionMsg(msg, DynamicFragment.HOME_PAGE, getAdapterPosition());
                    return;

                case R.id.retry:
                    sendInterfaceActionMsg(msg, DynamicFragment.RETRY_PUBLISH, getAdapterPosition());
                    return;

                case R.id.start_play:
                    // The button is hidden even when mVideoUrl is null, in which case no download
                    // starts.
                    mStartPlayView.setVisibility(View.GONE);
                    if (mVideoUrl != null)
                        Glide.
                                with(itemView.getContext()).
                                using(VideoListGlideModule.getUrlLoader(), InputStream.class).
                                load(new GlideUrl(mVideoUrl)).
                                as(File.class).
                                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                                into(progressTarget);
                    return;

                default:
                    return;
            }
        }
    }

    @Override
    public void videoResourceReady(String videoLocalPath) {

        // The path is stored and set on the view in either state, but playback starts only if the
        // row is active; for example a download that finishes after the row was deactivated is
        // kept until setActive runs again.
        this.videoLocalPath = videoLocalPath;
        if (this.videoLocalPath != null) {
            videoView.setVideoPath(videoLocalPath);
            if (videoState == STATE_ACTIVED) {
                videoView.start();
            }
        }
    }
}
