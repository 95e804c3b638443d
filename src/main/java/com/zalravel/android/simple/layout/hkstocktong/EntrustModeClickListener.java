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
	 * Focus moves to the mode view first. If entrustTypes is set, a chooser listing column 0 opens
	 * with id 950; otherwise dialog 941 is started.
	 */
	@Override
	public void onClick(View v) {
		owner.entrustModeView.setFocusable(true);
		owner.entrustModeView.setFocusableInTouchMode(true);
		owner.entrustModeView.requestFocus();
		if (owner.entrustTypes != null) {
			String[] item = new String[owner.entrustTypes.length];
			for (int i = 0; i < owner.entrustTypes.length; i++) {
				item[i] = owner.entrustTypes[i][0];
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
