/*
 * Drives the three post screens (words and pictures, run record, video) under Robolectric and
 * checks what the publish service finally sends to the save endpoint. Each test signs in, primes
 * backend answers, starts a post screen from an intent carrying picked files or a run, types words
 * and taps send. The screen finishes and leaves a service start behind. runPublishService, or a
 * ServiceController, then runs that service so the save request's form fields can be read back.
 * The @Before step clears the shared notifier before every test, and signInWithUploads must run
 * before any test that uploads, because it waits for the storage client to exist.
 */
package com.cyveren.running.dynamic;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.core.OssConfig;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.pushdynamic.PushZDynamicService;
import com.cyveren.running.pushdynamic.activity.DynamicNormalPushActivity;
import com.cyveren.running.pushdynamic.activity.DynamicRunRecordPushActivity;
import com.cyveren.running.pushdynamic.activity.DynamicVideoPushActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends AppTest {

    /** The publish notifier is a process-wide singleton: feeds of earlier tests no longer listen. */
    @Before
    public void freshNotifier() throws Exception {
        // A null receiver is allowed for a static field, so this drops the shared instance. The
        // name must match the declared field exactly, or getDeclaredField throws
        // NoSuchFieldException and every test here fails in setup.
        java.lang.reflect.Field instance = com.cyveren.running.pushdynamic.activity.DynamicPublishNotifier.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the publish service on the intent the screen started it with, as the system would. */
    Map<String, String> runPublishService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService takes out the earliest start not yet taken. Calling this twice in
        // one test reads a later intent, or gets null and fails the assertNotNull.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(PushZDynamicService.class.getName(), service.getComponent().getClassName());
        // Nothing runs the service by itself here, so the test builds it with that exact intent
        // and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(PushZDynamicService.class, service).create().startCommand(0, 1);
        // The save request may arrive after startCommand returns, so the test polls for it rather
        // than reading it at once.
        waitUntil(() -> backend.lastRequestTo("/dynamic/save") != null);
        return backend.lastRequestTo("/dynamic/save").form();
    }

    /** Signs in the way login does: the profile kept locally and the upload token fetched from the server. */
    void signInWithUploads() throws Exception {
        // The profile from signIn is also saved through UserInfoDao; its id 7 is what the tests
        // later expect as accountId.
        UserInfoDao.save(signIn("7", "跑友", true));
        // The token answer nests JSON inside a string: credentials holds escaped JSON with the key
        // id, secret and token, so it is parsed twice on the way to the client.
        backend.answerData("POST", "/aliyun/oss/sts", "{\"credentials\":\"{\\\"AccessKeyId\\\":\\\"id\\\","
                + "\\\"AccessKeySecret\\\":\\\"secret\\\",\\\"SecurityToken\\\":\\\"token\\\"}\"}");
        // Clearing the shared client first gives the wait below meaning; otherwise a client left
        // by an earlier test would satisfy it at once and skip the token fetch.
        RunningApplication.oss = null;
        RunningApplication.getInstance().initOssInfo();
        waitUntil(() -> RunningApplication.oss != null);
    }

    @Test
    public void aTextPostIsSentToTheServerAndShowsInTheFeed() throws Exception {
        UserInfoDao.save(signIn("7", "跑友", true)); // the profile the mine tab keeps
        // The feed is expected to grow to four rows once the new post is added at the top.
        backend.answerData("POST", "/dynamic/list", FeedTest.POSTS);
        // The save answer names the new post's id as a key/value pair.
        backend.answerData("POST", "/dynamic/save", "{\"key\":\"id\",\"value\":\"d9\"}");
        MainHomeActivity home = FeedTest.openFeed();
        // A long press on the tab bar's 发布 entry opens the words-and-pictures screen. started()
        // reads the intent it launched so the screen can be built from it.
        findText(home.findViewById(R.id.tab_bar_layout), "发布").performLongClick();
        Intent intent = started(home, DynamicNormalPushActivity.class);

        DynamicNormalPushActivity push = start(DynamicNormalPushActivity.class, intent);
        // Sending with neither words nor pictures is refused with a toast.
        click(push, R.id.send_btn);
        assertEquals("-_-添加文字或者添加图片哦！", lastToast());

        type(push, R.id.content_tv, "第一次发动态");
        click(push, R.id.send_btn);
        // The post shows at row 0 before the service has been run, so it appears in the feed
        // before any save request exists.
        waitUntil(push::isFinishing);
        RecyclerView list = FeedTest.list(home);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("第一次发动态", text(row(list, 0), R.id.content_tv));

        Map<String, String> sent = runPublishService();
        assertEquals("第一次发动态", sent.get("content"));
        // Type 1 is what a words-only post sends; the tests below expect 2 with pictures, 4 for a
        // run and 3 for a video.
        assertEquals("1", sent.get("type"));
        assertEquals("7", sent.get("accountId"));
    }

    @Test
    public void aPostWithPicturesUploadsThemAndSendsTheirAddresses() throws Exception {
        signInWithUploads();
        backend.answerData("POST", "/dynamic/save", "{\"key\":\"id\",\"value\":\"d9\"}");
        File a = picture("a.jpg"), b = picture("b.jpg");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(a.getPath());
        picked.add(b.getPath());
        // The picked files go in as the IMG string list, so no picker screen is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicNormalPushActivity.class)
                .putStringArrayListExtra("IMG", picked);
        DynamicNormalPushActivity push = start(DynamicNormalPushActivity.class, intent);
        type(push, R.id.content_tv, "晨跑风景");
        click(push, R.id.send_btn);
        waitUntil(push::isFinishing);

        Map<String, String> sent = runPublishService();
        assertEquals("2", sent.get("type"));
        assertEquals("晨跑风景", sent.get("content"));
        // picture is a comma-joined list of uploaded addresses, one per picked file, and thumbnail
        // repeats the first of them.
        String[] pictures = sent.get("picture").split(",");
        assertEquals(2, pictures.length);
        // The message argument prints the whole field if the prefix check fails.
        assertTrue(sent.get("picture"), pictures[0].startsWith("http://image-bucket.example/"));
        assertEquals(pictures[0], sent.get("thumbnail"));
    }

    @Test
    public void aRunRecordPostSendsTheRun() throws Exception {
        signInWithUploads();
        backend.answerData("POST", "/dynamic/save", "{\"key\":\"id\",\"value\":\"d9\"}");
        // Gson fills the run straight from JSON. A distance of 5230 shows as 跑了5.23km, so it is
        // read as metres and divided by 1000.
        RecordListItem run = new com.google.gson.Gson().fromJson("{\"id\":\"r1\",\"distance\":5230,\"duration\":1800}", RecordListItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicRunRecordPushActivity.class);
        // Here the route snapshot goes in as a single IMG string, unlike the list on the picture
        // screen, and the run itself goes under data_dynamic.
        intent.putExtra("IMG", picture("trail.png").getPath());
        intent.putExtra("data_dynamic", run);
        DynamicRunRecordPushActivity push = start(DynamicRunRecordPushActivity.class, intent);
        assertTrue(((TextView) push.findViewById(R.id.run_record_tv)).getText().toString().startsWith("跑了5.23km"));
        type(push, R.id.content_tv, "五公里");
        click(push, R.id.send_btn);
        waitUntil(push::isFinishing);
        // This screen also returns to the home screen when it finishes.
        started(push, MainHomeActivity.class);

        Map<String, String> sent = runPublishService();
        assertEquals("4", sent.get("type"));
        // runningId carries the run's id, r1.
        assertEquals("r1", sent.get("runningId"));
        assertEquals("五公里", sent.get("content"));
        assertTrue(sent.get("thumbnail"), sent.get("thumbnail").startsWith("http://image-bucket.example/"));
    }

    @Test
    public void aRunRecordPostTappedTwiceIsSentOnce() throws Exception {
        // There is no upload sign-in and no save answer, because this test only counts service
        // starts.
        UserInfoDao.save(signIn("7", "跑友", true));
        RecordListItem run = new com.google.gson.Gson().fromJson("{\"id\":\"r1\",\"distance\":5230,\"duration\":1800}", RecordListItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicRunRecordPushActivity.class);
        intent.putExtra("IMG", picture("trail.png").getPath());
        intent.putExtra("data_dynamic", run);
        DynamicRunRecordPushActivity push = start(DynamicRunRecordPushActivity.class, intent);
        View send = push.findViewById(R.id.send_btn);
        for (int tap = 0; tap < 2; tap++) {   // the runner taps 发布 again while the post is being kept
            // Raw down and up events go through the view's touch handling, not performClick. The
            // up comes 10 ms after the down, at the same point.
            send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            send.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
            idle(200);
        }
        waitUntil(push::isFinishing);
        // The real sleep and a final idle let any late second start be recorded before counting,
        // so a duplicate is not missed.
        Thread.sleep(300);
        idle(200);

        int posts = 0;
        // Every recorded start is drained, and only those for the publish service are counted; one
        // start means the double tap was sent once.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (PushZDynamicService.class.getName().equals(i.getComponent().getClassName())) posts++;
        }
        assertEquals(1, posts);
    }

    @Test
    public void twoVideoPostsInARowAreBothSent() throws Exception {
        signInWithUploads();
        backend.answerData("POST", "/dynamic/save", "{\"key\":\"id\",\"value\":\"d9\"}");
        // One created instance serves both posts, and start ids count up from 1.
        ServiceController<PushZDynamicService> service = Robolectric.buildService(PushZDynamicService.class).create();
        int startId = 0;
        for (String words : new String[]{"第一段视频", "第二段视频"}) {
            // the same service instance takes the second post
            service.withIntent(postVideo(words)).startCommand(0, ++startId);
            // Matching this round's words keeps the first round's save from satisfying the second
            // round's wait.
            waitUntil(() -> backend.lastRequestTo("/dynamic/save") != null
                    && words.equals(backend.lastRequestTo("/dynamic/save").form().get("content")));
            assertEquals("3", backend.lastRequestTo("/dynamic/save").form().get("type"));
        }
    }

    @Test
    public void twoVideoPostsTakenTogetherAreEachSentWithTheirOwnWords() throws Exception {
        signInWithUploads();
        // the runner has posted a picture and a video before
        RunningApplication.oss.putObject(new PutObjectRequest(OssConfig.OSS_IMG_BUCKET, "dynamic/save/7_0_0.jpg", picture("old.jpg").getPath()));
        RunningApplication.oss.putObject(new PutObjectRequest(OssConfig.OSS_VIDEO_BUCKET, "dynamic/save/7_0_0.mp4", picture("old.mp4").getPath()));
        backend.answerData("POST", "/dynamic/save", "{\"key\":\"id\",\"value\":\"d9\"}");
        ArrayList<Intent> posts = new ArrayList<>();
        for (String words : new String[]{"第一段视频", "第二段视频"}) {
            posts.add(postVideo(words));
        }
        // the second post reaches the service while the first one's uploads are still on their way
        ServiceController<PushZDynamicService> service = Robolectric.buildService(PushZDynamicService.class).create();
        // The two start commands go in back to back without waiting, so the second post is taken
        // while the first may still be uploading.
        service.withIntent(posts.get(0)).startCommand(0, 1);
        service.withIntent(posts.get(1)).startCommand(0, 2);
        // The contents are compared as a set because the two saves may finish in either order; a
        // two-element set from two requests means each set of words was sent once.
        waitUntil(() -> backend.requestsTo("/dynamic/save").size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("第一段视频", "第二段视频")), backend.requestsTo("/dynamic/save").stream()
                .map(save -> save.form().get("content")).collect(Collectors.toSet()));
    }

    /** Sends a video post with these words from the video post screen and gives the service intent it starts. */
    private Intent postVideo(String words) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DynamicVideoPushActivity.class)
                .putExtra("video_uri", picture("run.mp4").getPath()).putExtra("video_screenshot", picture("run.jpg").getPath());
        DynamicVideoPushActivity push = start(DynamicVideoPushActivity.class, intent);
        type(push, R.id.content_tv, words);
        click(push, R.id.send_btn);
        waitUntil(push::isFinishing);
        // This is this screen's start only if no earlier start is still waiting to be taken.
        return shadowOf(app).getNextStartedService();
    }

    static File picture(String name) throws Exception {
        // Files go in the app cache directory and are overwritten when a name repeats, so tests
        // can reuse names such as trail.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Five fixed bytes are enough, since the tests check only the addresses sent, not what
            // the files hold.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return file;
    }
}
