/*
 * Walks the chain of screens from the launcher intent: build each one through resume, let five
 * seconds of main looper time pass, then follow the next intent it started, stopping when there is
 * none. A screen that leads on must have finished itself, and the chain must be exactly the splash
 * then the main screen.
 */
package com.vellatia.wifipoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as a phone's launcher does and prints each screen that comes up (the README's
 * start command).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensSplashThenMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and then the chain is empty.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            screens.add(screen.getClass().getSimpleName());
            // Five seconds passes SplashAd's 3000 ms dismissal.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                assertEquals(true, screen.isFinishing());
            }
        }
        assertEquals(Arrays.asList("RSplashActivity", "WifiManagerActivity"), screens);
    }
}
