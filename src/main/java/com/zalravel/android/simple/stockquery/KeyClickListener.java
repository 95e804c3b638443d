/*
 * Hands each keypad button press to VkKeyboard.handleKey, passing the button's integer tag (or -1
 * when it has none) and the current input text.
 */
package com.zalravel.android.simple.stockquery;

import android.view.View;

class KeyClickListener implements View.OnClickListener {
	final VkKeyboard keypad;

	KeyClickListener(VkKeyboard keypad) {
		this.keypad = keypad;
	}

	public void onClick(View view) {
		if (view == null) {
			return;
		}
		// An untagged button keeps -1, which handleKey treats as an ordinary key whose label is
		// appended.
		int i = -1;
		if (view.getTag() != null) {
			i = ((Integer) view.getTag()).intValue();
		}
		String text = "";
		if (this.keypad.host != null) {
			text = this.keypad.host.getText().toString();
		}
		text = this.keypad.handleKey(i, text, view);
		// A null result means handleKey has already set or cleared the text itself, so nothing is
		// written here.
		if ((text != null) && (this.keypad.host != null)) {
			this.keypad.setResultText(text);
		}
	}
}
