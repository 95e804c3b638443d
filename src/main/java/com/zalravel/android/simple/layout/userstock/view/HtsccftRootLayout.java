package com.zalravel.android.simple.layout.userstock.view;

/** The layout around a tabbed quote page, told the label of the tab picked. */
public interface HtsccftRootLayout {
	void onTabSelected(String tabLabel);
}
