package com.vellatia.wifipoint.wifi.activity;

import android.app.Activity;

/**
 * The main screen that the splash leads to; it has no content of its own yet.
 */
public class WifiManagerActivity extends Activity {
}
