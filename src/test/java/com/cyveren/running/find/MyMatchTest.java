/*
 * Opens the detail of an event the user has entered, then its finish certificate and its list of
 * run routes. The match screen's user/get answer carries the enrolment id u1, which the routes
 * screen receives as its data extra and posts as userId. The certificate shows the name and finish
 * date from that same answer.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.FinishCertificateActivity;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.MyMatchDetailActivity;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.RouteListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class MyMatchTest extends AppTest {

    @Test
    public void myMatchShowsItsCertificateAndRoutes() throws Exception {
        UserInfoEntity user = signIn("7", "跑友", true);
        // Besides signing in, the returned user is written to the local user table through
        // UserInfoDao.
        UserInfoDao.save(user);
        // The answer marks the entry finished (finish 1) with finishDate 2099-03-02, the date the
        // certificate must show.
        backend.answerData("POST", "/marathon/user/get", "{\"id\":\"u1\",\"name\":\"张三\",\"entryName\":\"全程马拉松\",\"no\":\"A001\","
                + "\"finish\":1,\"finishDate\":\"2099-03-02\",\"duration\":12600,"
                + "\"event\":{\"id\":\"m1\",\"name\":\"春季线上马拉松\",\"matchStartDate\":\"2099-03-01 08:00:00\","
                + "\"matchEndDate\":\"2099-03-10 08:00:00\",\"matchStatus\":5}}");
        // Two routes; the first, with distance 42195, is the row checked at the end.
        backend.answerData("POST", "/marathon/route/list", "[{\"id\":\"r1\",\"running\":{\"id\":\"run1\",\"distance\":42195,\"duration\":12600,"
                + "\"pace\":299,\"time\":4076467200000}},{\"id\":\"r2\",\"running\":{\"id\":\"run2\",\"distance\":10000,\"duration\":3000,\"pace\":300}}]");

        // as the marathon list opens an enrolled event
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMatchDetailActivity.class).putExtra("data", "m1");
        final MyMatchDetailActivity match = start(MyMatchDetailActivity.class, intent);
        waitUntil(() -> "春季线上马拉松".contentEquals(((TextView) match.findViewById(R.id.match_name)).getText()));
        assertEquals("m1", backend.lastRequestTo("/marathon/user/get").form().get("eventId"));
        assertEquals("7", backend.lastRequestTo("/marathon/user/get").form().get("accountId"));

        click(match, R.id.finish_certificate_layout);
        FinishCertificateActivity certificate = start(FinishCertificateActivity.class, started(match, FinishCertificateActivity.class));
        assertEquals(View.VISIBLE, certificate.findViewById(R.id.lin_tab).getVisibility());
        assertEquals("张三", ((TextView) certificate.findViewById(R.id.user_name)).getText().toString());
        assertEquals("2099-03-02", ((TextView) certificate.findViewById(R.id.finish_date)).getText().toString());

        // The match screen is clicked again after the certificate screen was started from it;
        // under Robolectric the earlier activity still takes clicks.
        click(match, R.id.run_orbit_layout);
        Intent routesIntent = started(match, RouteListActivity.class);
        assertEquals("u1", routesIntent.getStringExtra("data"));
        RouteListActivity routes = start(RouteListActivity.class, routesIntent);
        final ListView list = routes.findViewById(R.id.route_list);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("u1", backend.lastRequestTo("/marathon/route/list").form().get("userId"));
        View row = list.getAdapter().getView(0, null, list);
        // A distance of 42195 shows as 42.19, the value over 1000 with two decimals.
        assertEquals("42.19", ((TextView) row.findViewById(R.id.distance_item)).getText().toString());
    }
}
