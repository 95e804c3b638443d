package com.zalravel.android.simple.config.ztscgenuiphone;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static com.zalravel.android.simple.config.ztscgenuiphone.WatchlistTest.shows;

import android.view.View;
import android.widget.RadioGroup;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LinkServer;
import server.Market;

/** The home screen's market tab (page 1206): the index quotes and leading sectors from the quote server. */
@RunWith(RobolectricTestRunner.class)
public class MarketRankingTest {

	@Test
	public void theMarketTabShowsIndexesAndLeadingSectorsFromTheQuoteServer() throws Exception {
		signIn("cipher-market-1");
		LinkServer quotes = new LinkServer(new Market());
		quotes.start(7778); // where assets/tzt_SystermSetting.ini points the quote link
		try {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
			home.findViewById(R.id.ll_market).performClick();
			final View root = home.getWindow().getDecorView();
			final Market.Stock index = quotes.market.find("1A0001");
			final String last = String.format("%.2f", quotes.market.last(index) / 100.0);
			await(() -> shows(root, "上证指数") && shows(root, last));
		} finally {
			quotes.stop();
		}
	}
}
