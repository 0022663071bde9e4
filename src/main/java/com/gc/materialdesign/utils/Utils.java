/*
 * Multiplies dp by the display density and rounds to whole pixels: 10 dp at density 1.5 gives 15
 * px.
 */
package com.gc.materialdesign.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversion for the views.
 */
public class Utils {

	/** dp to pixels on the screen of the given resources. */
	public static int dpToPx(int dp, Resources resources) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
	}
}
