/*
 * Drives outdoor runs from the preview screen, through the count-down and the run screen, to the
 * result screen, with GPS fixes fed in by the base class's runSteps. The tests compare the
 * measured distance and time with the data page and with the uploaded JSON. They also cover the
 * hold-to-stop ring, the lock slider while paused, a past run's heart-rate chart, and a run the
 * server refuses being kept in the local table. Each test sets its backend answers before opening
 * any screen, because the result screen uploads on its own once it starts.
 */
package com.cyveren.running.genA.run;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.ResultActivity;
import com.cyveren.running.activity.RunPreviewActivity;
import com.cyveren.running.activity.RunningActivity;
import com.cyveren.running.common.Constant;
import com.cyveren.running.fragment.RunDataFragment;
import com.cyveren.running.greendao.gen.RunDataRecordSqUtils;
import com.cyveren.running.run.RunManager;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.service.LocationService;
import com.github.mikephil.charting.charts.LineChart;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OutdoorRunTest extends GenARunBase {

    @Test
    public void anOutdoorRunIsMeasuredFinishedAndUploaded() throws Exception {
        // The track picture's upload answer; its URL must come back as the run's mapPicture.
        backend.answerData("POST", "/api-f/files/upload", "{\"url\":\"http://files/track.png\"}");
        // A success-shaped answer, unlike the 500 that the last test gives so that the run is
        // kept.
        backend.answerData("POST", "/api-run/running/upload", "{\"status\":\"0\",\"runningId\":\"r1\"}");
        // The run tab's button, with no race on, opens the preview.
        RunPreviewActivity preview = start(RunPreviewActivity.class, new Intent(app, RunPreviewActivity.class));
        click(preview, R.id.btn_go);
        idle(5000);                                   // the count-down
        Intent running = started(preview, RunningActivity.class);
        // The run state is already "run" when the count-down ends, before the run screen is even
        // created.
        assertEquals(RunManager.RUNNING_STATE_RUN, RunManager.getRunStatus());
        // The preview started LocationService; startedService gives it its create and start
        // command so it runs in this test.
        startedService(LocationService.class);
        RunningActivity run = start(RunningActivity.class, running);

        runSteps(25);                                 // 625 m north, the first 6 fixes to settle the filter
        View data = run.getSupportFragmentManager().findFragmentByTag(RunDataFragment.class.getName()).getView();
        // An ACTION_UP on the pause area pauses at once, whereas stop needs to be held.
        touch(data.findViewById(R.id.pause_rl), MotionEvent.ACTION_UP);
        assertEquals(RunManager.RUNNING_STATE_PAUSE, RunManager.getRunStatus());
        double meters = RunRecord.getInstance().getDistance();
        // 25 steps of 25 m make 625 m, but the first fixes only settle the filter, so anything
        // from 450 m to 650 m is accepted.
        assertTrue("distance " + meters, meters > 450 && meters < 650);
        int seconds = RunRecord.getInstance().getDuration();   // the engine's clock is the wall clock
        // Only a lower bound is checked, since the duration counts real seconds spent.
        assertTrue("time " + seconds, seconds >= 20);
        idle(100);
        // The km figure is the metres divided by 1000, shown with two decimals: 612.4 m shows
        // "0.61".
        assertEquals(String.format("%.2f", meters / 1000), shown(data, "公里"));
        // The format fixes hours and minutes at 00, so this match holds only while the counted
        // time stays under 60 s.
        assertEquals(String.format("00:00:%02d", seconds), shown(data, "时长"));

        View stop = data.findViewById(R.id.stop_rl);
        touch(stop, MotionEvent.ACTION_DOWN);
        idle(2500);                                   // held until the ring is full
        Intent result = started(run, ResultActivity.class);
        ResultActivity screen = start(ResultActivity.class, result);
        waitUntil(() -> backend.lastRequestTo("/api-run/running/upload") != null);
        JSONObject sent = new JSONObject(backend.lastRequestTo("/api-run/running/upload").body).getJSONObject("running");
        // Within 1 m and, on the next line, 2 s of the values read at the pause.
        assertEquals(meters, sent.getDouble("distance"), 1);
        assertEquals(seconds, sent.getInt("duration"), 2);
        assertEquals("http://files/track.png", sent.getString("mapPicture"));
    }

    @Test
    public void aPastRunsHeartRateChartKeepsItsLowestSampleOnTheAxis() throws Exception {
        // A stored run with four heart-rate samples, the lowest 100 and the highest 150.
        backend.answerData("GET", "/api-run/running/get/r1", "{\"running\":{\"id\":\"r1\",\"runType\":0,\"distance\":500,"
                + "\"duration\":120,\"beginaddress\":\"30.0,120.0\",\"endaddress\":\"30.0045,120.0\"},"
                + "\"runningroute\":{\"heartRate\":\"120,100,150,130\"}}");
        // A run tapped in the history opens the result screen by its id.
        ResultActivity screen = start(ResultActivity.class, new Intent(app, ResultActivity.class).putExtra("runId", "r1")
                .putExtra("from", Constant.FROM_RUNNING_DETAIL).putExtra("userId", "7").putExtra("userName", "跑友"));
        LineChart chart = screen.findViewById(R.id.heartRate_chart_view);
        waitUntil(() -> chart.getData() != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.heartRate_view).getVisibility());
        // The axis the chart draws reaches a fifth of the peak (30) beyond the highest and the lowest sample.
        float[] axis = chart.getAxisLeft().range(chart.getData().getYMin(), chart.getData().getYMax());
        // With a peak of 150, a fifth is 30: the axis runs from 100 − 30 = 70 up to 150 + 30 =
        // 180.
        assertEquals(70f, axis[0], 0.01f);
        assertEquals(180f, axis[1], 0.01f);
    }

    @Test
    public void releasingStopBeforeTheRingIsFullKeepsTheRun() throws Exception {
        RunPreviewActivity preview = start(RunPreviewActivity.class, new Intent(app, RunPreviewActivity.class));
        click(preview, R.id.btn_go);
        idle(5000);                                   // the count-down
        Intent running = started(preview, RunningActivity.class);
        startedService(LocationService.class);
        RunningActivity run = start(RunningActivity.class, running);
        runSteps(25);                                 // far enough for a run that is kept
        View data = run.getSupportFragmentManager().findFragmentByTag(RunDataFragment.class.getName()).getView();
        touch(data.findViewById(R.id.pause_rl), MotionEvent.ACTION_UP);
        idle(100);                                    // the stop button and its ring are shown

        View stop = data.findViewById(R.id.stop_rl);
        touch(stop, MotionEvent.ACTION_DOWN);
        idle(1400);                                   // let go well before the 2 s the ring takes
        touch(stop, MotionEvent.ACTION_UP);
        idle(1000);
        // Letting go early must leave everything as it was: no result screen, the run screen still
        // open, the run still paused.
        assertNull(shadowOf(run).peekNextStartedActivity());
        assertFalse(run.isFinishing());
        assertEquals(RunManager.RUNNING_STATE_PAUSE, RunManager.getRunStatus());
    }

    @Test
    public void aPausedRunLockedAndUnlockedStillOffersContinueAndStop() throws Exception {
        RunPreviewActivity preview = start(RunPreviewActivity.class, new Intent(app, RunPreviewActivity.class));
        click(preview, R.id.btn_go);
        idle(5000);                                   // the count-down
        RunningActivity run = start(RunningActivity.class, started(preview, RunningActivity.class));
        View data = run.getSupportFragmentManager().findFragmentByTag(RunDataFragment.class.getName()).getView();
        touch(data.findViewById(R.id.pause_rl), MotionEvent.ACTION_UP);
        assertEquals(RunManager.RUNNING_STATE_PAUSE, RunManager.getRunStatus());

        // Locking covers the controls with a slider, which a full-width drag then dismisses.
        data.findViewById(R.id.switch_lock).performClick();
        idle(100);
        View slider = data.findViewById(R.id.lockView);
        assertEquals(View.VISIBLE, slider.getVisibility());
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1, 0));
        // Drags from the left edge to the slider's full width before lifting.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, slider.getWidth(), 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, slider.getWidth(), 1, 0));
        assertEquals(View.GONE, slider.getVisibility());
        // After unlocking, the paused row (continue and stop) is back, not the running one.
        assertEquals(View.VISIBLE, data.findViewById(R.id.ll_pause_stutas).getVisibility());
        assertEquals(View.GONE, data.findViewById(R.id.ll_run_stutas).getVisibility());
    }

    @Test
    public void aRunNotTakenByTheServerIsKeptForLater() throws Exception {
        // The process starts anew: the table of runs kept for later is opened in this run's files.
        Field table = RunDataRecordSqUtils.class.getDeclaredField("instance");
        // Nulled by reflection so that the next getInstance builds a fresh one; the row count
        // below must be exact.
        table.setAccessible(true);
        table.set(null, null);
        backend.answerData("POST", "/api-f/files/upload", "{\"url\":\"http://files/track.png\"}");
        // A 500 with an empty body makes the run upload fail.
        backend.answer("POST", "/api-run/running/upload", 500, "");
        RunPreviewActivity preview = start(RunPreviewActivity.class, new Intent(app, RunPreviewActivity.class));
        click(preview, R.id.btn_go);
        idle(5000);
        Intent running = started(preview, RunningActivity.class);
        startedService(LocationService.class);
        RunningActivity run = start(RunningActivity.class, running);
        runSteps(25);
        View data = run.getSupportFragmentManager().findFragmentByTag(RunDataFragment.class.getName()).getView();
        touch(data.findViewById(R.id.pause_rl), MotionEvent.ACTION_UP);
        double meters = RunRecord.getInstance().getDistance();
        touch(data.findViewById(R.id.stop_rl), MotionEvent.ACTION_DOWN);
        idle(2500);
        // setup takes the result screen through create, start and resume, so it can later be
        // paused, stopped and destroyed by hand.
        ActivityController<ResultActivity> result = Robolectric.buildActivity(ResultActivity.class, started(run, ResultActivity.class)).setup();

        waitUntil(() -> backend.lastRequestTo("/api-run/running/upload") != null);
        // Waits for the failed upload's data to be written as exactly one row.
        waitUntil(() -> RunDataRecordSqUtils.getInstance().selectAll().size() == 1);
        JSONObject kept = new JSONObject(RunDataRecordSqUtils.getInstance().selectAll().get(0).getRunData()).getJSONObject("running");
        assertEquals(meters, kept.getDouble("distance"), 1);
        // The runner leaves the result screen; the run stays kept once.
        result.pause().stop().destroy();
        idle(500);
        // Leaving the screen must not add a second copy of the same run.
        assertEquals(1, RunDataRecordSqUtils.getInstance().selectAll().size());
    }
}
