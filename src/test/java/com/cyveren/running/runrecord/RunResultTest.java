/*
 * Runs a simulated run on RunTrackBase's fake positions and steps, stops it, and follows the
 * finished run onto the result screen. It checks the shown distance, duration and trail line, and
 * that the run is listed among the record list's not-uploaded rows. It then queues successful
 * answers for the per-km and totals uploads and retries. Finally it checks the request forms, the
 * achievement banner, and that the row is gone. unuploadedRows opens a fresh list screen on each
 * call, so it reads the device's state at that moment.
 */
package com.cyveren.running.runrecord;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.run.RunTrackBase;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.activity.RunRecordListActivity;
import com.cyveren.running.runrecord.fragment.AchievementBannerFragment;
import com.cyveren.running.runrecord.fragment.RunRecordDetailFragment;
import com.cyveren.running.runrecord.fragment.RunTrailFragment;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;

import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.cyveren.running.runrecord.adapter.RunRecordListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The run result: a finished run opens from the device, is uploaded from there, and is listed until it is. */
public class RunResultTest extends RunTrackBase {

    /**
     * Reads the text of a TextView inside a fragment's root view; the fragment's view must already
     * exist.
     */
    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached support fragment of the given class. It throws an AssertionError
     * naming the class when none matches, so a missing page fails with a clear message.
     */
    private static <T extends Fragment> T page(RunRecordActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The record list's "not uploaded" rows: the local id and shown distance of each. */
    private static List<String> unuploadedRows(String userId) {
        // The list screen reads the user id under data and an image path, here empty, under
        // key_imgpath.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunRecordListActivity.class)
                .putExtra("data", userId).putExtra("key_imgpath", "");
        RunRecordListActivity list = start(RunRecordListActivity.class, intent);
        idle(500);
        RecyclerView rows = list.findViewById(R.id.club_list_rc);
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null; 1080x1920 gives the rows room.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        List<RunSumRequestEntity> runs = ((RunRecordListAdapter) rows.getAdapter()).getUnrecordedRuns();
        for (int i = 0; i < runs.size(); i++) {
            // Adapter position 0 is not a run row, so run i sits at i + 1; the first unuploaded
            // run is read from position 1.
            View row = rows.findViewHolderForAdapterPosition(i + 1).itemView;
            // Each entry is the local id and the shown distance joined by one space, the same
            // shape the test builds from the route id and the detail page's text.
            shown.add(runs.get(i).getLocalId() + " " + ((TextView) row.findViewById(R.id.distance_item)).getText());
        }
        return shown;
    }

    @Test
    public void aFinishedRunShowsItsResultUploadsItAndIsListedUntilItIs() throws Exception {
        signInRunner();
        backend.answerData("POST", "/run/list", "[]");
        RunActivity run = startRun(0, new RunChoosedVauleEntity());
        fix(lat, 10);
        runSteps(10);            // 500 m in 100 s
        click(run, R.id.run_bottom_stop);
        idle(100);
        confirmDialog(run).getView().findViewById(R.id.ensure_btn).performClick();
        Intent result = started(run, RunRecordActivity.class);   // the finished run is left to the result screen

        // The result screen reads the run from the device; its upload fails too, so it is listed.
        RunRecordActivity screen = start(RunRecordActivity.class, result);
        waitUntil(() -> screen.findViewById(R.id.upload_btn).getVisibility() == View.VISIBLE);
        // The expected distance comes from the base class's distanceBetween, from latitude 30.0 to
        // lat.
        float meters = distanceBetween(30.0, lat);
        String routeId = result.getStringExtra("data");
        String shownDistance = text(page(screen, RunRecordDetailFragment.class), R.id.distance_label);
        // The screen shows kilometres truncated, not rounded, to two places. For 512 m: 512 / 10 =
        // 51.2, floor gives 51, / 100 gives 0.51, shown as "0.51".
        assertEquals(String.format("%.2f", Math.floor(meters / 10) / 100), shownDistance);
        assertEquals("00:01:50", text(page(screen, RunRecordDetailFragment.class), R.id.run_time_label));
        AMap map = ((MapView) page(screen, RunTrailFragment.class).getView().findViewById(R.id.mapView)).getMap();
        // The trail is drawn after the screen loads, so the polyline is awaited before its points
        // are read.
        waitUntil(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
        Polyline line = (Polyline) map.getOverlays().stream().filter(o -> o instanceof Polyline).findFirst().get();
        assertEquals(11, line.getPoints().size());
        // The not-uploaded list shows the run under the same local id and distance text as the
        // result screen.
        assertTrue(unuploadedRows("7").contains(routeId + " " + shownDistance));

        // Sent again with the server up: its first km brings the run's id, then the totals go.
        backend.answerData("POST", URLConstants.UPLOAD_PER_KM_DATA, "\"r9\"");
        backend.answerData("POST", URLConstants.UPLOAD_RUN_SUM_DATA,
                "{\"status\":0,\"data\":[{\"date\":1700000000000,\"content\":\"首次跑步\",\"achieved\":\"1\"}]}");
        click(screen, R.id.upload_btn);
        waitUntil(() -> screen.findViewById(R.id.report_btn).getVisibility() == View.VISIBLE);
        // The route form field starts with the first point, 30.0:120.0, with points separated by
        // commas.
        assertTrue(backend.lastRequestTo(URLConstants.UPLOAD_PER_KM_DATA).form().get("route").startsWith("30.0:120.0,"));
        assertEquals("r9", backend.lastRequestTo(URLConstants.UPLOAD_RUN_SUM_DATA).form().get("runningId"));
        // Distance is sent in metres and must be within 1 m of the computed value.
        assertEquals(meters, Double.parseDouble(backend.lastRequestTo(URLConstants.UPLOAD_RUN_SUM_DATA).form().get("distance")), 1);
        // The achieved entry in the totals answer is what leads the screen to add the banner
        // fragment.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("show fragment banner") instanceof AchievementBannerFragment);
        // Once uploaded, the run no longer appears among the not-uploaded rows.
        assertFalse(unuploadedRows("7").contains(routeId + " " + shownDistance));
    }
}
