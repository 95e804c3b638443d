/*
 * Handles a first-level tab tap: it clears owner.expanded so the next content is rebuilt, restyles
 * all tabs with the tapped one selected, and rebuilds the sub-tabs for the tapped tag at position
 * 0.
 */
package com.zalravel.android.simple.layout.userstock;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

class TabClickListener implements View.OnClickListener {
	final ReportTableView owner;

	TabClickListener(ReportTableView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(v == null)return;

		owner.expanded = false;

		TextView textView;
		for(int i = 0; i < owner.tabBar.getChildCount(); i ++){
			if(owner.tabBar.getChildAt(i) instanceof TextView){
				textView = (TextView) owner.tabBar.getChildAt(i);					
				if(textView != null && textView != v){
					textView.setTextColor(owner.tabTextColor);
					textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
					textView.setBackgroundColor(owner.tabBgColor);
				}else if (textView != null && textView == v){
					textView.setTextColor(owner.tabSelectedTextColor);
					textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					textView.setBackgroundColor(owner.tabSelectedBgColor);
				}
			}
		}
		// Assumes showSubTabs has already created subTabScroll; the strip is returned to its start
		// before it is refilled.
		owner.subTabScroll.scrollTo(0, 0);
		owner.showSubTabs(0, v.getTag().toString());
	}

}
