/*
 * A splash screen shows an ad in the adsRl container and moves on to WifiManagerActivity exactly
 * once the screen is both resumed and told to leave. mReadyToLeave is the only state that links
 * these events. onResume and onPause set and clear it, and proceedToMain either leaves at once or
 * arms it for the next resume. The close button reports a close event and goes through the same
 * gate, while jumpToMain leaves without checking it.
 */
package com.vellatia.wifipoint.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.SplashAd;
import com.vellatia.wifipoint.R;
import com.vellatia.wifipoint.stats.StatsReporter;

public class RSplashActivity extends Activity implements View.OnClickListener {
    /**
     * Public so the ad listener, which is given this activity, can reach it.
     */
    public boolean mReadyToLeave = false;
    TextView mCloseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        RelativeLayout container = (RelativeLayout) findViewById(R.id.adsRl);

        mCloseButton = (TextView) findViewById(R.id.close_btn);
        mCloseButton.setOnClickListener(this);

        SplashAdListener listener = new SplashAdListener(this);
        new SplashAd(this, container, listener, "YOUR_BAIDU_AD_PLACE_ID", true, SplashAd.SplashType.REAL_TIME);
        // The request is reported right after the ad is constructed.
        StatsReporter.report(this, "mssp", "request");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves if proceedToMain was called while paused; the first resume only arms the flag.
        if (mReadyToLeave) {
            proceedToMain();
        }
        mReadyToLeave = true;
    }

    final void proceedToMain() {
        if (mReadyToLeave) {
            startActivity(new Intent(this, WifiManagerActivity.class));
            finish();
        } else {
            // Called while paused: the next onResume completes the move instead of it happening in
            // the background.
            mReadyToLeave = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mReadyToLeave = false;
    }

    final void jumpToMain() {
        startActivity(new Intent(this, WifiManagerActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == mCloseButton) {
            StatsReporter.report(this, "mssp", "close");
            proceedToMain();
        }
    }
}
