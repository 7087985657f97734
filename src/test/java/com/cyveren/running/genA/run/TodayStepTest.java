/*
 * Walks through today's steps. TodayStepActivity opens with a count of 2600, shows it, uploads it
 * and loads the week; a week day then opens StepCountActivity for the month. The share icon opens
 * ShareStepActivity, and saving the card gives a toast and a media scan broadcast. Replies for the
 * upload and region endpoints are set before each screen asks for them.
 */
package com.cyveren.running.genA.run;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.ShareStepActivity;
import com.cyveren.running.activity.StepCountActivity;
import com.cyveren.running.activity.TodayStepActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class TodayStepTest extends GenARunBase {

    @Test
    public void todaysStepsAreShownUploadedAndShared() throws Exception {
        backend.answerData("POST", "/api-run/running/step/upload", "\"ok\"");
        // The week reply has two days; the count shown on screen comes from the intent's step
        // extra, not from this reply.
        backend.answerData("POST", "/api-run/running/step/region", "{\"steps\":[{\"date\":1,\"step\":3000},{\"date\":2,\"step\":2600}]}");
        // The find tab's step card opens the screen with the count the step counter gave.
        TodayStepActivity screen = start(TodayStepActivity.class,
                new Intent(app, TodayStepActivity.class).putExtra("step", 2600));
        idle(1500);
        assertEquals("2600", ((TextView) screen.findViewById(R.id.tv_progress)).getText().toString());
        // The upload goes out after start-up, so the test waits for it.
        waitUntil(() -> backend.lastRequestTo("/api-run/running/step/upload") != null);
        assertEquals("2600", backend.lastRequestTo("/api-run/running/step/upload").form().get("daystep"));
        // The week is requested with type w.
        assertEquals("w", backend.lastRequestTo("/api-run/running/step/region").form().get("type"));

        // A day of the week opens the month's chart, with this month's total so far.
        StringBuilder month = new StringBuilder("{\"maxStep\":1500,\"steps\":[");
        // Thirty-one days at 1000 steps each, with maxStep 1500.
        for (int day = 1; day <= 31; day++) {
            month.append(day > 1 ? "," : "").append("{\"date\":").append(day).append(",\"step\":1000}");
        }
        // Replaces the week reply, so the month screen's request gets the month.
        backend.answerData("POST", "/api-run/running/step/region", month.append("]}").toString());
        ((LinearLayout) screen.findViewById(R.id.ll_week)).getChildAt(1).performClick();
        Intent monthIntent = started(screen, StepCountActivity.class);
        // Child 1 of the week row passes day 1.
        assertEquals(1, monthIntent.getIntExtra("day", -1));
        StepCountActivity chart = start(StepCountActivity.class, monthIntent);
        TextView monthSteps = chart.findViewById(R.id.tv_month_step);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // Although the reply lists 31 days, the expected total counts only days 1 to today: on the
        // 15th, for example, 15 days at 1000 make 15000.
        waitUntil(() -> String.valueOf(1000 * today).contentEquals(monthSteps.getText()));
        // The month is requested with type m.
        assertEquals("m", backend.lastRequestTo("/api-run/running/step/region").form().get("type"));

        click(screen, R.id.share_icon);
        Intent share = started(screen, ShareStepActivity.class);
        // The share intent passes on the same 2600.
        assertEquals(2600, share.getIntExtra("step", 0));

        // The step card shows the count and is saved to the gallery.
        ShareStepActivity card = start(ShareStepActivity.class, share);
        assertEquals("2600", ((TextView) card.findViewById(R.id.tv_step)).getText().toString());
        // Gives the card screen time before the save.
        idle(500);
        click(card, R.id.ll_download);
        assertEquals("保存本地成功!", lastToast());
        // The last broadcast asks the media scanner to scan a file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }
}
