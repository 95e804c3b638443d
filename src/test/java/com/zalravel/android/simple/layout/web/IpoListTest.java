/*
 * Opens page 12333 in a WebPageView2 and checks the URL its WebView loaded. It then fetches the
 * issue list straight from the same server, replacing the page path with the reqxml request for
 * action 540. The test checks one full row dated today, the order of two codes and the absence of
 * a third.
 */
package com.zalravel.android.simple.layout.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zalravel.android.simple.layout.trade.TradeSession;

import java.io.InputStream;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upcoming new issues (12333): the configured page, and the list it asks the trade server for. */
@RunWith(RobolectricTestRunner.class)
public class IpoListTest {
	@Rule
	public final TradeSession.Running session = new TradeSession.Running();

	@Test
	public void theUpcomingIssuesPageListsIssuesFromToday() throws Exception {
		WebPageView2 page = TradeSession.open(12333, WebPageView2.class);
		String url = shadowOf(TradeSession.find(page, WebView.class)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/ipo.html?Status=0"));
		String list;
		// Only the path is replaced, so the request goes to the same host and port that served the
		// page.
		try (InputStream in = new URL(url.replace("/ipo.html?Status=0", "/reqxml?action=540&Status=0")).openStream()) {
			list = new String(in.readAllBytes(), "UTF-8");
		}
		// The row's fields are joined by '|', and its last field is the date that
		// server.IpoActions.day(0) gives for today.
		assertTrue(list, list.contains("732018|远航股份|9.56|20000|" + server.IpoActions.day(0)));
		// 732018 must appear before 732001 in the list.
		assertTrue(list, list.indexOf("732018") < list.indexOf("732001"));
		assertEquals(-1, list.indexOf("300901"));
	}
}
