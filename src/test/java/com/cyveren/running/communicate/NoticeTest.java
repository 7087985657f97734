/*
 * Drives the notice list. Opened with an unread count, it first asks the server for only that many
 * notices and shows them with a trailing footer. Tapping the footer loads the full list at the
 * normal page size. Clearing through the confirmation dialog calls the clean endpoint and empties
 * the list.
 */
package com.cyveren.running.communicate;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.communicate.noticemsg.activity.NoticeListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class NoticeTest extends AppTest {
    /**
     * Two notices: a type 0 entry with its own content, and a type 2 entry with no content, whose
     * text the list supplies.
     */
    private static final String TWO = "[{\"type\":0,\"uid\":\"21\",\"name\":\"甲\",\"content\":\"跑得真快\",\"dateTime\":\"2024-05-01 08:00:00\"},"
            + "{\"type\":2,\"uid\":\"22\",\"name\":\"乙\",\"dateTime\":\"2024-05-01 09:00:00\"}]";

    @Test
    public void theUnreadNoticesShowFirstThenTheWholeListAndClearingEmptiesIt() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/message/list", TWO);
        // The feed's notice banner opens the list with the unread count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class).putExtra("num_pp_msg", 2);
        NoticeListActivity notices = start(NoticeListActivity.class, intent);
        ListView list = notices.findViewById(R.id.notice_list);
        // Two notice rows plus the footer give a count of 3; the footer is why index 2 is tapped
        // later.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        Map<String, String> sent = backend.lastRequestTo("/message/list").form();
        assertEquals("2", sent.get("pageSize"));
        assertEquals("7", sent.get("accountId"));
        assertEquals("甲", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.notice_user_nick)).getText().toString());
        assertEquals("跑得真快", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.notice_content)).getText().toString());
        // The type 2 notice, sent with no content, shows the fixed follow text.
        assertEquals("关注了你", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.notice_content)).getText().toString());

        // The full answer holds three notices: a third is appended to the same two.
        backend.answerData("POST", "/message/list", TWO.replace("]", ",{\"type\":1,\"uid\":\"23\",\"name\":\"丙\"}]"));
        list.getAdapter().getView(2, null, list).performClick();
        // After the full load the count is again 3, now three notice rows with the footer gone.
        waitUntil(() -> list.getAdapter().getCount() == 3 && list.getFooterViewsCount() == 0);
        assertEquals("20", backend.lastRequestTo("/message/list").form().get("pageSize"));

        backend.answerData("POST", "/message/clean", "{\"key\":\"clean\",\"value\":\"1\"}");
        click(notices, R.id.notice_clear);
        idle(100);
        // The confirmation is found by its fragment tag, which must match the one the activity
        // uses.
        DialogFragment confirm = (DialogFragment) notices.getSupportFragmentManager().findFragmentByTag("show clean tips dialog");
        confirm.getDialog().findViewById(R.id.ensure_btn).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals("7", backend.lastRequestTo("/message/clean").form().get("accountId"));
    }
}
