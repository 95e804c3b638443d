package com.zalravel.android.simple.app;

/**
 * What the trade menu keeps for the trade pages it opens: selection, the choice made on the
 * last trade home (2101, 2102, 3011), cleared when the menu opens any other page.
 */
public class TradeCache {
	public static String selection = "";
}
