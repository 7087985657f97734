/*
 * Robolectric tests drive the host's live-streaming flow against a scripted backend. The ready
 * screen refuses an empty title. With a title, it applies for a live carrying the title, event and
 * account, then opens the host screen with the bean parsed from the answer. The host screen pushes
 * to the applied push address, and once its close dialog is confirmed it posts the close and opens
 * the finished screen. Two tests sign in without a stored profile and check that the account id
 * still reaches both requests. The last test injects a chat-room join and checks that the host's
 * viewer list grows by one.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.livemc.activity.LiveMcActivity;
import com.cyveren.running.find.livemc.activity.ReadyToLiveActivity;
import com.cyveren.running.find.livemc.activity.VideoLiveFinishedActivity;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.ksyun.media.streamer.kit.KSYStreamer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReadyToLiveTest extends AppTest {

    @Test
    public void gettingReadyNeedsATitleThenTheHostStreamsUntilTheLiveIsClosed() throws Exception {
        // Signs in as account 7 and blocks until the IM client reports a connection; the helper is
        // shared from VideoLiveTest.
        VideoLiveTest.signInWithIm("7", "主播");
        backend.answerData("POST", "/live/apply", "{\"id\":\"live9\",\"eventId\":\"ev1\",\"title\":\"晨跑直播\","
                + "\"pushUrl\":\"rtmp://127.0.0.1/push/live9\",\"pullUrl\":\"rtmp://127.0.0.1/live/live9\",\"live\":1}");
        // The run screen's "live" button (RunActivity.onToLive).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadyToLiveActivity.class)
                .putExtra("eventId", "ev1").putExtra("runningId", "run5");
        ReadyToLiveActivity ready = start(ReadyToLiveActivity.class, intent);
        idle(200);

        // The title field is still empty here, so the tap must only show a toast. The null request
        // check proves that no apply request left the screen.
        click(ready, R.id.start_btn);
        assertEquals("直播标题不能为空！", lastToast());
        assertNull(backend.lastRequestTo("/live/apply"));
        idle(100);

        type(ready, R.id.live_title, "晨跑直播");
        click(ready, R.id.start_btn);
        // started returns the intent the ready screen launched. Its key_model extra carries the
        // bean built from the apply answer, so its id must be the server's live9 rather than
        // anything typed locally.
        Intent host = started(ready, LiveMcActivity.class);
        // The apply request is sent as a form, so each field is read back by name.
        Map<String, String> sent = backend.lastRequestTo("/live/apply").form();
        assertEquals("晨跑直播", sent.get("title"));
        assertEquals("ev1", sent.get("eventId"));
        assertEquals("7", sent.get("accountId"));
        assertEquals("live9", ((ReadyLiveBean) host.getSerializableExtra("key_model")).getId());

        // Hosting: the streamer pushes to the applied address until the host confirms the end.
        backend.answerData("POST", "/live/close", "{}");
        // The close answer is registered before the host screen starts, so the request sent on
        // confirm finds it.
        LiveMcActivity mc = start(LiveMcActivity.class, host);
        // The streamer is a private field, so reflection reads it to check what the screen
        // actually pushes.
        Field field = LiveMcActivity.class.getDeclaredField("mStreamer");
        field.setAccessible(true);
        KSYStreamer streamer = (KSYStreamer) field.get(mc);
        // Pushing starts after the screen is up, so the test polls until the streamer reports that
        // it is recording before it reads the URL.
        waitUntil(streamer::isRecording);
        assertEquals("rtmp://127.0.0.1/push/live9", streamer.getUrl());

        click(mc, R.id.view_video_close_icon);
        idle(100);
        // The confirm dialog is looked up by the tag the screen shows it under. If it has not been
        // shown after the idle, confirm is null and the next line fails.
        DialogFragment confirm = (DialogFragment) mc.getSupportFragmentManager().findFragmentByTag("is close dialog");
        confirm.getDialog().findViewById(R.id.ensure_btn).performClick();
        // Confirming does three things checked below: it opens the finished screen with the live
        // id, posts the close with that same id, and finishes the host screen.
        Intent finished = started(mc, VideoLiveFinishedActivity.class);
        assertEquals("live9", finished.getStringExtra("live_id"));
        assertEquals("live9", backend.lastRequestTo("/live/close").form().get("liveId"));
        assertTrue(mc.isFinishing());
    }

    @Test
    public void theHostClosesTheLiveWithoutAStoredProfile() throws Exception {
        signIn("7", "主播", true);   // signed in, the profile not yet kept on the device
        backend.answerData("POST", "/live/close", "{}");
        // The host screen is started directly with a bean built from JSON, shaped like the apply
        // answer, so no apply request is involved.
        ReadyLiveBean live = new com.google.gson.Gson().fromJson("{\"id\":\"live9\",\"eventId\":\"ev1\",\"title\":\"晨跑直播\","
                + "\"pushUrl\":\"rtmp://127.0.0.1/push/live9\"}", ReadyLiveBean.class);
        Intent host = new Intent(RuntimeEnvironment.getApplication(), LiveMcActivity.class).putExtra("key_model", live);
        LiveMcActivity mc = start(LiveMcActivity.class, host);
        idle(200);

        mc.onBackPressed();
        idle(100);
        DialogFragment confirm = (DialogFragment) mc.getSupportFragmentManager().findFragmentByTag("is close dialog");
        confirm.getDialog().findViewById(R.id.ensure_btn).performClick();
        Intent finished = started(mc, VideoLiveFinishedActivity.class);
        // Both the name on the finished screen and the account id of the close request must come
        // from the signed-in account, even though no profile is kept on the device.
        assertEquals("主播", finished.getStringExtra("name"));
        assertEquals("7", backend.lastRequestTo("/live/close").form().get("accountId"));
    }

    @Test
    public void theHostStartsALiveWithoutAStoredProfile() throws Exception {
        signIn("7", "主播", true);   // signed in, the profile not yet kept on the device
        backend.answerData("POST", "/live/apply", "{\"id\":\"live9\",\"eventId\":\"ev1\",\"title\":\"晨跑直播\","
                + "\"pushUrl\":\"rtmp://127.0.0.1/push/live9\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadyToLiveActivity.class)
                .putExtra("eventId", "ev1").putExtra("runningId", "run5");
        ReadyToLiveActivity ready = start(ReadyToLiveActivity.class, intent);
        idle(200);

        type(ready, R.id.live_title, "晨跑直播");
        click(ready, R.id.start_btn);
        started(ready, LiveMcActivity.class);
        // Without a stored profile, the apply request still carries account 7 from the sign-in.
        assertEquals("7", backend.lastRequestTo("/live/apply").form().get("accountId"));
    }

    @Test
    public void aViewerWithoutAPictureJoinsTheHostsLive() throws Exception {
        VideoLiveTest.signInWithIm("7", "主播");
        ReadyLiveBean live = new com.google.gson.Gson().fromJson("{\"id\":\"live9\",\"eventId\":\"ev1\",\"title\":\"晨跑直播\","
                + "\"pushUrl\":\"rtmp://127.0.0.1/push/live9\"}", ReadyLiveBean.class);
        LiveMcActivity mc = start(LiveMcActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveMcActivity.class).putExtra("key_model", live));
        idle(200);
        android.support.v7.widget.RecyclerView heads = mc.findViewById(R.id.view_number_head_layout);
        // The head count is read first, so the check below is relative to whatever the list
        // already holds when the screen opens.
        int before = heads.getAdapter().getItemCount();

        InformationNotificationMessage join = InformationNotificationMessage.obtain("来啦");
        // The joining user has a null portrait, which is the case this test covers.
        join.setUserInfo(new UserInfo("8", "跑友", null));
        // The join is delivered as a chat-room message addressed to live9, the id the host screen
        // was given. The assertion requires the IM client to accept it.
        assertTrue(RongIMClient.getInstance().receiveMessage(Message.obtain("live9", Conversation.ConversationType.CHATROOM, join)));
        waitUntil(() -> heads.getAdapter().getItemCount() == before + 1);
        // The count label is the audience word, a newline, then the count; one join after N heads
        // gives N + 1.
        assertEquals("观众\n" + (before + 1), text(mc, R.id.view_numbers));
    }
}
