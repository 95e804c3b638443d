package com.priridex.genius.ui.activity.dynamic;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.currentTab;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.activity.WebActivity;
import com.priridex.genius.ui.activity.genius.YieldActivity;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dynamic feed: followed experts' trades, the ad carousel, "buy" into the quote, the ranking buttons. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

	@Test
	public void theFeedShowsFollowedTradesAndLeadsToAdQuoteAndRanking() throws Exception {
		String me = signIn("cipher-dynamic-1");
		server().store.follows.add(me + ">u3");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final DynamicFragment feed = currentTab(home);
		await(() -> feed.dataModels != null && feed.adPager.getAdapter() != null);
		assertEquals("稳健张姐", feed.dataModels.get(0).getSerialList().get(0).getNickname());

		feed.adPager.getChildAt(0).performClick();
		Intent ad = next(home);
		assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals(server().store.ads.get(0).get("toLink").getAsString(), ad.getStringExtra("url"));

		View item = feed.adapter.getView(0, null, feed.listView);
		item.findViewById(R.id.tv_dynamic_info_buy).performClick();
		assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
		assertEquals(1600, MainActivity.viewCode);
		assertEquals(feed.dataModels.get(0).getSerialList().get(0).getStockCode(), AppUtil2.getParam("PARAM_STOCKCODE", false));

		feed.listView.findViewById(R.id.btn_week).performClick();
		Intent ranking = next(home);
		assertEquals(YieldActivity.class.getName(), ranking.getComponent().getClassName());
		assertEquals(0, ranking.getIntExtra("category", -1));
	}
}
