/*
 * Tests of the live race list and the race it opens, against scripted answers. Tapping a list row
 * starts the race screen with the event id. The race screen requests runner details for that event
 * and its first entry, and places one map marker per runner. Tapping a marker fetches that
 * runner's info and shows it in a card dialog. A second test checks that after a failed first
 * load, loading more still fetches the first page. markersAt finds map markers by latitude.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveActivity;
import com.cyveren.running.find.runonlive.marathonlist.activity.OnliveMarathonListActivity;
import com.cyveren.running.stubs.BackendStandIn;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RunOnliveTest extends AppTest {

    @Test
    public void theLiveRaceListOpensARaceWhoseMapShowsTheRunnersFromTheServer() throws Exception {
        VideoLiveTest.signInWithIm("7", "看客");
        // A served picture gives the runners' image URLs something to load.
        backend.answer("GET", "/head.png", 200, "PNG");
        String head = backend.url() + "/head.png";
        backend.answerData("POST", "/marathon/event/liveList", "[{\"id\":\"ev1\",\"name\":\"城市马拉松\",\"liveFlag\":2,"
                + "\"matchStartDate\":\"2024-05-01 07:00:00\",\"lookNum\":30}]");
        backend.answerData("POST", "/live/eventInfo", "{\"id\":\"ev1\",\"name\":\"城市马拉松\",\"liveFlag\":2,\"offset\":0,"
                + "\"matchStartDate\":\"2024-05-01 07:00:00\",\"entrys\":[{\"id\":\"en1\",\"name\":\"全程\"}]}");
        // The two runners are placed at clearly different latitudes, 31.20 and 35.0, so markersAt
        // can tell their markers apart.
        backend.answerData("POST", "/live/detailInfo", "{\"number\":5,\"users\":["
                + "{\"id\":\"1\",\"accountId\":\"21\",\"nick\":\"甲\",\"image\":\"" + head + "\",\"rank\":1,\"distance\":12000,\"latitude\":31.20,\"longitude\":121.40},"
                + "{\"id\":\"2\",\"accountId\":\"22\",\"nick\":\"乙\",\"image\":\"" + head + "\",\"rank\":2,\"distance\":11000,\"latitude\":35.0,\"longitude\":118.0}]}");

        // The find tab starts the list with a plain intent.
        OnliveMarathonListActivity list = start(OnliveMarathonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnliveMarathonListActivity.class));
        RecyclerView rows = list.findViewById(R.id.list_recycleview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        idle(100);
        // The tap goes to the row's root layout, which launches the race screen.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_layout).performClick();
        Intent intent = started(list, RunOnliveActivity.class);
        assertEquals("ev1", intent.getStringExtra("key_event_id"));

        // The server may answer before the first frame lays the pages out.
        RunOnliveActivity race = start(RunOnliveActivity.class, intent);
        MapView map = race.findViewById(R.id.mapView);
        // Each latitude must match exactly one marker, proving one marker per runner.
        waitUntil(() -> markersAt(map, 31.20).size() == 1 && markersAt(map, 35.0).size() == 1);
        assertEquals("ev1", backend.lastRequestTo("/live/detailInfo").form().get("eventId"));
        // The entry id is the only entry in the event answer.
        assertEquals("en1", backend.lastRequestTo("/live/detailInfo").form().get("entryId"));

        // Tapping a runner on the map opens the runner's card with the server's info.
        backend.answerData("POST", "/runlive/user", "{\"id\":\"1\",\"accountId\":\"21\",\"nick\":\"甲\",\"runningcode\":\"3021\",\"rank\":1}");
        // The marker's position is projected to a screen point. A down event and an up event 50 ms
        // later at that same point make a tap the map can hit-test.
        Point at = map.getMap().getProjection().toScreenLocation(markersAt(map, 31.20).get(0).getPosition());
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        waitUntil(() -> backend.lastRequestTo("/runlive/user") != null);
        assertEquals("21", backend.lastRequestTo("/runlive/user").form().get("accountId"));
        Fragment mapPage = race.getSupportFragmentManager().getFragments().get(0);
        // The card is added to the map page's child fragment manager under this tag. Polling
        // covers the runner request that must answer first.
        waitUntil(() -> mapPage.getChildFragmentManager().findFragmentByTag("show userInfo") != null);
        idle(100);
        DialogFragment card = (DialogFragment) mapPage.getChildFragmentManager().findFragmentByTag("show userInfo");
        assertEquals("甲", ((TextView) card.getDialog().findViewById(R.id.user_name)).getText().toString());
        // The running code is shown after a fixed label, taken from the runner answer.
        assertEquals("跑跑号:3021", ((TextView) card.getDialog().findViewById(R.id.running_code_view)).getText().toString());
    }

    @Test
    public void afterAFailedFirstLoadLoadingMoreShowsTheRaces() throws Exception {
        VideoLiveTest.signInWithIm("7", "看客");
        // The first page answers with a failure code.
        backend.answerFailure("POST", "/marathon/event/liveList", BackendStandIn.CODE_FAILED, "服务器忙");
        OnliveMarathonListActivity list = start(OnliveMarathonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnliveMarathonListActivity.class));
        waitUntil(() -> backend.lastRequestTo("/marathon/event/liveList") != null);
        idle(500);

        backend.answerData("POST", "/marathon/event/liveList", "[{\"id\":\"ev1\",\"name\":\"城市马拉松\",\"liveFlag\":2,"
                + "\"matchStartDate\":\"2024-05-01 07:00:00\",\"lookNum\":30}]");
        ((BGARefreshLayout) list.findViewById(R.id.refresh_layout)).beginLoadingMore();
        RecyclerView rows = list.findViewById(R.id.list_recycleview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The failed load did not advance the page, so loading more asks for page 1 and shows the
        // race.
        assertEquals("1", backend.lastRequestTo("/marathon/event/liveList").form().get("pageNo"));
    }

    /**
     * Returns every marker on screen whose latitude is within 1e-6 of the given value. Markers
     * without a position are skipped, and the list is empty when none match.
     */
    private static List<Marker> markersAt(MapView map, double latitude) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (marker.getPosition() != null && Math.abs(marker.getPosition().latitude - latitude) < 1e-6) {
                found.add(marker);
            }
        }
        return found;
    }
}
