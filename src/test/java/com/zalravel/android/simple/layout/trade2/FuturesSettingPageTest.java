/*
 * Checks that the futures order defaults page keeps what is saved. The test sets the direction,
 * the close-position kind and a count, then confirms on the form and in the dialog. It then opens
 * the page again through a new MainActivity and reads the two spinners back.
 */
package com.zalravel.android.simple.layout.trade2;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Futures order defaults (4706): saved on confirm, shown again when the page next opens. */
@RunWith(RobolectricTestRunner.class)
public class FuturesSettingPageTest {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void theSavedDefaultsComeBack() throws Exception {
		// open logs in first, as it does for every trade page.
		FuturesSettingPage page = TradeSession.open(4706, FuturesSettingPage.class);
		((Spinner) page.findViewWithTag("tzttradefutures_setting_fangxiang")).setSelection(1);
		((Spinner) page.findViewWithTag("tzttradefutures_setting_sellchangwei")).setSelection(2);
		((EditText) page.findViewWithTag("tzttradefutures_setting_count")).setText("2");
		TradeSession.submit(page, "确定");
		TradeSession.press("确定");

		// Opening the page again builds a new activity and page, so the selections can come only
		// from what was saved.
		page = TradeSession.open(4706, FuturesSettingPage.class);
		// The spinners must come back at positions 1 and 2, whose items are 卖出 and 平今.
		assertEquals("卖出", ((Spinner) page.findViewWithTag("tzttradefutures_setting_fangxiang")).getSelectedItem());
		assertEquals("平今", ((Spinner) page.findViewWithTag("tzttradefutures_setting_sellchangwei")).getSelectedItem());
	}
}
