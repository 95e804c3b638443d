/*
 * Handles taps on an advert page's start button. The first tap may open the disclaimer dialog, and
 * any later tap switches to AppUtil2.pageId.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class AdvertDutyListener implements View.OnClickListener{
	final AdvertPage page;
	AdvertDutyListener(AdvertPage p)
	{
		page = p;
	}
	@Override
	public void onClick(View v) {
		if (page.clicked == false) {
			page.clicked = true;
			// The count lives on the shared record, so the dialog opens at most once per record.
			// Otherwise the first tap only sets clicked.
			if (page.record.dutyShownCount <= 0) {
				page.record.dutyShownCount++;
				String szFreeStatement = AppManager.readAssetText( "tzt_duty.html");
				page.startDialog(937, "免责条款", szFreeStatement, 1);
			}
		} else {
			page.ChangePage(AppUtil2.pageId, false);
		}
	}

}
