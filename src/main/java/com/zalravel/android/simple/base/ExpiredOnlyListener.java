package com.zalravel.android.simple.base;

import android.text.method.NumberKeyListener;

/**
 * Key listener for a numeric field under the app keyboard: digits and the decimal point only,
 * keeping the field's own numeric input type.
 */
class ExpiredOnlyListener extends NumberKeyListener {
	final EditTouchListener owner;

	ExpiredOnlyListener(EditTouchListener owner) {
		this.owner = owner;
	}

	@Override
	protected char[] getAcceptedChars() {
		return "0123456789.".toCharArray();
	}

	@Override
	public int getInputType() {
		return owner.editor.savedInputType;
	}
}
