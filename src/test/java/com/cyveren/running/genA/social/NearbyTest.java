/*
 * Drives the main screen to the square tab's nearby page. It checks that a location fix triggers a
 * nearby-runner request carrying the fix's coordinates, and that the reply fills the page's list.
 * Before starting the main screen, the test grants fine location permission and registers a binder
 * from a created TodayStepService, so binding to that service succeeds under Robolectric.
 */
package com.cyveren.running.genA.social;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.MainActivity;
import com.cyveren.running.stubs.BackendStandIn;
import com.today.step.lib.TodayStepService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NearbyTest extends SocialBase {

    @Test
    public void theSquaresNearbyPageListsRunnersAroundTheFix() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/friend/nearby", "[{\"acId\":\"41\",\"nick\":\"近邻\",\"follow\":false}]");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The service is created and its onBind result registered, so a bindService call for
        // TodayStepService receives this binder.
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                service.onBind(new Intent(app, TodayStepService.class)));
        MainActivity main = start(MainActivity.class);
        idle(1000);
        // Tapping the square tab's menu selects it; the fragment at index 1 of the main pager
        // holds the square page.
        main.findViewById(R.id.square).findViewById(R.id.lin_menu).performClick();
        idle(100);
        ViewPager mainPager = main.findViewById(R.id.view_pager);
        View square = ((Fragment) mainPager.getAdapter().instantiateItem(mainPager, 1)).getView();
        ViewPager pages = square.findViewById(R.id.view_pager);
        // Index 2 of the square's inner pager is the nearby page.
        pages.setCurrentItem(2);
        idle(100);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        // A GPS fix at 31.23, 121.47 is pushed through the shadow LocationManager, and the nearby
        // request must carry these values.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // the hot list asks the same path: wait for the nearby page's request
        BackendStandIn.Received sent = awaitRequest("/api-run/friend/nearby", r -> "2".equals(r.queryParameter("type")));
        assertEquals("2", sent.queryParameter("type"));
        assertEquals("31.23", sent.queryParameter("latitude"));
        assertEquals("121.47", sent.queryParameter("longitude"));
        // instantiateItem on the already-built pager hands back its existing fragment, whose view
        // holds the list.
        ListView list = ((Fragment) pages.getAdapter().instantiateItem(pages, 2)).getView().findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("近邻", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
    }
}
