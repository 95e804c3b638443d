/*
 * On tap, publishes the owner's stockCode as PARAM_STOCKCODE, then switches the owner to the page
 * type paired with its current one.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class SwitchPageClickListener implements View.OnClickListener {
	final GjscRZRQNormalBuyOrSell owner;

	SwitchPageClickListener(final GjscRZRQNormalBuyOrSell activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View view) {
		int type = 0;
		switch (owner.pageState.pageType) {
		case 4001:
		case 4022:
			type = 4003;
			break;
		case 4002:
		case 4023:
			type = 4004;
			break;
		case 4003:
			type = 4001;
			break;
		case 4004:
			type = 4002;
			break;
		// 4001 and 4022 go to 4003, and 4002 and 4023 go to 4004, while 4003 and 4004 map back;
		// any other type passes 0 to ChangePage.
		default:
			break;
		}
		AppUtil2.setParam("PARAM_STOCKCODE", owner.stockCode);
		owner.ChangePage(type, false);
	}
}
