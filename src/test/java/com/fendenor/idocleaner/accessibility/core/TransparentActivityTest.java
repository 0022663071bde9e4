/*
 * Tests TransparentActivity's two ways in: launchWithIntent, which hands it a target to start, and
 * launch, which gives it none. launchWith() takes the intent the helper started from the
 * application and runs the activity through create, start and resume, so the target is already
 * started when the checks run.
 */
package com.fendenor.idocleaner.accessibility.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private TransparentActivity launchWith(String targetAction) {
        TransparentActivity.launchWithIntent(app, new Intent(targetAction));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
    }

    @Test
    public void accessibilitySettingsReturnFinishesIt() {
        TransparentActivity activity = launchWith(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // Plain starts are recorded here too, with request code -1, because Activity.startActivity
        // goes through startActivityForResult.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.intent.getAction());
        assertEquals(0, settings.requestCode);
        assertFalse(activity.isFinishing());

        // A result for request code 0 finishes it; until then it stays open beneath settings.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherTargetStartsPlainlyAndStaysOpen() {
        TransparentActivity activity = launchWith(Intent.ACTION_VIEW);
        ShadowActivity.IntentForResult target = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, target.intent.getAction());
        // -1 means no result is awaited, so nothing will finish it on return.
        assertEquals(-1, target.requestCode);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void launchFinishesAtOnce() {
        TransparentActivity.launch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // With no target it finishes during its own start-up.
        assertTrue(Robolectric.buildActivity(TransparentActivity.class, intent).setup().get().isFinishing());
    }
}
