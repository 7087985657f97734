/*
 * Checks run-screen behaviour that a new or hurried runner can hit. It covers both introductions
 * on the first run, a clock that ticks without new locations, per-kilometre pace on the result
 * screen, live-race reminders only while the run tab shows, location requests ending when the core
 * service is destroyed after a second bind, sharing followed by leaving the screen, and
 * notification channels. newRunner clears the appState preferences before each test, so every
 * introduction counts as unseen. The helpers feed an IM push, close an introduction by its layout,
 * and turn an HH:MM:SS clock into seconds.
 */
package com.cyveren.running.run;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.fragment.IntroduceFragment;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.VideoLiveTest;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.run.server.ZCoreService;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.fragment.RunRecordPaceFragment;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;
import com.cyveren.running.runtypechoose.fragment.RunningSetFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import io.rong.imkit.PPLivePushMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Faults found running generation B: the run screen, its clock, its result and the run tab's reminders. */
public class RunFaultsTest extends RunTrackBase {

    @Before
    public void newRunner() {
        // A runner who has seen none of the introductions yet.
        app.getSharedPreferences("appState", 0).edit().clear().commit();
    }

    @Test
    public void aFirstRunShowsBothIntroductionsAndRunsOn() throws Exception {
        signInRunner();
        RunActivity run = startRun(0, new RunChoosedVauleEntity());
        // Both introductions are stacked on the run screen, and each is closed by its layout so
        // the run underneath goes on receiving locations.
        closeIntroduce(run, R.layout.fragment_running_introduce);
        closeIntroduce(run, R.layout.fragment_video_live_introduce);
        fix(lat, 10);
        runSteps(4);
        // The distance after four steps is compared in kilometres with the distance from LAT to
        // the current latitude.
        assertEquals(distanceBetween(LAT, lat) / 1000, Double.parseDouble(text(run, R.id.txt_run_length)), 0.01);
    }

    @Test
    public void theClockCountsEachSecondWithoutNewFixes() throws Exception {
        signInRunner();
        RunActivity run = startRun(0, new RunChoosedVauleEntity());
        fix(lat, 10);
        runSteps(1);
        String before = text(run, R.id.txt_run_time);
        idle(5000);              // standing with no new fix
        // seconds turns both readings into totals, so a rollover such as 00:00:59 to 00:01:04
        // still compares as plus 5.
        assertEquals(seconds(before) + 5, seconds(text(run, R.id.txt_run_time)));
    }

    @Test
    public void theResultShowsAndSendsEachKilometresPace() throws Exception {
        signInRunner();
        RunActivity run = startRun(0, new RunChoosedVauleEntity());
        fix(lat, 10);
        runSteps(22);            // 1.1 km, 50 m each 10 s
        click(run, R.id.run_bottom_stop);
        idle(100);
        confirmDialog(run).getView().findViewById(R.id.ensure_btn).performClick();
        Intent record = started(run, RunRecordActivity.class);

        // The per-kilometre upload starts once the result screen opens.
        backend.answerData("POST", URLConstants.UPLOAD_PER_KM_DATA, "\"r9\"");
        RunRecordActivity screen = start(RunRecordActivity.class, record);
        waitUntil(() -> backend.lastRequestTo(URLConstants.UPLOAD_PER_KM_DATA) != null);
        // The last request for kilometre 1 is taken, because the same kilometre may be posted more
        // than once.
        Map<String, String> km = backend.requestsTo(URLConstants.UPLOAD_PER_KM_DATA).stream()
                .filter(r -> "1".equals(r.form().get("kmNum"))).reduce((a, b) -> b).get().form();
        int duration = Integer.parseInt(km.get("duration"));
        assertTrue(duration > 0);
        // For a full kilometre the average pace in seconds per km equals its duration, so avgpace
        // must match duration.
        assertEquals(duration, Float.parseFloat(km.get("avgpace")), 0.01);
        RunRecordPaceFragment pace = null;
        // Looks for the pace fragment among the result screen's fragments; if there are several,
        // the last match wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RunRecordPaceFragment) pace = (RunRecordPaceFragment) f;
        }
        ListView kms = pace.getView().findViewById(R.id.list_view);
        View first = kms.getAdapter().getView(0, null, kms);
        // Pace is shown as minutes and zero-padded seconds, so 200 s appears as 3'20".
        assertEquals(String.format("%d'%02d\"", duration / 60, duration % 60),
                ((TextView) first.findViewById(R.id.pace_value)).getText().toString());
    }

    @Test
    public void aMarathonPushRemindsOnlyWhileTheRunTabShows() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        MainHomeActivity home = RunTypeTest.openRunTab();
        RunningSetFragment tab = RunTypeTest.runTab(home);
        // The run tab shows its own introduction first, and closing it lets the marathon reminder
        // appear.
        tab.getChildFragmentManager().findFragmentByTag("introduce").getView().findViewById(R.id.end_btn).performClick();
        // A push for ev1 while the run tab shows must open the reminder dialog tagged marathon.
        push("ev1");
        waitUntil(() -> tab.getChildFragmentManager().findFragmentByTag("marathon") != null);
        ((DialogFragment) tab.getChildFragmentManager().findFragmentByTag("marathon")).dismissAllowingStateLoss();
        idle(100);

        // Switching to the find tab hides the run tab, so a push now is recorded but must open no
        // reminder.
        click(home, R.id.tab_find);
        push("ev2");
        // Half a second is long enough for a dialog to appear if one were going to.
        idle(500);
        assertNull(tab.getChildFragmentManager().findFragmentByTag("marathon"));
    }

    @Test
    public void aRunBoundAgainLocatesNoMoreOnceItsServiceStops() throws Exception {
        signInRunner();
        // Only create is run on the service, so onBind and onDestroy are called by hand below.
        ZCoreService core = Robolectric.buildService(ZCoreService.class).create().get();
        // as ZMainService binds with the local assist data, then again after it was disconnected
        Intent bind = new Intent(app, ZCoreService.class).putExtra("key_source", 1);
        core.onBind(bind);
        // A second bind with the same intent follows the first, and after onDestroy no GPS request
        // may remain with the location manager.
        core.onBind(bind);
        core.onDestroy();
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void sharingTheRunThenLeavingTheScreenAtOnceShowsNoShareAndKeepsTheAppRunning() throws Exception {
        signInRunner();
        UserInfoDao.save(UserManager.getCurrentUser());
        RunActivity run = startRun(0, new RunChoosedVauleEntity());
        // Tapping share starts reading the profile in the background.
        click(run, R.id.run_share);
        // the runner leaves the run screen before the profile is read
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(run);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(run);
        // A one-element array lets the lambda record the exception.
        Throwable[] crash = new Throwable[1];
        // The thread's previous handler is kept and put back in finally, so later tests see the
        // usual handler.
        Thread.UncaughtExceptionHandler system = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);   // what would end the app
        try {
            // The sleep gives background work time to finish, and idle then runs whatever it
            // posted to the main looper.
            Thread.sleep(300);
            idle(100);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(system);
        }
        // No exception may have reached the handler, and no share dialog tagged show_share may
        // have been added to the bottom data fragment.
        assertNull(crash[0]);
        Fragment data = run.getSupportFragmentManager().findFragmentById(R.id.bottom_data_view);
        assertNull(data.getChildFragmentManager().findFragmentByTag("show_share"));
    }

    @Test
    public void aRunsForegroundNotificationsBelongToAChannel() throws Exception {
        signInRunner();
        startRun(0, new RunChoosedVauleEntity());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // At least one notification must be posted once a run starts, and each must name a channel
        // that exists on the manager.
        assertFalse(shown.isEmpty());
        for (Notification notification : shown) {
            assertNotNull(notification.getChannelId());
            assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        }
    }

    /** The server's live-race push, as its bytes arrive over the IM. */
    private static void push(String eventId) throws InterruptedException {
        // The event data is itself a JSON string nested as the value of content, hence the doubly
        // escaped quotes.
        String push = "{\"content\":\"{\\\"eventId\\\":\\\"" + eventId + "\\\",\\\"eventName\\\":\\\"城市马拉松\\\",\\\"liveFlag\\\":2}\"}";
        // receiveMessage must report the message as taken. The wait then holds until UserManager
        // lists the pushed event, so callers know the push has been processed.
        assertTrue(RongIMClient.getInstance().receiveMessage(Message.obtain("system", Conversation.ConversationType.PRIVATE,
                new PPLivePushMessage(push.getBytes(StandardCharsets.UTF_8)))));
        waitUntil(() -> UserManager.getLivePushList().stream()
                .anyMatch(p -> eventId.equals(p.getEventId())));
    }

    /** Taps the close button of the shown introduction with the given layout. */
    private static void closeIntroduce(RunActivity run, int layout) {
        // Picks the introduction with the given layout that is not being removed, since a closed
        // one can still be listed while its removal completes.
        IntroduceFragment shown = null;
        for (Fragment f : run.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntroduceFragment && f.getArguments().getInt(IntroduceFragment.LAYOUT_ID) == layout
                    && !((IntroduceFragment) f).isRemoving()) shown = (IntroduceFragment) f;
        }
        // If no such introduction shows, shown stays null and the click throws, failing the test.
        shown.getView().findViewById(R.id.end_btn).performClick();
        idle(100);
    }

    private static int seconds(String time) {
        // Expects exactly three parts, HH:MM:SS: for example, 00:02:05 gives 0*3600 + 2*60 + 5 =
        // 125.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }
}
