/*
 * Horizontal, centred title bar that wraps its content and draws the tzt_infotitile background.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;

public class InfoTitleBar extends BasePageLayout {

	public InfoTitleBar(Context context)
	{
		super(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(layoutParams);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		this.setBackgroundResource(AppUtil2
				.getDrawableId(getContext(), "tzt_infotitile"));
	}

	/**
	 * onHide and onShow are empty because the bar keeps no state to pause or restore.
	 */
	public void onHide() {
	}

	public void onShow() {
	}

}
