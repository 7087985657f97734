/*
 * Drives another runner's home page. The first test reaches it from a feed head image and checks
 * that the user and post requests use that runner's id, and that the header and posts show. It
 * then checks that follow sends follow 0 and, once the answer sets friend to 1, that the second
 * tap sends 1, with the button text switching each time. The second test opens the page directly,
 * picks the first complaint reason from the menu, and checks the report request.
 */
package com.cyveren.running.dynamic;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.adapter.OtherHomePageAdapter;
import com.cyveren.running.stubs.BackendStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OtherHomePageTest extends AppTest {

    @Test
    public void anotherRunnersPageShowsTheirInfoAndPostsAndFollowWorks() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/dynamic/list", FeedTest.POSTS);
        MainHomeActivity home = FeedTest.openFeed();
        row(FeedTest.list(home), 0).findViewById(R.id.headImage).performClick();
        // Row 0 of the feed is by user 8, so the page opens for runner 8.
        Intent intent = started(home, OtherHomePageActivity.class);

        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"8\",\"nick\":\"阿飞\",\"signature\":\"每天五公里\",\"friend\":0,\"fansNum\":12}");
        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d1\",\"type\":1,\"content\":\"今天跑了十公里\",\"user\":{\"id\":\"8\",\"nick\":\"阿飞\"}}]");
        backend.answerData("POST", "/friends/follow", "{\"key\":\"follow\",\"value\":\"1\"}");
        OtherHomePageActivity page = start(OtherHomePageActivity.class, intent);
        RecyclerView list = page.findViewById(R.id.list_recycleview);
        // One post gives 4 rows: the user header at row 0 and the post at row 3, after the page's
        // other rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && "阿飞".contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
        assertEquals("8", backend.lastRequestTo("/basic/user/getUser").form().get("accountId"));
        assertEquals("8", backend.lastRequestTo("/dynamic/list").form().get("accountId"));
        assertEquals("阿飞", text(row(list, 0), R.id.user_name_view));
        assertEquals("每天五公里", text(row(list, 0), R.id.signature_label));
        assertEquals("今天跑了十公里", text(row(list, 3), R.id.content_tv));

        Button follow = page.findViewById(R.id.concern_btn);
        // With friend 0 the button offers to follow.
        assertEquals(page.getString(R.string.concern), follow.getText().toString());
        follow.performClick();
        waitUntil(() -> backend.lastRequestTo("/friends/follow") != null);
        assertEquals("8", backend.lastRequestTo("/friends/follow").form().get("cuid"));
        // The follow field carries the current friend state, 0 here; the unfollow tap later sends
        // 1.
        assertEquals("0", backend.lastRequestTo("/friends/follow").form().get("follow"));
        // the second tap comes once the first one's answer is in, as a runner's does
        waitUntil(() -> ((OtherHomePageAdapter) list.getAdapter()).getUserEntity().getFriend() == 1);
        assertEquals(page.getString(R.string.cancel_concern), follow.getText().toString());

        follow.performClick();
        waitUntil(() -> backend.requestsTo("/friends/follow").size() == 2);
        assertEquals("1", backend.lastRequestTo("/friends/follow").form().get("follow"));
        // A short idle lets the unfollow answer switch the button text back.
        idle(100);
        assertEquals(page.getString(R.string.concern), follow.getText().toString());
    }

    @Test
    public void aComplaintFromTheMenuSendsTheReasonPicked() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"8\",\"nick\":\"阿飞\",\"friend\":0}");
        backend.answerData("POST", "/dynamic/list", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherHomePageActivity.class)
                .putExtra(OtherHomePageActivity.KEY_USERID, "8");
        OtherHomePageActivity page = start(OtherHomePageActivity.class, intent);
        // The wait holds off the click until the menu icon is visible.
        waitUntil(() -> page.findViewById(R.id.menu_img).getVisibility() == View.VISIBLE);

        click(page, R.id.menu_img);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(3).performClick();
        // The popup's fourth entry (index 3) opens the complaint dialog; the idle lets the dialog
        // attach before it is looked up.
        idle(10);
        ListView reasons = ((DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag("show complaints dialog")).getView().findViewById(R.id.listView);
        // Clicking the first reason sends the report; no further confirmation is tapped.
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        BackendStandIn.Received sent = awaitRequest("/report/save", r -> "8".equals(r.form().get("cuid")));
        // The picked reason's text goes out as content with type 0, and the reported runner as
        // cuid.
        assertEquals("色情低俗", sent.form().get("content"));
        assertEquals("0", sent.form().get("type"));
    }
}
