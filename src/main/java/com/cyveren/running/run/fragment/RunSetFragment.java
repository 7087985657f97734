/*
 * Shows the running-settings bottom sheet, with four toggles for voice announcement, auto lock,
 * auto pause and lock-screen display, plus rows for announcement frequency and map type. The
 * AppConfigInfo passed to getInstance is read back from the arguments in onCreate. onViewCreated
 * binds the views, attaches click handling and copies the config into each toggle's activated
 * state and the frequency label. A toggle tap flips the button, writes the matching config flag,
 * saves it through UserManager and reports the config to the delegate, while the two rows only
 * forward an action code to that delegate.
 */
package com.cyveren.running.run.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.utils.ScreenUtils;
import com.cyveren.running.common.utils.UserManager;

/**
 * Function: 正在跑步页面设置
 */
public class RunSetFragment extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.run_set_finish)
    ImageView mRunSetCloseView;
    @Bind(R.id.run_set_voice)
    Button mRunVoiceSetBtn;
    @Bind(R.id.run_set_lock)
    Button mRunLockSetBtn;
    @Bind(R.id.run_set_pause)
    Button mRunPauseSetBtn;
    @Bind(R.id.run_set_lock_view)
    Button mRunScreenLockBtn;
    @Bind(R.id.run_set_frequency)
    RelativeLayout mRunFrequencySetLayout;
    @Bind(R.id.run_set_frequency_tv)
    TextView mFrequecyValueTv;
    @Bind(R.id.run_set_map)
    RelativeLayout mRunMapSetLayout;

    /**
     * Config object read from the arguments; toggles mutate and save this same instance, and it is
     * also what the delegate receives.
     */
    private AppConfigInfo appConfigInfo;
    private RunSetDelegate mDelegate;

    /**
     * The config goes into the arguments under "data" so that onCreate can read it back, including
     * when the system recreates the fragment from its saved arguments.
     */
    public static RunSetFragment getInstance(AppConfigInfo configInfo) {

        RunSetFragment fragment = new RunSetFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", configInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the close icon and the four toggles are routed through onClick; the frequency and map
     * rows get their listeners from the binder.
     */
    private void initLayout() {
        mRunSetCloseView.setOnClickListener(this);
        mRunVoiceSetBtn.setOnClickListener(this);
        mRunLockSetBtn.setOnClickListener(this);
        mRunPauseSetBtn.setOnClickListener(this);
        mRunScreenLockBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.run_set_finish:
                dismiss();
                break;
            case R.id.run_set_voice:
                resetConfigInfo(mRunVoiceSetBtn, 0);
                break;
            case R.id.run_set_lock:
                resetConfigInfo(mRunLockSetBtn, 1);
                break;
            case R.id.run_set_pause:
                // On the first auto-pause tap a one-off tip dialog appears, and the flag is
                // cleared and saved so later taps skip it. The toggle below still runs either way.
                if (appConfigInfo.isFirstAutoPause()) {
                    showErrDialog();
                    appConfigInfo.setIsFirstAutoPause(false);
                    UserManager.saveAppConfigInfo(appConfigInfo);
                }

                resetConfigInfo(mRunPauseSetBtn, 2);
                // Broadcast only after resetConfigInfo has saved the new auto-pause value.
                RunningApplication.getInstance().sendBroadcast(new Intent("run_status_auto_pause_refresh"));
                break;
            case R.id.run_set_lock_view:
                resetConfigInfo(mRunScreenLockBtn, 3);
                break;

            default:
                break;
        }
    }

    /**
     * set configInfo
     */
    private void resetConfigInfo(View v, int index) {
        // enabled is the inverse of the button's current activated state, so an activated voice
        // button yields false, which is saved, broadcast and then shown by deactivating the
        // button. index picks the flag: 0 voice, 1 auto lock, 2 auto pause, 3 lock-screen display.
        // Any other index changes no flag but still saves and notifies.
        boolean enabled = !v.isActivated();

        if (index == 0) {
            appConfigInfo.setVoiceAnounce(enabled);

            Intent intent = new Intent("run_status_is_voice_anouce_change");
            intent.putExtra("data", enabled);
            RunningApplication.getInstance().sendBroadcast(intent);
        } else if (index == 1) {
            appConfigInfo.setAutoLock(enabled);
        } else if (index == 2) {
            appConfigInfo.setAutoPause(enabled);
        } else if (index == 3) {
            appConfigInfo.setLockScreenDisplay(enabled);
        }

        UserManager.saveAppConfigInfo(appConfigInfo);

        // The button flips only after the config is saved, so the shown state and the stored flag
        // change together on each tap.
        v.setActivated(enabled);

        if (mDelegate != null && appConfigInfo != null) {
            mDelegate.onConfigRefresh(appConfigInfo);
        }
    }

    /**
     * Activated state serves as each toggle's on/off indicator, and resetConfigInfo reads it back
     * to decide the next value.
     */
    private void updateDataView() {
        mRunVoiceSetBtn.setActivated(appConfigInfo.isVoiceAnounce());
        mRunLockSetBtn.setActivated(appConfigInfo.isAutoLock());
        mRunPauseSetBtn.setActivated(appConfigInfo.isAutoPause());
        mRunScreenLockBtn.setActivated(appConfigInfo.isLockScreenDisplay());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        appConfigInfo = (AppConfigInfo) bundle.getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The no-title feature must be requested before the dialog's content is set, which is why
        // it happens here before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_running_set, container, false);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, once the dialog exists. They pin the sheet to
        // the bottom at full screen width with the sheet animation style, and a touch outside
        // cancels it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = R.style.sheetWindowAnimation;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true);
        window.setLayout(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0xffffff has a zero alpha byte, so this background is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initLayout, updateDataView and updateUI, because all three
        // dereference the bound views.
        ButterKnife.bind(this, view);
        initLayout();
        updateDataView();
        updateUI();
    }

    /**
     * Stores the new value on the config and redraws the label, but does not save the config.
     */
    public void refreshFrequency(int frequecyValue) {

        appConfigInfo.setAnounceFrequency(frequecyValue);
        updateUI();
    }

    /**
     * Action code 2 asks the delegate to change the map type; with no delegate set, the tap does
     * nothing.
     */
    @NonNull
    @OnClick(R.id.run_set_map)
    public void resetMapType() {

        if (mDelegate != null) {
            mDelegate.onRunSetAction(2);
        }
    }

    /**
     * Action code 3 asks the delegate to change the announcement frequency.
     */
    @NonNull
    @OnClick(R.id.run_set_frequency)
    public void resetVoiceAnounceFrequency() {

        if (mDelegate != null) {
            mDelegate.onRunSetAction(3);
        }
    }

    public void setFreQuency(String frequency) {
        // Ignored while the fragment is detached or unbound, since the label field is null after
        // unbind.
        if (!isAdded() || mFrequecyValueTv == null) {
            return;
        }
        mFrequecyValueTv.setText(frequency);
    }

    public void setmDelegate(RunSetDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }

    public void showErrDialog() {

        AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
        ab.setMessage(getString(R.string.first_auto_pause_tip1));
        ab.setNegativeButton(getString(R.string.first_auto_pause_tip2), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        ab.show();
    }

    public void updateUI() {

        // The stored value counts half-kilometre steps, so 1 shows 0.5km, 2 shows 1km, 4 shows 2km
        // and 10 shows 5km. Any other value leaves the label unchanged.
        int frequency = appConfigInfo.getAnounceFrequency();
        if (frequency == 1) {
            mFrequecyValueTv.setText("0.5km");
        } else if (frequency == 2) {
            mFrequecyValueTv.setText("1km");
        } else if (frequency == 4) {
            mFrequecyValueTv.setText("2km");
        } else if (frequency == 10) {
            mFrequecyValueTv.setText("5km");
        }
    }

    /**
     * Host callback: onConfigRefresh gets the config after every toggle, and onRunSetAction gets 2
     * for the map row and 3 for the frequency row.
     */
    public interface RunSetDelegate {

        public void onConfigRefresh(AppConfigInfo appConfigInfo);

        public void onRunSetAction(int action);
    }
}
