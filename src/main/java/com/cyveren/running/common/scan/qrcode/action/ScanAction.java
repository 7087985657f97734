package com.cyveren.running.common.scan.qrcode.action;

import android.app.Activity;

/**
 * What to do with one scanned QR code.
 */
public interface ScanAction {
    /** Runs the action from the scanning screen. */
    void execute(Activity activity);
}
