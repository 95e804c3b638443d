package com.zalravel.android.simple.layout.stocksearch;

import static com.priridex.genius.CommunityTestSupport.await;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LinkServer;

/** The push settings (1140): the time range is read from the server (41037). */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

	@Test
	public void theTimeRangeComesFromTheServer() throws Exception {
		HkMarketTest.reopenQuoteLink();
		LinkServer server = TradeSession.start();
		AppManager.clientIp = "13900000007"; // signed in to quotes, as the SMS login (2001) leaves it
		try {
			server.market.pushTimes.put("", new String[] { "930", "1500" });
			final PushSettingsPage page = HkMarketTest.open(1140, PushSettingsPage.class);
			await(() -> page.timeRangeView != null && "9:30-15:00".equals(page.timeRangeView.getText().toString()));
		} finally {
			TradeSession.stop();
		}
	}
}
