/*
 * On touch release, flips the current page between paired page types and relabels the button to
 * match. The current page is unwrapped from a PullScrollView when needed, then asked to ChangePage
 * to the new type.
 */
package com.zalravel.android.simple.layout.web;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;

class PublishToggleTouchListener implements View.OnTouchListener {
	final TitleLayout owner;

	PublishToggleTouchListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {

			String txt = ((Button) v).getText().toString();
			int nPageType = owner.getMainPageType();
			View page = ((PageContainer) owner.m_pView).currentPage;
			if(page instanceof PullScrollView){
				page = ((PullScrollView)(page)).content;
			}
			if (page != null) {
				// Pairs 12333/12334 and 15031/15032 swap with each other; any other type is passed
				// on unchanged.
				switch (nPageType) {
				case 12333:

					((Button) v).setText(" 待发");
					nPageType = 12334;
					break;
				case 12334:

					((Button) v).setText(" 已发");
					nPageType = 12333;
					break;
				case 15031:

					((Button) v).setText(" 待发");
					nPageType = 15032;
					break;
				case 15032:

					((Button) v).setText(" 已发");
					nPageType = 15031;
					break;
				default:
					break;
				}

				 // The text size is reset to the record's font size after each toggle.
				 owner.issuedButton
						.setTextSize(owner.record.fontSizeA);				
				Log.i("1", "--------pressed txtSize = "
						+ owner.record.fontSizeA);
				((BasePage) page).ChangePage(nPageType,
						false);
			}
		}
			break;
		}

		// Returns false for every action so the button's normal handling still runs.
		return false;
	}
}
