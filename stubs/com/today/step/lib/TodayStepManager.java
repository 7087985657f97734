// Stand-in for TodayStepCounter's TodayStepManager: starts the step counting service.
package com.today.step.lib;

import android.app.Application;
import android.content.Intent;

public final class TodayStepManager {

    private TodayStepManager() {
    }

    public static void startTodayStepService(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }
}
