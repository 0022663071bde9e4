package com.gc.materialdesign.a;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversion for the views.
 */
public class a_2 {

	/** dp to pixels on the screen of the given resources. */
	public static int a(int dp, Resources resources) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
	}
}
