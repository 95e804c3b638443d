/*
 * Forwards a view click to the owning KLineSettingsLayout's BackPage, used by its back button.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

class BackClickListener  implements View.OnClickListener {
	final  KLineSettingsLayout owner;

	BackClickListener(KLineSettingsLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.BackPage();
	}
}
