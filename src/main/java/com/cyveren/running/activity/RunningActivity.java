/*
 * Hosts an active run. initView always creates the data fragment and, for outdoor runs, a map
 * fragment, then shows the data fragment. The fragments ask to switch or to hide through the
 * ChangeDataMapListener callbacks, which swap them in the frame with hide and show rather than
 * replace, so each one keeps its state. The back key and onResume consult RunManager and the
 * stored run status before the activity closes.
 */
package com.cyveren.running.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.contract.RunningContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.MainActionEvent;
import com.cyveren.running.fragment.RunDataFragment;
import com.cyveren.running.fragment.RunMapFragment;
import com.cyveren.running.inteface.ChangeDataMapListener;
import com.cyveren.running.inteface.LockEventListener;
import com.cyveren.running.presenter.RunningPresenter;
import com.cyveren.running.run.RunManager;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.ToastUtils;
import com.uber.autodispose.AutoDisposeConverter;

import org.greenrobot.eventbus.EventBus;

public class RunningActivity extends BaseMvpActivity<RunningPresenter> implements RunningContact.View, ChangeDataMapListener, LockEventListener {


    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    FragmentTransaction transaction;

    RunDataFragment dataFragment;
    RunMapFragment mapFragment;
    /**
     * The fragment now shown in frameLayout; switchFragment hides it before showing or adding the
     * next one.
     */
    private Fragment currentFragment = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_running;
    }

    @Override
    public void initView() {
        // Indoor runs keep the screen on through a window flag.
        if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_indoor")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        dataFragment = new RunDataFragment();
        dataFragment.setChangeDataMapListener(this);
        dataFragment.setLockEventListener(this);
        transaction = getSupportFragmentManager().beginTransaction();
        // mapFragment stays null unless the environment is run_outdoor. Outdoor trace: switchToMap
        // adds the map with nothing to hide, then switchToData hides the map and adds the data
        // fragment, so both are added and the data view is shown first.
        if (AppData.getInstance().getRunInfo().getRunEnvironment().equals("run_outdoor")) {
            mapFragment = new RunMapFragment();
            mapFragment.setChangeDataMapListener(this);
            switchToMap();
        }
        switchToData();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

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
        // Posts MainActionEvent(0) before finishing, then plays only the close animation.
        EventBus.getDefault().post(new MainActionEvent(0));
        finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    public void switchToData() {
        setTranslucentStatus(Color.parseColor("#000000"));
        switchFragment(dataFragment);
    }

    public void switchToMap() {
        setTranslucentStatus(Color.parseColor("#ffffff"));
        switchFragment(mapFragment);
    }

    private void switchFragment(android.support.v4.app.Fragment toFragment) {
        // A transaction can be committed only once, so a new one is begun on every switch.
        transaction = getSupportFragmentManager().beginTransaction();//创建Fragment管理者
        // The four animations apply in the order enter, exit, pop enter, pop exit.
        transaction.setCustomAnimations(
                R.anim.slide_bottom_in,
                R.anim.slide_bottom_out,
                R.anim.slide_top_in,
                R.anim.slide_bottom_out);
        if (!toFragment.isAdded()) { // 先判断是否被add过
            if (currentFragment != null) {
                transaction.hide(currentFragment); // 隐藏当前的fragment，add下一个到Activity中
            }
            // The class name serves as the tag, one per fragment type.
            transaction.add(R.id.frameLayout, toFragment, toFragment.getClass().getName());
        } else {
            // An already added fragment is shown again rather than added twice, which keeps its
            // views and state.
            transaction.hide(currentFragment).show(toFragment); // 隐藏当前的fragment，显示下一个
        }
        currentFragment = toFragment;
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events from a held key, and returning true
        // keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // While running, the exit is refused with a centred toast; in any other state the run is
        // stopped first, then the activity closes.
        if (RunManager.getRunStatus() == RunManager.RUNNING_STATE_RUN) {
            ToastUtils.showInCenter(this, "请暂停运动后退出!");
        } else {
            RunManager.stop(this);
            finish();
            overridePendingTransition(0, R.anim.activity_close);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A stored run status of 3 closes the screen as soon as it comes back to the front.
        if (SharedPreferenceUtils.getRunStatus(this) == 3) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private void acquireWakeLock() {
        if (wakeLock == null) {
            // A partial wake lock keeps the CPU running while the screen is off; the class's
            // canonical name is used as the tag.
            wakeLock = ((PowerManager) this
                    .getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK
                                    | PowerManager.ON_AFTER_RELEASE,
                            this.getClass().getCanonicalName());
            if (null != wakeLock) {
                wakeLock.acquire();
            }
            // Not reference-counted, so one release frees it however many acquire calls were made.
            wakeLock.setReferenceCounted(false);
        }
    }

    private void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            // Cleared so that the next acquireWakeLock creates a new lock.
            wakeLock = null;
        }
    }

    @Override
    public void lockOn() {
    }

    @Override
    public void lockOff() {

    }
}
