/*
 * Handles start-button clicks. While the duty is unaccepted, the first click marks it accepted,
 * counts an action and shows dialog 937 with the tzt_duty.html text if that text has at least four
 * characters. Otherwise, and on every later click, it opens the main page.
 */
package com.zalravel.android.simple.tool;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class StartButtonClickListener implements View.OnClickListener {

	final ItemViewAdapter.IntroPageView pageView;

	StartButtonClickListener(ItemViewAdapter.IntroPageView pageView) {
		super();
		this.pageView = pageView;
	}

	@Override
	public void onClick(View v) {
		if (!pageView.dutyAccepted) { 
			pageView.dutyAccepted = true;
			pageView.record.actionCount++;
			String duty = AppManager.readAssetText("tzt_duty.html");
			if(!AppUtil2.isEmpty(duty) && duty.length()>=4)
			{
				pageView.startDialog(937, "免责条款", duty, 1);
			}
			else
			{
				pageView.ChangePage(AppUtil2.mainPageId, false);
			}
			
		} else {
			pageView.ChangePage(AppUtil2.mainPageId, false);
		}

	}

}
