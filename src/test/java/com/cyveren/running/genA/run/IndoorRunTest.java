/*
 * Drives indoor runs, where the distance comes from the step detector rather than from GPS fixes.
 * Each test reaches the run screen through goIndoors, which passes through the preview's indoor
 * tab, its confirmation dialog and the count-down. The test then feeds steps with walk and waits
 * for engine ticks, so that RunRecord and the data page have caught up. Only then does it check
 * steps, distance and the per-km splits.
 */
package com.cyveren.running.genA.run;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.cyveren.running.R;
import com.cyveren.running.activity.ResultIndoorActivity;
import com.cyveren.running.activity.RunPreviewActivity;
import com.cyveren.running.activity.RunningActivity;
import com.cyveren.running.core.AppData;
import com.cyveren.running.fragment.RunDataFragment;
import com.cyveren.running.run.RunDataPerKm;
import com.cyveren.running.run.RunRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IndoorRunTest extends GenARunBase {

    @Test
    public void anIndoorRunCountsTheStepsAndShowsItsResult() throws Exception {
        Intent running = goIndoors();
        assertEquals("run_indoor", AppData.getInstance().getRunInfo().getRunEnvironment());
        RunningActivity run = start(RunningActivity.class, running);
        View data = run.getSupportFragmentManager().findFragmentByTag(RunDataFragment.class.getName()).getView();

        // 700 detector events, and the test expects at least 400 m from them, so each step must
        // count for at least about 0.57 m.
        walk(700);
        // Two ticks, so that at least one whole tick starts after all 700 steps are in, even if a
        // tick was already under way while walking.
        tick();
        tick();
        idle(100);
        assertEquals(700, RunRecord.getInstance().getStep());
        assertEquals("700", shown(data, "步数"));
        assertTrue(RunRecord.getInstance().getDistance() >= 400);

        // Only ACTION_DOWN is sent: the stop button must be held, and the idle below covers the
        // ring filling with no release.
        touch(data.findViewById(R.id.stop_rl), MotionEvent.ACTION_DOWN);
        idle(2500);                                   // held until the ring is full
        started(run, ResultIndoorActivity.class);
    }

    @Test
    public void anIndoorRunPastOneKilometreHasItsFirstSplit() throws Exception {
        start(RunningActivity.class, goIndoors());

        walk(1200);                                   // about 1.2 km
        tick();
        tick();
        idle(100);
        assertTrue(RunRecord.getInstance().getDistance() > 1000);
        // 1200 steps cross the 1 km mark once, so exactly one split is recorded.
        assertEquals(1, RunRecord.getInstance().getPerKmList().size());
    }

    @Test
    public void anIndoorRunsSecondSplitCountsItsOwnSteps() throws Exception {
        start(RunningActivity.class, goIndoors());

        walk(1200);                                   // about 1.2 km
        tick();
        tick();
        // The last split must be numbered 2 and report these 900 steps, not the 2100 taken over
        // the whole run.
        walk(900);                                    // on to about 2.1 km
        tick();
        tick();
        tick();
        idle(100);
        List<RunDataPerKm> splits = RunRecord.getInstance().getPerKmList();
        RunDataPerKm second = splits.get(splits.size() - 1);
        assertEquals(2, second.getKmNum());
        assertEquals(900, second.getStep());
    }

    /** Starts an indoor run from the preview screen, through its confirmation and count-down, and gives the run screen's intent. */
    private Intent goIndoors() throws Exception {
        RunPreviewActivity preview = start(RunPreviewActivity.class, new Intent(app, RunPreviewActivity.class));
        ((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(1, false);   // the 室内跑 tab
        click(preview, R.id.btn_go);
        idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(5000);                                   // the count-down
        return started(preview, RunningActivity.class);
    }
}
