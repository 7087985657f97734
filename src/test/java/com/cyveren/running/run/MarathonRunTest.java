/*
 * Follows an enrolled online marathon from its detail screen into a run and checks that the run's
 * map draws the event's planned course. The scripted event carries a four-point route, one
 * kilometre point and a line colour. The test goes from the detail screen through the countdown's
 * result to the run screen, then counts the polylines and the marker positions on the map.
 */
package com.cyveren.running.run;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.MyMatchDetailActivity;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.RunMarathonAnimActivity;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarathonRunTest extends RunTrackBase {

    @Test
    public void theMarathonRunDrawsTheEventsPlannedCourse() throws Exception {
        signInRunner();
        // The route has four points 0.0045 degrees of latitude apart, roughly 500 m each, and the
        // kmPoint lies on the third of them.
        backend.answerData("POST", "/marathon/user/get", "{\"id\":\"e7\",\"eventId\":\"ev1\",\"entryId\":\"en1\","
                + "\"entryName\":\"西湖全程\",\"distance\":42195,\"event\":{\"id\":\"ev1\",\"name\":\"西湖线上马拉松\","
                + "\"matchStartDate\":\"2020-03-01 08:00:00\",\"matchEndDate\":\"2099-03-10 08:00:00\",\"matchStatus\":4,"
                + "\"liveFlag\":0},\"entry\":{\"id\":\"en1\",\"route\":\"30.0:120.0,30.0045:120.0,30.009:120.0,30.0135:120.0\","
                + "\"kmPoint\":\"1:30.009:120.0\",\"lineColor\":\"ff8800\"}}");
        // The run tab's marathon reminder opens the enrolled event (RunningSetFragment).
        MyMatchDetailActivity detail = start(MyMatchDetailActivity.class,
                new Intent(app, MyMatchDetailActivity.class).putExtra("data", "ev1"));
        // The run button starts disabled and is enabled once the scripted event has loaded.
        waitUntil(() -> detail.findViewById(R.id.my_match_button).isEnabled());
        click(detail, R.id.my_match_button);
        // The run button starts the countdown screen for a result, not the run itself.
        Intent count = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(RunMarathonAnimActivity.class.getName(), count.getComponent().getClassName());
        // The countdown screen hands back the run's route id.
        shadowOf(detail).receiveResult(count, Activity.RESULT_OK,
                new Intent().putExtra("data", count.getStringExtra("key_route_id")));
        Intent runIntent = started(detail, RunActivity.class);
        // The run intent carries data type 3, and that value and the intent's serialized choice
        // are what start the run below.
        assertEquals(3, runIntent.getIntExtra("data_type", -1));

        RunActivity run = startRun(3, (RunChoosedVauleEntity) runIntent.getSerializableExtra("data"));
        AMap map = ((MapView) run.findViewById(R.id.mapView)).getMap();
        List<Polyline> course = new ArrayList<>();
        List<Double> marked = new ArrayList<>();
        // Overlays are sorted by type: polylines make up the course, and the latitudes of markers
        // record the points marked on it.
        for (Object o : map.getOverlays()) {
            if (o instanceof Polyline) course.add((Polyline) o);
            if (o instanceof Marker) marked.add(((Marker) o).getPosition().latitude);
        }
        assertEquals(1, course.size());
        assertEquals(4, course.get(0).getPoints().size());
        // lineColor ff8800 is read as RGB and given a full alpha byte, which makes 0xffff8800.
        assertEquals(0xffff8800, course.get(0).getOptions().getColor());
        // 30.0 and 30.0135 are the route's two ends and 30.009 is the kmPoint's latitude; if the
        // check fails, the message prints the collected latitudes.
        assertTrue(marked.toString(), marked.contains(30.0) && marked.contains(30.0135) && marked.contains(30.009));
    }
}
