/*
 * Clears all accounts from the trade menu and follows the app through its restart, with a trade
 * session started before the test and stopped after it. The test saves a mobile password so local
 * store 18 is not empty. It then installs a SecurityManager that records the exit status and
 * refuses the exit. Finally it triggers menu action 1991, confirms it, and checks the exit status,
 * the emptied store, the reset flags and the restart intent.
 */
package com.zalravel.android.simple.layout.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.tztRestartActivity;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.layout.trade.TradeSession;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Clearing the accounts from the trade menu (web.TradePage, item 1991): the stores wiped, the sessions ended, the app restarted. */
@RunWith(RobolectricTestRunner.class)
public class ClearDataTest {
	@Before
	public void start() throws Exception {
		TradeSession.start();
	}

	@After
	public void stop() throws Exception {
		// The exit-blocking manager is removed before teardown, so later code and tests can exit
		// normally again.
		System.setSecurityManager(null);
		TradeSession.stop();
	}

	@Test
	public void clearingTheAccountsWipesThemAndRestartsTheApp() throws Exception {
		TradePage menu = TradeSession.open(4046, TradePage.class);
		AppManager.getInstance().saveMobilePass(AppManager.activity, true);
		// Precondition: the store has content, so the size of 0 checked later comes from the
		// clearing.
		assertTrue(new LocalStore(18, false).size() > 0);
		// the restart ends the process (System.exit): the exit is caught here
		final List<Integer> exits = new CopyOnWriteArrayList<Integer>();
		System.setSecurityManager(new SecurityManager() {
			// Left empty so every other permission check passes; only exits are intercepted.
			@Override
			public void checkPermission(Permission p) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				// The status is recorded first; the throw then makes System.exit fail instead of
				// ending the test JVM.
				throw new SecurityException("exit " + status);
			}
		});
		ListItem item = new ListItem();
		item.action = "1991";
		menu.handleItemAction(item);
		// Confirms the dialog that item 1991 opens, using the button labelled 清理.
		TradeSession.press("清理");
		TradeSession.await(() -> !exits.isEmpty());
		// The recorded exit status must be 10.
		assertEquals(10, (int) exits.get(0));
		assertEquals(0, new LocalStore(18, false).size());
		assertFalse(AppManager.defaultBusy || AppManager.fundMarketAllowed);
		Intent restart = shadowOf(AppManager.activity).getNextStartedActivity();
		assertEquals(tztRestartActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals("padrestart", restart.getStringExtra("restarttype"));
	}
}
