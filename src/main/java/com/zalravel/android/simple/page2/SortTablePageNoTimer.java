/*
 * Keeps all of SortTablePage except StartRefreshTimer, which does nothing, so the constructor,
 * createBackReq and getData never start a refresh timer.
 */
package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;

public class SortTablePageNoTimer extends SortTablePage {
	public SortTablePageNoTimer(Activity activity, View container, int id, PageContext layout)
	{
		super(activity,container,id,layout);
	}
	
	@Override
	public void StartRefreshTimer(BasePage page, int second)
	{
		
	}
}
