/*
 * Drives the run record screen's share dialog against the test backend: a signed-in user with
 * picture-store credentials opens a record, shares it to one target, then publishes it to the
 * feed. The first share is checked by counting files under the cache's oss folder, and the second
 * by the extras on the post screen's intent. The credentials answer must be queued and the static
 * client awaited before the screen starts. The route request must be sent before the report button
 * is clicked.
 */
package com.cyveren.running.runrecord;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.pushdynamic.activity.DynamicRunRecordPushActivity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RunRecordShareTest extends AppTest {

    /**
     * Finds the share dialog by the tag the screen adds it under. Returns null while no such
     * fragment is attached, which is why callers idle before using it.
     */
    private static DialogFragment shareDialog(RunRecordActivity screen) {
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag("show share dialog");
    }

    /**
     * Counts plain files under dir recursively. A folder that cannot be listed makes listFiles
     * return null and counts as zero, so a missing oss folder gives 0 rather than an exception.
     */
    private static int countFiles(File dir) {
        File[] files = dir.listFiles();
        int n = 0;
        if (files != null) for (File f : files) n += f.isDirectory() ? countFiles(f) : 1;
        return n;
    }

    @Test
    public void aRecordIsSharedAsItsTrailPicture() throws Exception {
        signIn("7", "跑友", true);
        // The sign-in gets the picture store's token, as the login screen has it fetched.
        backend.answerData("POST", "/aliyun/oss/sts", "{\"credentials\":\"{\\\"AccessKeyId\\\":\\\"k\\\",\\\"AccessKeySecret\\\":\\\"s\\\",\\\"SecurityToken\\\":\\\"t\\\"}\"}");
        RunningApplication.getInstance().initOssInfo();
        // Sharing needs the static client set, so the test waits until it is non-null before
        // opening the screen.
        waitUntil(() -> RunningApplication.oss != null);
        RunRecordDetailTest.answerKms(this, backend);
        RunRecordActivity screen = start(RunRecordActivity.class, RunRecordDetailTest.fromList("7"));
        // The test waits until the screen has asked for the route, so the share acts on a loaded
        // record.
        waitUntil(() -> backend.lastRequestTo("/run/getRoute") != null);

        // Sharing to WeChat uploads the trail's picture to the picture store first.
        click(screen, R.id.report_btn);
        idle(100);
        shareDialog(screen).getDialog().findViewById(R.id.share_wechat).performClick();
        File store = new File(RuntimeEnvironment.getApplication().getCacheDir(), "oss");
        // Exactly one file in the store stands for one upload; any other count keeps waiting until
        // waitUntil gives up.
        waitUntil(() -> countFiles(store) == 1);

        // Publishing to the feed opens the post screen with the trail picture and the record.
        idle(100);
        // The dialog is opened anew for the second target.
        click(screen, R.id.report_btn);
        idle(100);
        shareDialog(screen).getDialog().findViewById(R.id.paopao).performClick();
        Intent post = started(screen, DynamicRunRecordPushActivity.class);
        String picture = post.getStringExtra("IMG");
        // The path must name a real file that decodes as an image, not just a string.
        assertTrue(new File(picture).exists());
        assertNotNull(BitmapFactory.decodeFile(picture));
        // The record handed to the post screen is the one that was opened, with id r1.
        assertEquals("r1", ((RecordListItem) post.getSerializableExtra("data_dynamic")).getId());
    }
}
