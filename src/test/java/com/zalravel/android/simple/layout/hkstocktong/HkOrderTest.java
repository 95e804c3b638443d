package com.zalravel.android.simple.layout.hkstocktong;

import static com.zalravel.android.simple.layout.trade.TradeSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.layout.trade.TradeSession;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.request.PageHost;
import com.zalravel.android.simple.request.RequestDispatcher;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.LinkServer;
import server.Market;
import server.Market.Account;
import server.Market.Order;

/** The HK Stock Connect order pages (16010 buy, 16011 sell, 16012 cancel) against the stand-in's account. */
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
		AppManager.tradeModeEnabled = false; // left by the host's page launch
	}

	/** Types the code, waits until the pre-query (the HK account and lot) and the quote are handled, then orders at the last price. */
	void order(int pageId, int button, String code, int volume) throws Exception {
		order(TradeSession.open(pageId, HkBuyOrSell.class), button, code, volume);
	}

	void order(final HkBuyOrSell page, int button, String code, int volume) throws Exception {
		page.stockCodeEdit.setText(code);
		// read under the page's lock, which getData holds while the link's thread handles a reply: the account comes
		// first, and the rest (the 5100's, the 43's) writes the editors' text into the price and volume the order sends
		await(() -> {
			synchronized (page) {
				return "H10001".equals(page.accountNo) && page.volumeStep == 100 && page.quoteData2 != null;
			}
		});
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

	/** The price type picked from the 委托方式 list before the pre-query answers is the one the order carries. */
	@Test
	public void anHkOrderCarriesThePriceTypePicked() throws Exception {
		final String[] sent = { null };
		final LinkServer.Handler place = TradeSession.server.handlers.get(5102);
		TradeSession.server.handlers.put(5102, (in, out) -> {
			sent[0] = in.getString("DIRECTION", "");
			place.answer(in, out);
		});
		final HkBuyOrSell page = TradeSession.open(16010, HkBuyOrSell.class);
		int picked = 1 - page.m_nSelectIndex2; // the type the clock did not choose
		page.entrustTypeRow.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(picked);
		order(page, 2103, "00700", 100);
		await(() -> sent[0] != null);
		assertEquals(page.priceTypes[picked][1], sent[0]);
	}

	/** The cancel page 16012 lists the open HK order from the order query and cancels it, as its script asks. */
	@Test
	public void theHkCancelPageListsAndCancelsAnOpenOrder() throws Exception {
		Order open = new Order(1, "00700", true, 30000, 100);
		account.orders.add(open);
		// signed in to trade, the host side asks for the page (20015 IsPage=16012)
		TradeSession.logIn();
		final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		RequestDispatcher.getInstance().dispatchRequest(20015, "IsPage=16012", (PageHost) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { PageHost.class }, (proxy, m, args) -> m.getName().equals("getActivity") ? host : null));
		final View root = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
		await(() -> TradeSession.find(root, WebPageView2.class) != null && shadowOf(TradeSession.find(root, WebView.class)).getLastLoadedUrl() != null);
		String url = shadowOf(TradeSession.find(root, WebView.class)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/hkcancel.html"));
		assertTrue(get(url).contains("action=111&ContactID="));
		String list = get(url.replace("/hkcancel.html", "/reqxml?action=114"));
		assertTrue(list, list.contains("1|00700|腾讯控股|买入|300.00|100|0|已报"));
		get(url.replace("/hkcancel.html", "/reqxml?action=111&ContactID=1"));
		assertTrue(open.cancelled);
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
