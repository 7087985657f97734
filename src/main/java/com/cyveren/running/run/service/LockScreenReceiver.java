/*
 * Broadcast receiver that holds two keyguard fields, both starting null, and whose onReceive does
 * nothing with the context or intent it gets.
 */
package com.cyveren.running.run.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LockScreenReceiver extends BroadcastReceiver{

	private KeyguardManager mKeyguardManager = null;
	private KeyguardManager.KeyguardLock mKeyguardLock = null;

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
