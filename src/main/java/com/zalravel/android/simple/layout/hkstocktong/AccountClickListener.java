/*
 * Handles the tap that starts choosing a price type on an HkBuyOrSell page; nothing happens while
 * the page's m_bHaveSending flag is set.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class AccountClickListener implements View.OnClickListener{
	final HkBuyOrSell thisObj;

	AccountClickListener(HkBuyOrSell obj){
		thisObj = obj;
	}
	@Override
	public void onClick(View v) {
		if (!thisObj.m_bHaveSending) {		
			thisObj.entrustTypeText.setFocusable(true);
			thisObj.entrustTypeText.setFocusableInTouchMode(true);		
			thisObj.entrustTypeText.requestFocus();	
			thisObj.selectingPriceType = true;			
			thisObj.setStockEditText("m_oShiJiaWeiTuoTextView");
			String[] selections = null;
			// Without priceTypes no choice list can be built, so dialog 941 is started instead.
			if (thisObj.priceTypes != null) {
				selections = new String[thisObj.priceTypes.length];
				// Choice labels come from column 0 of each priceTypes row, in row order.
				for (int i = 0; i < thisObj.priceTypes.length; i++)
					selections[i] = thisObj.priceTypes[i][0];
				new InfoDialog(AppManager.activity, thisObj.m_pLayoutBase, 936, "选择委托方式", selections);
			thisObj.resetDialog();
			}else
				thisObj.startDialog(941, "", "", 3);
			}
		
	}

}
