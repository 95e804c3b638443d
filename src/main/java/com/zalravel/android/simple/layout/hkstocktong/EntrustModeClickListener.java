package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class EntrustModeClickListener implements View.OnClickListener {
	final HkBuyOrSell owner;

	EntrustModeClickListener(HkBuyOrSell ownerIn) {
		owner = ownerIn;
	}

	/**
	 * Focus moves to the mode view first. If otherPriceTypes is set, a chooser listing column 0 opens
	 * with id 950; otherwise dialog 941 is started.
	 */
	@Override
	public void onClick(View v) {
		owner.spareButton.setFocusable(true);
		owner.spareButton.setFocusableInTouchMode(true);
		owner.spareButton.requestFocus();
		if (owner.otherPriceTypes != null) {
			String[] item = new String[owner.otherPriceTypes.length];
			for (int i = 0; i < owner.otherPriceTypes.length; i++) {
				item[i] = owner.otherPriceTypes[i][0];
			}
			new InfoDialog(AppManager.activity,
					owner.m_pLayoutBase, 950,
					"选择委托方式", item);
			owner.resetDialog();
		} else {
			owner.startDialog(
					941,
					"", "", 3);
		}
	}
}
