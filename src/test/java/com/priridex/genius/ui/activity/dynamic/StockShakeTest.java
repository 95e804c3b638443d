/*
 * Tests the shake screen, reached either from the feed's picked button or built directly. A
 * simulated accelerometer shake makes the screen fetch a random stock from the community server
 * and show it in a result dialog, with its change looked up from a quote server when one is set
 * up. The helpers turn a shake into two sensor readings and wait for the dialog. The tests then
 * check the dialog's text, cast a vote and see the count rise, and open the stock's quote. Two
 * tests start their own quote server on port 0, point the static AppUtil2.hqLink at the port it
 * reports, and undo both in finally.
 */
package com.priridex.genius.ui.activity.dynamic;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.currentTab;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.shown;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.View;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.activity.HomeActivity;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.link.NetworkLink;
import server.LinkServer;
import server.Market;

/** Shaking: a random stock from the community server, its change from the quote server, a vote, its quote. */
@RunWith(RobolectricTestRunner.class)
public class StockShakeTest {

	/**
	 * Builds one accelerometer event with the given x acceleration and zero y and z. It is stamped
	 * with the current nanosecond clock, so successive readings carry increasing timestamps.
	 */
	private static SensorEvent reading(float x) {
		return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setTimestamp(System.nanoTime()).setValues(new float[] { x, 0, 0 }).build();
	}

	/**
	 * Performs one shake on the given screen and returns once its result dialog is showing.
	 */
	private static void shake(StockShakeActivity shake) throws Exception {
		// The test waits until soundIds holds two entries before it feeds any readings to the
		// screen.
		await(() -> shake.soundIds.size() == 2);
		// A resting reading, a 120 ms pause, then an x of 200. The jump from 0 to 200 across that
		// gap is the shake the listener receives.
		shake.shakeSensor.onSensorChanged(reading(0));
		Thread.sleep(120);
		shake.shakeSensor.onSensorChanged(reading(200));
		// The dialog appears only after the random stock has been fetched, so the test polls for
		// it rather than checking at once.
		await(() -> shake.resultDialog != null && shake.resultDialog.isShowing());
	}

	@Test
	public void beforeAnyQuotePageAShakeShowsTheStockWithoutItsChangeAndTakesAVote() throws Exception {
		signIn("cipher-shake-2");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final DynamicFragment feed = currentTab(home);
		// The test waits for the feed data before it looks up btn_picked in the feed's list view.
		await(() -> feed.dataModels != null);
		feed.listView.findViewById(R.id.btn_picked).performClick();
		// The intent from btn_picked is replayed into StockShakeActivity, so the screen starts as
		// the feed would start it.
		final StockShakeActivity shake = Robolectric.buildActivity(StockShakeActivity.class, next(home)).setup().get();
		shake(shake);
		// the two halves of the art the shake parts
		assertTrue(shake.findViewById(R.id.shakeImgUp).getHeight() > 0 && shake.findViewById(R.id.shakeImgDown).getHeight() > 0);

		// The dialog's views are reached through the root of one known view inside it.
		View dialog = shake.resultDialog.findViewById(R.id.layout1).getRootView();
		// No quote server is started in this test. The first line holds just the stock's name and
		// code separated by one space.
		assertEquals(shake.stockModel.getStockName() + " " + shake.stockModel.getStockCode(), shown(dialog.findViewById(R.id.layout1)));
		assertEquals("看跌 " + shake.stockModel.getBearish(), shown(dialog.findViewById(R.id.rl_bearish)));
		// Index 1 of the store's vote pair is the bearish count. It is read before the click, so
		// the expected value is that count plus one.
		int bearish = server().store.votes.get(shake.stockModel.getStockCode())[1];
		dialog.findViewById(R.id.rl_bearish).performClick();
		// The vote is sent asynchronously. For example, a count of 5 before the click must come to
		// show as "看跌 6".
		await(() -> shown(dialog.findViewById(R.id.rl_bearish)).equals("看跌 " + (bearish + 1)));
	}

	@Test
	public void aStockTheQuoteServerDoesNotListIsShownWithoutItsChange() throws Exception {
		signIn("cipher-shake-3");
		LinkServer quotes = new LinkServer(new Market());
		// Clearing the market's stocks leaves the quote server running but knowing no codes, so
		// the lookup for the shaken stock finds no entry.
		quotes.market.stocks.clear();
		// The app reaches quotes through the static AppUtil2.hqLink. start(0) returns the port the
		// server was given.
		AppUtil2.hqLink = new NetworkLink(RuntimeEnvironment.getApplication(), "127.0.0.1:" + quotes.start(0), 0);
		try {
			final StockShakeActivity shake = Robolectric.buildActivity(StockShakeActivity.class).setup().get();
			shake(shake);
			View dialog = shake.resultDialog.findViewById(R.id.layout1).getRootView();
			assertEquals(shake.stockModel.getStockCode(), ((TextView) dialog.findViewById(R.id.tv_stock_code)).getText().toString());
			// With no market entry for the code, the code still shows but the change field stays
			// empty.
			assertEquals("", ((TextView) dialog.findViewById(R.id.tv_stock_add)).getText().toString());
		} finally {
			// hqLink is static, so it is shut down and set back to null before the server stops.
			// This leaves other tests no link to a stopped server.
			AppUtil2.hqLink.shutdown(RuntimeEnvironment.getApplication());
			AppUtil2.hqLink = null;
			quotes.stop();
		}
	}

	@Test
	public void aShakeShowsAStockWithItsChangeTakesAVoteAndOpensItsQuote() throws Exception {
		signIn("cipher-shake-1");
		LinkServer quotes = new LinkServer(new Market());
		AppUtil2.hqLink = new NetworkLink(RuntimeEnvironment.getApplication(), "127.0.0.1:" + quotes.start(0), 0);
		try {
			final StockShakeActivity shake = Robolectric.buildActivity(StockShakeActivity.class).setup().get();
			shake(shake);

			View dialog = shake.resultDialog.findViewById(R.id.layout1).getRootView();
			String code = ((TextView) dialog.findViewById(R.id.tv_stock_code)).getText().toString();
			String change = ((TextView) dialog.findViewById(R.id.tv_stock_add)).getText().toString();
			// The name shown must match the quote server's market entry for the code the dialog
			// shows.
			assertEquals(quotes.market.find(code).name, shake.stockModel.getStockName());
			// The change must be a signed decimal such as +1.23 or -0.50.
			assertEquals(true, change.matches("[+-]\\d+\\.\\d+"));

			// Index 0 of the store's vote pair is the bullish count, read before the vote.
			int bullish = server().store.votes.get(code)[0];
			dialog.findViewById(R.id.rl_bullish).performClick();
			// textView2 shows the bullish count. For example, 3 before the click must become "4".
			await(() -> ((TextView) dialog.findViewById(R.id.textView2)).getText().toString().equals(String.valueOf(bullish + 1)));

			// Tapping the stock line opens MainActivity and hands it the code through the
			// PARAM_STOCKCODE parameter.
			dialog.findViewById(R.id.layout1).performClick();
			assertEquals(MainActivity.class.getName(), next(shake).getComponent().getClassName());
			assertEquals(code, AppUtil2.getParam("PARAM_STOCKCODE", false));
		} finally {
			AppUtil2.hqLink.shutdown(RuntimeEnvironment.getApplication());
			AppUtil2.hqLink = null;
			quotes.stop();
		}
	}
}
