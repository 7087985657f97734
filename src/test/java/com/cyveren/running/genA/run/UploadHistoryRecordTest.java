package com.cyveren.running.genA.run;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.UploadHistoryRunRecordActivity;
import com.cyveren.running.greendao.gen.RunDataRecordSqUtils;
import com.cyveren.running.run.RunDataDb;

import com.cyveren.running.stubs.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class UploadHistoryRecordTest extends GenARunBase {

    @Test
    public void storedRunsAreListedAndUploadedWithOneTap() throws Exception {
        // The process starts anew: the table is opened in this run's files.
        Field instance = RunDataRecordSqUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null lets the next getInstance start over, so the list holds
        // just the two runs added below.
        instance.set(null, null);
        // Both runs get the same reply, so the two upload requests can be told apart only by their
        // bodies.
        backend.answerData("POST", "/api-run/running/upload", "{\"status\":\"0\",\"runningId\":\"r1\"}");
        // The empty second argument gives this run no map picture, so only its run upload is
        // requested.
        RunDataRecordSqUtils.getInstance().addData(new RunDataDb(
                "{\"running\":{\"distance\":5234,\"duration\":1800,\"dateTime\":1700000000000}}", ""));
        RunDataRecordSqUtils.getInstance().addData(new RunDataDb(
                "{\"running\":{\"distance\":3100,\"duration\":1000,\"dateTime\":1700100000000}}", ""));

        UploadHistoryRunRecordActivity upload = start(UploadHistoryRunRecordActivity.class,
                new Intent(app, UploadHistoryRunRecordActivity.class));
        ListView list = upload.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is the first run stored: 5234 metres shown as kilometres to two places, 5234 /
        // 1000 = 5.234, read as 5.23.
        assertEquals("5.23", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());

        click(upload, R.id.btn_upload);
        waitUntil(() -> "一键上传成功!".equals(lastToast()));
        assertEquals(2, backend.requestsTo("/api-run/running/upload").size());
        // Summing the distances sent, 5234 + 3100 = 8334, shows that each run went up exactly
        // once, whatever order the requests came in.
        int sent = 0;
        for (BackendStandIn.Received r : backend.requestsTo("/api-run/running/upload")) {
            sent += new JSONObject(r.body).getJSONObject("running").getInt("distance");
        }
        assertEquals(5234 + 3100, sent);
        // After success, each uploaded run is gone both from the store and from the list's
        // adapter.
        assertTrue(RunDataRecordSqUtils.getInstance().selectAll().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aRunWhoseUploadFailsIsNotReportedUploadedWhenTheUserTapsAgain() throws Exception {
        Field instance = RunDataRecordSqUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        backend.answerData("POST", "/api-run/running/upload", "{\"status\":\"0\",\"runningId\":\"r1\"}");
        // Only the file upload fails, so the run with a map picture fails at its first step while
        // the other run still goes up.
        backend.answerFailure("POST", "/api-f/files/upload", BackendStandIn.CODE_FAILED, "上传失败");
        // The second run has its map picture, which goes up first and is refused.
        File map = new File(app.getCacheDir(), "map.png");
        // Creating the file gives the second run a real picture path, so its file upload is
        // attempted.
        new FileOutputStream(map).close();
        RunDataRecordSqUtils.getInstance().addData(new RunDataDb(
                "{\"running\":{\"distance\":5234,\"duration\":1800,\"dateTime\":1700000000000}}", ""));
        RunDataRecordSqUtils.getInstance().addData(new RunDataDb(
                "{\"running\":{\"distance\":3100,\"duration\":1000,\"dateTime\":1700100000000}}", map.getPath()));

        UploadHistoryRunRecordActivity upload = start(UploadHistoryRunRecordActivity.class,
                new Intent(app, UploadHistoryRunRecordActivity.class));
        ListView list = upload.findViewById(R.id.listView);
        click(upload, R.id.btn_upload);
        // After the first tap, one run upload and one picture upload have been seen.
        waitUntil(() -> backend.requestsTo("/api-run/running/upload").size() == 1
                && backend.requestsTo("/api-f/files/upload").size() == 1);
        // The replies on their way are handled before the next tap.
        Thread.sleep(500);
        idle(1000);
        // The second tap is awaited until one more request has arrived on each path.
        click(upload, R.id.btn_upload);
        waitUntil(() -> backend.requestsTo("/api-run/running/upload").size() == 2
                && backend.requestsTo("/api-f/files/upload").size() == 2);
        Thread.sleep(500);
        idle(1000);
        // The second run is still stored and listed, and no success is claimed.
        assertNotEquals("一键上传成功!", lastToast());
        assertNotEquals(0, list.getAdapter().getCount());
        // One stored run means the first run was removed after its upload and only the refused one
        // was kept.
        assertEquals(1, RunDataRecordSqUtils.getInstance().selectAll().size());
    }
}
