package com.zalravel.android.simple.page2;

import static com.priridex.genius.CommunityTestSupport.await;
import static org.junit.Assert.assertTrue;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import com.zalravel.android.simple.layout.trade.TradeSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rank list (1505) as the market page's 涨幅榜 opens it: a sortable table filled from the server's ranking (20191). */
@RunWith(RobolectricTestRunner.class)
public class SortTableTest {

	static double rate(String percent) {
		return Double.parseDouble(percent.replace("%", ""));
	}

	@Test
	public void theRankListShowsTheServerRanking() throws Exception {
		HkMarketTest.reopenQuoteLink();
		TradeSession.start();
		AppManager.clientIp = "13900000005"; // signed in to quotes, as the SMS login (2001) leaves it
		try {
			AppUtil2.setParam("PARAM_HQMENUACTION", "20191");
			AppUtil2.setParam("PARAM_SORT", "1");
			AppUtil2.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
			AppUtil2.setParam("PARAM_TITLE", "涨幅榜");
			final SortTablePage page = HkMarketTest.open(1505, SortTablePage.class);
			await(() -> page.config.grid != null && Arrays.deepToString(page.config.grid).contains("招商银行"));
			// under the header, the rows fall by 涨幅 (column 3), as PARAM_SORT 1 asks
			for (int i = 2; i < page.config.grid.length; i++)
				assertTrue(rate(page.config.grid[i - 1][3]) >= rate(page.config.grid[i][3]));
		} finally {
			TradeSession.stop();
		}
	}
}
