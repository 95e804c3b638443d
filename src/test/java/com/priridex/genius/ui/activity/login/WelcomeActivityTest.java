/*
 * Drives the launcher through its start-up branches against a fresh in-process community server
 * and asserts which screen it starts next. setUp gives the server version number 1, and only the
 * update test raises it to 2, where a forced-update dialog is expected instead of any navigation.
 * The guide flag and the encrypted phone held in preferences choose the branch: guide, sign-in
 * then home, or login. The network test builds the controller without setup so that connectivity
 * can be cut before the start-up checks run.
 */
package com.priridex.genius.ui.activity.login;

import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cynoria.genius.mobile.R;
import com.normevo.genius.sec.RsaKey;
import com.priridex.genius.CommunityTestSupport;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.community.CommunityServer;
import server.community.CommunityStore;

/** The launcher: network and version check, then guide, auto-login or the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private CommunityServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
		server.store.versionNum = 1;
	}

	/**
	 * Setup runs create, start and resume, so the launcher's start-up checks have run before
	 * callers read the started intent with next.
	 */
	private WelcomeActivity launch() {
		return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	}

	@Test
	public void firstRunOpensTheGuide() throws Exception {
		// No preference is set, so the guide flag is absent and the guide is the expected target.
		assertEquals(GuideActivity.class.getName(), next(launch()).getComponent().getClassName());
	}

	@Test
	public void aStoredPhoneSignsInAndOpensHome() throws Exception {
		// The stored phone is the RSA cipher of the number, and the same cipher is sent as the
		// mobile field in both server calls below.
		String cipher = RsaKey.encrypt("13900000001", RsaKey.RSA_PADDING);
		CommunityStore.Session session = new CommunityStore.Session();
		// The login line below reads session.smsCode from the same session after the code request
		// has run on it, so these two answers have to stay in this order.
		server.store.answer("v/valid_code", CommunityStore.obj("mobile", cipher), session);
		server.store.answer("u/app_proto_login", CommunityStore.obj("mobile", cipher, "validCode", session.smsCode), session);
		PrefsHelper.putValue(RuntimeEnvironment.getApplication(), PrefKeys.HAS_GUIDE_KEY, true);
		PrefsHelper.putValue(RuntimeEnvironment.getApplication(), PrefKeys.PHONE_NUMBER_KEY, cipher);

		assertEquals(HomeActivity.class.getName(), next(launch()).getComponent().getClassName());
		// A successful sign-in also has to leave the server's session cookie in preferences.
		assertTrue(PrefsHelper.getStoredCookie(RuntimeEnvironment.getApplication()).startsWith("JSESSIONID="));
	}

	@Test
	public void aStoredPhoneTheServerNoLongerSignsInOpensLogin() throws Exception {
		PrefsHelper.putValue(RuntimeEnvironment.getApplication(), PrefKeys.HAS_GUIDE_KEY, true);
		// Unlike the test above, this number is not signed in on the server beforehand, so the
		// launcher falls back to the login screen.
		PrefsHelper.putValue(RuntimeEnvironment.getApplication(), PrefKeys.PHONE_NUMBER_KEY, RsaKey.encrypt("13900000009", RsaKey.RSA_PADDING));
		assertEquals(LogActivity.class.getName(), next(launch()).getComponent().getClassName());
	}

	@Test
	public void noStoredPhoneOpensLogin() throws Exception {
		PrefsHelper.putValue(RuntimeEnvironment.getApplication(), PrefKeys.HAS_GUIDE_KEY, true);
		assertEquals(LogActivity.class.getName(), next(launch()).getComponent().getClassName());
	}

	@Test
	public void aNewerServerVersionForcesTheUpdate() throws Exception {
		server.store.versionNum = 2;
		final WelcomeActivity activity = launch();
		// The version check answers asynchronously, so the test waits for the dialog instead of
		// asserting right after launch.
		CommunityTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		// the dialog stays in front: nothing is started until the user chooses
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// getNextStartedActivity is null here, which shows that nothing was launched while the
		// dialog waits for a choice.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.must_update), shadowOf(dialog).getMessage().toString());
		// Confirming sends a MAIN intent with the HOME category, which leaves for the device's
		// home screen rather than opening another app screen, and it finishes the launcher.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent home = next(activity);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutANetworkItAsksToRetry() {
		// The controller is built without setup so that network state can be changed before
		// onCreate performs its check.
		org.robolectric.android.controller.ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class);
		ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// Every reported network is marked disconnected, because a single connected one would let
		// the check pass.
		for (android.net.NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED);
		}
		controller.setup();
		assertEquals("网络不可用，请检查网络连接是否正常", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
