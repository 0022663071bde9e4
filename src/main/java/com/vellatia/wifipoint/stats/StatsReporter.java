/*
 * Writes each event to the Android info log as "event: label" under the tag StatsReporter, where
 * tests read it back.
 */
package com.vellatia.wifipoint.stats;

import android.content.Context;
import android.util.Log;

/**
 * The app's event reporter: each event goes to the log with its label.
 */
public class StatsReporter {
    private static final String TAG = "StatsReporter";

    public static void report(Context context, String event, String label) {
        Log.i(TAG, event + ": " + label);
    }
}
