package com.zalravel.android.simple.page2;

import static com.priridex.genius.CommunityTestSupport.await;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import com.zalravel.android.simple.layout.trade.TradeSession;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rank list (1505) as the market page's 涨幅榜 opens it: a sortable table filled from the server's ranking (20191), its rows drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
			// and they are drawn: the first row's band holds its (light) text on the dark ground
			Bitmap b = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
			page.draw(new Canvas(b));
			int lit = 0;
			for (int y = page.getItemHeight() + 2; y < 2 * page.getItemHeight() - 2; y++)
				for (int x = 0; x < b.getWidth(); x++)
					lit += Color.red(b.getPixel(x, y)) > 0x80 ? 1 : 0;
			assertTrue(lit > 0);
		} finally {
			TradeSession.stop();
		}
	}
}
