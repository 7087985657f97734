/*
 * Robolectric tests of the run tab's start flow. The main screen is opened on its third page, a
 * run type is chosen on the run tab, start is tapped, and the intent sent to the run screen is
 * checked for its type, its chosen targets and its route id. openRunTab must run first: it grants
 * fine location and turns on the GPS provider before the main screen starts. runTab reaches the
 * tab through the pager's adapter. startRun taps start and waits out the countdown before reading
 * the started intent. Each test signs in runner "7" first, and the route id is checked to begin
 * with that id.
 */
package com.cyveren.running.run;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.run.activity.RunActivity;
import com.cyveren.running.runtypechoose.activity.QuantiveRunSettingActivity;
import com.cyveren.running.runtypechoose.entity.RunChoosedVauleEntity;
import com.cyveren.running.runtypechoose.fragment.RunningSetFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunTypeTest extends AppTest {

    /** The run tab of the main screen, with location allowed and GPS on. */
    static RunningSetFragment runTab(MainHomeActivity home) {
        // Finds the pager that holds the main screen's pages.
        ViewPager pager = home.findViewById(R.id.home_pager);
        // instantiateItem hands back the page at position 2, the same position openRunTab passes
        // as the "index" extra. The cast holds only while that page is the run tab.
        return (RunningSetFragment) pager.getAdapter().instantiateItem(pager, 2);
    }

    static MainHomeActivity openRunTab() {
        // The tab is meant to be used with location allowed and GPS on, so both are set before the
        // screen starts rather than after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 2);
        MainHomeActivity home = start(MainHomeActivity.class, intent);
        // Gives the new screen 500 ms of idle time so its pages are in place before runTab is
        // called.
        idle(500);
        return home;
    }

    /** Taps start and lets the 3-2-1 countdown run; returns the run screen's intent. */
    static Intent startRun(MainHomeActivity home) throws Exception {
        runTab(home).getView().findViewById(R.id.start_run_btn).performClick();
        // 6000 ms covers the 3-2-1 countdown with room to spare; after it, started() reads the run
        // screen's intent from the main screen.
        idle(6000);
        return started(home, RunActivity.class);
    }

    @Test
    public void freeRunStartsTheRunScreenAsAFreeRun() throws Exception {
        signIn("7", "跑友", true);
        MainHomeActivity home = openRunTab();
        RunningSetFragment tab = runTab(home);
        // Switching to the target card and back again checks that choosing free run returns the
        // pager to page 0 and marks the first item active.
        tab.getView().findViewById(R.id.second_item).performClick();
        tab.getView().findViewById(R.id.first_item).performClick();
        assertEquals(0, ((ViewPager) tab.getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(tab.getView().findViewById(R.id.first_item).isActivated());

        Intent run = startRun(home);
        assertEquals(RunningSetFragment.FREE_RUN_TYPE, run.getIntExtra("data_type", -1));
        // The route id is prefixed with the signed-in runner's id and an underscore.
        assertTrue(run.getStringExtra("routeID").startsWith("7_"));
    }

    @Test
    public void targetRunCarriesTheChosenDistanceAndTime() throws Exception {
        signIn("7", "跑友", true);
        MainHomeActivity home = openRunTab();
        RunningSetFragment tab = runTab(home);
        // Choosing the second item moves the inner pager to page 1, the target card.
        tab.getView().findViewById(R.id.second_item).performClick();
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tab.getView().findViewById(R.id.second_item).isActivated());

        // Tapping the target card's title opens the target settings.
        pager.getChildAt(1).findViewById(R.id.title_layout).performClick();
        // The settings screen is started for a result, so its intent is kept here and passed back
        // in receiveResult below.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(QuantiveRunSettingActivity.class.getName(), settings.getComponent().getClassName());
        QuantiveRunSettingActivity set = start(QuantiveRunSettingActivity.class, settings);
        GridView distance = set.findViewById(R.id.distance_grid);
        // The item at position 5 in the distance grid and position 3 in the time grid are picked.
        // The trailing comments name the choices that the assertions below expect.
        distance.performItemClick(null, 5, 5);   // 10km
        GridView time = set.findViewById(R.id.time_grid);
        time.performItemClick(null, 3, 3);       // 30min
        // Confirms the choices; the settings screen then sets its result and finishes.
        set.ensureAction(null);
        assertTrue(set.isFinishing());
        // Robolectric does not carry a result from one activity to another, so the settings'
        // result intent is handed to the main screen together with the original request intent.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, shadowOf(set).getResultIntent());

        TextView title = pager.getChildAt(1).findViewById(R.id.title);
        // The target card's title now shows the chosen distance, before the run is even started.
        assertEquals("10km", title.getText().toString());
        Intent run = startRun(home);
        assertEquals(RunningSetFragment.QUANTITATIVE_RUN_TYPE, run.getIntExtra("data_type", -1));
        // The chosen targets reach the run screen as the serialized entity under "data".
        RunChoosedVauleEntity chosen = (RunChoosedVauleEntity) run.getSerializableExtra("data");
        assertEquals("10km", chosen.getDistance());
        assertEquals("30min", chosen.getTime());
    }
}
