/*
 * Tests BoostResultAdActivity2 built straight from an intent: the percent and size come from int
 * extras and show as 0 when absent, the header is a plain color_bg_blue, and both the back button
 * and the system back finish it.
 */
package com.fendenor.idocleaner.ui.activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellatia.wifipoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoostResultAdActivity2Test {

    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(BoostResultAdActivity2.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFiguresFromTheExtrasOrZero() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostResultAdActivity2.class)
                .putExtra("boost_memory_percent", 35).putExtra("boost_memory_size", 420);
        Activity result = open(intent);
        assertEquals("35% boosted", text(result, R.id.boost_percent_ad));
        assertEquals("420 MB of memory freed", text(result, R.id.boost_size_ad));
        assertEquals(result.getResources().getColor(R.color.color_bg_blue),
                ((ColorDrawable) result.findViewById(R.id.layout_header).getBackground()).getColor());

        Activity empty = open(new Intent());
        assertEquals("0% boosted", text(empty, R.id.boost_percent_ad));
        assertEquals("0 MB of memory freed", text(empty, R.id.boost_size_ad));
    }

    @Test
    public void backButtonAndBackClose() {
        Activity byButton = open(new Intent());
        ((ViewGroup) byButton.findViewById(R.id.btn_back)).getChildAt(0).performClick();
        assertTrue(byButton.isFinishing());

        Activity byBack = open(new Intent());
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
    }
}
