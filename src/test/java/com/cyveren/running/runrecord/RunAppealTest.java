/*
 * Robolectric tests of appealing a run that the record marks as abnormal. The first test goes from
 * the record screen's dialog to the appeal form, checks the form's minimum text length, and checks
 * the form posted to "/run/appeal" and the result handed back. The second test shows that a
 * picture whose upload fails leaves the "images" field empty. In both tests the backend's answer
 * is registered before the form opens. Each test waits until the backend has seen the request
 * before reading it.
 */
package com.cyveren.running.runrecord;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.ImagePickerActivity;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.utils.ImagePicker;
import com.cyveren.running.runrecord.activity.RunAppealActivity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunAppealTest extends AppTest {

    @Test
    public void anAbnormalRunIsAppealedFromItsRecord() throws Exception {
        signIn("7", "跑友", true);
        // Reuses the list's intent for run "r1" from RunRecordDetailTest.
        Intent open = RunRecordDetailTest.fromList("7");
        RecordListItem item = (RecordListItem) open.getSerializableExtra("model");
        // Status 1 marks the run as abnormal. The item is put back under "model" so that the
        // intent carries the changed status.
        item.setStatus(1);
        open.putExtra("model", item);
        RunRecordActivity record = start(RunRecordActivity.class, open);

        // The record's abnormal data brings up the appeal dialog; appealing opens the appeal form for the run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.appeal_btn).performClick();
        Intent intent = started(record, RunAppealActivity.class);
        // The appeal form is given the run's id, "r1", as set by fromList.
        assertEquals("r1", intent.getStringExtra("data"));

        backend.answerData("POST", "/run/appeal", "null");
        RunAppealActivity appeal = start(RunAppealActivity.class, intent);
        // A one-character text is below the 20-character minimum, so the form refuses to submit it
        // and shows the toast instead.
        type(appeal, R.id.content_text, "短");
        click(appeal, R.id.submit_btn);
        assertEquals("输入的文字不能少于20个字", lastToast());
        idle(100); // ButterKnife lets the next click through once the main looper has run

        type(appeal, R.id.content_text, "我今天在公园里正常跑步，没有乘车，手机定位漂移导致数据异常，请核实");
        click(appeal, R.id.submit_btn);
        // The request is sent asynchronously, so the test waits for it before reading its form
        // fields.
        waitUntil(() -> backend.lastRequestTo("/run/appeal") != null);
        Map<String, String> sent = backend.lastRequestTo("/run/appeal").form();
        assertEquals("r1", sent.get("runId"));
        // The account id is the signed-in runner's id.
        assertEquals("7", sent.get("accountId"));
        assertTrue(sent.get("content").startsWith("我今天在公园里"));

        // The success notice closes the form and hands the appealing state back to the record.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.close_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        assertTrue(appeal.isFinishing());
        // The form returns RESULT_OK together with 2 under "data" for the record screen to read.
        assertEquals(Activity.RESULT_OK, shadowOf(appeal).getResultCode());
        assertEquals(2, shadowOf(appeal).getResultIntent().getIntExtra("data", 0));
    }

    @Test
    public void aPictureThatFailedToUploadIsLeftOutOfTheAppeal() throws Exception {
        signIn("7", "跑友", true);
        RunningApplication.oss = null; // a new user's first start: no upload token yet, so the upload fails
        backend.answerData("POST", "/run/appeal", "null");
        RunAppealActivity appeal = start(RunAppealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RunAppealActivity.class).putExtra("data", "r1"));
        ViewGroup pictures = appeal.findViewById(R.id.add_img_layout);
        // The last child of the picture row is tapped, and this starts ImagePickerActivity, as the
        // next lines check.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        idle(100);
        Intent pick = started(appeal, ImagePickerActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        // A real temporary file is used so that the chosen path exists on disk.
        chosen.add(File.createTempFile("appeal", ".jpg").getPath());
        // The picker's result is delivered by hand, with the chosen path under
        // ImagePicker.EXTRA_RESULT.
        shadowOf(appeal).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_RESULT, chosen));
        idle(100);

        type(appeal, R.id.content_text, "我今天在公园里正常跑步，没有乘车，手机定位漂移导致数据异常，请核实");
        click(appeal, R.id.submit_btn);
        waitUntil(() -> backend.lastRequestTo("/run/appeal") != null);
        // The picture is dropped because its upload failed, so the form still posts but with an
        // empty "images" field.
        assertEquals("", backend.lastRequestTo("/run/appeal").form().get("images"));
    }
}
