package com.zalravel.android.simple.page2;

import static com.priridex.genius.CommunityTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LinkServer;
import server.Market;

/** The index bar and broadcast ticker (1099) under the module's pages: the Shanghai and Shenzhen indexes from the server (20401). */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTickerTest {

	@Test
	public void theTickerShowsTheServersIndexes() throws Exception {
		LinkServer server = TradeSession.start();
		AppManager.clientIp = "13900000008"; // signed in to quotes, as the SMS login (2001) leaves it
		try {
			MainActivity.viewCode = 0; // the module's own start: HeadPage, then the main page
			final PageContainer pages = Robolectric.buildActivity(MainActivity.class).setup().get().viewManager.pageView;
			await(() -> pages.findChildByTag(1099) instanceof RealtimeBroadcastView);
			final RealtimeBroadcastView ticker = (RealtimeBroadcastView) pages.findChildByTag(1099);
			Market m = server.market;
			await(() -> ticker.rows != null && ticker.rows.length == 2 && "沪".equals(ticker.rows[0][0]));
			// 沪 and 深: the last price, change and change rate of the two indexes as the server computes them
			for (int i = 0; i < 2; i++) {
				Market.Stock index = m.find(i == 0 ? "1A0001" : "2A01");
				int last = m.last(index);
				assertEquals(String.format("%d.%02d", last / 100, last % 100), ticker.rows[i][1]);
				assertEquals(index.code, ticker.rows[i][5]);
			}
		} finally {
			TradeSession.stop();
		}
	}

	@Test
	public void aBroadcastQueuesEachOfItsLinesOnce() throws Exception {
		TradeSession.start();
		AppManager.clientIp = "13900000008";
		try {
			MainActivity.viewCode = 0;
			final PageContainer pages = Robolectric.buildActivity(MainActivity.class).setup().get().viewManager.pageView;
			await(() -> pages.findChildByTag(1099) instanceof RealtimeBroadcastView);
			final RealtimeBroadcastView ticker = (RealtimeBroadcastView) pages.findChildByTag(1099);
			await(() -> ticker.rows != null && ticker.rows.length == 2 && "沪".equals(ticker.rows[0][0]));
			// A line has just begun to scroll, so the next one waits its 5 s in the queue.
			ticker.scrollStartTime = System.currentTimeMillis();
			ticker.setValue("沪指收涨");
			assertEquals("[沪指收涨]", ticker.pending.toString());
		} finally {
			TradeSession.stop();
		}
	}
}
