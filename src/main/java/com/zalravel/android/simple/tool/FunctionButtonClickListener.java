/*
 * Forwards a FunctionButton press to the button's owner view. When brokerConfig.priceLabel is set,
 * it sends a ButtonEvent to a BasePageLayout; otherwise it passes the key to a TradeViewHost.
 */
package com.zalravel.android.simple.tool;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.ButtonEvent;

class FunctionButtonClickListener implements View.OnClickListener {

	final FunctionButton functionButton;

	FunctionButtonClickListener(FunctionButton button) {
		functionButton = button;
	}

	public void onClick(View view) {
		// FunctionButton set the tag to buttonKey, so this check passes unless the tag has been
		// changed since.
		if (view.getTag().toString().equals(functionButton.buttonKey)) {
			// Any exception here, including an owner of the wrong type, is printed and the click
			// is ignored.
			try {
				if (AppManager.brokerConfig.priceLabel)
					((BasePageLayout) functionButton.owner)
							.onbtnClicked(new ButtonEvent("",
									functionButton.buttonKey, null, 0));
				else
					((TradeViewHost) functionButton.owner)
							.handleButtonKey(functionButton.buttonKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
