/*
 * Checks a live race screen: its ranking ring, its map markers, a tap on the course's start
 * marker, and how the room and the ended-race screen behave after the phone is turned. openRace
 * queues an event with one 10 km entry, three runners and a head image, then waits for the
 * runners' request. openAndTurn instead makes the event request fail and recreates the activity.
 * Markers are read straight from the map, and two static helpers pick them by latitude or by the
 * kind of object attached.
 */
package com.cyveren.running.find;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveActivity;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveFinishedActivity;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveFilterActicity;
import com.cyveren.running.find.runonlive.rank.widget.RingView;
import com.cyveren.running.stubs.BackendStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Faults found running generation B: a live race's ranking and map. */
public class RaceLiveFaultsTest extends AppTest {

    /** Opens a live 10 km race (its course runs 10 km north) with three runners from the server. */
    private RunOnliveActivity openRace() throws Exception {
        VideoLiveTest.signInWithIm("7", "看客");
        // Each runner's image points at this answer, so head pictures load from the backend.
        backend.answer("GET", "/head.png", 200, "PNG");
        String head = ",\"image\":\"" + backend.url() + "/head.png\"";
        // The entry's route is a chain of latitude:longitude points, all at longitude 121.0 and
        // starting at latitude 31.0, the point the start-marker test looks for.
        backend.answerData("POST", "/live/eventInfo", "{\"id\":\"ev1\",\"name\":\"城市跑\",\"liveFlag\":2,\"offset\":0,"
                + "\"matchStartDate\":\"2024-05-01 07:00:00\",\"entrys\":[{\"id\":\"en1\",\"name\":\"10公里\","
                + "\"route\":\"31.0:121.0,31.0449660802959:121.0,31.0899321605918:121.0\",\"lineColor\":\"ff0000\"}]}");
        // Three runners of entry en1, ranked 1 to 3 at 6000, 5000 and 4000, each with a position
        // for its map marker.
        backend.answerData("POST", "/live/detailInfo", "{\"number\":3,\"users\":["
                + "{\"id\":\"1\"" + head + ",\"accountId\":\"21\",\"nick\":\"甲\",\"entryId\":\"en1\",\"rank\":1,\"distance\":6000,\"latitude\":31.054,\"longitude\":121.0},"
                + "{\"id\":\"2\"" + head + ",\"accountId\":\"22\",\"nick\":\"乙\",\"entryId\":\"en1\",\"rank\":2,\"distance\":5000,\"latitude\":31.045,\"longitude\":121.0},"
                + "{\"id\":\"3\"" + head + ",\"accountId\":\"23\",\"nick\":\"丙\",\"entryId\":\"en1\",\"rank\":3,\"distance\":4000,\"latitude\":31.036,\"longitude\":121.0}]}");
        RunOnliveActivity race = start(RunOnliveActivity.class, new Intent(RuntimeEnvironment.getApplication(), RunOnliveActivity.class)
                .putExtra(RunOnliveActivity.KEY_EVENTID, "ev1"));
        // The runners' request comes after the event answer; the idle then lets the screen draw
        // them.
        waitUntil(() -> backend.lastRequestTo("/live/detailInfo") != null);
        idle(500);
        return race;
    }

    @Test
    public void aRunnerHalfwayInA10kmRaceShowsAHalfRingAndTheEntryName() throws Exception {
        RunOnliveActivity race = openRace();
        ((ViewGroup) race.findViewById(R.id.container_layout)).getChildAt(2).performClick();
        idle(500);
        // Fragment index 2 is taken as the ranking page opened by the third child of the
        // container; four rows for three runners leaves one row besides them.
        RecyclerView ranks = race.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.list_recycleview);
        waitUntil(() -> ranks.getAdapter().getItemCount() == 4);
        View second = row(ranks, 2);     // 乙, at 5 km
        assertEquals("乙", text(second, R.id.name_me));
        assertEquals("10公里", text(second, R.id.entry_name_label));
        idle(3000);                      // the ring's sweep
        // The ring's angle is read from its private field by reflection; 5000 of the entry's 10 km
        // is half the course, so 180 degrees within half a degree.
        Field angle = RingView.class.getDeclaredField("mCurrentAngle");
        angle.setAccessible(true);
        assertEquals(180f, angle.getFloat(second.findViewById(R.id.rank_ring_view)), 0.5f);
    }

    @Test
    public void theMapRefreshesItsThreeRunnersTwice() throws Exception {
        RunOnliveActivity race = openRace();
        MapView map = race.findViewById(R.id.mapView);
        // runnerMarkers counts only markers carrying a RunUserInfo object, so course markers are
        // left out of the count.
        waitUntil(() -> runnerMarkers(map) == 3);

        // The filter screen (its menu is named once a page is picked) loads the runners again.
        ((ViewGroup) race.findViewById(R.id.container_layout)).getChildAt(2).performClick();
        click(race, R.id.menu_img);
        Intent filter = shadowOf(race).getNextStartedActivityForResult().intent;
        RunOnliveFilterActicity screen = start(RunOnliveFilterActicity.class, filter);
        click(screen, R.id.ensure_btn);
        // The request count is taken before the result goes back, so the wait sees the refresh's
        // own request.
        int sent = backend.requestsTo("/live/detailInfo").size();
        shadowOf(race).receiveResult(filter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitUntil(() -> backend.requestsTo("/live/detailInfo").size() > sent);
        idle(500);
        // After the second load the map must still hold three runner markers, the old ones
        // replaced rather than added to.
        assertEquals(3, runnerMarkers(map));
    }

    @Test
    public void tappingTheCoursesStartMarkerLeavesTheMapAsItIs() throws Exception {
        RunOnliveActivity race = openRace();
        MapView map = race.findViewById(R.id.mapView);
        Marker[] start = new Marker[1];
        // A one-element array lets the lambda hand back the marker it found.
        waitUntil(() -> (start[0] = markerAt(map, 31.0)) != null);
        // The marker's map position is projected to a screen point, and a down followed by an up
        // 50 ms later there form a tap.
        Point at = map.getMap().getProjection().toScreenLocation(start[0].getPosition());
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        idle(500);
        // The tap must neither close the screen nor send a /runlive/user request.
        assertFalse(race.isFinishing());
        assertNull(backend.lastRequestTo("/runlive/user"));
    }

    @Test
    public void theRoomStillSendsACommentAfterThePhoneIsTurned() throws Exception {
        RunOnliveActivity race = openAndTurn(RunOnliveActivity.class, RunOnliveActivity.KEY_EVENTID);
        backend.answerData("POST", "/live/comment", "{\"key\":\"id\",\"value\":\"c2\"}");
        // Fragment index 1 is taken as the comment room; its input dialog lives in the room's
        // child fragment manager under tag "show input".
        Fragment room = race.getSupportFragmentManager().getFragments().get(1);
        room.getView().findViewById(R.id.to_comment_float).performClick();
        idle(100);
        DialogFragment input = (DialogFragment) room.getChildFragmentManager().findFragmentByTag("show input");
        ((TextView) input.getDialog().findViewById(R.id.input_edit)).setText("冲啊");
        input.getDialog().findViewById(R.id.send_btn).performClick();
        waitUntil(() -> backend.lastRequestTo("/live/comment") != null);
        // After recreation the comment still posts the signed-in account 7.
        assertEquals("7", backend.lastRequestTo("/live/comment").form().get("accountId"));
    }

    @Test
    public void sharingAnEndedRaceAfterThePhoneIsTurnedWaitsForItsInfo() throws Exception {
        RunOnliveFinishedActivity race = openAndTurn(RunOnliveFinishedActivity.class, RunOnliveFinishedActivity.KEY_EVENTID);
        race.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.share_wechat).performClick();
        // With the event info never loaded, sharing is refused with a toast.
        assertEquals("还未获取到完整数据,请稍后:-D", lastToast());
    }

    /** Opens a race screen while its event info can't be had, then turns the phone, and gives the screen made again. */
    private <T extends Activity> T openAndTurn(Class<T> screen, String eventKey) throws Exception {
        VideoLiveTest.signInWithIm("7", "看客");
        // Every event-info request fails with CODE_FAILED, so the screen is turned before it has
        // any event data.
        backend.answerFailure("POST", "/live/eventInfo", BackendStandIn.CODE_FAILED, "服务器忙");
        // setup() creates, starts and resumes the activity; recreate() then tears it down and
        // builds a new instance, which get() returns.
        ActivityController<T> race = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(eventKey, "ev1")).setup();
        waitUntil(() -> backend.lastRequestTo("/live/eventInfo") != null);
        race.recreate();
        idle(500);
        return race.get();
    }

    /**
     * Returns the first marker whose latitude is within 1e-6 of the one asked for, skipping
     * markers with no position, or null when none match.
     */
    private static Marker markerAt(MapView map, double latitude) {
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (marker.getPosition() != null && Math.abs(marker.getPosition().latitude - latitude) < 1e-6) return marker;
        }
        return null;
    }

    private static int runnerMarkers(MapView map) {
        int count = 0;
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof com.cyveren.running.find.runonlive.maps.entity.RunUserInfo) count++;
        }
        return count;
    }
}
