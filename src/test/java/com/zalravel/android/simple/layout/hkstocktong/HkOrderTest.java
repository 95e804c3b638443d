package com.zalravel.android.simple.layout.hkstocktong;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;

import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Market;
import server.Market.Account;

/** The HK Stock Connect order pages (16010 buy, 16011 sell) against the stand-in's account. */
@RunWith(RobolectricTestRunner.class)
public class HkOrderTest {
	Market market;
	Account account;

	@Before
	public void start() throws Exception {
		HkMarketTest.reopenQuoteLink();
		market = TradeSession.start().market;
		account = market.accounts.get("10001");
	}

	@After
	public void stop() throws Exception {
		TradeSession.stop();
	}

	/** Types the code, waits for the HK account and lot the pre-query gives, then orders at the last price. */
	void order(int pageId, int button, String code, int volume) throws Exception {
		final HkBuyOrSell page = TradeSession.open(pageId, HkBuyOrSell.class);
		page.stockCodeEdit.setText(code);
		await(() -> "H10001".equals(page.accountNo) && page.volumeStep == 100);
		int last = market.last(market.find(code));
		page.priceEdit.setText(String.format("%d.%02d", last / 100, last % 100));
		page.volumeEdit.setText(String.valueOf(volume));
		page.findViewById(button).performClick();
		TradeSession.press("确定");
	}

	@Test
	public void anHkBuyFillsIntoTheAccount() throws Exception {
		order(16010, 2103, "00700", 200);
		await(() -> account.positions.containsKey("00700"));
		assertEquals(200, (int) account.positions.get("00700"));
		assertEquals(200, account.fills.get(0).volume);
	}

	@Test
	public void anHkSellLeavesTheRestHeld() throws Exception {
		account.positions.put("00700", 300);
		order(16011, 2104, "00700", 100);
		await(() -> account.positions.get("00700") == 200);
	}
}
