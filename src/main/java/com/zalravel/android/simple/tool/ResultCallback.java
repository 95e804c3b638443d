package com.zalravel.android.simple.tool;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.page2.SearchPage;

/**
 * Ties the code key pad popup (1512) to the search bar under it, its keys acting as VkKeyboard's
 * act on the host's search field: a key appends its label to the code typed so far; the keys it
 * tags by index give an index's code (上证 1A0001, 深证 2A01), take the last character back
 * (删除), switch between the number and the letter pad (ABC, 123) or close the popup (取消, 隐藏).
 * The search bar (a SearchPage) shows the code and looks it up, its matches listed in popupView.
 */
public class ResultCallback implements View.OnClickListener {
	final Activity activity;
	final View topView;
	public final View popupView;
	String code = "";
	/** Until the popup's first key: it builds the input view that lists into this popup. */
	boolean fresh = true;

	public ResultCallback(View popupView, Activity activity, View topView) {
		this.activity = activity;
		this.topView = topView;
		this.popupView = popupView;
		bind("tzt_querynumbtn", 20, 0, 4, 15, 17, 18, 19);
		bind("tzt_queryvkbtn", 30, 24, 27, 28, 29);
	}

	/** Binds a pad's keys; the special ones carry their index as their tag, as VkKeyboard tags them. */
	private void bind(String name, int count, int... specials) {
		for (int i = 0; i < count; i++) {
			View key = popupView.findViewById(AppUtil2.getViewId(activity, name + (i + 1)));
			key.setOnClickListener(this);
			for (int special : specials)
				if (special == i)
					key.setTag(i);
		}
	}

	public void onClick(View key) {
		int tag = key.getTag() == null ? -1 : ((Integer) key.getTag()).intValue();
		switch (tag) {
		case 0:
			code = "1A0001";
			break;
		case 4:
			code = "2A01";
			break;
		case 15:
		case 24:
			code = code.length() > 0 ? code.substring(0, code.length() - 1) : code;
			break;
		case 17:
		case 19:
		case 27:
		case 29:
			// Its dismissal clears the search bar's code (SearchPage.stopRefresh).
			AppManager.getInstance().closePopupWindow();
			return;
		case 18:
		case 28:
			popupView.findViewById(AppUtil2.getViewId(activity, "tzt_padquerynumvklayout")).setVisibility(tag == 28 ? View.VISIBLE : View.GONE);
			popupView.findViewById(AppUtil2.getViewId(activity, "tzt_padqueryvklayout")).setVisibility(tag == 18 ? View.VISIBLE : View.GONE);
			return;
		default:
			code += ((Button) key).getText().toString();
			break;
		}
		if (topView instanceof SearchPage) {
			((SearchPage) topView).onQueryInput(topView, this, code, fresh);
			fresh = false;
		}
	}
}
