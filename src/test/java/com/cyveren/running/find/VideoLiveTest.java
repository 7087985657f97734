/*
 * Tests of the viewer's video live room, plus the IM sign-in helper that the other live tests
 * call. signInWithIm signs in, keeps the user in memory and in the database with a token, connects
 * the IM client and blocks until it reports a connection. Each room test starts the screen with a
 * play URL and a room id, then checks the player and the room's viewers. The tests also cover
 * comments and gifts, following a room whose info failed to load, and a joining viewer without a
 * picture.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.core.runim.core.RongIMSetters;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.find.videolive.activity.VideoLiveActivity;
import com.cyveren.running.find.videolive.adapter.LiveCommentAdapter;
import com.cyveren.running.stubs.BackendStandIn;
import com.ksyun.media.player.KSYTextureView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.GiftMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoLiveTest extends AppTest {

    /** Signs in with an IM token and connects the IM, as the signed-in app does. */
    public static void signInWithIm(String id, String nick) throws InterruptedException {
        // signIn comes from AppTest; this helper adds the IM token and the connection on top of
        // it.
        signIn(id, nick, true);
        // The token is the account id.
        UserInfoEntity user = new com.google.gson.Gson().fromJson("{\"id\":\"" + id + "\",\"nick\":\"" + nick
                + "\",\"token\":\"" + id + "\",\"compelete\":true}", UserInfoEntity.class);
        // The user is saved both through UserManager and through UserInfoDao, so code that reads
        // either store finds the same account.
        com.cyveren.running.common.utils.UserManager.saveUser(user);
        UserInfoDao.save(user);
        // connect gets a null callback, so its completion is observed by polling the connection
        // status below.
        RongIMSetters.getInstance().connect(null);
        waitUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    @Test
    public void aLiveRoomPlaysWithItsViewersAndTakesCommentsAndGifts() throws Exception {
        signInWithIm("7", "看客");
        backend.answerData("POST", "/live/room", "{\"id\":\"r1\",\"accountId\":\"9\",\"title\":\"晨跑直播\",\"total\":12,"
                + "\"time\":\"2024-05-01 07:00:00\",\"follow\":false,\"account\":{\"id\":\"9\",\"nick\":\"主播\",\"runningcode\":555},"
                + "\"users\":[{\"id\":\"u1\",\"image\":\"http://127.0.0.1/u1.png\"},{\"id\":\"u2\",\"image\":\"http://127.0.0.1/u2.png\"}]}");
        // The intent a video-live post in the feed builds (DynamicActionUtils).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLiveActivity.class)
                .putExtra("live_url", "rtmp://127.0.0.1/live/r1").putExtra("room_id", "r1");
        VideoLiveActivity live = start(VideoLiveActivity.class, intent);
        KSYTextureView player = live.findViewById(R.id.ksy_textureview);
        // Playback starts after the screen opens, so the test polls before it checks the data
        // source.
        waitUntil(player::isPlaying);
        assertEquals("rtmp://127.0.0.1/live/r1", player.getDataSource());

        TextView viewers = live.findViewById(R.id.view_numbers);
        RecyclerView heads = live.findViewById(R.id.view_number_head_layout);
        // The room's two viewers, then this user joins and is added as the third.
        waitUntil(() -> "直播\n3".equals(viewers.getText().toString()));
        assertEquals(3, heads.getAdapter().getItemCount());
        // The running code comes from the answer's account object, shown after a label.
        assertEquals("跑跑号:555", ((TextView) live.findViewById(R.id.running_code_view)).getText().toString());
        assertEquals("r1", backend.lastRequestTo("/live/room").form().get("id"));

        ListView chat = live.findViewById(R.id.chat_listview);
        LiveCommentAdapter comments = (LiveCommentAdapter) chat.getAdapter();
        int before = comments.getCount();
        // Empty input is dropped: after the idle, the comment count is unchanged.
        live.onInputContent("");
        idle(200);
        assertEquals(before, comments.getCount());

        // A comment is appended as a TextMessage at index before, carrying the typed text.
        live.onInputContent("加油！");
        waitUntil(() -> comments.getCount() == before + 1);
        assertEquals("加油！", ((TextMessage) comments.getComment(before).getMessageContent()).getContent());

        // The praise icon appends a GiftMessage right after the comment.
        click(live, R.id.praise_icon);
        waitUntil(() -> comments.getCount() == before + 2);
        assertTrue(comments.getComment(before + 1).getMessageContent() instanceof GiftMessage);
    }

    @Test
    public void followingARoomWhoseInfoFailedToLoadAsksToWait() throws Exception {
        signInWithIm("7", "看客");
        // The room request fails, so the screen never holds the room info.
        backend.answerFailure("POST", "/live/room", BackendStandIn.CODE_FAILED, "直播间不存在");
        VideoLiveActivity live = start(VideoLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoLiveActivity.class)
                .putExtra("live_url", "rtmp://127.0.0.1/live/r1").putExtra("room_id", "r1"));
        waitUntil(() -> backend.lastRequestTo("/live/room") != null);
        idle(500);
        // Following needs the room info, so with none loaded the tap only shows a toast.
        click(live, R.id.concern_btn);
        assertEquals("还未获取到聊天室信息", lastToast());
    }

    @Test
    public void aViewerWithoutAPictureJoinsTheRoom() throws Exception {
        signInWithIm("7", "看客");
        // An empty users list means the only head will be this user's.
        backend.answerData("POST", "/live/room", "{\"id\":\"r1\",\"accountId\":\"9\",\"title\":\"晨跑直播\",\"users\":[]}");
        VideoLiveActivity live = start(VideoLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoLiveActivity.class)
                .putExtra("live_url", "rtmp://127.0.0.1/live/r1").putExtra("room_id", "r1"));
        RecyclerView heads = live.findViewById(R.id.view_number_head_layout);
        waitUntil(() -> heads.getAdapter().getItemCount() == 1);   // this user joined

        InformationNotificationMessage join = InformationNotificationMessage.obtain("来啦");
        // A null portrait is the case under test.
        join.setUserInfo(new UserInfo("8", "跑友", null));
        assertTrue(RongIMClient.getInstance().receiveMessage(Message.obtain("r1", Conversation.ConversationType.CHATROOM, join)));
        waitUntil(() -> heads.getAdapter().getItemCount() == 2);
        // The count label follows the head list: two viewers after the join.
        assertEquals("直播\n2", text(live, R.id.view_numbers));
    }
}
