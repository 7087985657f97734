/*
 * Animates four round avatars along a drawn path in steps of one second as a demo team run.
 * initView draws the route, adds the avatars and starts a repeating runnable. Each tick adds 0.02
 * to a shared progress value, passes it to the path view and moves every avatar to a point on the
 * path. The first avatar follows the progress exactly and the others are placed a random 0 to 0.09
 * ahead, capped at the path end. Once progress reaches 1 it is reset to 0 and no more ticks are
 * posted.
 */
package com.cyveren.running.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.bean.PointPositionBean;
import com.cyveren.running.core.AppData;
import com.cyveren.running.utils.DensityUtils;
import com.cyveren.running.utils.GlideUtils;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.widget.teamrun.PathPainterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TeamRunActivity extends BaseActivity {

    private final static String TAG = "TeamRunActivity";

    @BindView(R.id.path_view)
    PathPainterView pathView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Avatar views in the order they were added; index 0 shows the signed-in user's image when
     * there is one, and the rest show the default photo.
     */
    List<CircleImageView> headViews = new ArrayList<>();

    /**
     * Fraction of the path covered, from 0 up to 1, that the runnable increases on every tick.
     */
    private float progress = 0;

    private float degrees;
    private PointPositionBean pointPosition;

    /**
     * 初始化回调
     */
    @Override
    public void initView() {
        // The path has to be set up and the avatars added before the ticks start, because
        // updateMyPosition asks the path view for positions and moves the avatars.
        pathView.initMap(1, 0);
        setHeadViews();
        pathView.startAnim();

        handler.postDelayed(runnable, 0);
    }

    /**
     * Adds four 20dp by 20dp avatars to the frame layout. Only the first one loads the user's
     * image through Glide, with the default photo as its placeholder.
     */
    private void setHeadViews() {
        for (int i = 0; i < 4; i++) {
            CircleImageView imageView = new CircleImageView(this);
            if (i == 0 && AppData.getInstance().getUserData().getImage() != null)
                GlideUtils.loadCircleImage(this, AppData.getInstance().getUserData().getImage(), imageView, R.drawable.default_photo);
            else
                imageView.setImageResource(R.drawable.default_photo);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20)));
            frameLayout.addView(imageView);

            headViews.add(imageView);
        }
    }

    private WeakHandler handler = new WeakHandler();
    /**
     * Runs once when initView posts it and then again every 1000 ms. At 0.02 per tick it needs
     * about fifty ticks, so roughly fifty seconds, to pass the end of the path.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            LogUtils.d(TAG, " progress: " + progress);
            if (progress < 1) {
                progress += 0.02f;
                //每次执行，就改变进度
                pathView.setProgress(progress);
                //每次执行，就更新位置
                updateMyPosition();
                handler.postDelayed(this, 1000);
            } else {
                // Progress is reset to 0 and nothing more is posted, so the animation stops at the
                // end of the path until it is started again.
                progress = 0;
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Moves each avatar onto the path point for its progress value, using the point's tangent for
     * the turn angle.
     */
    public void updateMyPosition() {
        for (int i = 0; i < headViews.size(); i++) {

            // Random gap from 0 to 9 hundredths, added to the progress of every avatar except the
            // first, so the runners look spread out.
            Random random = new Random();  //造几个随机数，模拟跑步全程
            int ran = random.nextInt(10);


            if (i == 0) {
                // 根据进度，获取所在位置
                pointPosition = pathView.getPositionByProgress(progress);
            } else {
                // A gap that would go past the end of the path is capped at 1; for example,
                // progress 0.96 plus 0.07 is placed at 1.
                if (progress + (ran * 0.01f) > 1) {
                    // 根据进度，获取所在位置
                    pointPosition = pathView.getPositionByProgress(1);
                } else {
                    // 根据进度，获取所在位置
                    pointPosition = pathView.getPositionByProgress(progress + (ran * 0.01f));
                }

            }
            // 转弯角度
            degrees = (float) ((Math.atan2(pointPosition.getTanY(), pointPosition.getTanX()) * 180)
                    / Math.PI);
            // The pivot is two thirds across and halfway down the avatar. The translations
            // subtract that same point, so it lands on the path point; for a 60 px avatar, 2*60/3
            // is 40, so the view is moved to x - 40.
            headViews.get(i).setPivotX(2 * headViews.get(i).getWidth() / 3);
            headViews.get(i).setPivotY(headViews.get(i).getHeight() / 2);
            headViews.get(i).invalidate();
            headViews.get(i).setTranslationX(pointPosition.getX() - 2 * headViews.get(i).getWidth() / 3);
            headViews.get(i).setTranslationY(pointPosition.getY() - 1 * headViews.get(i).getHeight() / 2);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_run;
    }
}
