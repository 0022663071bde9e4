/*
 * Tests the three ways RSplashActivity leaves for WifiManagerActivity: its close button, the ad's
 * dismissal and a failed ad; assertLeftForMain() checks both that the main screen was started and
 * that the splash finished itself.
 */
package com.vellatia.wifipoint.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vellatia.wifipoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RSplashActivityTest {

    private static void assertLeftForMain(RSplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WifiManagerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closeButtonLeavesAndReports() {
        RSplashActivity splash = Robolectric.setupActivity(RSplashActivity.class);
        splash.findViewById(R.id.close_btn).performClick();
        assertLeftForMain(splash);
        // Entries are read by position: the request logged at start comes first, then the close,
        // with no other StatsReporter entry between them.
        assertEquals("mssp: request", ShadowLog.getLogsForTag("StatsReporter").get(0).msg);
        assertEquals("mssp: close", ShadowLog.getLogsForTag("StatsReporter").get(1).msg);
    }

    @Test
    public void dismissalWhilePausedWaitsForResume() {
        ActivityController<RSplashActivity> controller =
                Robolectric.buildActivity(RSplashActivity.class).setup().pause();
        // SplashAd reports dismissal after 3000 ms, so it fires here while the splash is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
        // Resuming is what lets the held dismissal go ahead.
        controller.resume();
        assertLeftForMain(controller.get());
    }

    @Test
    public void failedAdJumpsStraightOn() {
        RSplashActivity splash = Robolectric.buildActivity(RSplashActivity.class).create().get();
        // SplashAd never reports failure, so the listener is called directly.
        new SplashAdListener(splash).onAdFailed("no ad");
        assertLeftForMain(splash);
    }
}
