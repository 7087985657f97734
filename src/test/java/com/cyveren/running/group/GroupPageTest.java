package com.cyveren.running.group;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.group.activity.AddMemberActivity;
import com.cyveren.running.group.activity.EditNoticeActivity;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.group.activity.PublishGroupNoticeActivity;
import com.cyveren.running.stubs.BackendStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GroupPageTest extends AppTest {

    /**
     * A JSON object deliberately left open: it ends with a comma and no closing brace, so each
     * test appends its own join and isOnwer fields and the final brace to finish the group.
     */
    private static final String GROUP = "{\"id\":\"g1\",\"name\":\"晨跑团\",\"img\":\"http://127.0.0.1/g.png\",\"runningcode\":1001,\"level\":3,\"userNum\":2,"
            + "\"joinway\":1,\"province\":\"广东省\",\"city\":\"深圳市\",\"area\":\"南山区\",\"address\":\"科技园\",";

    @Test
    public void aMemberSeesTheGroupsInfoNoticeAndMembers() throws Exception {
        signIn("7", "跑友", true);
        // The appended tail marks the signed-in user as both joined and owner and adds one
        // announcement; owner status is what brings the extra cells counted below.
        backend.answerData("POST", "/group/info", GROUP + "\"join\":true,\"isOnwer\":true,\"announcement\":{\"content\":\"周六早上七点集合\"}}");
        backend.answerData("POST", "/group/user/list", "[{\"userId\":\"7\",\"nick\":\"跑友\"},{\"userId\":\"8\",\"nick\":\"小明\"}]");
        // as CreateGroupActivity opens the page of the group just made
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("group_id", "g1").putExtra("data", true).putExtra("is_join", true);
        final GroupInfoActivity page = start(GroupInfoActivity.class, intent);

        waitUntil(() -> "晨跑团".contentEquals(((TextView) page.findViewById(R.id.group_name_tv)).getText()));
        // The page asks for the group named by the group_id extra, sent as the groupId form field.
        assertEquals("g1", backend.lastRequestTo("/group/info").form().get("groupId"));
        assertEquals("周六早上七点集合", ((TextView) page.findViewById(R.id.group_notice_content)).getText().toString());
        // Two members are expected, matching both userNum 2 in GROUP and the two entries of the
        // member list reply.
        assertEquals("2人", ((TextView) page.findViewById(R.id.group_member_count)).getText().toString());
        final GridView members = page.findViewById(R.id.group_member_list);
        // two members, then the owner's add and delete cells
        waitUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == 4);
    }

    @Test
    public void closingAddMembersBeforeAFixStopsLocating() throws Exception {
        signIn("7", "跑友", true);
        // Location permission is granted first, so the screen is free to start locating while it
        // is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // as the group page's add cell opens it; with no saved position the nearby tab locates first
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMemberActivity.class).putExtra("data", "g1");
        // The activity runs its whole life, from setup through destroy, before any fix exists; the
        // fix simulated afterwards must find nothing still acting on it.
        Robolectric.buildActivity(AddMemberActivity.class, intent).setup().pause().stop().destroy();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The real sleep and the idle give a late location callback time to arrive and run its
        // work before the check.
        Thread.sleep(300);
        idle(500);
        // No nearby-friends request means the destroyed screen never acted on the fix.
        assertNull(backend.lastRequestTo("/friends/list/near"));
    }

    @Test
    public void someoneOutsideAppliesToJoin() throws Exception {
        signIn("9", "路人", true);
        // With join and isOnwer both false, the page should show the apply panel in place of the
        // group information.
        backend.answerData("POST", "/group/info", GROUP + "\"join\":false,\"isOnwer\":false}");
        backend.answerData("POST", "/group/apply/join", "\"\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("group_id", "g1");
        final GroupInfoActivity page = start(GroupInfoActivity.class, intent);
        waitUntil(() -> page.findViewById(R.id.group_join_apply).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.group_information).getVisibility());

        click(page, R.id.group_join_apply_tv);
        waitUntil(() -> backend.lastRequestTo("/group/apply/join") != null);
        // The application carries the group id from the intent and the signed-in account 9.
        assertEquals("g1", backend.lastRequestTo("/group/apply/join").form().get("groupId"));
        assertEquals("9", backend.lastRequestTo("/group/apply/join").form().get("accountId"));
    }

    @Test
    public void theOwnerPublishesANotice() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/group/announcement/save", "\"n1\"");
        // as GroupNoticeListActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishGroupNoticeActivity.class).putExtra("data", "g1");
        PublishGroupNoticeActivity screen = start(PublishGroupNoticeActivity.class, intent);
        // The first click has no title or content, so the screen only toasts and the next assert
        // shows nothing was sent.
        click(screen, R.id.publish_notice_report_btn);
        assertEquals("请添加文字或图片哦！", lastToast());
        assertNull(backend.lastRequestTo("/group/announcement/save"));

        type(screen, R.id.publish_notice_title, "集合");
        type(screen, R.id.publish_notice_content, "周六早上七点集合");
        idle(10);
        click(screen, R.id.publish_notice_report_btn);
        waitUntil(screen::isFinishing);
        // Once both fields are filled, the save goes through and the screen finishes with
        // RESULT_OK for its opener.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("g1", backend.lastRequestTo("/group/announcement/save").form().get("groupId"));
        assertEquals("周六早上七点集合", backend.lastRequestTo("/group/announcement/save").form().get("content"));
    }

    @Test
    public void anEditedNoticeIsSavedAgainAfterAFailure() throws Exception {
        signIn("7", "跑友", true);
        // The first update is answered with a failure code, so the screen stays open and the save
        // can be tried again.
        backend.answerFailure("POST", "/group/announcement/update", BackendStandIn.CODE_FAILED, "保存失败");
        // as GroupNoticeDetailActivity opens it for a notice with one picture
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoticeActivity.class).putExtra("title", "集合")
                .putExtra("content", "周六集合").putExtra("groupId", "g1").putExtra("images", "http://127.0.0.1/a.png").putExtra("id", "n1");
        EditNoticeActivity screen = start(EditNoticeActivity.class, intent);
        click(screen, R.id.edit_notice_report_btn);
        // Waiting on the recorded failed request makes sure the first attempt completed before the
        // answer is switched to success.
        waitUntil(() -> backend.lastRequestTo("/group/announcement/update") != null);
        backend.answerData("POST", "/group/announcement/update", "\"\"");
        click(screen, R.id.edit_notice_report_btn);
        waitUntil(screen::isFinishing);
        // The retried request still sends the picture URL from the images extra, so the failure
        // did not drop the notice's image.
        assertEquals("http://127.0.0.1/a.png", backend.lastRequestTo("/group/announcement/update").form().get("image"));
    }
}
