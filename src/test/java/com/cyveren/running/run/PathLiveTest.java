/*
 * Exercises live route sharing in both directions. When watching a friend, PathLiveActivity loads
 * the room, then the per-kilometre route segments, and draws them as one polyline. It then adds a
 * further line for each location point that arrives as a chat-room message. When sharing one's own
 * run, the run screen opens ReadyToPathLiveActivity, which applies for a live room, and every
 * location after that is posted to the live path address. The third test checks that a room answer
 * without the runner's account still leads to the route being drawn.
 */
package com.cyveren.running.run;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.pathlive.main.activity.PathLiveActivity;
import com.cyveren.running.pathlive.open.ReadyToPathLiveActivity;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;

import com.cyveren.running.find.VideoLiveTest;

import io.rong.imkit.LivePathGpsMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PathLiveTest extends RunTrackBase {

    @Test
    public void aFriendsLivePathIsDrawnFromTheServersKilometresThenItsLivePoints() throws Exception {
        // Signs in with the IM connection as well, since live points arrive as chat-room messages.
        VideoLiveTest.signInWithIm("7", "跑友");
        backend.answerData("POST", "/live/room", "{\"id\":\"live9\",\"title\":\"西湖晨跑\",\"runningId\":\"run5\","
                + "\"account\":{\"id\":\"9\",\"nick\":\"阿九\",\"image\":\"http://127.0.0.1/9.png\"}}");
        // Two kilometre segments of three and two points; drawn together they make one five-point
        // line from 30.0 to 30.018.
        backend.answerData("POST", "/runlive/km", "[{\"kmNum\":1,\"route\":\"30.0:120.0,30.0045:120.0,30.009:120.0\","
                + "\"pointTime\":\"0,150,300\"},{\"kmNum\":2,\"route\":\"30.0135:120.0,30.018:120.0\",\"pointTime\":\"450,600\"}]");
        backend.answerData("POST", "/runlive/info", "{\"city\":\"杭州\",\"startTime\":1700000000000,"
                + "\"weather\":\"晴\",\"temperature\":\"20\"}");
        // The intent a live-location chat message opens (RongIMSetters).
        Intent intent = new Intent(app, PathLiveActivity.class).putExtra("key_live_id", "live9");
        PathLiveActivity live = start(PathLiveActivity.class, intent);

        AMap map = ((MapView) live.findViewById(R.id.mapView)).getMap();
        // The route loads asynchronously, so the test waits for the first polyline before reading
        // the title and the points.
        waitUntil(() -> lines(map).size() > 0);
        assertEquals("西湖晨跑", ((TextView) live.findViewById(R.id.title)).getText().toString());
        List<LatLng> drawn = lines(map).get(0).getPoints();
        assertEquals(5, drawn.size());
        assertEquals(30.0, drawn.get(0).latitude, 1e-9);
        assertEquals(30.018, drawn.get(4).latitude, 1e-9);
        boolean startMarker = false;
        // A marker at the first point's latitude, 30.0, marks the start of the route.
        for (Object o : map.getOverlays()) {
            startMarker |= o instanceof Marker && ((Marker) o).getPosition().latitude == 30.0;
        }
        assertTrue(startMarker);
        // The room is requested with the live id taken from the intent extra.
        assertEquals("live9", backend.lastRequestTo("/live/room").form().get("id"));

        // The runner's next point arrives in the live's chat room.
        String point = "{\"latitude\":30.0225,\"longitude\":120.0,\"distance\":2500,\"duration\":750,\"pace\":300}";
        // The point JSON is wrapped as the string value of content and sent as UTF-8 bytes, which
        // is the form LivePathGpsMessage is built from.
        JSONObject json = new JSONObject().put("content", point);
        RongIMClient.getInstance().receiveMessage(Message.obtain("live9", Conversation.ConversationType.CHATROOM,
                new LivePathGpsMessage(json.toString().getBytes(StandardCharsets.UTF_8))));
        // A live point is drawn as a new polyline rather than appended to the first one.
        waitUntil(() -> lines(map).size() > 1);
        assertEquals(30.0225, lines(map).get(1).getPoints().get(0).latitude, 1e-9);
        // A distance of 2500 m is shown in kilometres with two decimals.
        assertEquals("2.50", ((TextView) live.findViewById(R.id.distance_label)).getText().toString());
    }

    @Test
    public void startingOnesOwnPathLiveSendsThePointsToTheServer() throws Exception {
        signInRunner();
        UserInfoDao.save(UserManager.getCurrentUser());   // the profile the mine tab keeps
        backend.answerData("POST", "/live/apply", "{\"id\":\"live9\",\"runningId\":\"run5\",\"title\":\"西湖晨跑\"}");
        RunActivity run = startRun(0, new RunChoosedVauleEntity());
        fix(lat, 10);
        // The path-live entry is found by its label on the run screen rather than by a view id.
        findText(run.getWindow().getDecorView(), "路线直播").performClick();
        Intent ready = shadowOf(run).getNextStartedActivityForResult().intent;
        assertEquals(ReadyToPathLiveActivity.class.getName(), ready.getComponent().getClassName());
        ReadyToPathLiveActivity open = start(ReadyToPathLiveActivity.class, ready);
        // the profile loads in the background, and the start button reads it
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(open, "mUserInfo") != null);
        type(open, R.id.live_title, "西湖晨跑");
        click(open, R.id.start_btn);
        waitUntil(open::isFinishing);
        assertEquals("西湖晨跑", backend.lastRequestTo("/live/apply").form().get("title"));
        // Applying for the room alone sends no path data; points go out only with the locations
        // that follow.
        assertNull(backend.lastRequestTo(URLConstants.RUN_LIVE_PATH_DATA));

        // Two more steps after the live has started, and each of them should be posted.
        runSteps(2);
        // each fix is sent as it comes, in requests that may arrive in any order: wait for the last fix's
        Map<String, String> sent = awaitRequest(URLConstants.RUN_LIVE_PATH_DATA,
                r -> Math.abs(Double.parseDouble(r.form().get("latitude")) - lat) < 1e-6).form();
        assertEquals("live9", sent.get("liveId"));
        assertEquals("7", sent.get("accountId"));
        assertEquals(lat, Double.parseDouble(sent.get("latitude")), 1e-6);
        // distance is the total from the start, LAT, to the latest latitude, to within 1 m.
        assertEquals(distanceBetween(LAT, lat), Double.parseDouble(sent.get("distance")), 1);
    }

    @Test
    public void aLiveRoomWithoutTheRunnersAccountStillDrawsTheRoute() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        // Unlike the first test, the room here has no account object.
        backend.answerData("POST", "/live/room", "{\"id\":\"live9\",\"title\":\"西湖晨跑\",\"runningId\":\"run5\"}");
        backend.answerData("POST", "/runlive/km", "[{\"kmNum\":1,\"route\":\"30.0:120.0,30.0045:120.0\",\"pointTime\":\"0,150\"}]");
        PathLiveActivity live = start(PathLiveActivity.class, new Intent(app, PathLiveActivity.class).putExtra("key_live_id", "live9"));

        AMap map = ((MapView) live.findViewById(R.id.mapView)).getMap();
        waitUntil(() -> lines(map).size() > 0);
        // The single two-point kilometre segment is still drawn.
        assertEquals(2, lines(map).get(0).getPoints().size());
    }

    /**
     * Keeps only the polylines among the map's overlays, in the order getOverlays returns them, so
     * index 0 is the first line found.
     */
    private static List<Polyline> lines(AMap map) {
        List<Polyline> lines = new ArrayList<>();
        for (Object o : map.getOverlays()) {
            if (o instanceof Polyline) lines.add((Polyline) o);
        }
        return lines;
    }
}
