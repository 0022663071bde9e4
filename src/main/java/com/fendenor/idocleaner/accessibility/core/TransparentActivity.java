/*
 * Relays an intent carried in EXTRA_TARGET_INTENT through an activity, so that callers outside an
 * activity can start it. It finishes at once when there is no target. For the accessibility
 * settings screen, it waits for a result and then finishes.
 */
package com.fendenor.idocleaner.accessibility.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TransparentActivity extends Activity {
	public final static String EXTRA_TARGET_INTENT = "extra_target_intent";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sends the first intent through onNewIntent so that a first launch and a relaunch take
		// the same path.
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Intent targetIntent = intent.getParcelableExtra(EXTRA_TARGET_INTENT);
		if (targetIntent != null) {
			startTargetIntent(targetIntent);
		} else {
			finish();
		}
	}

	private void startTargetIntent(Intent intent) {
		if(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS.equals(intent.getAction())){
			// Request code 0 is non-negative, so onActivityResult runs when the settings screen
			// returns, and that finishes this activity.
			startActivityForResult(intent, 0);
		} else {
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	public static void launchWithIntent(Context context, Intent intent) {
		Intent i = new Intent(context, TransparentActivity.class);
		i.putExtra(EXTRA_TARGET_INTENT, intent);
		// FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as a service.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * Puts no extra on the intent, so onNewIntent finds a null target and the activity finishes
	 * right away.
	 */
	public static void launch(Context context) {
		Intent i = new Intent(context, TransparentActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
	
}
