/*
 * Converts dp to pixels, rounding to the nearest pixel: 10dp at density 1.5 gives 15.
 */
package com.priridex.genius.util;

import android.content.Context;

public class DimensionUtils {

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
