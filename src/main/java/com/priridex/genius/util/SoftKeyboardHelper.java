package com.priridex.genius.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.cynoria.genius.mobile.R;

/**
 * The in-app keyboard for stock codes: the activity's keyboard_view, showing the digits
 * (symbols) or the letters (qwerty), typing into inputField through KeyboardInputListener.
 */
public class SoftKeyboardHelper {

	EditText inputField;
	KeyboardView keyboardView;
	Keyboard qwertyKeyboard;
	Keyboard symbolsKeyboard;
	/** true while the letters are shown */
	boolean isShiftLocked;

	public SoftKeyboardHelper(Context context, EditText inputField) {
		this.inputField = inputField;
		qwertyKeyboard = new Keyboard(context, R.xml.qwerty);
		symbolsKeyboard = new Keyboard(context, R.xml.symbols);
		keyboardView = (KeyboardView) ((Activity) context).findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(symbolsKeyboard);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(new KeyboardInputListener(this));
		inputField.setInputType(InputType.TYPE_NULL);
	}

	public void show() {
		inputField.setFocusable(true);
		inputField.setFocusableInTouchMode(true);
		inputField.requestFocus();
		showKeyboard();
	}

	public void showKeyboard() {
		keyboardView.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		keyboardView.setVisibility(View.GONE);
	}

	/** Switches the letter keys between lower and upper case. */
	public void toggleCase() {
		for (Keyboard.Key key : qwertyKeyboard.getKeys()) {
			if (key.label != null && key.label.length() == 1 && Character.isLetter(key.label.charAt(0))) {
				char c = key.label.charAt(0);
				c = Character.isUpperCase(c) ? Character.toLowerCase(c) : Character.toUpperCase(c);
				key.label = String.valueOf(c);
				key.codes[0] = c;
			}
		}
	}
}
