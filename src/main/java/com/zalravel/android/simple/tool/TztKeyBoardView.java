package com.zalravel.android.simple.tool;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;

import com.cynoria.genius.mobile.R;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.trade2.TradeOrderPage2;

/**
 * The app's own keyboard at the bottom of the main screen (id tztkeyboardview). A bound
 * tztEditText shows it on touch; keys go to that field (TztKeyBoardActionListener). Type 0 and 3
 * (trade) use the digit pad (res/xml/tzt_keyboard_digits), 1 and 2 the letters (res/xml/tzt_keyboard_letters), 9 the system
 * keyboard. When it would cover the field, the page scrolls up until it is hidden again.
 */
public class TztKeyBoardView extends KeyboardView {
	public Context context;
	public tztEditText currentEdit, inputField;
	public BasePageLayout defActionView, page, valueListener;
	public View anchorView, anchorParent, parentView;
	public int keyBoardType, scrollOffset;
	public boolean adjusting, suppressed, switchRequested;
	private Keyboard digits, letters;
	private final KeyBoardHandler handler = new KeyBoardHandler(this);

	public TztKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setPreviewEnabled(false);
		setOnKeyboardActionListener(new TztKeyBoardActionListener(this));
		setVisibility(View.GONE);
	}

	/** Shows the keyboard for edit, typing into it for page. */
	public void show(tztEditText edit, BasePageLayout owner) {
		currentEdit = inputField = edit;
		anchorView = edit;
		anchorParent = (View) edit.getParent();
		defActionView = page = valueListener = owner;
		parentView = (View) getParent();
		keyBoardType = edit.keyBoardTypeFor(edit.getInputType());
		handler.sendEmptyMessage(1);
	}

	public void hide() {
		handler.sendEmptyMessage(2);
	}

	public void hideKeyBoard() {
		hide();
	}

	/** Keys go to the field under anchor, with the cursor at its end. */
	public void bindAnchor(View anchor, View parent) {
		anchorView = anchor;
		anchorParent = parent;
		if (anchor == currentEdit && currentEdit != null) {
			currentEdit.requestFocus();
			currentEdit.setSelection(currentEdit.getText().length());
		}
	}

	public void setKeyBoardType(int type) {
		keyBoardType = type;
		if (type == 9) {
			return;
		}
		if (type == 0 || type == 3) {
			if (digits == null) {
				digits = new Keyboard(context, R.xml.tzt_keyboard_digits);
			}
			setKeyboard(digits);
		} else {
			if (letters == null) {
				letters = new Keyboard(context, R.xml.tzt_keyboard_letters);
			}
			setKeyboard(letters);
		}
	}

	/** Swaps digits and letters. */
	public void switchKeyBoard() {
		setKeyBoardType(keyBoardType == 1 || keyBoardType == 2 ? 0 : 1);
		switchRequested = false;
	}

	/** Undoes the scroll made when the keyboard was shown. */
	public void restoreScroll() {
		if (defActionView instanceof TradeOrderPage2 && defActionView.m_pView instanceof PullScrollView) {
			((PullScrollView) defActionView.m_pView).scrollBy(0, -scrollOffset);
		} else {
			defActionView.scrollTo(0, 0);
		}
		adjusting = false;
	}
}
