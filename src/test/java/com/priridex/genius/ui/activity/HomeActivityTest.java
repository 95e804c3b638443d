/*
 * Starts HomeActivity under Robolectric against the community server that CommunityTestSupport
 * keeps on loopback, and checks tab switching, the guest's path to login and a renewed sign-in.
 * Each test signs in a different phone, so the sessions kept in the shared server's store do not
 * collide. The guest test only starts the server and marks the user temporary instead. The waits
 * go through await, which runs the main looper until the condition holds or ten seconds pass.
 */
package com.priridex.genius.ui.activity;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.CommunityTestSupport;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.ui.activity.community.CommunityIndexFragment;
import com.priridex.genius.ui.activity.dynamic.DynamicFragment;
import com.priridex.genius.ui.activity.login.LogActivity;
import com.priridex.genius.ui.fragment.CustomerSelectFragment;
import com.priridex.genius.ui.fragment.MineFragment;
import com.priridex.genius.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The home screen: its tabs, the guest's way to the Mine tab, and a new session when the old one lapsed. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void theTabsShowTheirPages() throws Exception {
		signIn("cipher-home-1");
		HomeActivity home;
		RadioGroup tabs;
		final View feed;
		// Holding the store's monitor keeps the server's answers back, so the switch to the
		// self-select tab happens before the feed gets its data.
		synchronized (server().store) { // the server answers (the feed's ads among them) once 行情 is on show
			home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			assertTrue(home.currentFragment instanceof DynamicFragment);
			feed = home.currentFragment.getView();
			tabs = (RadioGroup) home.findViewById(R.id.main_radio_a);
			tabs.check(R.id.rb_self_select);
		}
		final ViewPager ads = (ViewPager) feed.findViewById(R.id.dy_viewpager);
		// The share cache entry and the ads pager's adapter are both set only after the held-back
		// answers have been handled.
		await(() -> ApiUrls.shareModelCache.containsKey("SAY") && ads.getAdapter() != null);
		assertTrue(home.currentFragment instanceof CustomerSelectFragment);
		assertEquals(View.GONE, feed.getVisibility()); // the feed, its ads come late, not showing through 行情
		tabs.check(R.id.rb_tv_person_main);
		assertTrue(home.currentFragment instanceof CommunityIndexFragment);
		tabs.check(R.id.rb_tv_user_main);
		assertTrue(home.currentFragment instanceof MineFragment);
	}

	@Test
	public void theMarketSubTabShowsItsListsAfterTheSelfSelectOne() throws Exception {
		signIn("cipher-home-3");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_self_select);
		// Opens the self-select sub-tab first and the market one second; the market lists must
		// still fill after that order.
		home.findViewById(R.id.ll_self_select).performClick();
		home.findViewById(R.id.ll_market).performClick();
		final android.view.View lists = home.findViewById(R.id.self_select_content);
		await(() -> CommunityTestSupport.shown(lists).contains("大盘指数"));
	}

	@Test
	public void aGuestPickingMineIsSentToLogin() throws Exception {
		server();
		// There is no signIn here: the server is started, and IS_TEMP_KEY marks the user as a
		// guest.
		PrefsHelper.putValue(app, PrefKeys.IS_TEMP_KEY, true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_tv_user_main);
		assertEquals(LogActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void aLapsedSessionSignsInAgainWithTheStoredPhone() throws Exception {
		signIn("cipher-home-2");
		// Dropping the session on the server leaves the stored cookie pointing at a session the
		// server no longer knows.
		server().store.sessions.remove("s-cipher-home-2");
		Robolectric.buildActivity(HomeActivity.class).setup();
		// The stored cookie changes only once the app has signed in again.
		await(() -> !PrefsHelper.getStoredCookie(app).equals("JSESSIONID=s-cipher-home-2"));
		// JSESSIONID= is 11 characters, so a cookie of JSESSIONID=abc yields the key abc in the
		// store's sessions map.
		String session = PrefsHelper.getStoredCookie(app).substring("JSESSIONID=".length());
		// The new session must belong to the same user id that the app kept.
		assertEquals(PrefsHelper.getStoredUserId(app), server().store.sessions.get(session).userId);
	}
}
