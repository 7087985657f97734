/*
 * Shows a user's round avatar with a name under it, or an "add" placeholder, and can play a
 * "ready" effect around the avatar. Construction inflates the layout, binds its views, then fills
 * them from the given image URL and nickname. startReady grows and fades in a colored ring; when
 * that ends, and only if the view is still ready, it tints the avatar border, hides the ring 500
 * ms later and bounces a ready icon into flReady. cancelReady clears the flag and undoes the ring,
 * border and icon. The isReady flag is shared by these two calls and the end-of-animation
 * callback, which checks it before doing anything.
 */
package com.cyveren.running.widget;

import com.cyveren.running.common.view.CircleImageView;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.WeakHandler;

public class HeadImageView extends LinearLayout{

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.root)
    LinearLayout root;
    private String userId;
    private String nickname;
    @BindView(R.id.circl1)
    Circle circl1;
    /**
     * mSet is the ring animation that cancelReady stops; mSetReady animates the ready icon.
     */
    AnimatorSet mSet , mSetReady;
    String color;
    /**
     * Stored by init; startReady casts it to Activity, so the view must be created with an
     * Activity context or the callback throws ClassCastException.
     */
    Context context;
    ImageView readyView;
    @BindView(R.id.fl_ready)
    FrameLayout flReady;
    /**
     * No message is dispatched to any case; the handler only serves to post the delayed hide of
     * circl1 in startReady.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }

    });

    /**
     * Set true by startReady and false by cancelReady; read by the end-of-animation callback to
     * skip the ready icon when cancelled in between.
     */
    private boolean isReady = false;

    public boolean isReady() {
        return isReady;
    }

    public void cancelReady() {
        // Clearing the flag before mSet.cancel() matters: cancelling an AnimatorSet still fires
        // onAnimationEnd, and that callback returns early only because isReady is already false.
        isReady = false;
        if (mSet != null) {
            mSet.cancel();
        }
        ivHead.setBorderColor(Color.WHITE);
        circl1.setVisibility(GONE);
        // Removes the ready icon that the animation callback added.
        flReady.removeAllViews();
    }

    public void startReady(String headColor) {
        this.isReady = true;
        // Normalizes the color for Color.parseColor: blank becomes white, and a value without '#'
        // gets one prefixed, e.g. "ff0000" becomes "#ff0000"; a '#' anywhere in the string leaves
        // it as is.
        if (StringUtils.isBlank(headColor)) {
            headColor = "#ffffff";
        } else if (!headColor.contains("#")) {
            headColor = "#" + headColor;
        }
        circl1.updateColor(headColor);
        circl1.setVisibility(VISIBLE);
        // A new set is built on each call, so mSet always refers to the latest run, which is the
        // one cancelReady stops.
        mSet = new AnimatorSet();
        mSet.playTogether(ObjectAnimator.ofFloat(circl1, "ScaleX", 0f, 1f),
                ObjectAnimator.ofFloat(circl1, "ScaleY", 0f, 1f),
                ObjectAnimator.ofFloat(circl1, "Alpha", 0f, 1f));
        mSet.setDuration(500);

        // Copy needed because the callback can only capture an effectively final variable and
        // headColor is reassigned above.
        String finalHeadColor = headColor;
        mSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // cancelReady may have run while the ring was animating; in that case
                        // nothing below runs.
                        if (!isReady) {
                            return;
                        }
                        mWeakHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                circl1.setVisibility(INVISIBLE);
                            }
                        }, 500);
                        ivHead.setBorderColor(Color.parseColor(finalHeadColor));

                        // Clearing first keeps only one ready icon even when startReady is called
                        // repeatedly.
                        flReady.removeAllViews();
                        readyView = new ImageView(context);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        readyView.setLayoutParams(lp);
                        readyView.setImageResource(R.mipmap.icon_ready);
                        flReady.addView(readyView);
                        readyView.clearAnimation();
                        mSetReady = new AnimatorSet();
                        // Scale rises 0→1 then settles at 0.5 while alpha fades in; only after
                        // those finish does the icon drop to 20dp, rise to 15dp and return to
                        // 20dp. setDuration on the set gives each animator 800 ms, so the two
                        // phases take about 1.6 s.
                        mSetReady.play(ObjectAnimator.ofFloat(readyView, "ScaleX", 0f, 1f, 0.5f))
                                .with(ObjectAnimator.ofFloat(readyView, "ScaleY", 0f, 1f, 0.5f))
                                .with(ObjectAnimator.ofFloat(readyView, "Alpha", 0f, 1f, 1f))
                                .before(ObjectAnimator.ofFloat(readyView, "TranslationY", 0,
                                        DensityUtils.dip2px(context, 20),
                                        DensityUtils.dip2px(context, 15),
                                        DensityUtils.dip2px(context, 20)));
                        mSetReady.setDuration(800);
                        mSetReady.start();
                    }
                });

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mSet.start();
    }

    public CircleImageView getIvHead() {
        return ivHead;
    }

    public void setIvHead(CircleImageView ivHead) {
        this.ivHead = ivHead;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    View view;

    public HeadImageView(Context context) {
        super(context);
        // The XML and plain constructors use normal mode with a null nickname, so init binds views
        // but leaves the layout's own image and text.
        init(context,false,null,null,null);
    }

    public HeadImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,false,null,null,null);
    }

    public HeadImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,false,null,null,null);
    }

    public HeadImageView(Context context, boolean isAddMode, String imageUrl, String nickname, String userId){
        super(context);
        init(context,isAddMode,imageUrl,nickname,userId);
    }

    /**
     * Must run once per instance since it inflates the layout into this view. In normal mode name
     * and image are set only when nickname is non-blank, with default_photo passed to
     * GlideUtils.loadImage; add mode shows add_head with a dark border, yet still stores userId
     * and nickname for the getters.
     */
    public void init(Context context, boolean isAddMode, String imageUrl, String nickname, String userId){

        this.userId = userId;
        this.nickname = nickname;
        this.context = context;
        // Passing this as root attaches the inflated layout directly into this LinearLayout.
        view = LayoutInflater.from(context).inflate(R.layout.head_image_view, this);
        ButterKnife.bind(this, view);

        if(!isAddMode) {
            if(!StringUtils.isBlank(nickname)) {
                tvName.setText(nickname);
                GlideUtils.loadImage(context, imageUrl, ivHead, R.drawable.default_photo);
                ivHead.setBorderColor(Color.WHITE);
            }
        }else{
            ivHead.setImageResource(R.drawable.add_head);
            ivHead.setBorderColor(Color.parseColor("#333333"));
            tvName.setText("");
        }
    }
}
