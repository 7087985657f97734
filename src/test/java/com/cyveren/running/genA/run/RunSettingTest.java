package com.cyveren.running.genA.run;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.AimSettingActivity;
import com.cyveren.running.activity.RunPreviewActivity;
import com.cyveren.running.activity.RunSettingActivity;
import com.cyveren.running.activity.VoiceFrequencyListActivity;
import com.cyveren.running.utils.SharedPreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RunSettingTest extends GenARunBase {

    @Test
    public void theTargetAndTheVoiceFrequencyAreKept() throws Exception {
        RunPreviewActivity preview = start(RunPreviewActivity.class, new Intent(app, RunPreviewActivity.class));
        click(preview, R.id.tv_set_aim);
        AimSettingActivity aim = start(AimSettingActivity.class, started(preview, AimSettingActivity.class));
        click(aim, R.id.km2);                         // 10 km
        idle(100);
        click(aim, R.id.btn_sure);
        shadowOf(preview).receiveResult(new Intent(app, AimSettingActivity.class), Activity.RESULT_OK,
                shadowOf(aim).getResultIntent());
        assertEquals("修改目标", ((TextView) preview.findViewById(R.id.tv_set_aim)).getText().toString());

        idle(100);
        click(preview, R.id.right_icon);
        RunSettingActivity settings = start(RunSettingActivity.class, started(preview, RunSettingActivity.class));
        click(settings, R.id.rl_frequency);
        VoiceFrequencyListActivity frequency = start(VoiceFrequencyListActivity.class,
                started(settings, VoiceFrequencyListActivity.class));
        click(frequency, R.id.broadcast_set_two);
        idle(100);
        assertEquals(2000, SharedPreferenceUtils.getAppConfigInfo().getAnounceFrequency());
        assertEquals("2KM", ((TextView) settings.findViewById(R.id.tv_voice_frequency)).getText().toString());

        // The run starts with the target.
        click(preview, R.id.btn_go);
        idle(5000);
        assertEquals(10.0, SharedPreferenceUtils.getRunInfo().getAim_km(), 0.001);
    }
}
