package com.zalravel.android.simple.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.CommunityTestSupport;
import com.priridex.genius.ui.activity.HomeActivity;
import com.zalravel.android.simple.config.ztscgenuiphone.WatchlistTest;
import com.zalravel.android.simple.layout.GjscStyleHq.SmsLoginPage;
import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LinkServer;

/** A login-only page asked for without the module's mobile login opens the login page (through the container's top bar), which signs the phone in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
	@After
	public void stop() throws Exception {
		TradeSession.stop();
		AppManager.clientIp = ""; // the next test's user has not signed in
		AppManager.closeAfterLogin = false;
	}

	@Test
	public void theWatchlistTabSignsInWithTheSmsCode() throws Exception {
		CommunityTestSupport.signIn("cipher-sms-1");
		final LinkServer quotes = TradeSession.start();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
		signInThroughThePopup(quotes);
		final View root = home.getWindow().getDecorView();
		TradeSession.await(() -> WatchlistTest.shows(root, "上证指数")); // the list with its quotes
	}

	/** A new install's watchlist, empty, under the popup of MainActivity's own start: after the sign-in it offers to add a stock. */
	@Test
	public void anEmptyWatchlistOffersToAddAStockAfterTheSignIn() throws Exception {
		java.util.List<com.zalravel.android.simple.layout.stocksearch.StockEntry> kept = new java.util.ArrayList<>(AppManager.hqSellList);
		AppManager.hqSellList.clear();
		try {
			final LinkServer quotes = TradeSession.start();
			final View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
			TradeSession.await(() -> AppManager.getInstance().isPopupShowing());
			TradeSession.press("以后再说"); // the start's 软件更新 offer
			TradeSession.await(() -> !ShadowDialog.getLatestDialog().isShowing());
			signInThroughThePopup(quotes);
			TradeSession.await(() -> WatchlistTest.shows(root, "暂无股票，点击添加"));
		} finally {
			AppManager.hqSellList.addAll(kept); // the watchlist later tests find
		}
	}

	/** The code reaches the user by SMS alone: asking for it fills nothing into the popup's code field. */
	@Test
	public void theCodeAskedForIsNotFilledIn() throws Exception {
		TradeSession.start();
		Robolectric.buildActivity(MainActivity.class).setup();
		TradeSession.await(() -> AppManager.getInstance().isPopupShowing());
		TradeSession.press("以后再说"); // the start's 软件更新 offer
		View form = AppManager.getInstance().popupWindow.getContentView();
		((TextView) form.findViewById(R.id.edit_PhoneNumber)).setText("13912345678");
		form.findViewById(R.id.image_yanzhengma).performClick();
		TradeSession.press("确定"); // the code is sent
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", ((TextView) form.findViewById(R.id.edit_yanzhengma_hangqing)).getText().toString());
	}

	/** The 2001 popup's form, once it shows: the phone, its code asked for, then entered. */
	private static void signInThroughThePopup(LinkServer quotes) throws Exception {
		TradeSession.await(() -> AppManager.getInstance().isPopupShowing());
		View form = AppManager.getInstance().popupWindow.getContentView();
		((TextView) form.findViewById(R.id.edit_PhoneNumber)).setText("13912345678");
		form.findViewById(R.id.image_yanzhengma).performClick();
		TradeSession.press("确定"); // the code is sent
		((TextView) form.findViewById(R.id.edit_yanzhengma_hangqing)).setText(quotes.market.smsCodes.get("13912345678"));
		form.findViewById(R.id.iamge_login).performClick();
		TradeSession.await(() -> !AppManager.getInstance().isPopupShowing());
		assertEquals("13912345678", AppManager.clientIp);
	}

	@Test
	public void tradeLoginWithoutMobileLoginShowsTheLoginPage() throws Exception {
		TradeSession.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View root = activity.getLayoutInflater().inflate(R.layout.fragment_market, null);
		activity.setContentView(root);
		final PageHost host = new PageHost(activity, root, R.id.tztViewGroupLinearLayout, R.id.tztViewGroup, 0, 1206);
		host.startLayout();
		TradeSession.await(() -> host.pageView.currentView instanceof BasePageLayout);
		assertTrue(AppUtil2.isEmpty(AppManager.clientIp));
		// a web page's link to the trade login (2050), as the container handles its action URLs
		host.pageView.handleUrlAction((BasePageLayout) host.pageView.currentView, 0, "http://action:2050/");
		assertEquals(2001, AppManager.getInstance().lastPopupCode);
		assertTrue(AppManager.getInstance().popupWindow.isShowing());
		assertTrue(AppManager.getInstance().popupWindow.getContentView() instanceof SmsLoginPage);
	}
}
