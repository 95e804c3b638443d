/*
 * Handles KeyboardView events for the helper passed in and edits its inputField directly. Typed
 * keys are inserted at the cursor, while negative codes delete, switch layouts or hide the
 * keyboard. Two custom codes clear the field or release its focus.
 */
package com.priridex.genius.util;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;

class KeyboardInputListener implements KeyboardView.OnKeyboardActionListener {

	final SoftKeyboardHelper host;

	KeyboardInputListener(SoftKeyboardHelper host) {
		this.host = host;
	}

	@Override
	public void swipeUp() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void onText(CharSequence text) {
		StringBuffer inputText = new StringBuffer(host.inputField.getText()
				.toString());
		// Text is appended only while the field holds five characters or fewer, and it is appended
		// whole, so five characters plus "abc" gives eight.
		if (inputText.length() <= 5) {
			inputText.append(text);
			host.inputField.setText(inputText.toString());
			int pos = inputText.toString().length();
			host.inputField.setSelection(pos);
		}

	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onPress(int primaryCode) {

	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = host.inputField.getText();
		int start = host.inputField.getSelectionStart();
		if (primaryCode == -3) { // cancel
			host.hideKeyboard();
		} else if (primaryCode == -5) { // delete
			if (editable != null && editable.length() > 0 && start > 0) {
				editable.delete(start - 1, start);
			}
		} else if (primaryCode == -1) { // shift

			host.toggleCase();
			host.keyboardView.setKeyboard(host.qwertyKeyboard);

		} else if (primaryCode == -2) { // mode change

			// The flag alternates the layout on each press; the shift branch above shows qwerty
			// without changing it.
			if (host.isShiftLocked) {
				host.isShiftLocked = false;
				host.keyboardView.setKeyboard(host.symbolsKeyboard);
			} else {
				host.isShiftLocked = true;
				host.keyboardView.setKeyboard(host.qwertyKeyboard);
			}

		} else if (primaryCode == 123456) { // 123456是清空
			host.inputField.setText("");
		} else if (primaryCode == 123457) {
			host.hideKeyboard();
			host.inputField.clearFocus();
			host.inputField.setFocusable(false);
		} else {
			// A key is inserted at the cursor only while the length is at most five, so typing
			// stops at six characters. The key code is cast to a single char.
			if (editable.length() <= 5) {
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

	}

}
