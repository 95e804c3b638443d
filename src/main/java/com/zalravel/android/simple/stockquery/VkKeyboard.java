/*
 * Drives two on-screen keypads that share one root view, a 20-key pad and a 30-key pad, and shows
 * one layout while hiding the other. Each init method looks up its buttons by id, sets layout
 * padding from drawable sizes, and labels the keys from a '|'-separated config value. It also tags
 * special keys with their index and attaches the shared KeyClickListener. handleKey reads each
 * press, and text changes go through setResultText, which updates the host field and calls
 * requestQuote, so every edit may start a search. The constructor starts on the 20-key pad.
 */
package com.zalravel.android.simple.stockquery;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class VkKeyboard {
	StockSearchEdit host;
	Activity activity;
	private View rootView = null;

	/**
	 * numButtons and vkButtons are refilled each time their pad is shown, and both are indexed by
	 * key position.
	 */
	protected Button[] numButtons = new Button[20];
	protected Button[] vkButtons = new Button[30];
	/**
	 * One listener serves every key on both pads; it routes presses back to handleKey.
	 */
	protected View.OnClickListener clickListener = new KeyClickListener(this);

	public VkKeyboard(Activity activity, View rootView, StockSearchEdit host) {
		this.activity = activity;
		this.rootView = rootView;
		this.host = host;
		initNumButtons(this.rootView);
	}

	/**
	 * Shows the 30-key pad. Only keys 24, 27, 28 and 29 get an index tag, so every other key
	 * reaches handleKey as -1 and appends its label.
	 */
	protected void initVkButtons(View parent) {
		if (parent == null) {
			return;
		}
		vkButtons[0] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn1"));
		vkButtons[1] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn2"));
		vkButtons[2] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn3"));
		vkButtons[3] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn4"));
		vkButtons[4] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn5"));
		vkButtons[5] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn6"));
		vkButtons[6] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn7"));
		vkButtons[7] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn8"));
		vkButtons[8] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn9"));
		vkButtons[9] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn10"));
		vkButtons[10] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn11"));
		vkButtons[11] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn12"));
		vkButtons[12] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn13"));
		vkButtons[13] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn14"));
		vkButtons[14] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn15"));
		vkButtons[15] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn16"));
		vkButtons[16] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn17"));
		vkButtons[17] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn18"));
		vkButtons[18] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn19"));
		vkButtons[19] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn20"));
		vkButtons[20] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn21"));
		vkButtons[21] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn22"));
		vkButtons[22] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn23"));
		vkButtons[23] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn24"));
		vkButtons[24] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn25"));
		vkButtons[25] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn26"));
		vkButtons[26] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn27"));
		vkButtons[27] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn28"));
		vkButtons[28] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn29"));
		vkButtons[29] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_queryvkbtn30"));

		// Padding is applied before labels are set, and it only needs the parent and drawable
		// sizes.
		layoutVkPad(vkButtons, parent);

		// Key type 2 selects the "tztqueryvkvalue" labels; the loop runs once per label.
		String[] keys = loadKeys(2);

		// Special keys carry their index as tag; the others only show their label.
		for (int i = 0; i < keys.length; i++) {
			switch (i) {
			// Keys 24 and 27 keep the label from the layout, because their text is never set here.
			case 24:
				vkButtons[i].setTag(i);
				break;
			case 27:
				vkButtons[i].setTag(i);
				break;
			case 28:
				vkButtons[i].setText(keys[i]);
				vkButtons[i].setTag(i);
				break;
			case 29:
				vkButtons[i].setText(keys[i]);
				vkButtons[i].setTag(i);
				break;
			default:
				vkButtons[i].setText(keys[i]);
				break;
			}
			// The listener is attached to tagged and untagged keys alike.
			vkButtons[i].setOnClickListener(clickListener);
		}

		((LinearLayout) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_padquerynumvklayout"))).setVisibility(View.GONE);
		((LinearLayout) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_padqueryvklayout"))).setVisibility(View.VISIBLE);
	}

	/**
	 * Writes the text into the host field and passes the same text to requestQuote on
	 * host.keyboard. Every edit, including clearing, goes through this path.
	 */
	public void setResultText(String result) {

		host.setText(result);
		host.keyboard.requestQuote(result);
	}

	// Handles a key press; returns the new input text, or null when the key
	// has already been handled.
	String handleKey(int id, String currentText, View source) {
		// The tag sets of the two pads do not overlap: the 20-key pad uses 0, 4, 15, 17, 18 and
		// 19, and the 30-key pad uses 24, 27, 28 and 29. One switch can therefore serve both.
		// Returning null tells KeyClickListener not to write the text again.
		switch (id) {
		// Key 28 switches from the 30-key pad back to the 20-key pad.
		case 28:
			initNumButtons(rootView);
			currentText = null;
			break;
		// These keys, one pair per pad, clear the text and close the popup.
		case 29:
		case 19:
		case 17:
		case 27:
			setResultText("");
			host.popup.dismiss();
			currentText = null;
			break;
		// Backspace on either pad drops the last character, so "6001" becomes "600", which
		// KeyClickListener then writes back and searches. Empty text stays empty.
		case 15:
		case 24:
			if (currentText.length() > 0) {
				currentText = currentText.substring(0,
						currentText.length() - 1);
			}
			break;
		// Key 18 switches from the 20-key pad to the 30-key pad.
		case 18:
			initVkButtons(rootView);
			currentText = null;
			break;
		// Keys 4 and 0 replace the whole input with a fixed code, whatever their label shows.
		case 4:
			setResultText("2A01");
			currentText = null;
			break;
		case 0:
			setResultText("1A0001");
			currentText = null;
			break;
		// Untagged keys, tag -1, append their label to the input; "60" plus "0" gives "600". The
		// source must be a Button.
		default:
			currentText += ((Button) source).getText().toString();
			break;
		}
		return currentText;
	}

	/**
	 * Shows the 20-key pad. Keys 15, 17, 18, 19, 0 and 4 are tagged with their index; 15 and 17
	 * keep the label from the layout, and the rest get labels from config key type 1.
	 */
	protected void initNumButtons(View parent) {
		if (parent == null) {
			return;
		}
		numButtons[0] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn1"));
		numButtons[1] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn2"));
		numButtons[2] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn3"));
		numButtons[3] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn4"));
		numButtons[4] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn5"));
		numButtons[5] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn6"));
		numButtons[6] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn7"));
		numButtons[7] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn8"));
		numButtons[8] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn9"));
		numButtons[9] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn10"));
		numButtons[10] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn11"));
		numButtons[11] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn12"));
		numButtons[12] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn13"));
		numButtons[13] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn14"));
		numButtons[14] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn15"));
		numButtons[15] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn16"));
		numButtons[16] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn17"));
		numButtons[17] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn18"));
		numButtons[18] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn19"));
		numButtons[19] = (Button) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_querynumbtn20"));

		layoutNumPad(numButtons, parent);

		String[] keys = loadKeys(1);

		for (int i = 0; i < keys.length; i++) {
			switch (i) {
			case 15:
			case 17:
				numButtons[i].setTag(i);
				break;
			case 18:
			case 19:
				numButtons[i].setText(keys[i]);
				numButtons[i].setTag(i);
				break;
			case 0:
			case 4:
				numButtons[i].setText(keys[i]);
				numButtons[i].setTag(i);
				break;
			default:
				numButtons[i].setText(keys[i]);
				break;
			}
			numButtons[i].setOnClickListener(clickListener);
		}

		((LinearLayout) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_padquerynumvklayout"))).setVisibility(View.VISIBLE);
		((LinearLayout) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_padqueryvklayout"))).setVisibility(View.GONE);
	}

	/**
	 * Works out padding from drawable sizes: the pad background, the left, top and bottom borders,
	 * and one key image. The outer layout gets the even gaps, and the inner layout gets the
	 * borders.
	 */
	protected void layoutNumPad(Button[] buttons, View parent) {
		Context context = parent.getContext();
		int padWidth = activity
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(context, "tzt_padqueryvklayout"))
				.getIntrinsicWidth();
		int padHeight = activity
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(context, "tzt_padqueryvklayout"))
				.getIntrinsicHeight();
		int borderLeftWidth = activity
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(context,
								"tzt_padquerylayoutleft"))
				.getIntrinsicWidth();
		int borderBottomHeight = activity
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(context,
								"tzt_padquerylayoutbottom"))
				.getIntrinsicHeight();
		int borderTopHeight = activity
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(context, "tzt_padquerylayouttop"))
				.getIntrinsicHeight();
		int btnWidth = activity
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(context, "tzt_padquerynumvkup"))
				.getIntrinsicWidth();
		int btnHeight = activity
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(context, "tzt_padquerynumvkup"))
				.getIntrinsicHeight();

		// Spread the free space evenly around a 4 x 5 grid of keys.
		int paddingX = (padWidth - (btnWidth * 4)) / (4 + 1);
		int paddingY = (padHeight - (btnHeight * 5)) / (5 + 1);

		((LinearLayout) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_padquerynumvklayout")))
				.setPadding(paddingX, paddingY, 0, 0);
		((LinearLayout) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_padqueryvknumlayout"))).setPadding(borderLeftWidth,
				borderTopHeight, borderLeftWidth, borderBottomHeight);
	}

	/**
	 * Returns the key labels split on '|'. Type 2 reads "tztqueryvkvalue", and any other type
	 * reads "tztquerynumvkvalue". It returns null when the value is missing or splits into
	 * nothing.
	 */
	protected String[] loadKeys(int keyType) {
		String value = AppManager.baseContext().getValue(
				"tztquerynumvkvalue", 0);
		if (keyType == 1) {
			value = AppManager.baseContext().getValue(
					"tztquerynumvkvalue", 0);
		}
		if (keyType == 2) {
			value = AppManager.baseContext().getValue(
					"tztqueryvkvalue", 0);
		}
		String[] keys = null;
		if (value != null) {
			keys = AppUtil2.split(value, '|');
			if ((keys == null) || (keys.length <= 0)) {
				keys = null;
			}
		}
		return keys;
	}

	/**
	 * Mirrors layoutNumPad for the 30-key pad, using the "tzt_padqueryvkup" key image and the same
	 * background and border drawables.
	 */
	protected void layoutVkPad(Button[] buttons, View parent) {
		Context context = activity;
		int padWidth = context
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(parent.getContext(), "tzt_padqueryvklayout"))
				.getIntrinsicWidth();
		int padHeight = context
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(parent.getContext(), "tzt_padqueryvklayout"))
				.getIntrinsicHeight();
		int borderLeftWidth = context
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(parent.getContext(),
								"tzt_padquerylayoutleft"))
				.getIntrinsicWidth();
		int borderBottomHeight = context
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(parent.getContext(),
								"tzt_padquerylayoutbottom"))
				.getIntrinsicHeight();
		int borderTopHeight = context
				.getResources()
				.getDrawable(
						AppUtil2.getDrawableId(parent.getContext(), "tzt_padquerylayouttop"))
				.getIntrinsicHeight();
		int btnWidth = context.getResources()
				.getDrawable(AppUtil2.getDrawableId(parent.getContext(), "tzt_padqueryvkup"))
				.getIntrinsicWidth();
		int btnHeight = context.getResources()
				.getDrawable(AppUtil2.getDrawableId(parent.getContext(), "tzt_padqueryvkup"))
				.getIntrinsicHeight();

		// Spread the free space evenly around a 5 x 6 grid of keys.
		int paddingX = (padWidth - (btnWidth * 5)) / (5 + 1);
		// With padWidth 400 and btnWidth 70, paddingX is (400 - 350) / 6 = 8. With padHeight 420
		// and btnHeight 60, paddingY is (420 - 360) / 7 = 8.
		int paddingY = (padHeight - (btnHeight * 6)) / (6 + 1);

		((LinearLayout) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_padqueryvklayout"))).setPadding(paddingX, paddingY, 0, 0);
		((LinearLayout) parent.findViewById(AppUtil2.getViewId(activity,
				"tzt_padqueryvknumlayout"))).setPadding(borderLeftWidth,
				borderTopHeight, borderLeftWidth, borderBottomHeight);
	}
}
