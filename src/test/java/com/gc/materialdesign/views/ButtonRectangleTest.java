/*
 * Tests ButtonRectangle from XML-style attributes at xhdpi: the label takes text, colour and size,
 * the colour background ends up on the button's GradientDrawable, and a touch starts a ripple that
 * the test draws frame by frame until it ends, after which the click still arrives.
 */
package com.gc.materialdesign.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ButtonRectangleTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void textColoursAndRippleClickFromXml() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ButtonRectangle button = new ButtonRectangle(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "OK")
                .addAttribute(android.R.attr.textColor, "#FF212121")
                .addAttribute(android.R.attr.textSize, "20sp")
                .addAttribute(android.R.attr.background, "#FF43A047")
                .build());
        assertEquals("OK", button.textButton.getText().toString());
        assertEquals(0xFF212121, button.textButton.getCurrentTextColor());
        assertEquals(20 * activity.getResources().getDisplayMetrics().scaledDensity, button.textButton.getTextSize(), 0.5);
        // The XML colour was carried into the GradientDrawable by setDefaultProperties and
        // setBackgroundColor.
        assertEquals(0xFF43A047, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());

        final boolean[] clicked = {false};
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        activity.setContentView(button);
        // Runs layout so the button has a size; makeCircle needs it for the ripple bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals(20, button.x, 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888));
        // Each draw renders one ripple frame; 100 is a cap so a ripple that never ends fails the
        // assert below instead of looping.
        for (int frame = 0; frame < 100 && button.x != -1; frame++) {
            button.draw(canvas);
        }
        assertEquals(-1, button.x, 0);
        // The view posts the click on ACTION_UP, so it arrives only when the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);
    }
}
