/*
 * Drives the push settings page through Robolectric against the local link server that
 * TradeSession starts. The tests check three things: the time range is read from and written back
 * to the server's market, switching push on is kept and starts ConnectionHolder as a service, and
 * a tapped push message opens its web page. Each test starts the session, sets AppManager.clientIp
 * so the app counts as signed in to quotes, and stops the session in a finally block. The helpers
 * find views by their text or by a menu row's action rather than by id, and await polls for
 * replies handled on the link's thread.
 */
package com.zalravel.android.simple.layout.stocksearch;

import static com.priridex.genius.CommunityTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.ConnectionHolder;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.app.tztActivityMsg;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.layout.hkstocktong.HkMarketTest;
import com.zalravel.android.simple.layout.trade.TradeSession;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.LinkServer;
import server.Market;

/** The push settings (1140), from the settings menu (1006), and a tapped push message. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

	/**
	 * Looks only at views returned by getTouchables, so a TextView with matching text that is not
	 * touchable is never clicked. The first exact match in that order is clicked and the search
	 * stops there, so when two views share the text only the earlier one is pressed.
	 */
	static void tap(View root, String text) {
		for (View v : root.getTouchables())
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
				v.performClick();
				return;
			}
		// With no match the test fails here, naming the text, instead of failing later on an await
		// that runs out of time.
		throw new AssertionError("no " + text);
	}

	@Test
	public void theTimeRangeComesFromTheServer() throws Exception {
		HkMarketTest.reopenQuoteLink();
		LinkServer server = TradeSession.start();
		AppManager.clientIp = "13900000007"; // signed in to quotes, as the SMS login (2001) leaves it
		try {
			// The server keeps times as hour-minute digits with no colon, so the page must format
			// them: 930 shows as 9:30 and 1500 as 15:00, which gives the awaited text 9:30-15:00.
			server.market.pushTimes.put("", new String[] { "930", "1500" });
			final PushSettingsPage page = HkMarketTest.open(1140, PushSettingsPage.class);
			// The null check covers the time before the page has built its row; the text is then
			// polled until the server's reply has been shown.
			await(() -> page.timeRangeView != null && "9:30-15:00".equals(page.timeRangeView.getText().toString()));
		} finally {
			TradeSession.stop();
		}
	}

	@Test
	public void pushSwitchedOnIsKeptAndStartsTheMessageService() throws Exception {
		TradeSession.start();
		AppManager.clientIp = "13900000007";
		try {
			// Set before buildActivity, since the activity reads this static while it sets up and
			// opens that page first.
			MainActivity.viewCode = 1006; // the settings menu
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			final View root = main.getWindow().getDecorView();
			openPushSettings(root).acceptToggle.performClick();
			tap(root, "确定");
			// The page's 确定 does not raise the dialog at once, so the test waits for it before it
			// taps the dialog's own 确定.
			await(() -> ShadowDialog.getLatestDialog() != null);
			tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
			// Clearing the flag and then calling loadPushSettings shows that the switch was
			// stored, not just held in memory, because only the stored value can set it back to
			// true.
			AppManager.getInstance().autoPushMsg = false;
			AppManager.getInstance().loadPushSettings(); // as the next start reads it
			assertTrue(AppManager.getInstance().autoPushMsg);
			// getNextStartedService returns the service start that the application's shadow
			// recorded, so the toggle must have started ConnectionHolder.
			assertEquals(ConnectionHolder.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
		} finally {
			TradeSession.stop();
		}
	}

	/** The range's editor (dialog 931, its words whole): its start time picked, its 确定, then the page's 确定 send the range (41034). */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theTimeRangeIsEditedAndSaved() throws Exception {
		LinkServer server = TradeSession.start();
		AppManager.clientIp = "13900000007";
		try {
			MainActivity.viewCode = 1006; // the settings menu
			final View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
			final PushSettingsPage page = openPushSettings(root);
			page.acceptToggle.performClick();
			page.timeRangeView.performClick();
			await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			android.app.AlertDialog editor = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
			// its labels whole at the dialogs' text size
			java.util.ArrayList<View> labels = new java.util.ArrayList<View>();
			// findViewsWithText gathers every view in the editor whose text holds 起始时间; the first
			// of them is taken as the label.
			editor.getWindow().getDecorView().findViewsWithText(labels, "起始时间", View.FIND_VIEWS_WITH_TEXT);
			TextView label = (TextView) labels.get(0);
			// The check depends on the native graphics mode the test declares, in which text is
			// measured and views are laid out with real widths.
			assertTrue(label.getPaint().measureText("起始时间") <= label.getWidth());
			// 08:00 is the start time the editor shows before any change, and tapping it opens a
			// TimePickerDialog, which becomes the latest dialog.
			tap(editor.getWindow().getDecorView(), "08:00");
			android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateTime(9, 15);
			picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			editor.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			// Only the start was changed, so 9:15 joins the unchanged end of 20:00.
			await(() -> "9:15-20:00".equals(page.timeRangeView.getText().toString()));
			tap(root, "确定");
			// The range is sent in the same colonless form the server supplies, so 9:15 becomes
			// 915 and 20:00 becomes 2000.
			await(() -> java.util.Arrays.equals(new String[] { "915", "2000" }, server.market.pushTimes.get("")));
		} finally {
			TradeSession.stop();
		}
	}

	@Test
	public void aTappedPushMessageOpensItsPage() throws Exception {
		// The returned message supplies the title, socid and type that the tap intent carries
		// below.
		Market.PushMessage message = TradeSession.start().market.push("1", "浦发银行分红公告", "每10股派发现金红利2.00元", "600000", 1, 0);
		AppManager.clientIp = "13900000007";
		AppManager.getInstance().autoPushMsg = true; // switched on in 1140
		try {
			MainActivity.viewCode = 0; // the module's start: its head page starts the message service
			final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Waits until the push handler registered with ConnectionHolder is the main page view,
			// so the message service is running before the tap is simulated.
			await(() -> ConnectionHolder.getPushHandler() == main.viewManager.pageView);
			Intent tapped = new Intent(main, tztActivityMsg.class).putExtra("Title", message.title)
					.putExtra("Socid", message.socid).putExtra("Type", message.type);
			Robolectric.buildActivity(tztActivityMsg.class, tapped).setup();
			// The tag 1636 marks the page that the tap opens in the main activity.
			await(() -> "1636".equals(main.viewManager.pageView.currentView.getTag()));
			String page = shadowOf(TradeSession.find(main.viewManager.pageView.currentView, WebView.class)).getLastLoadedUrl();
			// The query carries the message's socid and type, both 1 here.
			assertTrue(page, page.endsWith("/pushtext.html?socid=1&type=1"));
			// what the page asks for
			try (InputStream in = new URL(page.replace("/pushtext.html?", "/reqxml?action=41048&")).openStream()) {
				String shown = new String(in.readAllBytes(), "UTF-8");
				assertTrue(shown, shown.contains("浦发银行分红公告") && shown.contains("每10股派发现金红利2.00元"));
			}
		} finally {
			// AppManager.getInstance() returns a shared instance, so the flag is switched back off
			// to keep it from reaching later tests.
			AppManager.getInstance().autoPushMsg = false;
			TradeSession.stop();
		}
	}

	/** The settings menu's (1006) row 1140 tapped: the push settings page it opens. */
	private static PushSettingsPage openPushSettings(View root) throws Exception {
		// The menu list is filled in after setup, so the test waits for it before it reads the
		// adapter.
		await(() -> TradeSession.find(root, StockListView.class) != null);
		StockListView menu = TradeSession.find(root, StockListView.class);
		int row = 0;
		// The loop has no upper bound of its own, so a menu without a 1140 row ends in the
		// adapter's own exception.
		while (!"1140".equals(((ListItem) menu.getAdapter().getItem(row)).action))
			row++;
		// Clicks the row through the list with a view the adapter builds and an id equal to the
		// row, as a user's tap would.
		menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
		await(() -> TradeSession.find(root, PushSettingsPage.class) != null);
		return TradeSession.find(root, PushSettingsPage.class);
	}
}
