/*
 * Lets the user choose a plane map (0) or a satellite map (1), stored as the map type in the app
 * config from UserManager. onCreate loads the config, binds the views, registers click listeners
 * and syncs the radio buttons to the stored type. A radio click writes the new type into the
 * config object and re-syncs the buttons. Confirm saves the config and returns the type as a
 * result, while back just closes.
 */
package com.cyveren.running.run.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.utils.UserManager;

public class MapSetActivity extends BaseActivity implements View.OnClickListener {

  @Bind(R.id.map_set_back) ImageView mback;
  @Bind(R.id.map_set_confirm) TextView confirm;
  @Bind(R.id.map_set_plane) RadioButton plane;
  @Bind(R.id.map_set_satellite) RadioButton satellite;
  /**
   * Radio clicks change this object in memory only; only the confirm branch passes it to
   * saveAppConfigInfo.
   */
  AppConfigInfo appConfigInfo;

  // 0 = plane map, 1 = satellite map
  int mapType = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_map_set);
    // The config must be loaded and the views bound before initLayout and checkStatus, which both
    // read them.
    appConfigInfo = UserManager.getAppConfigInfo();
    ButterKnife.bind(this);
    initLayout();
    // Runs after initLayout, so the stored type replaces the default plane check set there.
    checkStatus();
  }

  /**
   * This reports the map type from the config, which the radio button clicks also update.
   */
  private void showSelected(){
    Intent intent = new Intent();
    intent.putExtra("mapType", appConfigInfo.getMapType());
    // The type goes back under the key mapType; onClick calls this before finish, so the caller
    // receives it.
    setResult(RESULT_OK, intent);
  }

  public void checkStatus(){
    int mapType = appConfigInfo.getMapType();
    // A type other than 0 or 1 leaves both buttons unchecked.
    plane.setChecked(mapType == 0);
    satellite.setChecked(1 == mapType);
  }

  @Override public boolean handleMessage(Message msg) {
    return false;
  }

  @Override protected void initLayout() {
    mback.setOnClickListener(this);
    confirm.setOnClickListener(this);
    plane.setOnClickListener(this);
    satellite.setOnClickListener(this);
    plane.setChecked(true);
    // A negative type is reset to 0 in memory; it is stored only if the user confirms.
    if(appConfigInfo.getMapType() < 0){
      appConfigInfo.setMapType(0);
    }

  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.map_set_back:
        // Leaves without saving or setting a result.
        finish();
        break;
      case R.id.map_set_confirm:
        // Saving before showSelected means the returned type matches the stored config.
        UserManager.saveAppConfigInfo(appConfigInfo);
        showSelected();
        finish();
        break;
      case R.id.map_set_plane:
        appConfigInfo.setMapType(0);
        checkStatus();
        mapType = 0;
        break;
      case R.id.map_set_satellite:
        appConfigInfo.setMapType(1);
        checkStatus();
        mapType = 1;
        break;
    }
  }
}
