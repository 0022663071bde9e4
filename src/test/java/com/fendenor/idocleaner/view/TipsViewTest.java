/*
 * Tests TipsView given the attributes a layout would pass: close button shown, slide-in and
 * slide-out, auto close after 3000 ms, and message and action texts from string resources. Each
 * test puts a fresh view in a fresh activity; idle() moves the paused main looper's clock so
 * delayed closes and slides run without real waiting. setAnimationMode(0) turns both slides off,
 * which makes dismiss, close and the action button hide the view at once.
 */
package com.fendenor.idocleaner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellatia.wifipoint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TipsViewTest {
    private TipsView tips;

    @Before
    public void inflate() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        tips = new TipsView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.closeButtonVisible, "true")
                .addAttribute(R.attr.animationMode, "slideIn|slideOut")
                .addAttribute(R.attr.autoCloseTime, "3000")
                .addAttribute(R.attr.tipsMessage, "@string/skip")
                .addAttribute(R.attr.actionText, "@string/back")
                .build());
        // As LayoutInflater does once a layout's TipsView and its children are made.
        tips.onFinishInflate();
        activity.setContentView(tips);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsWhatItsAttributesSet() {
        // @string/skip resolves to "Skip", so the message is read from the resource, not the raw
        // attribute.
        assertEquals("Skip", ((TextView) tips.findViewById(R.id.tips_msg)).getText().toString());
        ViewGroup action = tips.findViewById(R.id.action_button);
        // The action text sits in the first child of action_button.
        assertEquals("Back", ((TextView) action.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, tips.findViewById(R.id.close_btn).getVisibility());
    }

    @Test
    public void showSlidesInThenClosesAfterItsTimePlusTheSlide() {
        tips.setVisibility(View.GONE);
        tips.show();
        assertEquals(View.VISIBLE, tips.getVisibility());
        // 3000 ms of auto close plus the slides: still up at 3400 ms after show and gone by 4100.
        idle(3400);
        assertEquals(View.VISIBLE, tips.getVisibility());
        idle(700);
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void dismissSlidesOutOrHidesAtOnce() {
        tips.dismiss();
        // With slide-out on, dismiss keeps it visible until the slide ends, within 600 ms.
        assertEquals(View.VISIBLE, tips.getVisibility());
        idle(600);
        assertEquals(View.GONE, tips.getVisibility());

        tips.setVisibility(View.VISIBLE);
        tips.setAnimationMode(0);
        tips.dismiss();
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void closeAndActionButtons() {
        tips.setAnimationMode(0);
        final View[] clicked = new View[1];
        tips.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = v;
            }
        }, false);
        tips.findViewById(R.id.action_button).performClick();
        assertSame(tips, clicked[0]);
        assertEquals(View.VISIBLE, tips.getVisibility());

        tips.setActionClickListener(null, true);
        tips.findViewById(R.id.action_button).performClick();
        assertEquals(View.GONE, tips.getVisibility());

        tips.setVisibility(View.VISIBLE);
        tips.findViewById(R.id.close_btn).performClick();
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void slideOutOnlyShowsBackInPlace() {
        tips.setAnimationMode(TipsView.SLIDE_OUT);
        idle(0);
        tips.dismiss();
        idle(600);
        tips.show();
        assertEquals(View.VISIBLE, tips.getVisibility());
        // With slide-in off, show is expected to put the view back at translation 0 rather than
        // where the slide-out left it.
        assertEquals(0, tips.getTranslationY(), 0);
    }

    @Test
    public void madeInCodeTakesTextsAndStaysOpen() {
        // Made without attributes it has no auto close, so 10 seconds later it is still visible.
        TipsView made = new TipsView(tips.getContext());
        made.setTipsMessage("Clean");
        made.setActionText("Go");
        assertEquals("Clean", ((TextView) made.findViewById(R.id.tips_msg)).getText().toString());
        made.show();
        idle(10000);
        assertEquals(View.VISIBLE, made.getVisibility());
    }
}
