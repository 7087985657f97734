/*
 * Shows a team run in progress: an optional intro animation of a road and five runners, then a
 * data fragment and, for outdoor runs, a map fragment that the user can swap between. initView
 * closes the team list room and keeps the screen on for indoor runs. It then either plays the
 * intro and starts the fragments 1200 ms later, or starts them at once. The fragments call back
 * through ChangeDataMapListener to switch views or hide the screen, and switchFragment tracks the
 * visible fragment in currentFragment. Back is refused while RunManager reports a run, and
 * onResume closes the screen when the stored run status is 3.
 */
package com.cyveren.running.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.contract.RunningContact;
import com.cyveren.running.core.AppData;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.entities.MainActionEvent;
import com.cyveren.running.fragment.RunMapFragment;
import com.cyveren.running.fragment.TeamRunDataFragment;
import com.cyveren.running.inteface.ChangeDataMapListener;
import com.cyveren.running.presenter.RunningPresenter;
import com.cyveren.running.run.RunManager;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.WeakHandler;
import com.uber.autodispose.AutoDisposeConverter;

import org.greenrobot.eventbus.EventBus;

public class TeamRunningActivity extends BaseMvpActivity<RunningPresenter>
    implements RunningContact.View ,ChangeDataMapListener{


    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_road)
    ImageView ivRoad;
    @BindView(R.id.man1)
    ImageView man1;
    @BindView(R.id.man2)
    ImageView man2;
    @BindView(R.id.man3)
    ImageView man3;
    @BindView(R.id.man4)
    ImageView man4;
    @BindView(R.id.man5)
    ImageView man5;
    /**
     * Created in startRunFargment. mapFragment stays null for runs whose environment is not
     * run_outdoor.
     */
    TeamRunDataFragment dataFragment;
    RunMapFragment mapFragment;
    FragmentTransaction transaction;
    /**
     * The fragment now shown. switchFragment hides it before showing or adding the next one.
     */
    private Fragment currentFragment = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Posts the delayed fragment start after the intro animation.
     */
    private WeakHandler weakHandler;
    /**
     * Set from the hasAnim intent extra. It stays false when the extra is absent or when AppData
     * reports the screen lock.
     */
    boolean hasAnim;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_running;
    }
    @Override
    public void initView() {
        // Removes the team list room activity from the stack, so back navigation does not return
        // to it.
        ActivityStack.getInstance().finishActivity(TeamListRoomActivity.class);
        // Indoor runs show no map, so the screen is kept on for as long as the activity's window
        // is shown.
        if(AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (getIntent().hasExtra("hasAnim")) {
            hasAnim = getIntent().getBooleanExtra("hasAnim", false);
        }
        if(AppData.getInstance().isScreenLock())
            hasAnim=false;
        weakHandler = new WeakHandler();
        if (hasAnim) {
            // Each drawable is set as a background and then read back as an AnimationDrawable. The
            // cast requires road_anim and the man_*_anim resources to be animation-list drawables.
            // setOneShot(false) loops their frames instead of stopping on the last one.
            ivRoad.setBackgroundResource(R.drawable.road_anim);
            AnimationDrawable roadAnimationDrawable = (AnimationDrawable) ivRoad.getBackground();
            roadAnimationDrawable.setOneShot(false);
            roadAnimationDrawable.start();

            man1.setBackgroundResource(R.drawable.man_one_anim);
            AnimationDrawable manAnimationDrawable = (AnimationDrawable) man1.getBackground();
            manAnimationDrawable.setOneShot(false);
            manAnimationDrawable.start();
            man2.setBackgroundResource(R.drawable.man_three_anim);
            AnimationDrawable manAnimationDrawable2 = (AnimationDrawable) man2.getBackground();
            manAnimationDrawable2.setOneShot(false);
            manAnimationDrawable2.start();
            man3.setBackgroundResource(R.drawable.man_two_anim);
            AnimationDrawable manAnimationDrawable3 = (AnimationDrawable) man3.getBackground();
            manAnimationDrawable3.setOneShot(false);
            manAnimationDrawable3.start();
            man4.setBackgroundResource(R.drawable.man_five_anim);
            AnimationDrawable manAnimationDrawable4 = (AnimationDrawable) man4.getBackground();
            manAnimationDrawable4.setOneShot(false);
            manAnimationDrawable4.start();
            man5.setBackgroundResource(R.drawable.man_four_anim);
            AnimationDrawable manAnimationDrawable5 = (AnimationDrawable) man5.getBackground();
            manAnimationDrawable5.setOneShot(false);
            manAnimationDrawable5.start();

            // startAnim slides the runners up while their frames play. The 1200 ms delay matches
            // man1's slide, so the fragments appear as the first runner arrives.
            startAnim();
            weakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRunFargment();
                }
            },1200);
        }else {
            startRunFargment();
        }
    }

    /**
     * For outdoor runs the map is added first and becomes current. switchToData then hides it and
     * adds the data fragment, so the user sees data first while the map is already attached for
     * later switches.
     */
    private void startRunFargment() {
        dataFragment = new TeamRunDataFragment();
        dataFragment.setChangeDataMapListener(this);
        transaction = this.getSupportFragmentManager().beginTransaction();
        if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_outdoor")) {
            mapFragment = new RunMapFragment();
            mapFragment.setChangeDataMapListener(this);
            switchToMap();
        }
     switchToData();
    }

    /**
     * The staggered durations of 1200, 1280 and 1360 ms make the runners arrive at different
     * moments.
     */
    private void startAnim() {
        man1.startAnimation(anim(1200));
        man2.startAnimation(anim(1280));
        man3.startAnimation(anim(1360));
        man4.startAnimation(anim(1360));
        man5.startAnimation(anim(1360));
    }

    /**
     * Builds a vertical slide that starts offset downward by the parent's full height (y 1.0
     * relative to the parent) and ends at the view's laid-out position (y 0).
     */
    private AnimationSet anim(long duration) {
        AnimationSet set;
        TranslateAnimation tAnim;
        set = new AnimationSet(false);


        tAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,//起始点x坐标所在位置类型
                0,//起始点x坐标所在位置
                Animation.RELATIVE_TO_PARENT, //终止点x坐标所在位置类型
                0,//终止点x坐标所在位置
                Animation.RELATIVE_TO_PARENT,//起始点y坐标所在位置类型
                1.0f,//起始点y坐标所在位置
                Animation.RELATIVE_TO_PARENT,//终止点y坐标所在位置类型
                0.0f//终止点y坐标所在位置
        );

        tAnim.setDuration(duration);
        // Fill-after is set on both the translation and the set, so the view stays at its end
        // position rather than jumping back to the start offset.
        tAnim.setFillAfter(true);


        set.addAnimation(tAnim);
        set.setFillAfter(true);
        return set;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Called by the fragments through ChangeDataMapListener.
     */
    @Override
    public void SwitchData() {
        switchToData();
    }

    @Override
    public void SwitchMap() {
        switchToMap();
    }

    @Override
    public void SwitchHide() {
        // Posts MainActionEvent(0) to EventBus subscribers before closing. activity_close replaces
        // the default exit transition.
        EventBus.getDefault().post(new MainActionEvent(0));
        finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    public void switchToData() {
        // The status bar colour follows the fragment: black for data, white for the map.
        setTranslucentStatus(Color.parseColor("#000000"));
        switchFragment(dataFragment);

    }

    public void switchToMap() {
        setTranslucentStatus(Color.parseColor("#ffffff"));
        switchFragment(mapFragment);
    }

    /**
     * In the else branch currentFragment is non-null, because a fragment that is already added was
     * made current when it was added.
     */
    private void switchFragment(Fragment fragment) {
        try {
            transaction = this.getSupportFragmentManager().beginTransaction();
            // The four resources are the enter, exit, pop-enter and pop-exit animations for the
            // hide, show or add in this transaction.
            transaction.setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_bottom_out, R.anim.slide_top_in, R.anim.slide_bottom_out);
            if (!fragment.isAdded()) { // 先判断是否被add过
                if (currentFragment != null) {
                    transaction
                            .hide(currentFragment); // 隐藏当前的fragment
                }
                transaction.add(R.id.frameLayout, fragment, fragment
                        .getClass().getName()); // 把fragment添加到Activity的布局文件中
            } else {
                transaction
                        .hide(currentFragment) // 隐藏当前的fragment
                        .show(fragment); // 把下一个显示出来
            }

            // Set before commit. The commit also goes through after the state was saved, so
            // currentFragment matches the fragment that is shown.
            currentFragment = fragment;
            // The catch only logs an IllegalStateException, so a failed switch leaves the activity
            // running.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key is handled, so holding the key does not call
        // back() repeatedly. Returning true keeps the default handling from finishing the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // While a run is in progress, a centred toast asks the user to end the exercise before
        // leaving, and the activity stays open.
        if(RunManager.getRunStatus()==RunManager.RUNNING_STATE_RUN){
            ToastUtils.showInCenter(this,"请结束运动后退出!");
            return;
        }
        // Otherwise the run manager is stopped before the activity closes with the same exit
        // transition as SwitchHide.
        RunManager.stop(this);
        finish();
        overridePendingTransition(0,R.anim.activity_close );
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A stored run status of 3 makes the activity finish each time it resumes.
        if(SharedPreferenceUtils.getRunStatus(this)== 3 ){
            finish();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Creates and takes a partial wake lock, tagged with the class's canonical name, only when
     * none is held yet. ON_AFTER_RELEASE asks the system to reset the user activity timer when the
     * lock is released.
     */
    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, getClass()
                    .getCanonicalName());
            if (null != wakeLock) {
                wakeLock.acquire();
            }
            wakeLock.setReferenceCounted(false);
        }
    }

    // 释放设备电源锁
    private void releaseWakeLock() {
        // Releases only a lock that is currently held, and drops the reference so acquireWakeLock
        // can create a new one.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

}
