/*
 * Checks that tapping your own avatar in the feed opens your posts list for your account id. It
 * also checks that the list screen asks the feed endpoint with my set to 1 and shows each returned
 * post in order. The feed answer is replaced between opening the feed and starting the list, so a
 * two-row list can only come from the second request.
 */
package com.cyveren.running.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SelfDynamicListTest extends AppTest {

    @Test
    public void myOwnHeadOpensMyPostsList() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d7\",\"type\":1,\"content\":\"我的第一条\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"}}]");
        MainHomeActivity home = FeedTest.openFeed();
        // Row 0 is a post by user 7, the signed-in user, which is what leads to the own-posts
        // screen.
        row(FeedTest.list(home), 0).findViewById(R.id.headImage).performClick();
        Intent intent = started(home, SelfDynamicListActivity.class);
        assertEquals("7", intent.getStringExtra("key_userId"));

        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d7\",\"type\":1,\"content\":\"我的第一条\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"}},"
                + "{\"id\":\"d8\",\"type\":1,\"content\":\"我的第二条\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"}}]");
        SelfDynamicListActivity mine = start(SelfDynamicListActivity.class, intent);
        RecyclerView list = mine.findViewById(R.id.list_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // my=1 together with accountId 7 sets this request apart from the general feed.
        assertEquals("1", backend.lastRequestTo("/dynamic/list").form().get("my"));
        assertEquals("7", backend.lastRequestTo("/dynamic/list").form().get("accountId"));
        assertEquals(mine.getString(R.string.my_dynamic), ((TextView) mine.findViewById(R.id.title)).getText().toString());
        assertEquals("我的第一条", text(row(list, 0), R.id.content_tv));
        assertEquals("我的第二条", text(row(list, 1), R.id.content_tv));
    }
}
