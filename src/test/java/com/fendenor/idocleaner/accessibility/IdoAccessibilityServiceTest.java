/*
 * Robolectric tests that feed IdoAccessibilityService made-up window events and check which
 * activity it started. Each test begins with a freshly connected service; window() builds a
 * window-state event with a package, window id and optional source node, and callState()
 * broadcasts a phone state and runs the main looper so it lands before the next event. started()
 * pops the next started intent, so null means nothing was launched since the last check.
 */
package com.fendenor.idocleaner.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.fendenor.idocleaner.accessibility.core.TransparentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;

@RunWith(RobolectricTestRunner.class)
public class IdoAccessibilityServiceTest {
    private static final String SETTINGS = "com.android.settings";
    private final Application app = RuntimeEnvironment.getApplication();
    private IdoAccessibilityService service;

    @Before
    public void connect() {
        service = Robolectric.setupService(IdoAccessibilityService.class);
        service.onServiceConnected();
    }

    private void window(String packageName, int windowId, boolean withSource) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        // The shadow sets a window id and a bare source node, which the event's public setters
        // can't do without a View.
        ShadowAccessibilityRecord record = Shadow.extract(event);
        record.setWindowId(windowId);
        if (withSource) {
            record.setSourceNode(AccessibilityNodeInfo.obtain());
        }
        service.onAccessibilityEvent(event);
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void callState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstSettingsWindowBringsTheUserBack() {
        window(SETTINGS, 1, true);
        Intent back = started();
        assertEquals(TransparentActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A new window id still launches nothing: the first window was used up.
        window(SETTINGS, 2, true);
        assertNull(started());
    }

    @Test
    public void otherFirstWindowIsLeftAlone() {
        // A first window from another package uses up the flag, so settings after it is ignored.
        window("com.example.other", 1, true);
        window(SETTINGS, 2, true);
        assertNull(started());
    }

    @Test
    public void negativeSourcelessAndRepeatedWindowsAreSkipped() {
        // A negative id and an event with no source are expected not to use up the first window,
        // since the valid event after them still launches.
        window(SETTINGS, -1, true);
        window(SETTINGS, 3, false);
        assertNull(started());
        window(SETTINGS, 3, true);
        assertTrue(started() != null);

        // Reconnecting arms the flag again, yet window 3 is expected to be skipped because that id
        // was already seen.
        service.onServiceConnected();
        window(SETTINGS, 3, true);
        assertNull(started());
    }

    @Test
    public void nothingDuringACallUntilIdle() {
        // A window during the call is ignored without using up the first window, so the one after
        // IDLE still launches.
        callState(TelephonyManager.EXTRA_STATE_RINGING);
        window(SETTINGS, 4, true);
        assertNull(started());

        callState(TelephonyManager.EXTRA_STATE_IDLE);
        window(SETTINGS, 5, true);
        assertTrue(started() != null);
    }

    @Test
    public void nothingAfterRelease() {
        // onInterrupt is expected to stop all launching even though the first window was never
        // used.
        service.onInterrupt();
        window(SETTINGS, 6, true);
        assertNull(started());
    }
}
