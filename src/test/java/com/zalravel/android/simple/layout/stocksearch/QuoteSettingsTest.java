package com.zalravel.android.simple.layout.stocksearch;

import static com.zalravel.android.simple.config.ztscgenuiphone.WatchlistEditTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quote settings (1015) and K-line settings (1283): a change takes effect and is saved. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSettingsTest {

	@Test
	public void timedRefreshAndItsIntervalAreSaved() throws Exception {
		HkMarketTest.reopenQuoteLink();
		AppManager app = AppManager.getInstance();
		app.autoRefreshQuotes = false;
		LineSettingsPage page = HkMarketTest.open(1015, LineSettingsPage.class);
		page.toggleImage.performClick();
		page.DealDialogAction(1, 2, ""); // the interval picker's answer: 15秒
		text(page, "确定").performClick();
		assertTrue(app.autoRefreshQuotes);
		assertEquals(15, app.refreshInterval);
		// read back from the saved settings (hqrefresh, hqrefreshtime) as the app starts
		app.autoRefreshQuotes = false;
		app.hqRefreshTime = 10;
		app.loadConfig();
		assertTrue(app.autoRefreshQuotes);
		assertEquals(15, app.hqRefreshTime);
	}

	@Test
	public void theKLineExRightsAndIndicatorParametersAreSaved() throws Exception {
		HkMarketTest.reopenQuoteLink();
		AppManager app = AppManager.getInstance();
		KLineSettingsLayout page = HkMarketTest.open(1283, KLineSettingsLayout.class);
		page.DealDialogAction(1, 1, ""); // the ex-rights picker's answer: 复权
		page.param1Edit.setText("7");
		text(page, "确定").performClick();
		assertEquals(1, app.klineFuquan); // the K-line requests' BankDirection
		// read back from the saved settings (klinefuquan, techsetindicate) as the app starts
		app.klineFuquan = 0;
		app.dataGrid = null;
		app.loadConfig();
		assertEquals(1, app.klineFuquan);
		assertEquals("7", app.dataGrid[0][2]);
	}

	@Test
	public void anIndicatorWithoutParametersKeepsThemUnusedWhenSaved() throws Exception {
		HkMarketTest.reopenQuoteLink();
		AppManager app = AppManager.getInstance();
		app.dataGrid = AppUtil2.parseTable("均线,MA,5,10,20,60|量均线,VMA,5,10,20,-1|OBV,OBV,-1,-1,-1,-1|");
		KLineSettingsLayout page = HkMarketTest.open(1283, KLineSettingsLayout.class);
		page.DealDialogAction(2, 2, ""); // the item picker's answer: OBV, which has no parameter
		text(page, "确定").performClick();
		assertEquals("-1", app.dataGrid[2][2]);
		app.dataGrid = null;
	}
}
