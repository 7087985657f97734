package com.cyveren.running.run.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * LockScreenService's receiver of "action_screen_slide_off": it lays the keyguard aside and shows
 * the service's screen-off screen in its place.
 */
class ScreenOffReceiver extends BroadcastReceiver {
    private final LockScreenService service;

    ScreenOffReceiver(LockScreenService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The keyguard lock is made once and kept by the service.
        if (service.keyguardLock == null) {
            service.keyguardManager = (KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE);
            service.keyguardLock = service.keyguardManager.newKeyguardLock("LockScreenService");
        }
        service.keyguardLock.disableKeyguard();
        service.startActivity(service.screenOffIntent);
    }
}
