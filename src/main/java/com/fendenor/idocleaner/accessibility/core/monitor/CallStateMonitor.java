/*
 * Passes the telephony state string of each received broadcast to
 * AccessibilityCore.onCallStateChanged. It also offers static helpers to read that state and check
 * whether the device has telephony.
 */
package com.fendenor.idocleaner.accessibility.core.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.fendenor.idocleaner.accessibility.core.AccessibilityCore;

public class CallStateMonitor extends BroadcastReceiver {
	private static final String TAG = "Accessibility : CallStateMonitor";
	private static final boolean DEBUG = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		AccessibilityCore.onCallStateChanged(intent.getStringExtra(TelephonyManager.EXTRA_STATE));
	}

	/**
	 * 是否处于通话状态中
	 */
	public static boolean isInCall(String state) {
		// Any state other than idle counts as in a call. A missing extra (null) also returns true,
		// because equals(null) is false.
		return !TelephonyManager.EXTRA_STATE_IDLE.equals(state);
	}
	
	public static boolean hasTelephonyFeature(Context context){
		PackageManager pm = context.getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

}
