/*
 * Receives LinkedME deep-link launches and reads the link's control parameters in onCreate.
 * Depending on the link's path it stores a rank id or a team id in AppData, then starts
 * MainActivity with new-task and clear-top flags. onResume finishes this activity, so it never
 * stays on screen. onNewIntent only swaps in the new intent and does not parse it again.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.core.AppData;
import com.cyveren.running.utils.LogUtils;
import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

/**
 * 处理linkedME返回的参数
 */
public class UriSchemeProcessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doLinkedMeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LinkedME's immediate mode is switched on only when this launch brought an existing task
        // to the front; in either case the activity finishes on its first resume.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LinkedME.getInstance().setImmediate(true);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls see it; doLinkedMeData is not called from
        // here.
        setIntent(intent);
    }

    private void doLinkedMeData() {
        // If the "lmLinkProperties" extra is missing or null, nothing is stored and MainActivity
        // is not started, but onResume still finishes the activity.
        if (getIntent().hasExtra("lmLinkProperties")) {
            LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {
                HashMap<String, String> temp = linkProperties.getControlParams();
                // "path" selects the action. Any path other than the two handled below stores
                // nothing but still opens MainActivity.
                String type = temp.get("path");
                if ("/rankJoin".equals(type)) {
                    String idStr = temp.get("rankId");
                    try {
                        // The id is round-tripped through int so only numeric text reaches
                        // AppData. For example, "007" is stored as "7", while "abc" or a missing
                        // value (parseInt(null) throws NumberFormatException) is only logged.
                        int id = Integer.parseInt(idStr);
                        LogUtils.d("doLinkedMeData:", type + " id:" + id);
                        AppData.getInstance().setJumpRankId(String.valueOf(id));
                    } catch (NumberFormatException e) {
                        LogUtils.d("doLinkedMeData:", type + " invalid id:" + idStr);
                    }
                } else if ("/runTogether".equals(type)) {
                    String teamIdStr = temp.get("teamId");
                    try {
                        int teamId = Integer.parseInt(teamIdStr);
                        LogUtils.d("doLinkedMeData:", type + " teamId:" + teamId);
                        // The team id is stored as an int, whereas the rank id above is stored as
                        // a string.
                        AppData.getInstance().setJumpTeamId(teamId);
                    } catch (NumberFormatException e) {
                        LogUtils.d("doLinkedMeData:", type + " invalid teamId:" + teamIdStr);
                    }
                }
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP closes any activities above an existing
                // MainActivity in its task.
                Intent intent = new Intent(RunningApplication.getInstance(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                RunningApplication.getInstance().startActivity(intent);
            }
        }
    }

    /**
     * Performs the same jump as the "/rankJoin" path, but takes an id that is already numeric, so
     * no parsing or logging is needed.
     */
    public void jumpRankRace(int rankId) {
        AppData.getInstance().setJumpRankId(String.valueOf(rankId));
        Intent intent = new Intent(RunningApplication.getInstance(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RunningApplication.getInstance().startActivity(intent);
    }
}
