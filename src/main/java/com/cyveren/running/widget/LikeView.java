/*
 * Compound like button that inflates R.layout.like_view into itself, picks a big or small icon
 * pair from the like_type attribute, and plays a two-phase animation on btnLike when clicked. The
 * liked state is kept as a Boolean in btnLike's tag. like() sets that tag, and startLikeAnimation
 * flips it when the pop-in phase starts. Callers set the tag with like() before the first click,
 * because the click listener casts it to boolean. When the shrink phase ends, the optional
 * LikeAction callback runs.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.utils.FastDoubleClickTools;

public class LikeView extends LinearLayout {

    @BindView(R.id.btn_like)
    ImageButton btnLike;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    Context context;
    View view;
    /**
     * Optional; while it is null, clicks still animate and flip the state, but no callback runs.
     */
    public LikeAction likeAction;
    /**
     * Valid only inside the three-argument constructor, because it is recycled right after
     * initLikeData reads it.
     */
    TypedArray typedArray;
    //默认的显示效果
    int like_type;
    /**
     * Drawable ids for the unliked and liked states. Both stay 0 until initLikeData assigns them
     * during construction.
     */
    int normarlBg = 0;
    int selectBg = 0;

    public void setLikeAction(LikeAction likeAction) {
        this.likeAction = likeAction;
    }

    public ImageButton getBtnLike() {
        return btnLike;
    }

    /**
     * Replacing the button does not move the click listener, which initLikeData attached to the
     * button bound at construction.
     */
    public void setBtnLike(ImageButton btnLike) {
        this.btnLike = btnLike;
    }

    public LikeView(Context context) {
        // The shorter constructors funnel into the three-argument one, so inflation, binding and
        // icon setup always run.
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the root attaches the layout's views to this LinearLayout and
        // returns this, so ButterKnife binds against the view itself.
        view = LayoutInflater.from(context).inflate(R.layout.like_view, this);
        ButterKnife.bind(this, view);
        // With a null attrs (from the one-argument constructor), the array has no indexes, so
        // like_type keeps its default 0.
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LikeView);
        initLikeData();
        typedArray.recycle();
    }

    /**
     * 点赞取消点赞
     *
     * @param isLiked true:点赞   false:取消点赞
     */
    public void like(boolean isLiked) {
        // The tag is the only record of the state. The click listener reads it back, so like()
        // only swaps the icon and fires neither the animation nor the callback.
        btnLike.setTag(isLiked);
        if (isLiked) {
            btnLike.setImageResource(selectBg);
        } else {
            btnLike.setImageResource(normarlBg);
        }
    }

    /**
     * 初始化按钮样式数据
     */
    private void initLikeData() {
        // getIndexCount counts only attributes that are actually set. If like_type is absent it
        // stays 0 and selects the big pair.
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // Index 0 of R.styleable.LikeView is read as like_type.
                case 0:
                    like_type = typedArray.getInt(attr, 0);
                    break;
            }
        }
        // Any value other than 0 or 1 falls back to the small pair, the same as 1.
        switch (like_type) {
            case 0://大的小手
                normarlBg = R.mipmap.icon_like_normal_big;
                selectBg = R.mipmap.icon_like_big;
                break;
            case 1://小的小手
                normarlBg = R.mipmap.icon_like_normal;
                selectBg = R.mipmap.icon_like;
                break;
            default:
                normarlBg = R.mipmap.icon_like_normal;
                selectBg = R.mipmap.icon_like;
                break;
        }
        btnLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks start the animation only when FastDoubleClickTools.isNotFastDoubleClick()
                // returns true.
                if (FastDoubleClickTools.isNotFastDoubleClick()) {
                    // Passes the state from before the click; the animation itself flips it.
                    startLikeAnimation(btnLike, (boolean) btnLike.getTag());
                }
            }
        });
    }

    /**
     * 执行点赞动画
     *
     * @param v
     * @param isLiked
     */
    public void startLikeAnimation(ImageView v, boolean isLiked) {
        // Cancels any phase still running, so a quick second tap starts again from the shrink
        // phase.
        v.clearAnimation();
        // Phase one scales from 1 to 0 around the view's centre while fading from 1 to 0, both
        // over 200 ms.
        AnimationSet animationSet1 = new AnimationSet(false);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(200);
        scaleAnimation1.setFillAfter(false);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);
        alphaAnimation1.setDuration(200);
        alphaAnimation1.setFillAfter(true);
        animationSet1.addAnimation(scaleAnimation1);
        animationSet1.addAnimation(alphaAnimation1);
        animationSet1.setInterpolator(new LinearInterpolator());
        // Phase two starts when phase one ends. Its three scale steps are chained by start
        // offsets: 0→1.2 over 0–200 ms, 1.2→0.9 over 200–350 ms, and 0.9→1 over 350–450 ms. Alpha
        // runs 0→1 across the full 450 ms.
        AnimationSet animationSet = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.2f, 0, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.2f, 0.9f, 1.2f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(150);
        scaleAnimation2.setStartOffset(200);
        scaleAnimation2.setFillAfter(true);
        scaleAnimation2.setInterpolator(new LinearInterpolator());
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(0.9f, 1, 0.9f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation3.setDuration(100);
        scaleAnimation3.setStartOffset(350);
        scaleAnimation3.setFillAfter(true);
        scaleAnimation3.setInterpolator(new LinearInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(450);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(scaleAnimation3);
        animationSet.addAnimation(alphaAnimation);
        // The image and tag are swapped when phase two starts, so the new icon appears while it is
        // still at scale 0 and fully transparent. For example, with isLiked true the tag becomes
        // false and normarlBg is shown.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isLiked) {//取消点赞
                    v.setTag(false);
                    v.setImageResource(normarlBg);
                } else {//执行点赞动画
                    v.setTag(true);
                    v.setImageResource(selectBg);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scaleAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting phase two here runs the two phases back to back. The callback fires at
                // this point, when phase two begins, not after it finishes.
                v.setAnimation(animationSet);

                /**
                 * 回调点赞接口
                 * */
                if (likeAction != null) {
                    likeAction.afterLikeClick();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.setAnimation(animationSet1);
    }

    /**
     * 点赞的圆圈动画
     */
    private void startCircleAnim() {

        // Setting the tag to true makes the end listener hide the circle again once its 200 ms
        // pop-in ends.
        ivCircle.setTag(true);
        ivCircle.setVisibility(VISIBLE);

        // Passing true makes the scale and alpha share the AccelerateDecelerateInterpolator set
        // below.
        AnimationSet circleAnimSet = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        AlphaAnimation aa = new AlphaAnimation(0f, 1f);
        sa.setDuration(200);
        aa.setDuration(200);
        circleAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
        circleAnimSet.addAnimation(sa);
        circleAnimSet.addAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if ((boolean) ivCircle.getTag()) {
                    ivCircle.setVisibility(View.INVISIBLE);
                    ivCircle.setAnimation(null);
                    ivCircle.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivCircle.setAnimation(circleAnimSet);
    }

    /**
     * 点赞动画结束后回调方法
     */
    public interface LikeAction {
        /**
         * Called from the end of the shrink phase in startLikeAnimation, after the tag has been
         * read but before phase two swaps the icon.
         */
        void afterLikeClick();
    }

}
