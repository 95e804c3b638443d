/*
 * Callback that receives required names and values, column info, row count and title.
 */
package com.zalravel.android.simple.page2;

import com.zalravel.android.simple.base.ColumnInfo;

public interface RiskResultListener {
	public boolean onResult(String[] requiredNames, int[] requiredValues,
			ColumnInfo cInfo, int rows, String title);
}
