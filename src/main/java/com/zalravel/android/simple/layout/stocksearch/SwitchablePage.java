package com.zalravel.android.simple.layout.stocksearch;

/**
 * A page that steps to its previous or next item itself when the title bar's arrows are pressed
 * (TitleLayout, StockNavPage); other pages step through the stock address list.
 */
public interface SwitchablePage {
	void showNext();

	void showPrevious();
}
