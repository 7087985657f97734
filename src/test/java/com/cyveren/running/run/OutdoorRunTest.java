/*
 * Runs simulated outdoor tracks through RunActivity and checks the distance, the clock, the voice
 * prompts and what is saved and uploaded. Locations are fed through the base class's helpers, and
 * according to the step comments each step moves 50 m in 10 s. The first test pauses and resumes a
 * run, then saves it and inspects both the stored run and the single upload that carries its time.
 * The second stops a run below 400 m, and the third listens to the kilometre prompts.
 * HangzhouGeocoder answers every reverse lookup with one province and one city, so the uploaded
 * province is known in advance.
 */
package com.cyveren.running.run;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.run.route.RouteProvider;
import com.cyveren.running.run.server.beans.RealRunSumBean;
import com.cyveren.running.run.server.recorder.RunRecorder;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;
import com.cyveren.running.stubs.BackendStandIn;
import com.cyveren.running.common.fragment.PPDialogConfirm;
import com.iflytek.cloud.SpeechSynthesizer;
import com.cyveren.running.common.constants.URLConstants;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OutdoorRunTest extends RunTrackBase {

    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void aTrackIsMeasuredPausedResumedAndSavedWhenFinished() throws Exception {
        signInRunner();
        RunTypeTest.openRunTab();
        fix(lat, 1);             // the run tab's fix, with its address
        // Several uploads can reach this address; the check at the end keeps only those that carry
        // a time.
        backend.answerData("POST", URLConstants.UPLOAD_RUN_SUM_DATA, "{\"id\":\"r9\"}");
        RunActivity run = startRun(0, new RunChoosedVauleEntity());

        fix(lat, 10);            // the start
        runSteps(6);             // 300 m in 60 s
        click(run, R.id.run_bottom_pause);
        String pausedTime = text(run, R.id.txt_run_time);
        lat += 4 * STEP;         // walked on while paused: not counted
        fix(lat, 30);
        // The clock must not advance while paused, even though 30 s passed and a new location
        // arrived.
        assertEquals(pausedTime, text(run, R.id.txt_run_time));
        click(run, R.id.run_bottom_resume);
        fix(lat, 10);            // the first fix after resuming only moves the position
        runSteps(4);             // 200 m more in 40 s

        // Counted distance is the first six steps from LAT, plus the stretch from the point of
        // resuming to the current latitude. Resuming happens 10 steps on, that is 6 run plus 4
        // walked while paused, so the paused walk is left out.
        float meters = distanceBetween(LAT, LAT + 6 * STEP) + distanceBetween(LAT + 10 * STEP, lat);
        // The display is in kilometres, so meters is divided by 1000 and compared to within 10 m.
        assertEquals(meters / 1000, Double.parseDouble(text(run, R.id.txt_run_length)), 0.01);
        assertEquals("00:02:00", text(run, R.id.txt_run_time));   // 10 + 60 + 10 + 40 s: the pause is not counted

        // Stopping asks for confirmation, and the idle lets the dialog appear before its ensure
        // button is pressed.
        click(run, R.id.run_bottom_stop);
        idle(100);
        confirmDialog(run).getView().findViewById(R.id.ensure_btn).performClick();
        Intent record = started(run, RunRecordActivity.class);

        // The record screen receives the route id, which is also the key under which the summary
        // is stored.
        String routeId = record.getStringExtra("data");
        RealRunSumBean saved = RunRecorder.getDaoSession(app).getRealRunSumBeanDao().load(routeId);
        assertTrue(saved.getIsFinish());
        // The stored length must match the computed meters to within 1 m.
        assertEquals(meters, saved.getRunLength(), 1);
        // The result screen sends the finished run, and it is sent once (only a finished run's totals carry its time).
        backend.answerData("POST", URLConstants.UPLOAD_PER_KM_DATA, "\"r9\"");
        RunRecordActivity screen = start(RunRecordActivity.class, record);
        waitUntil(() -> screen.findViewById(R.id.report_btn).getVisibility() == View.VISIBLE);
        List<BackendStandIn.Received> finished = backend.requestsTo(URLConstants.UPLOAD_RUN_SUM_DATA).stream()
                .filter(r -> r.form().containsKey("time")).collect(Collectors.toList());
        // Only one upload with a time field may exist, so the finished run is sent once.
        assertEquals(1, finished.size());
        BackendStandIn.Received sent = finished.get(0);
        assertEquals("7", sent.form().get("accountId"));
        assertEquals(routeId, sent.form().get("localId"));
        assertEquals(meters, Double.parseDouble(sent.form().get("distance")), 1);
        int duration = Integer.parseInt(sent.form().get("duration"));
        // Pace is seconds per kilometre, truncated to int: for example, 120 s over 0.5 km gives
        // 240.
        assertEquals((int) (duration / (meters / 1000)), Integer.parseInt(sent.form().get("pace")));
        assertEquals("浙江省", sent.form().get("province"));    // where the run tab located the runner
    }

    @Test
    public void aRunShorterThan400mIsGivenUpNotSaved() throws Exception {
        signInRunner();
        RunActivity run = startRun(0, new RunChoosedVauleEntity());
        // The route id is read before stopping, so the test can check afterwards that nothing was
        // stored under it.
        String routeId = RouteProvider.getRouteId();
        fix(lat, 10);
        runSteps(3);             // 150 m
        click(run, R.id.run_bottom_stop);
        idle(100);
        PPDialogConfirm dialog = confirmDialog(run);
        assertEquals(run.getString(R.string.small_fourH),
                ((TextView) dialog.getView().findViewById(R.id.message_view)).getText().toString());
        dialog.getView().findViewById(R.id.ensure_btn).performClick();
        // Half a second gives any upload or database write time to happen before the absence
        // checks.
        idle(500);

        assertTrue(run.isFinishing());
        assertNull(backend.lastRequestTo(URLConstants.UPLOAD_RUN_SUM_DATA));
        assertNull(RunRecorder.getDaoSession(app).getRealRunSumBeanDao().load(routeId));
    }

    @Test
    public void theVoiceAnnouncesEachKilometre() throws Exception {
        signInRunner();
        startRun(0, new RunChoosedVauleEntity());
        SpeechSynthesizer voice = SpeechSynthesizer.createSynthesizer(app, null);
        // The last spoken text is read before the run moves, so any earlier prompt is not mistaken
        // for a kilometre announcement.
        String before = voice.getLastText();
        fix(lat, 10);
        runSteps(19);            // 950 m: nothing said yet
        assertEquals(before, voice.getLastText());
        // 21 steps reach 1050 m. At 10 s a step, the first kilometre takes 200 s, so the announced
        // time begins with 3 minutes.
        runSteps(2);             // past 1 km
        assertTrue(voice.getLastText(), voice.getLastText().startsWith("你已经跑了1公里，用时3分"));
        // 20 more steps reach 2050 m and the second announcement.
        runSteps(20);            // past 2 km
        assertTrue(voice.getLastText(), voice.getLastText().startsWith("你已经跑了2公里"));
    }

    /** The device's geocoder places every fix in Hangzhou. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.CHINA);
            place.setAdminArea("浙江省");
            place.setLocality("杭州市");
            return Collections.singletonList(place);
        }
    }
}
