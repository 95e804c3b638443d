package com.zalravel.android.simple.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.tool.ActionCallback;

/**
 * An edit field that types through the app's own keyboard (TztKeyBoardView) instead of the
 * system one, once bound to its page. Taps on its left or right compound icon go to iconListener
 * (right: onAccept, left: onReject). The keyboard notes the time of each key in lastInputTime.
 */
public class tztEditText extends EditText {
	public BasePageLayout hostView;
	public tztEditText inputView;
	public ActionCallback iconListener;
	public View.OnTouchListener touchListener, hostTouchListener;
	public boolean leftIconEnabled, rightIconEnabled, hideKeyboardOnPress, tradeKeyBoard, systemKeyboard;
	public int savedInputType;
	public long lastInputTime, prevInputTime;

	public tztEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public tztEditText(Context context, BasePageLayout page) {
		super(context);
		hostView = page;
	}

	/**
	 * Binds edit to page: touches on it then open the app keyboard for the page.
	 */
	public void bindKeyboard(BasePageLayout page, tztEditText edit) {
		hostView = page;
		inputView = edit;
		edit.setOnTouchListener(new EditTouchListener(this));
		edit.setOnFocusChangeListener(new FocusChangeListener(this));
		edit.setOnClickListener(new ClickListener(this));
	}


	/** The volume fields of trade pages get the trade keyboard (position share keys). */
	public void setTradeKeyBoard(boolean trade) {
		tradeKeyBoard = trade;
	}

	/**
	 * The keyboard for an input type: 9 the system keyboard, 3 the trade pad, 0 the digit pad for
	 * numbers and phones, 1 the letters otherwise.
	 */
	public int keyBoardTypeFor(int inputType) {
		if (systemKeyboard) {
			return 9;
		}
		if (tradeKeyBoard) {
			return 3;
		}
		int cls = inputType & InputType.TYPE_MASK_CLASS;
		return cls == InputType.TYPE_CLASS_NUMBER || cls == InputType.TYPE_CLASS_PHONE ? 0 : 1;
	}

	public boolean isPasswordType(int inputType) {
		int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
		return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
				|| variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
				|| variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
	}

	/** Where the broker uses the system keyboard, the field takes its input from the system IME. */
	public void setupInputView(tztEditText edit) {
		edit.systemKeyboard = true;
	}

	public void setOnCompoundImageClickListener(ActionCallback listener) {
		iconListener = listener;
	}

	public void setCompoundImage(Drawable icon, boolean enabled) {
		setRightIcon(icon, enabled);
	}

	public void setRightIcon(Drawable icon, boolean enabled) {
		Drawable[] d = getCompoundDrawables();
		if (icon != null) {
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		}
		setCompoundDrawables(d[0], d[1], icon, d[3]);
		rightIconEnabled = enabled;
	}
}
