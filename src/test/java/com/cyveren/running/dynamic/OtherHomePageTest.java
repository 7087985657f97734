package com.cyveren.running.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.otherhomepage.adapter.OtherHomePageAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OtherHomePageTest extends AppTest {

    @Test
    public void anotherRunnersPageShowsTheirInfoAndPostsAndFollowWorks() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/dynamic/list", FeedTest.POSTS);
        MainHomeActivity home = FeedTest.openFeed();
        row(FeedTest.list(home), 0).findViewById(R.id.headImage).performClick();
        Intent intent = started(home, OtherHomePageActivity.class);

        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"8\",\"nick\":\"阿飞\",\"signature\":\"每天五公里\",\"friend\":0,\"fansNum\":12}");
        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d1\",\"type\":1,\"content\":\"今天跑了十公里\",\"user\":{\"id\":\"8\",\"nick\":\"阿飞\"}}]");
        backend.answerData("POST", "/friends/follow", "{\"key\":\"follow\",\"value\":\"1\"}");
        OtherHomePageActivity page = start(OtherHomePageActivity.class, intent);
        RecyclerView list = page.findViewById(R.id.list_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && "阿飞".contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
        assertEquals("8", backend.lastRequestTo("/basic/user/getUser").form().get("accountId"));
        assertEquals("8", backend.lastRequestTo("/dynamic/list").form().get("accountId"));
        assertEquals("阿飞", text(row(list, 0), R.id.user_name_view));
        assertEquals("每天五公里", text(row(list, 0), R.id.signature_label));
        assertEquals("今天跑了十公里", text(row(list, 3), R.id.content_tv));

        Button follow = page.findViewById(R.id.concern_btn);
        assertEquals(page.getString(R.string.concern), follow.getText().toString());
        follow.performClick();
        waitUntil(() -> backend.lastRequestTo("/friends/follow") != null);
        assertEquals("8", backend.lastRequestTo("/friends/follow").form().get("cuid"));
        assertEquals("0", backend.lastRequestTo("/friends/follow").form().get("follow"));
        // the second tap comes once the first one's answer is in, as a runner's does
        waitUntil(() -> ((OtherHomePageAdapter) list.getAdapter()).getUserEntity().getFriend() == 1);
        assertEquals(page.getString(R.string.cancel_concern), follow.getText().toString());

        follow.performClick();
        waitUntil(() -> backend.requestsTo("/friends/follow").size() == 2);
        assertEquals("1", backend.lastRequestTo("/friends/follow").form().get("follow"));
        idle(100);
        assertEquals(page.getString(R.string.concern), follow.getText().toString());
    }
}
