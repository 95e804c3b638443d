package com.zalravel.android.simple.layout.stocksearch;

import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
	static void dump(View v, String p) {
		if (v instanceof android.widget.TextView) System.out.println(p + ((android.widget.TextView) v).getText() + " " + v.isShown() + " " + v.getClass().getSimpleName());
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), p + " ");
	}
	@Test public void k() throws Exception { HkMarketTest.reopenQuoteLink(); dump(HkMarketTest.open(1283, KLineSettingsLayout.class), "K "); }
	@Test public void s() throws Exception { HkMarketTest.reopenQuoteLink(); dump(HkMarketTest.open(1968, SettingsLayout.class), "S "); }
}
