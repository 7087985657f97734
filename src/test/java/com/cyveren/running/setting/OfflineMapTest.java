/*
 * Tests the offline map settings with province and city packages handed to the map library's
 * OfflineMapManager before any screen opens. The first test goes from settings to the empty
 * download list and into the city list. It starts one city's download, waits until it completes,
 * and passes the city screen's result back, after which the download list shows one row. The
 * second test checks the city list's grouping when a one-city province comes first.
 * OffLineMapManager keeps a shared instance across tests, which the second test clears by
 * reflection before and after.
 */
package com.cyveren.running.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.setting.main.SettingActivity;
import com.cyveren.running.setting.offlinemap.OffLineMapManager;
import com.cyveren.running.setting.offlinemap.cities.activity.OffLineMapManageActivity;
import com.cyveren.running.setting.offlinemap.downloading.activity.OfflineMapDownloadListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class OfflineMapTest extends AppTest {

    @Test
    public void aCityChosenFromTheCityListIsDownloadedAndListed() throws Exception {
        // The map SDK's city packages for this run.
        OfflineMapProvince zhejiang = new OfflineMapProvince();
        zhejiang.setProvinceName("浙江省");
        zhejiang.setCityList(new ArrayList<>(Arrays.asList(new OfflineMapCity("杭州市", "0571", 40_000_000L),
                new OfflineMapCity("宁波市", "0574", 30_000_000L))));
        // The provinces are set before the screens open, so the screens list these packages.
        OfflineMapManager.setAvailableProvinces(new ArrayList<>(Arrays.asList(zhejiang)));
        signIn("7", "跑友", true);

        SettingActivity settings = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(settings, R.id.off_line_map);
        OfflineMapDownloadListActivity downloads = start(OfflineMapDownloadListActivity.class,
                started(settings, OfflineMapDownloadListActivity.class));
        RecyclerView list = downloads.findViewById(R.id.list_recycleview);
        idle(200);
        // A list with no adapter yet counts as empty.
        assertEquals(0, list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());

        click(downloads, R.id.city_list);
        Intent cities = started(downloads, OffLineMapManageActivity.class);
        OffLineMapManageActivity manage = start(OffLineMapManageActivity.class, cities);
        ExpandableListView cityList = manage.findViewById(R.id.list_view);
        waitUntil(() -> cityList.getExpandableListAdapter() != null);
        OfflineMapCity hangzhou = OffLineMapManager.getInstance().getOfflineMapManager().getItemByCityName("杭州市");
        // The download button of a city row in the province group.
        manage.startToLoad(2, 0, hangzhou);
        // The wait ends when the city's completion code reaches 100.
        waitUntil(() -> hangzhou.getcompleteCode() == 100);

        click(manage, R.id.back_action_image);
        // The city screen's result code and intent are handed to the download list by hand, since
        // each screen was started on its own.
        shadowOf(downloads).receiveResult(cities, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // The download list updates from that result to show the one downloaded city.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aProvinceListedAfterASingleCityProvinceOpensOnItsOwnCities() throws Exception {
        // The shared offline manager of an earlier test lists that test's packages.
        java.lang.reflect.Field instance = OffLineMapManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Clearing the static field drops the manager built by the earlier test.
        instance.set(null, null);
        OfflineMapProvince beijing = new OfflineMapProvince();
        beijing.setProvinceName("北京市");
        beijing.setCityList(new ArrayList<>(Arrays.asList(new OfflineMapCity("北京市", "010", 50_000_000L))));
        OfflineMapProvince zhejiang = new OfflineMapProvince();
        zhejiang.setProvinceName("浙江省");
        zhejiang.setCityList(new ArrayList<>(Arrays.asList(new OfflineMapCity("杭州市", "0571", 40_000_000L),
                new OfflineMapCity("宁波市", "0574", 30_000_000L))));
        OfflineMapManager.setAvailableProvinces(new ArrayList<>(Arrays.asList(beijing, zhejiang)));
        signIn("7", "跑友", true);

        OffLineMapManageActivity manage = start(OffLineMapManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OffLineMapManageActivity.class));
        ExpandableListView cityList = manage.findViewById(R.id.list_view);
        waitUntil(() -> cityList.getExpandableListAdapter() != null);
        // Groups: 直辖市 (with 北京市), 港澳, then 浙江省.
        assertEquals("浙江省", ((OfflineMapProvince) cityList.getExpandableListAdapter().getGroup(2)).getProvinceName());
        // Expanding alone creates no child views; an 8000 px tall layout gives every row a view so
        // findText can reach the city.
        cityList.expandGroup(2);
        cityList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        cityList.layout(0, 0, 1080, 8000);
        // The second city being present shows the group opened on its own cities.
        assertNotNull(findText(cityList, "宁波市"));
        // The field is cleared again so later tests do not inherit this manager.
        instance.set(null, null);
    }
}
