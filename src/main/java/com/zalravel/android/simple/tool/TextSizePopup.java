package com.zalravel.android.simple.tool;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.LocalStore;

/**
 * The popup (page 1522) that sets the text size of the web page showing: small, middle or big.
 * The chosen size is kept as a percentage under "DetailWebTextSize" for the next web page.
 */
public class TextSizePopup extends LinearLayout {
	public PopupWindow popupWindow;
	public View pageView;

	public TextSizePopup(Activity activity, PageContainer container, int width) {
		super(activity);
		pageView = container.actionHelper.currentPage;
		String[][] sizes = { { "SMALL", "tztwebtextsizesmall", "小" }, { "MIDDLE", "tztwebtextsizemiddle", "中" },
				{ "BIG", "tztwebtextsizebig", "大" } };
		for (String[] size : sizes) {
			Button button = new Button(activity);
			button.setTag(size[0]);
			button.setText(size[2]);
			button.setBackgroundResource(AppUtil2.getDrawableId(activity, size[1]));
			button.setOnClickListener(new TextSizeClickListener(this));
			addView(button, new LinearLayout.LayoutParams(width / 3, LayoutParams.WRAP_CONTENT));
		}
	}

	public void setPopupWindow(PopupWindow window) {
		popupWindow = window;
	}

	public void applyTextSize(int percent) {
		LocalStore store = new LocalStore("DetailWebTextSize", true);
		store.write("" + percent);
		store.close();
	}
}
