/*
 * A single shared instance holds the connected service and a first-window flag: setService arms
 * the flag, handleEvent uses it up on the first event that gets past its checks, and release drops
 * the service so later events do nothing.
 */
package com.fendenor.idocleaner.accessibility.core;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.fendenor.idocleaner.accessibility.core.monitor.CallStateMonitor;

/**
 * Acts on the windows that IdoAccessibilityService reports: when the first window after the
 * service connected is the system settings, where the user has just switched the service on, it
 * takes the user back to the app. It keeps still during a call.
 */
public class AccessibilityCore {
	private static final String SETTINGS_PACKAGE = "com.android.settings";
	private static AccessibilityCore sInstance;
	/**
	 * Static, so it holds across setService and release.
	 */
	private static boolean sInCall;
	private AccessibilityService mService;
	private boolean mFirstWindow;

	public static synchronized AccessibilityCore getInstance() {
		if (sInstance == null) {
			sInstance = new AccessibilityCore();
		}
		return sInstance;
	}

	public static void onCallStateChanged(String state) {
		sInCall = CallStateMonitor.isInCall(state);
	}

	public void setService(AccessibilityService service) {
		mService = service;
		mFirstWindow = true;
	}

	public void handleEvent(AccessibilityEvent event) {
		// These returns come before the flag is cleared, so a window seen during a call does not
		// use up the first window.
		if (mService == null || sInCall || !mFirstWindow) {
			return;
		}
		// Only the first window after the connection counts; later ones wait for the next one.
		mFirstWindow = false;
		if (SETTINGS_PACKAGE.equals(String.valueOf(event.getPackageName()))) {
			TransparentActivity.launch(mService);
		}
	}

	public void release() {
		mService = null;
	}
}
