package com.zalravel.android.simple.config.ztscgenuiphone;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.signIn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.activity.HomeActivity;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.link.NetworkLink;
import server.LinkServer;
import server.Market;

/** The home screen's watchlist tab (page 1516): the user's stock pool, each row with its quote. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

	/** Whether a shown text view under v reads text. */
	public static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v.isShown();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shows(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}

	/** The quote server where assets/tzt_SystermSetting.ini points the quote link, with the app's links new to it. */
	static LinkServer start() throws Exception {
		closeLinks();
		LinkServer quotes = new LinkServer(new Market());
		quotes.start(7778);
		return quotes;
	}

	public static void closeLinks() {
		for (NetworkLink link : new NetworkLink[] { AppUtil2.hqLink, AppUtil2.jyLink, AppUtil2.zxLink, AppUtil2.jhLink })
			if (link != null)
				link.closeConnection();
	}

	@Test
	public void theWatchlistShowsThePoolWithPricesFromTheQuoteServer() throws Exception {
		String user = signIn("cipher-watch-1");
		server().store.pools.put(user, Arrays.asList("4353,600036,招商银行", "4609,000002,万科A"));
		AppManager.clientIp = "13900000001"; // signed in to quotes, as the SMS login (2001) leaves it
		AppManager.getInstance().loadPoolFromHome(); // the watchlist is the home's pool, as a new process starts
		LinkServer quotes = start();
		try {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
			final View root = home.getWindow().getDecorView();
			final String price = String.format("%.2f", quotes.market.last(quotes.market.find("600036")) / 100.0);
			await(() -> shows(root, "招商银行") && shows(root, "万科A") && shows(root, price));
		} finally {
			quotes.stop();
			closeLinks();
		}
	}
}
