/*
 * Handles a tap on a UserStockLayout tab, using the view's tag as the page type. Tag 1518 with the
 * separate-page option switches pages through ChangePage. Any other tag recolours each TextView in
 * tabLayout: the tapped one gets the selected colours, and the rest get normal colours plus
 * anti-alias and kerning paint flags. It then calls onTabChanged with the tag.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class TabClickListener3 implements View.OnClickListener {
	final UserStockLayout owner;

	TabClickListener3(UserStockLayout ownerIn) {
		owner = ownerIn;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			int tabPageType = AppUtil2.toInt(v.getTag().toString());
			if (tabPageType == 1518 && AppManager.brokerConfig.userStockOptions.isSeparatePage()){
				owner.ChangePage(1518, true);
			}else{
				for (int i = 0; i < owner.tabLayout.getChildCount(); i++) {
					if (owner.tabLayout.getChildAt(i) instanceof TextView) {
						TextView tempTextView = (TextView) owner.tabLayout.getChildAt(i);
						if (tempTextView != null && tempTextView != v) {
							tempTextView.setTextColor(owner.tabColor);
							tempTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
							tempTextView.setBackgroundColor(owner.tabBgColor);
						} else if (tempTextView != null && tempTextView == v) {
							tempTextView.setTextColor(owner.tabSelectedColor);
							tempTextView.setBackgroundColor(owner.tabSelectedBgColor);
						}
					}
				}
				owner.onTabChanged(0, v.getTag().toString());
			}
		}
	}
}
