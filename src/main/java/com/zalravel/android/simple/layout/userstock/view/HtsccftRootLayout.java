package com.zalravel.android.simple.layout.userstock.view;

/**
 * The layout holding a hkstocktong.QuoteTabView: told the label of each tab selected.
 */
public interface HtsccftRootLayout {
	void onTabSelected(String label);
}
