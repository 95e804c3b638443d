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
	public Vector<LinearLayout> toolbarItems = new Vector<LinearLayout>();
	/** The config key of the items; "newcomtoolbar" leaves taps to the page's callback. */
	public String toolbarStyle = "toolbar";
	/** Equal slots the bar is divided into; 0 or less: one per item. */
	public int numberParser;
	/** Item drawn selected when the bar is built, when row1LeftText is set. */
	public int row2CenterText = -1;
	public boolean row1LeftText;
	/** Label colours: owner of the items, defActionView of the selected one. */
	public int owner, defActionView;
	/** Per-item icon name prefix ("tzt_toolbar" + prefix + "_" + code); none when null. */
	public String[] row1RightText;
	/** m_arrButton with some action codes rewritten (1129-1132). */
	public String[][] row2LeftText;
	/** Action of the item tapped last, -1 when none. */
	public int clickedAction = -1;

	public BaseToolbarView(Activity activity, View parent, int pageType, PageContext rect) {
		super(activity, parent, rect, pageType, false);
		pageParams.pageType = pageType;
		initColors();
		applyBackground();
	}

	public void initColors() {
		owner = Color.LTGRAY;
		defActionView = Color.WHITE;
	}

	public void applyBackground() {
		setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_toolbarbg"));
	}

	public BaseToolbarView(Activity activity, View parent, int pageType, PageContext rect, int valueType) {
		this(activity, parent, pageType, rect);
	}

	/** toolbarName: the config key of the items. */
	public BaseToolbarView(Activity activity, View parent, int pageType, PageContext rect, String toolbarName) {
		this(activity, parent, pageType, rect);
		toolbarStyle = toolbarName;
	}

	@Override
	public void createReq(boolean showDialog) {
		onInit();
		createReqWithoutLink();
	}

	@Override
	public void onInit() {
		removeAllViews();
		toolbarItems.clear();
		setOrientation(HORIZONTAL);
		m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(toolbarStyle, 2));
		for (int i = 0; m_arrButton != null && i < m_arrButton.length; i++) {
			LinearLayout item = new LinearLayout(getContext());
			item.setOrientation(VERTICAL);
			item.setGravity(Gravity.CENTER);
			item.setTag(i);
			ImageView icon = new ImageView(getContext());
			TextView label = new TextView(getContext());
			label.setText(m_arrButton[i][0]);
			label.setGravity(Gravity.CENTER);
			item.addView(icon);
			item.addView(label);
			item.setOnClickListener(new ToolbarItemListener(this, item));
			setItemState(item, icon, 0, label, i, false);
			addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			toolbarItems.addElement(item);
		}
	}

	public void setItemState(LinearLayout item, ImageView icon, int mode, TextView label, int index, boolean selected) {
		item.setSelected(selected);
		item.setBackgroundResource(selected ? AppUtil2.getDrawableId(getContext(), "tzt_footbarselectbg") : 0);
		icon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_toolbar_" + m_arrButton[index][1]));
		label.setTextColor(selected ? defActionView : owner);
	}

	/** The count each item shows: the unread messages (record.unreadMsgCount), as the bar draws them. */
	public String[] getShowNotificationTabs() {
		String[] tabs = new String[m_arrButton == null ? 0 : m_arrButton.length];
		java.util.Arrays.fill(tabs, String.valueOf(record.unreadMsgCount));
		return tabs;
	}

	public String getTabValue(String[] tabs, int index) {
		return index < tabs.length ? tabs[index] : "0";
	}

	public void onToolbarItemClick(View view, LinearLayout item, int pageType) {
		ChangePage(pageType, false);
	}

	@Override
	public void reselHxscToolbar(int pageType) {
		for (int i = 0; i < toolbarItems.size(); i++) {
			LinearLayout item = toolbarItems.elementAt(i);
			setItemState(item, (ImageView) item.getChildAt(0), 0, (TextView) item.getChildAt(1), i,
					AppUtil2.toInt(m_arrButton[i][1]) == pageType);
		}
	}
}
