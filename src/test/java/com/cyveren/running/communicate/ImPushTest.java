/*
 * Checks that a live-race push arriving as an IM message is stored in the user's live push list.
 * After the main screen is reopened on the find tab, the push shows a new-flag on the marathon
 * entry until that entry is opened.
 */
package com.cyveren.running.communicate;

import android.content.Intent;
import android.view.View;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.VideoLiveTest;
import com.cyveren.running.find.runonlive.marathonlist.activity.OnliveMarathonListActivity;
import com.cyveren.running.home.activity.MainHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import io.rong.imkit.PPLivePushMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ImPushTest extends AppTest {

    @Test
    public void aLiveRacePushOverTheImIsKeptAndFlagsTheFindTab() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        MainHomeActivity home = start(MainHomeActivity.class);
        // The server's push, as its bytes arrive over the IM.
        String push = "{\"content\":\"{\\\"eventId\\\":\\\"ev1\\\",\\\"eventName\\\":\\\"城市马拉松\\\",\\\"liveFlag\\\":2}\"}";
        Message message = Message.obtain("system", Conversation.ConversationType.PRIVATE,
                new PPLivePushMessage(push.getBytes(StandardCharsets.UTF_8)));
        assertTrue(RongIMClient.getInstance().receiveMessage(message));
        // The push is handled asynchronously, so the test waits for the list to fill rather than
        // checking at once.
        waitUntil(() -> UserManager.getLivePushList() != null && !UserManager.getLivePushList().isEmpty());
        assertEquals("ev1", UserManager.getLivePushList().get(0).getEventId());
        home.finish();

        // The index extra 1 selects the find tab when the main screen starts.
        Intent findTab = new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 1);
        MainHomeActivity again = start(MainHomeActivity.class, findTab);
        idle(200);
        assertEquals(View.VISIBLE, again.findViewById(R.id.below_line_new_flag).getVisibility());
        click(again, R.id.marathon_below_line);
        started(again, OnliveMarathonListActivity.class);
        // Opening the marathon list counts as seeing the push, so the flag goes from visible to
        // gone.
        assertEquals(View.GONE, again.findViewById(R.id.below_line_new_flag).getVisibility());
    }
}
