/*
 * Shows and edits the run preference screen. initView reads the saved AppConfigInfo and two intent
 * flags, then checkStatus pushes that state into the checkboxes, labels and row visibility.
 * onCheckedChanged writes each toggle back into the same configInfo object and saves it. Choices
 * made on the list screens opened from onViewClicked come back as an AppConfigEvent, which
 * replaces configInfo, redraws and saves. The team-nearby checkbox is not stored locally: it is
 * read from and written to the server through RetrofitClient, and the EventBus registration and
 * disposables are released in onDestroy.
 */
package com.cyveren.running.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.NearbyBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.RunSettingContact;
import com.cyveren.running.entities.AppConfigEvent;
import com.cyveren.running.entities.AppConfigInfo;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.presenter.RunSettingPresenter;
import com.cyveren.running.utils.SharedPreferenceUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunSettingActivity extends BaseMvpActivity<RunSettingPresenter> implements RunSettingContact.View, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.cb_auto_lock)
    CheckBox cbAutoLock;
    @BindView(R.id.cb_auto_pause)
    CheckBox cbAutoPause;
    @BindView(R.id.cb_auto_voice)
    CheckBox cbAutoVoice;
    @BindView(R.id.tv_voice_frequency)
    TextView tvVoiceFrequency;
    @BindView(R.id.rl_frequency)
    RelativeLayout rlFrequency;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.rl_map_set)
    RelativeLayout rlMapSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_voice_people)
    TextView tvVoicePeople;
    @BindView(R.id.rl_voice_people)
    RelativeLayout rlVoicePeople;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_auto_lock)
    RelativeLayout rlAutoLock;
    @BindView(R.id.rl_auto_pause)
    RelativeLayout rlAutoPause;
    @BindView(R.id.tv_yybb)
    TextView tvYybb;
    @BindView(R.id.rl_yyts)
    RelativeLayout rlYyts;
    @BindView(R.id.cb_location)
    CheckBox cbLocation;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;

    /**
     * Shared, mutable settings object: checkStatus reads it, onCheckedChanged and receiveMessage
     * change it, and each change is saved whole through SharedPreferenceUtils.
     */
    AppConfigInfo configInfo;

    /**
     * Holds the nearby-status read started for team runs so onDestroy can cancel it if it is still
     * pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_setting;
    }

    @Override
    public void initView() {

        // Pairs with the unregister in onDestroy; receiveMessage gets no AppConfigEvent until this
        // has run.
        EventBus.getDefault().register(this);
        configInfo = SharedPreferenceUtils.getAppConfigInfo();
        rightIcon.setVisibility(View.GONE);
        // Both flags must be read before checkStatus, which uses them for the map label and the
        // team layout; each defaults to false when the extra is absent.
        hasMap = getIntent().getBooleanExtra("hasMap", false);
        isTeamRun = getIntent().getBooleanExtra("isTeamRun", false);
        if (hasMap) {
            rlMapSet.setVisibility(View.VISIBLE);
        } else {
            rlMapSet.setVisibility(View.GONE);
        }
        tvTitle.setText("偏好设置");
        // Listeners are attached before checkStatus, so any setChecked there that changes a box's
        // state also runs onCheckedChanged and saves configInfo again.
        cbAutoLock.setOnCheckedChangeListener(this);
        cbAutoPause.setOnCheckedChangeListener(this);
        cbAutoVoice.setOnCheckedChangeListener(this);
        cbLocation.setOnCheckedChangeListener(this);

        checkStatus();

    }

    /**
     * Drops the fraction when the number is whole: 3.0 gives "3" because 3 - 3.0 is 0, while 2.5
     * gives "2.5" because 2 - 2.5 is -0.5. num must be non-null, since intValue is called on it.
     */
    public String getNum(Double num) {
        String s = String.valueOf(num);
        double v = num.intValue() - num;
        if (v == 0) {
            s = String.valueOf(num.intValue());
        }
        return s;
    }

    /**
     * Set from the intent extras in initView; hasMap controls the map row and its label, and
     * isTeamRun switches checkStatus to the reduced team layout.
     */
    boolean hasMap;
    boolean isTeamRun;

    /**
     * Redraws the whole screen from configInfo and the two flags. It runs in initView and again
     * after every AppConfigEvent, so it sets both the visible and the gone states rather than
     * assume a fresh layout.
     */
    private void checkStatus() {
        if (configInfo.isVoiceAnounce()) {
            cbAutoVoice.setChecked(true);
            rlFrequency.setVisibility(View.VISIBLE);
            rlVoicePeople.setVisibility(View.VISIBLE);
            // The stored frequency is divided by 1000 and given a KM suffix through getNum, e.g.
            // 1500 shows as "1.5KM" and 2000 as "2KM".
            tvVoiceFrequency.setText(getNum(configInfo.getAnounceFrequency() / 1000.0) + "KM");
            tvVoicePeople.setText(configInfo.getVoicePeople().getDesc() + " " + configInfo.getVoicePeople().getName());
        } else {
            cbAutoVoice.setChecked(false);
            rlFrequency.setVisibility(View.GONE);
            rlVoicePeople.setVisibility(View.GONE);
        }

        if (configInfo.isAutoLock()) {
            cbAutoLock.setChecked(true);
        } else {
            cbAutoLock.setChecked(false);

        }

        if (configInfo.isAutoPause()) {
            cbAutoPause.setChecked(true);
        } else {
            cbAutoPause.setChecked(false);

        }

        if (hasMap) {
            // Only the three AMap types matched here set a label; any other value leaves the
            // previous text in tvMap.
            if (configInfo.getMapType() == AMap.MAP_TYPE_NORMAL) {
                tvMap.setText("平面地图");
            } else if (configInfo.getMapType() == AMap.MAP_TYPE_SATELLITE) {
                tvMap.setText("卫星地图");
            } else if (configInfo.getMapType() == AMap.MAP_TYPE_NIGHT) {
                tvMap.setText("夜景地图");
            }
        }
        // This block runs after the voice block. For a team run its visibility settings for
        // rlFrequency and rlVoicePeople override the ones made above.
        if (!isTeamRun) {
            rlAutoLock.setVisibility(View.VISIBLE);
            rlAutoPause.setVisibility(View.VISIBLE);
            rlVoicePeople.setVisibility(configInfo.isVoiceAnounce() ? View.VISIBLE : View.GONE);
            rlYyts.setVisibility(View.VISIBLE);
            rlFrequency.setVisibility(configInfo.isVoiceAnounce() ? View.VISIBLE : View.GONE);

        } else {
            rlAutoLock.setVisibility(View.GONE);
            rlAutoPause.setVisibility(View.GONE);
            rlYyts.setVisibility(View.GONE);
            rlFrequency.setVisibility(View.GONE);
            rlVoicePeople.setVisibility(View.VISIBLE);
            // The cast needs tvYybb's parent to be a RelativeLayout; the rule and zero margin move
            // the label to the left edge while the neighbouring rows are hidden.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvYybb.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = 0;
            tvYybb.setLayoutParams(layoutParams);
            // Added to disposables so onDestroy cancels the request if the screen closes before it
            // answers.
            disposables.add(RetrofitClient.getInstance().getApi()
                    .teamNearbyRead().compose(RxScheduler.Flo_io_main()).subscribe(new Consumer<BaseObjectBean<NearbyBean>>() {
                @Override
                public void accept(BaseObjectBean<NearbyBean> bean) throws Exception {
                    // Only a response code of 1 updates the box, which is checked when the server
                    // reports isClose as false; other codes and errors leave it as laid out.
                    // Because the listener is attached, a change here also runs onCheckedChanged
                    // and sends teamNearbySet with the same value.
                    if (bean.getCode() == 1) {
                        cbLocation.setChecked(!bean.getData().isClose());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            }));
        }

    }


    /**
     * Each text view and its row share a case, so a tap on either opens the same list screen;
     * choices made there return through receiveMessage.
     */
    @OnClick({R.id.back_icon, R.id.tv_voice_frequency, R.id.rl_frequency, R.id.tv_map, R.id.rl_map_set, R.id.rl_voice_people, R.id.tv_voice_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.tv_voice_frequency:
            case R.id.rl_frequency:
                ViewJump.toVoiceFrequencyListActivity(RunSettingActivity.this);
                break;
            case R.id.tv_map:
            case R.id.rl_map_set:
                ViewJump.toMapSettingListActivity(RunSettingActivity.this);
                break;
            case R.id.tv_voice_people:
            case R.id.rl_voice_people:
                ViewJump.toVoicePeopleListActivity(RunSettingActivity.this);
                break;
        }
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

    /**
     * Each box writes its own flag into configInfo; the voice box also shows or hides its two
     * sub-rows at once, without a full checkStatus.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cbAutoLock) {
            if (!isChecked) {
                configInfo.setAutoLock(false);
            } else {
                configInfo.setAutoLock(true);
            }
        } else if (buttonView == cbAutoPause) {
            if (!isChecked) {
                configInfo.setAutoPause(false);
            } else {
                configInfo.setAutoPause(true);

            }
        } else if (buttonView == cbAutoVoice) {
            if (!isChecked) {
                configInfo.setVoiceAnounce(false);
                rlFrequency.setVisibility(View.GONE);
                rlVoicePeople.setVisibility(View.GONE);
            } else {
                configInfo.setVoiceAnounce(true);
                rlFrequency.setVisibility(View.VISIBLE);
                rlVoicePeople.setVisibility(View.VISIBLE);
            }

        } else if (buttonView == cbLocation) {
            // Copied so the error callback knows which state to roll back to.
            final boolean checked = isChecked;
            // The server flag is the inverse of the box: checking it sends false, so nearby is not
            // closed.
            RetrofitClient.getInstance().getApi()
                    .teamNearbySet(!isChecked).compose(RxScheduler.Flo_io_main()).subscribe(new Consumer<BaseObjectBean<String>>() {
                @Override
                public void accept(BaseObjectBean<String> bean) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The listener is removed while reverting so the rollback does not send
                    // another teamNearbySet request, then attached again.
                    cbLocation.setOnCheckedChangeListener(null);
                    cbLocation.setChecked(!checked);
                    cbLocation.setOnCheckedChangeListener(RunSettingActivity.this);
                }
            });
        }

        // Runs for every box, including cbLocation, whose change leaves configInfo untouched.
        SharedPreferenceUtils.saveAppConfigInfo(configInfo);

    }


    /**
     * Delivered on the main thread because checkStatus updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(AppConfigEvent event) {

        // The event's object replaces configInfo, so later toggles edit and save it rather than
        // the one read in initView.
        configInfo = event.getConfigInfo();
        checkStatus();

        SharedPreferenceUtils.saveAppConfigInfo(configInfo);

    }


    @Override
    protected void onDestroy() {
        // Unregistering first stops new events from redrawing the screen while it is torn down.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
        super.onDestroy();
    }
}
