/*
 * Lets the user choose how often run progress is announced: every 500, 1000, 2000 or 5000, in the
 * same units as RunRecord's distance. initView checks the radio button that matches the stored
 * config. Each click sets the new frequency on the shared AppConfigInfo and posts it in an
 * AppConfigEvent. If a run is active, the announcement index in RunRecord is first realigned to
 * the new interval from the current distance.
 */
package com.cyveren.running.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.entities.AppConfigEvent;
import com.cyveren.running.entities.AppConfigInfo;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.utils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class VoiceFrequencyListActivity extends BaseActivity {
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.broadcast_set_half)
    RadioButton broadcastSetHalf;
    @BindView(R.id.broadcast_set_one)
    RadioButton broadcastSetOne;
    @BindView(R.id.broadcast_set_two)
    RadioButton broadcastSetTwo;
    @BindView(R.id.broadcast_set_five)
    RadioButton broadcastSetFive;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Read once when the activity is constructed. Changes are made to this object and published
     * through EventBus; this class does not save it back to SharedPreferences itself.
     */
    AppConfigInfo configInfo = SharedPreferenceUtils.getAppConfigInfo();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回当前需要显示的布局文件id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_frequency_list;
    }

    /**
     * UI初始化
     */
    @Override
    public void initView() {
        rightIcon.setVisibility(View.GONE);
        tvTitle.setText("播报频率");
        int anounceFreq = configInfo.getAnounceFrequency();
        // Any stored value other than the four listed leaves every radio button unchecked.
        switch (anounceFreq) {
            case 500:
                broadcastSetHalf.setChecked(true);
                break;
            case 1000:
                broadcastSetOne.setChecked(true);
                break;
            case 2000:
                broadcastSetTwo.setChecked(true);
                break;
            case 5000:
                broadcastSetFive.setChecked(true);
                break;
        }
    }

    // run status 1 and 2: a run is in progress or paused
    @OnClick({R.id.back_icon, R.id.broadcast_set_half, R.id.broadcast_set_one, R.id.broadcast_set_two, R.id.broadcast_set_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                // Back only finishes the activity; any selection was already posted when it was
                // tapped.
                finish();
                break;
            case R.id.broadcast_set_half:
                if (SharedPreferenceUtils.getRunStatus(VoiceFrequencyListActivity.this) == 1
                        || SharedPreferenceUtils.getRunStatus(VoiceFrequencyListActivity.this) == 2) {
                    // The index is one past the number of whole intervals already covered. For
                    // example, a distance of 1250 at 500 gives (int) 2.5 + 1 = 3.
                    int broadCastIndex = (int) (RunRecord.getInstance().getDistance() / 500.0) + 1;
                    RunRecord.getInstance().setKmSpeak(broadCastIndex);
                }
                // The frequency is set and posted whether or not a run is active, and
                // AppConfigEvent subscribers receive this same configInfo instance.
                configInfo.setAnounceFrequency(500);
                EventBus.getDefault().post(new AppConfigEvent(configInfo));
                break;
            case R.id.broadcast_set_one:
                if (SharedPreferenceUtils.getRunStatus(VoiceFrequencyListActivity.this) == 1
                        || SharedPreferenceUtils.getRunStatus(VoiceFrequencyListActivity.this) == 2) {
                    // Same rule at 1000: a distance of 1250 gives 1 + 1 = 2.
                    int broadCastIndex = (int) (RunRecord.getInstance().getDistance() / 1000.0) + 1;
                    RunRecord.getInstance().setKmSpeak(broadCastIndex);
                }
                configInfo.setAnounceFrequency(1000);
                EventBus.getDefault().post(new AppConfigEvent(configInfo));
                break;
            case R.id.broadcast_set_two:
                if (SharedPreferenceUtils.getRunStatus(VoiceFrequencyListActivity.this) == 1
                        || SharedPreferenceUtils.getRunStatus(VoiceFrequencyListActivity.this) == 2) {
                    // At 2000, a distance of 1250 gives 0 + 1 = 1.
                    int broadCastIndex = (int) (RunRecord.getInstance().getDistance() / 2000.0) + 1;
                    RunRecord.getInstance().setKmSpeak(broadCastIndex);
                }
                configInfo.setAnounceFrequency(2000);
                EventBus.getDefault().post(new AppConfigEvent(configInfo));
                break;
            case R.id.broadcast_set_five:
                if (SharedPreferenceUtils.getRunStatus(VoiceFrequencyListActivity.this) == 1
                        || SharedPreferenceUtils.getRunStatus(VoiceFrequencyListActivity.this) == 2) {
                    // At 5000, any distance below 5000 gives 1.
                    int broadCastIndex = (int) (RunRecord.getInstance().getDistance() / 5000.0) + 1;
                    RunRecord.getInstance().setKmSpeak(broadCastIndex);
                }
                configInfo.setAnounceFrequency(5000);
                EventBus.getDefault().post(new AppConfigEvent(configInfo));
                break;
        }
    }
}
