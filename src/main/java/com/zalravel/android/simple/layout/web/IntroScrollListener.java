/*
 * Reacts to intro page changes: reaching the final blank page ends the intro, and other pages
 * toggle the page indicator.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.scroller.ScrollerViewChangeListener;

class IntroScrollListener implements ScrollerViewChangeListener {
	final IntroPageView owner;
	IntroScrollListener(IntroPageView owner) {
		this.owner = owner;
	}
	@Override
	public void onPageSelected(int position) {
		if(position==owner.scroller.getScollerCount()-1){
			AppManager.saveVersion(owner.record.sysVersion);
			owner.ChangePage(AppUtil2.startPageId, false);
		}else{
			if(AppManager.brokerConfig.brokerId==2701){
				owner.scroller.setIndicatorVisible(owner.autoLoop);
			}else{
				// The indicator is hidden on the button page, second to last, and shown on the
				// image pages; broker 2701 instead ties it to autoLoop.
				if (position == owner.scroller.getScollerCount() - 2) {
					owner.scroller.setIndicatorVisible(false);
				} else {
					owner.scroller.setIndicatorVisible(true);
				}
			}
		}
	}
}
