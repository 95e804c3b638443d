/*
 * Handles a sub-tab tap: every sub-tab in owner.subTabBar is restyled, the tapped one with the
 * selected colour, underline and selected background drawable, and its tag's content is then shown
 * in contentRect.
 */
package com.zalravel.android.simple.layout.userstock;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;

/**
 * contentRect is the area below the sub-tab strip, captured when the tabs were built.
 */
class SubTabClickListener implements View.OnClickListener {
	final ReportTableView owner;
	private final PageContext contentRect;

	SubTabClickListener(ReportTableView owner, PageContext contentRect) {
		this.owner = owner;
		this.contentRect = contentRect;
	}

	@Override
	public void onClick(View v) {
		if(v == null)return;


		TextView textView;
		for(int i = 0; i < owner.subTabBar.getChildCount(); i ++){
			if(owner.subTabBar.getChildAt(i) instanceof TextView){
				textView = (TextView) owner.subTabBar.getChildAt(i);
				if(textView != null && textView != v){
					textView.setTextColor(owner.tabTextColor);
					textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
					textView.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tztreporttablechildbg"));
				}else if (textView != null && textView == v){
					textView.setTextColor(owner.tabSelectedTextColor);
					textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					textView.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tztreporttablechildbgsel"));
					
					// expanded is set before showContent so that, when a table page is already
					// shown, only its request changes instead of the page being rebuilt.
					owner.expanded = true;
					owner.showContent(textView.getTag().toString(), contentRect);
				}
			}
		}
	}


}
