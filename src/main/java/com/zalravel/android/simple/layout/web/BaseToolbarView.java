package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

import java.util.Vector;

/**
 * A bar of the items configured under toolbarStyle, rows of (label, page code): each an icon
 * "tzt_toolbar_<code>" over its label. A tap marks its item selected and opens its page;
 * reselHxscToolbar marks the item of the page shown.
 */
public class BaseToolbarView extends BasePageLayout {
	/** The items, in order; each item's tag is its index. */
	public Vector<LinearLayout> priceLabel = new Vector<LinearLayout>();
	/** The config key of the items; "newcomtoolbar" leaves taps to the page's callback. */
	public String toolbarStyle = "toolbar";
	/** The config key a named bar (the trend page's) was built with. */
	public String row2RightText;
	/** Slots the bar is divided into (0: one an item); the item drawn selected when row1LeftText. */
	public int numberParser, row2CenterText;
	public boolean row1LeftText;
	/** Label colours of an item and of the selected item. */
	public int owner, defActionView;
	/** Per item: the row with its action code as opened, and the icon name prefix. */
	public String[][] row2LeftText;
	public String[] row1RightText;

	public BaseToolbarView(Activity activity, View parent, int pageType, PageContext rect) {
		super(activity, parent, rect, pageType, false);
		pageParams.pageType = pageType;
		applyBackground();
		initColors();
	}

	public BaseToolbarView(Activity activity, View parent, int pageType, PageContext rect, int valueType) {
		this(activity, parent, pageType, rect);
	}

	/** A bar of the items under the config key toolbarName. */
	public BaseToolbarView(Activity activity, View parent, int pageType, PageContext rect, String toolbarName) {
		this(activity, parent, pageType, rect);
		toolbarStyle = row2RightText = toolbarName;
	}

	public void applyBackground() {
		setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_toolbarbg"));
	}

	public void initColors() {
		owner = Color.LTGRAY;
		defActionView = Color.WHITE;
	}

	@Override
	public void createReq(boolean showDialog) {
		onInit();
		createReqWithoutLink();
	}

	@Override
	public void onInit() {
		removeAllViews();
		priceLabel.clear();
		setOrientation(HORIZONTAL);
		m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getConfigValue(toolbarStyle, 2));
		for (int i = 0; m_arrButton != null && i < m_arrButton.length; i++) {
			LinearLayout item = new LinearLayout(getContext());
			item.setOrientation(VERTICAL);
			item.setGravity(Gravity.CENTER);
			item.setTag(i);
			ImageView icon = new ImageView(getContext());
			TextView label = new TextView(getContext());
			label.setText(m_arrButton[i][0]);
			item.addView(icon);
			item.addView(label);
			item.setOnClickListener(new ToolbarItemListener(this, item));
			refreshItem(item, icon, 0, label, i, false);
			addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			priceLabel.addElement(item);
		}
	}

	public void refreshItem(LinearLayout item, ImageView icon, int mode, TextView label, int index, boolean selected) {
		item.setSelected(selected);
		item.setBackgroundResource(selected ? AppUtil2.getDrawableId(getContext(), "tzt_footbarselectbg") : 0);
		icon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_toolbar_" + m_arrButton[index][1]));
		label.setTextColor(selected ? defActionView : owner);
	}

	public void onToolbarItemClick(View view, LinearLayout item, int pageType) {
		ChangePage(pageType, false);
	}

	public void onToolbarClick(View view, LinearLayout item, int pageType) {
		onToolbarItemClick(view, item, pageType);
	}

	@Override
	public void reselHxscToolbar(int pageType) {
		for (int i = 0; i < priceLabel.size(); i++) {
			LinearLayout item = priceLabel.elementAt(i);
			refreshItem(item, (ImageView) item.getChildAt(0), 0, (TextView) item.getChildAt(1), i,
					AppUtil2.toInt(m_arrButton[i][1]) == pageType);
		}
	}
}
