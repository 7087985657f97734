/*
 * Lets the user choose the plain, satellite or night map. initView loads the app config once, and
 * each row's tap calls select. select updates that single config object, saves it, posts an
 * AppConfigEvent carrying it, and then refreshes the selection marks.
 */
package com.cyveren.running.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.entities.AppConfigEvent;
import com.cyveren.running.entities.AppConfigInfo;
import com.cyveren.running.utils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the map type the run screens draw: 1 plain, 2 satellite, 3 night. The choice is saved in
 * the app config and announced with an AppConfigEvent.
 */
public class MapSettingListActivity extends BaseActivity {

    /**
     * Read once in initView and changed in place by select, so after any tap it holds the last
     * choice made on this screen.
     */
    private AppConfigInfo configInfo;
    private ImageView ivNormal;
    private ImageView ivSatellite;
    private ImageView ivNight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_setting_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("地图设置");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        ivNormal = (ImageView) findViewById(R.id.iv_map_normal);
        ivSatellite = (ImageView) findViewById(R.id.iv_map_satellite);
        ivNight = (ImageView) findViewById(R.id.iv_map_night);
        configInfo = SharedPreferenceUtils.getAppConfigInfo();
        findViewById(R.id.rl_map_normal).setOnClickListener(v -> select(AMap.MAP_TYPE_NORMAL));
        findViewById(R.id.rl_map_satellite).setOnClickListener(v -> select(AMap.MAP_TYPE_SATELLITE));
        findViewById(R.id.rl_map_night).setOnClickListener(v -> select(AMap.MAP_TYPE_NIGHT));
        showSelected();
    }

    private void select(int mapType) {
        configInfo.setMapType(mapType);
        SharedPreferenceUtils.saveAppConfigInfo(configInfo);
        // Subscribers get the same configInfo instance that was just saved, with the new map type
        // already set.
        EventBus.getDefault().post(new AppConfigEvent(configInfo));
        showSelected();
    }

    /**
     * Marks the icon whose constant equals the stored type; a stored value that matches none of
     * the three leaves all three icons unselected.
     */
    private void showSelected() {
        int mapType = configInfo.getMapType();
        ivNormal.setSelected(mapType == AMap.MAP_TYPE_NORMAL);
        ivSatellite.setSelected(mapType == AMap.MAP_TYPE_SATELLITE);
        ivNight.setSelected(mapType == AMap.MAP_TYPE_NIGHT);
    }
}
