/*
 * Checks that the nearby-people screen waits for a location, posts its coordinates to both the
 * people and the group searches, and lists each answer on its own pager page. Location permission
 * is granted and both answers queued before the screen starts. A simulated GPS reading then drives
 * both requests.
 */
package com.cyveren.running.find;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.nearby.activity.NearPeopleGroupsActivity;
import com.cyveren.running.home.activity.MainHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NearbyTest extends AppTest {

    @Test
    public void nearbyPeopleAndGroupsAroundTheLocationFix() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/friends/list/near", "[{\"id\":\"8\",\"nick\":\"小明\",\"km\":1.2},{\"id\":\"9\",\"nick\":\"小红\",\"km\":2.5}]");
        backend.answerData("POST", "/group/near", "[{\"id\":\"g1\",\"name\":\"晨跑团\",\"level\":2,\"userNum\":30}]");
        // Granted before the screen starts, so its permission check already passes when it asks
        // for location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        MainHomeActivity home = start(MainHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 1));
        click(home, R.id.people_nearby);
        final NearPeopleGroupsActivity screen = start(NearPeopleGroupsActivity.class, started(home, NearPeopleGroupsActivity.class));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        // Feeds the reading to the system location service as if the GPS had reported it; neither
        // search is sent before this.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        waitUntil(() -> backend.lastRequestTo("/friends/list/near") != null && backend.lastRequestTo("/group/near") != null);
        // Coordinates are posted as plain decimal strings, exactly as set on the reading.
        assertEquals("22.54", backend.lastRequestTo("/friends/list/near").form().get("latitude"));
        assertEquals("113.95", backend.lastRequestTo("/group/near").form().get("longitude"));

        final ViewPager pager = screen.findViewById(R.id.view_pager);
        // The pager's first child holds the people page and the second the groups page; both lists
        // share the id list_recycleview, so each is looked up inside its own page.
        final RecyclerView people = pager.getChildAt(0).findViewById(R.id.list_recycleview);
        waitUntil(() -> people.getAdapter().getItemCount() == 2 && people.findViewHolderForAdapterPosition(0) != null);
        assertEquals("小明", ((TextView) people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_name_view)).getText().toString());

        // The groups page is checked after its tab is clicked; its rows show the group name in the
        // same view id the people rows use.
        click(screen, R.id.groups_tab);
        final RecyclerView groups = pager.getChildAt(1).findViewById(R.id.list_recycleview);
        waitUntil(() -> groups.getAdapter().getItemCount() == 1 && groups.findViewHolderForAdapterPosition(0) != null);
        assertEquals("晨跑团", ((TextView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_name_view)).getText().toString());
    }
}
