/*
 * Checks the run settings that carry into a run: a preset or custom distance target, the voice
 * announcement frequency, and the chosen voice. Each screen is started from the intent its parent
 * sent. An aim screen's result is handed back to the preview by hand with receiveResult. The
 * target is read from the saved run info after the count-down. The voice test reads back the
 * synthesizer's last text and its voice parameter.
 */
package com.cyveren.running.genA.run;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.AimCustomActivity;
import com.cyveren.running.activity.AimSettingActivity;
import com.cyveren.running.activity.RunPreviewActivity;
import com.cyveren.running.activity.RunSettingActivity;
import com.cyveren.running.activity.VoiceFrequencyListActivity;
import com.cyveren.running.activity.VoicePeopleListActivity;
import com.iflytek.cloud.SpeechSynthesizer;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.voice.SpeechCompound;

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
        // Delivers the aim screen's result intent to the preview as though the aim screen had
        // finished with RESULT_OK.
        shadowOf(preview).receiveResult(new Intent(app, AimSettingActivity.class), Activity.RESULT_OK,
                shadowOf(aim).getResultIntent());
        // Once a target is set, the preview's button reads "修改目标" (change target).
        assertEquals("修改目标", ((TextView) preview.findViewById(R.id.tv_set_aim)).getText().toString());

        idle(100);
        // right_icon on the preview opens the run settings screen.
        click(preview, R.id.right_icon);
        RunSettingActivity settings = start(RunSettingActivity.class, started(preview, RunSettingActivity.class));
        // With voice announcements on (the default), a solo run's settings show the frequency and voice rows.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_frequency).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_voice_people).getVisibility());
        click(settings, R.id.rl_frequency);
        VoiceFrequencyListActivity frequency = start(VoiceFrequencyListActivity.class,
                started(settings, VoiceFrequencyListActivity.class));
        click(frequency, R.id.broadcast_set_two);
        idle(100);
        // The second frequency option is stored as 2000, and the row shows it as "2KM", so the
        // stored value is in metres.
        assertEquals(2000, SharedPreferenceUtils.getAppConfigInfo().getAnounceFrequency());
        // The settings screen underneath shows the new frequency without being restarted.
        assertEquals("2KM", ((TextView) settings.findViewById(R.id.tv_voice_frequency)).getText().toString());

        // The run starts with the target.
        click(preview, R.id.btn_go);
        idle(5000);
        // 10 km from the preset tapped at the start.
        assertEquals(10.0, SharedPreferenceUtils.getRunInfo().getAim_km(), 0.001);
    }

    @Test
    public void aCustomDistanceIsTheRunsTarget() throws Exception {
        RunPreviewActivity preview = start(RunPreviewActivity.class, new Intent(app, RunPreviewActivity.class));
        click(preview, R.id.tv_set_aim);
        AimSettingActivity aim = start(AimSettingActivity.class, started(preview, AimSettingActivity.class));
        click(aim, R.id.ll_km_set);
        AimCustomActivity custom = start(AimCustomActivity.class, started(aim, AimCustomActivity.class));
        assertEquals("自定义距离", ((TextView) custom.findViewById(R.id.tv_title)).getText().toString());
        for (int key : new int[] {R.id.tv1, R.id.tv2, R.id.tv5}) {  // one tap a frame, as ButterKnife lets through
            click(custom, key);
            // 20 ms between taps, so each one lands in its own frame.
            idle(20);
        }
        // Keys 1, 2 and 5 fill the digits as "12 50", which is read as 12.50 km below.
        assertEquals("12 50", ((TextView) custom.findViewById(R.id.tv_data)).getText().toString());
        click(custom, R.id.btn_sure_num);
        idle(100);
        // The aim screen shows the custom distance with two decimals and "km".
        assertEquals("12.50km", ((TextView) aim.findViewById(R.id.km_set)).getText().toString());

        click(aim, R.id.btn_sure);
        shadowOf(preview).receiveResult(new Intent(app, AimSettingActivity.class), Activity.RESULT_OK,
                shadowOf(aim).getResultIntent());
        idle(100);
        click(preview, R.id.btn_go);
        idle(5000);
        // The 12.50 km entered on the keypad becomes the run's target.
        assertEquals(12.5, SharedPreferenceUtils.getRunInfo().getAim_km(), 0.001);
    }

    @Test
    public void theChosenVoiceIsKeptAndSpeaks() throws Exception {
        SpeechCompound.stopSpeaking();   // nothing left speaking from an earlier test's run (the tests share one process)
        // The team run's data page opens the settings with the voice row (ViewJump.toRunSettingActivity(c, true, true)).
        Intent intent = new Intent(app, RunSettingActivity.class).putExtra("hasMap", true).putExtra("isTeamRun", true);
        RunSettingActivity settings = start(RunSettingActivity.class, intent);
        // Opened with hasMap and isTeamRun both true, the settings show the voice row.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_voice_people).getVisibility());
        // The voice shown before anything is chosen.
        assertEquals("甜美女声 小燕", ((TextView) settings.findViewById(R.id.tv_voice_people)).getText().toString());
        click(settings, R.id.rl_voice_people);
        VoicePeopleListActivity voices = start(VoicePeopleListActivity.class,
                started(settings, VoicePeopleListActivity.class));
        ListView list = voices.findViewById(R.id.listView);
        idle(100);
        // At first row 1 is ticked, matching that first voice.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
        // Position 3 and id 3 both point at the fourth row.
        list.performItemClick(list.getChildAt(3), 3, 3);    // 小婧
        idle(100);
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.iv_select).getVisibility());
        // The tick moves: row 3 is now ticked and row 1 no longer is.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_select).getVisibility());

        // The choice is saved as that voice's value, and the settings row follows it.
        assertEquals("aisjinger", SharedPreferenceUtils.getAppConfigInfo().getVoicePeople().getValue());
        assertEquals("亲切女声 小婧", ((TextView) settings.findViewById(R.id.tv_voice_people)).getText().toString());
        // Choosing a voice speaks a sample line in it; the synthesizer keeps that line and the
        // voice parameter for reading back.
        SpeechSynthesizer tts = SpeechSynthesizer.createSynthesizer(app, null);
        assertEquals("先做一下 热身运动吧！", tts.getLastText());
        assertEquals("aisjinger", tts.getParameter("voice_name"));
    }
}
