/*
 * Robolectric tests of the run record screen. The first test fills its detail, trail, pace and
 * chart pages from a stubbed "/run/getRoute" answer. Others cover a run shorter than a kilometre,
 * a record opened by its id alone with the owner check on sharing, and where a campaign card's
 * particles start. km builds one kilometre of the record as server JSON, answerKms registers three
 * of them, and fromList builds the intent the record list sends. fromList and answerKms are
 * package-visible, so RunAppealTest reuses them. page finds a screen's page by its fragment class.
 */
package com.cyveren.running.runrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.runrecord.activity.CampaignCardActivity;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.entity.CampaignCardBean;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.cyveren.running.runrecord.fragment.RunRecordDetailFragment;
import com.cyveren.running.runrecord.fragment.RunRecordGraphicFragment;
import com.cyveren.running.runrecord.fragment.RunRecordPaceFragment;
import com.cyveren.running.runrecord.fragment.RunTrailFragment;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RunRecordDetailTest extends AppTest {

    /** One km of the record as the server keeps it: points "lat:lng", cumulative seconds, altitudes, cumulative steps. */
    static String km(int kmNum, int firstSecond, int duration, int avgPace, double lat, double altitude) {
        StringBuilder route = new StringBuilder();
        StringBuilder times = new StringBuilder();
        StringBuilder altitudes = new StringBuilder();
        StringBuilder steps = new StringBuilder();
        // Six points are made per kilometre, numbered i = 0 to 5.
        for (int i = 0; i < 6; i++) {
            // Commas are added only between entries, so each list has six values and no trailing
            // comma.
            if (i > 0) {
                route.append(',');
                times.append(',');
                altitudes.append(',');
                steps.append(',');
            }
            // Each point moves 0.0015° north and 0.0005° east of the one before, so the polyline
            // has distinct points.
            route.append(lat + i * 0.0015).append(':').append(116.40 + i * 0.0005);
            // i * duration is computed before the integer division by 5. For example, km(2, 330,
            // 390, …) gives the times 330, 408, 486, 564, 642 and 720.
            times.append(firstSecond + i * duration / 5);
            altitudes.append(altitude + i * 2);
            // The step count is three per cumulative second; for the second km above, it runs from
            // 990 to 2160.
            steps.append((firstSecond + i * duration / 5) * 3);
        }
        // Each kilometre has a fixed distance of 1000 and belongs to run "r1". The four lists go
        // in as comma-separated strings.
        return "{\"id\":\"k" + kmNum + "\",\"runningId\":\"r1\",\"kmNum\":" + kmNum + ",\"distance\":1000,\"duration\":" + duration
                + ",\"avgpace\":" + avgPace + ",\"route\":\"" + route + "\",\"pointTime\":\"" + times + "\",\"altitude\":\""
                + altitudes + "\",\"steps\":\"" + steps + "\"}";
    }

    /** The intent the record list builds for a tapped run (RunRecordListActivity.viewRecordItem). */
    static Intent fromList(String userId) {
        RecordListItem item = new RecordListItem();
        item.setId("r1");
        item.setDistance(2500);
        item.setDuration(900);
        item.setPace(360);
        item.setKcal(180);
        item.setTime(1700000000000L);
        item.setLatitude(39.90);
        item.setLongitude(116.40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", item);
        bundle.putString("data", "r1");
        bundle.putString("key_userId", userId);
        bundle.putString("key_imgpath", "http://127.0.0.1/me.png");
        intent.putExtras(bundle);
        return intent;
    }

    static void answerKms(AppTest test, com.cyveren.running.stubs.BackendStandIn backend) {
        // The three kilometres have paces of 330, 390 and 360. Their durations, 330 + 390 + 180,
        // add up to the 900 s of fromList's item, and each start second is the previous
        // kilometre's end.
        backend.answerData("POST", "/run/getRoute", "[" + km(1, 0, 330, 330, 39.900, 40) + ","
                + km(2, 330, 390, 390, 39.908, 50) + "," + km(3, 720, 180, 360, 39.916, 60) + "]");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(RunRecordActivity screen, Class<T> type) {
        // Looks at the fragments currently added to the screen's support fragment manager and
        // returns the first one of the requested class.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        // A missing page fails the test right here, with the page's name, instead of failing later
        // on a null.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecordWithItsTrailPacesAltitudeAndCharts() throws Exception {
        signIn("7", "跑友", true);
        answerKms(this, backend);
        RunRecordActivity screen = start(RunRecordActivity.class, fromList("7"));
        waitUntil(() -> backend.lastRequestTo("/run/getRoute") != null);
        assertEquals("r1", backend.lastRequestTo("/run/getRoute").form().get("runningId"));

        RunRecordDetailFragment detail = page(screen, RunRecordDetailFragment.class);
        // These figures match fromList's item: distance 2500 shows as 2.50, duration 900 s as
        // 00:15:00, and pace 360 s as 6'00".
        assertEquals("2.50", text(detail, R.id.distance_label));
        assertEquals("00:15:00", text(detail, R.id.run_time_label));
        assertEquals("6'00\"", text(detail, R.id.pace_label));

        // The trail: the km points become a polyline on the map once drawn.
        RunTrailFragment trail = page(screen, RunTrailFragment.class);
        AMap map = ((MapView) trail.getView().findViewById(R.id.mapView)).getMap();
        // The trail is drawn after the kilometres arrive, so the test waits until a Polyline is
        // among the map's overlays.
        waitUntil(() -> {
            for (Object o : map.getOverlays()) if (o instanceof Polyline) return true;
            return false;
        });
        Polyline line = null;
        for (Object o : map.getOverlays()) if (o instanceof Polyline) line = (Polyline) o;
        // The polyline has 18 points: three kilometres of six points each.
        assertEquals(18, line.getPoints().size());

        // Pace per km and the altitude / step charts.
        RunRecordPaceFragment pace = page(screen, RunRecordPaceFragment.class);
        // The fastest pace is 330 s (5'30") and the slowest is 390 s (6'30"). The third
        // kilometre's 360 s falls between them.
        assertEquals("5'30\"", text(pace, R.id.fast_speed_text));
        assertEquals("6'30\"", text(pace, R.id.slowest_speed_text));
        ListView kms = pace.getView().findViewById(R.id.list_view);
        assertEquals(3, kms.getAdapter().getCount());
        // Row 1 is the second kilometre. Its 390 s pace is 60 s slower than the first kilometre's
        // 330 s, which shows as +1'00".
        View second = kms.getAdapter().getView(1, null, kms);
        assertEquals("6'30\"", ((TextView) second.findViewById(R.id.pace_value)).getText().toString());
        assertEquals("+1'00\"", ((TextView) second.findViewById(R.id.pace_diff_to_last)).getText().toString());
        RunRecordGraphicFragment graphic = page(screen, RunRecordGraphicFragment.class);
        LineChart altitude = graphic.getView().findViewById(R.id.altitude_chart_view);
        // Chart data is set some time after the screen starts, so the test waits for it before
        // counting entries.
        waitUntil(() -> altitude.getData() != null);
        assertTrue(altitude.getData().getDataSetByIndex(0).getValues().size() > 0);
        LineChart steps = graphic.getView().findViewById(R.id.steps_chart_view);
        assertTrue(steps.getData().getDataSetByIndex(0).getValues().size() > 0);
        // The climb label on the detail page is filled in later than the other figures, so the
        // test waits until it is non-empty.
        waitUntil(() -> !text(detail, R.id.climb_label).isEmpty());
    }

    @Test
    public void aRunShorterThanAKilometreShowsNoMadeUpFastestPace() throws Exception {
        signIn("7", "跑友", true);
        // Only the last, unfinished kilometre is in the record.
        backend.answerData("POST", "/run/getRoute", "[" + km(1, 0, 300, 500, 39.900, 40) + "]");
        RunRecordActivity screen = start(RunRecordActivity.class, fromList("7"));
        waitUntil(() -> backend.lastRequestTo("/run/getRoute") != null);
        RunRecordPaceFragment pace = page(screen, RunRecordPaceFragment.class);
        // A non-empty slowest pace shows that the page has been filled, and only then is the
        // fastest pace read.
        waitUntil(() -> !text(pace, R.id.slowest_speed_text).isEmpty());
        // With no full kilometre there is no real fastest pace, so the label shows zero.
        assertEquals("0'00\"", text(pace, R.id.fast_speed_text));
    }

    @Test
    public void aRecordOpenedByItsIdIsFetchedAndOnlyItsOwnerMayShareIt() throws Exception {
        signIn("7", "跑友", true);
        answerKms(this, backend);
        // With no "model" extra in the intent, the run's summary has to come from "/run/get"; its
        // answer matches fromList's item.
        backend.answerData("POST", "/run/get", "{\"id\":\"r1\",\"distance\":2500,\"duration\":900,\"pace\":360,\"time\":1700000000000}");
        // A medal's page opens the run it was won on by the run's id alone.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), RunRecordActivity.class)
                .putExtra("data", "r1").putExtra("key_userId", "7").putExtra("key_imgpath", "");
        RunRecordActivity screen = start(RunRecordActivity.class, byId);
        waitUntil(() -> backend.lastRequestTo("/run/getRoute") != null);
        // The summary request asks for the id passed under "data".
        assertEquals("r1", backend.lastRequestTo("/run/get").form().get("runningId"));
        idle(100);
        assertEquals("2.50", text(page(screen, RunRecordDetailFragment.class), R.id.distance_label));
        // The report button is shown because the record's user id, "7", is the signed-in runner's
        // id.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.report_btn).getVisibility());

        // Another runner's record (from their page) can be looked at but not shared.
        RunRecordActivity other = start(RunRecordActivity.class, fromList("8"));
        // The same screen opened with user id "8" hides the button.
        assertEquals(View.GONE, other.findViewById(R.id.report_btn).getVisibility());
    }

    @Test
    public void aCampaignCardsParticlesComeFromTheMiddleOfItsTopView() throws Exception {
        CampaignCardBean card = new CampaignCardBean();
        card.name = "五公里挑战";
        // Only the card's name is set before the screen is started.
        CampaignCardActivity screen = start(CampaignCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CampaignCardActivity.class).putExtra(CampaignCardActivity.KEY_MODEL, card));
        idle(100);
        View top = screen.findViewById(R.id.top_center_view);
        int[] at = new int[2];
        // The view's position in window coordinates is what the emitter position is compared with.
        top.getLocationInWindow(at);
        Object particles = field(screen, "mParticleSystem");
        // The emitter should sit at the view's centre, within 1 px, on both axes.
        assertEquals(at[0] + top.getWidth() / 2f, (float) field(particles, "mEmitX"), 1);
        assertEquals(at[1] + top.getHeight() / 2f, (float) field(particles, "mEmitY"), 1);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at fields declared on the object's own runtime class, not on
        // its superclasses.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
