/*
 * Receives accessibility events and forwards them to the AccessibilityCore obtained from
 * getInstance(), after dropping events that have no usable window or repeat the last forwarded
 * window. The core gets this service in onServiceConnected and is released on interrupt, unbind
 * and destroy.
 */
package com.fendenor.idocleaner.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import com.fendenor.idocleaner.accessibility.core.AccessibilityCore;

public class IdoAccessibilityService extends AccessibilityService {
	private static final String TAG = "Accessibility : MyAccessibilityService";
	private static final boolean DEBUG = false;
	private AccessibilityCore accessibilityCore;
	/**
	 * Starts at -1 so that the first event with any non-negative window id passes the duplicate
	 * check.
	 */
	private int mLastWindowId = -1;

	@Override
	public void onCreate() {
		super.onCreate();
		accessibilityCore = AccessibilityCore.getInstance();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		// Hands the bound service to the core once the system has connected it.
		accessibilityCore.setService(this);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		if(!isDuplicateWindowEvent(event)){
			accessibilityCore.handleEvent(event);
		}
	}

	@Override
	public void onInterrupt() {
		accessibilityCore.release();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		accessibilityCore.release();
		return super.onUnbind(intent);
	}
	
	@Override
	public void onDestroy() {
		accessibilityCore.release();
		super.onDestroy();
	}
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private boolean isDuplicateWindowEvent(AccessibilityEvent event) {
		int windowId = event.getWindowId();
		// An event passes only when it has a non-negative window id that differs from the last
		// forwarded one and it has a source node. For example, window ids 5, 5, 7 forward the
		// first 5 and the 7. The last id changes only when an event passes.
		if (windowId >= 0 && windowId != mLastWindowId && event.getSource() != null) {
			mLastWindowId = windowId;
			return false;
		}
		return true;
	}
	
}
