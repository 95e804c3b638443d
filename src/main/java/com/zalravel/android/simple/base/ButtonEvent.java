package com.zalravel.android.simple.base;

/**
 * A button press handed to a page's onbtnClicked: the button's text and the number its action
 * names (a page or function id), which pages read under several names.
 */
public class ButtonEvent {
	public String text;
	public int id, buttonId, code, funcId, actionId;

	public ButtonEvent(String text, String action, PageContext rect, int flag) {
		this.text = text;
		int n = 0;
		try {
			n = Integer.parseInt(action.trim());
		} catch (Exception e) {
		}
		id = buttonId = code = funcId = actionId = n;
	}
}
