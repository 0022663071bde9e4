/*
 * Tests GarbageView built from the application context with no parent: showGarbage(count) shows
 * one of four sprites and starts an animation set whose second part carries it to the centre set
 * by garbage_center_x and garbage_center_y, and stopAnimations hides every sprite and clears its
 * animation.
 */
package com.fendenor.idocleaner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.vellatia.wifipoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarbageViewTest {
    private final GarbageView view = new GarbageView(RuntimeEnvironment.getApplication());
    private final Resources res = view.getResources();

    @Test
    public void showGarbageMovesThePickedSpriteOntoTheCentre() {
        // A count of 6 is expected to pick sprite 3.
        view.showGarbage(6);
        ImageView sprite = view.findViewById(R.id.garbage_sp3);
        assertEquals(View.VISIBLE, sprite.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.garbage_sp1).getVisibility());

        Animation move = ((AnimationSet) sprite.getAnimation()).getAnimations().get(1);
        // A 24 by 24 view in a 200 by 200 parent; initialize must come first so any size-relative
        // values resolve.
        move.initialize(24, 24, 200, 200);
        move.setStartTime(0);
        Transformation end = new Transformation();
        // Sampled at 1200 ms from a start of 0, taken to be past the end, so the matrix holds the
        // final shift.
        move.getTransformation(1200, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        ViewGroup.MarginLayoutParams spot = (ViewGroup.MarginLayoutParams) sprite.getLayoutParams();
        // The final spot is the layout margin plus the translation, within 1 px of the centre
        // dimension.
        assertEquals(res.getDimension(R.dimen.garbage_center_x), spot.leftMargin + values[Matrix.MTRANS_X], 1);
        assertEquals(res.getDimension(R.dimen.garbage_center_y), spot.topMargin + values[Matrix.MTRANS_Y], 1);
    }

    @Test
    public void stopAnimationsHidesEverySprite() {
        int[] sprites = {R.id.garbage_sp1, R.id.garbage_sp2, R.id.garbage_sp3, R.id.garbage_sp4};
        for (int count = 0; count < 4; count++) {
            view.showGarbage(count);
        }
        view.stopAnimations();
        for (int id : sprites) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
            assertNull(view.findViewById(id).getAnimation());
        }
    }
}
