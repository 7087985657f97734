/*
 * Tests for follower lists and follow buttons: the fans list reached from another user's page, the
 * hot list of runners to follow, and a follow tapped inside a list row. Each test scripts the
 * friend endpoints and waits until the ListView adapter holds the expected number of rows. It then
 * binds rows through getView and reads their labels along with the query or form the backend
 * received.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.ConcernFansActivity;
import com.cyveren.running.activity.FindFriendsActivity;
import com.cyveren.running.activity.OtherUserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class FriendsTest extends SocialBase {

    @Test
    public void aUsersFansAreListedFromTheirPage() throws Exception {
        signInA("7", "小跑");
        // The first record both follows and is followed back, so its state reads "互相关注" (mutual).
        // The second has follow false and no sign, so it shows the "关注" label and the "暂无简介"
        // placeholder.
        backend.answerData("GET", "/api-run/friend/list", "{\"total\":2,\"records\":["
                + "{\"acId\":\"21\",\"nick\":\"甲\",\"sign\":\"爱跑步\",\"follow\":true,\"followMe\":true},"
                + "{\"acId\":\"22\",\"nick\":\"乙\",\"follow\":false}]}");
        OtherUserInfoActivity user = start(OtherUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("acid", "12"));
        tap(user, R.id.ll_fans);
        // Tapping the fans entry only starts an intent; the test launches the fans screen from
        // that intent, so the extras set by the user page reach the list request.
        Intent intent = started(user, ConcernFansActivity.class);
        ConcernFansActivity screen = start(ConcernFansActivity.class, intent);
        idle(100);
        assertEquals("粉丝", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("12", backend.lastRequestTo("/api-run/friend/list").queryParameter("acid"));
        // type 2 asks for the fans list, matching the "粉丝" title asserted above, and acid "12" is
        // the user whose page was opened.
        assertEquals("2", backend.lastRequestTo("/api-run/friend/list").queryParameter("type"));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("互相关注", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("乙", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("暂无简介", ((TextView) second.findViewById(R.id.tv_word)).getText().toString());
        assertEquals("关注", ((TextView) second.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void theHotListShowsRunnersToFollow() throws Exception {
        signInA("7", "小跑");
        // The nearby endpoint answers with a bare array here, not a paged object; the second
        // runner has neither sign nor follow.
        backend.answerData("GET", "/api-run/friend/nearby", "[{\"acId\":\"31\",\"nick\":\"丙\",\"sign\":\"早起\",\"follow\":true},"
                + "{\"acId\":\"32\",\"nick\":\"丁\"}]");
        FindFriendsActivity screen = start(FindFriendsActivity.class);
        idle(100);
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // type 1 selects the hot list; NearbyTest's nearby page uses type 2 on the same path.
        assertEquals("1", backend.lastRequestTo("/api-run/friend/nearby").queryParameter("type"));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("丙", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The signature is shown after a "个人签名" label, while a missing one falls back to "暂无签名", a
        // different placeholder from the fans list's "暂无简介".
        assertEquals("个人签名早起", ((TextView) first.findViewById(R.id.tv_word)).getText().toString());
        assertEquals("已关注", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("暂无签名", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_word)).getText().toString());
    }

    @Test
    public void aFollowFromTheListStaysWhenTheRowIsShownAgain() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/friend/list", "{\"total\":1,\"records\":[{\"acId\":\"22\",\"nick\":\"乙\",\"follow\":false}]}");
        backend.answerData("POST", "/api-run/friend/add-cancel", "\"关注成功\"");
        ConcernFansActivity screen = start(ConcernFansActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConcernFansActivity.class).putExtra("type", 2).putExtra("acid", "12"));
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        TextView state = row.findViewById(R.id.tv_state);
        // Clicking the state label sends the follow request with the row's acId as uid, and on
        // success the label turns to "已关注".
        state.performClick();
        waitUntil(() -> "已关注".contentEquals(state.getText()));
        assertEquals("22", backend.lastRequestTo("/api-run/friend/add-cancel").form().get("uid"));
        // Scrolled off and back, the row is bound again.
        list.getAdapter().getView(0, row, list);
        // The label stays "已关注" only if the follow was stored in the row's record, because
        // rebinding with the old row as convertView rewrites the view from that record.
        assertEquals("已关注", state.getText().toString());
    }
}
