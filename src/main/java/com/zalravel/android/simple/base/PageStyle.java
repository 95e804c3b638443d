package com.zalravel.android.simple.base;

/**
 * The page style a skin's Config gives (ConfigLoader keeps it as pageFactory): whether the title
 * shows, the title, side and bottom bar styles, and full screen.
 */
public class PageStyle {
	public boolean visible = true;
	public int titleStyle;
	public int leftStyle;
	public int rightStyle;
	public int bottomStyle;
	public boolean fullScreen;
	public boolean showTitle = true;

	/** The quote page mode (0 or 1): the title style. */
	public int getMode() {
		return titleStyle;
	}

	/** A plain style draws no title, and table rows do not alternate. */
	public boolean isPlainStyle() {
		return !visible;
	}

	/** Styles with side buttons speak the 2013 quote protocol. */
	public boolean isProtocol2013() {
		return rightStyle != 0;
	}
}
