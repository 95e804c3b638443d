/*
 * Tests the login screen against the community test server. Each test builds a fresh LogActivity
 * and reads the outcome from toasts, the next started intent and the values PrefsHelper stored.
 * The SMS tests first request a code, then read it back from the server session found through the
 * stored JSESSIONID cookie, so the code typed is the one the server issued. The guest and QQ
 * logins need only a click, and the WeChat login is primed so its nickname is already taken.
 */
package com.priridex.genius.ui.activity.login;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.community.CommunityServer;
import server.community.CommunityStore;

/** The login screen: SMS code, guest, a third-party platform, and its own checks. */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private LogActivity open() {
		return Robolectric.buildActivity(LogActivity.class).setup().get();
	}

	private static String home() {
		return HomeActivity.class.getName();
	}

	@Test
	public void anEmptyPhoneGetsTheScreensMessage() {
		LogActivity activity = open();
		activity.findViewById(R.id.bt_login).performClick();
		assertEquals(activity.getString(R.string.please_enter_phone_number), toast());
	}

	@Test
	public void theSmsCodeSignsInAndKeepsThePhoneForAutoLogin() throws Exception {
		final CommunityServer server = server();
		LogActivity activity = open();
		((EditText) activity.findViewById(R.id.et_phone_number)).setText("13700000002");
		// Requesting the code leaves a session cookie in the prefs. The part after "JSESSIONID="
		// is the session's key in the store, and that session holds the SMS code that was sent.
		activity.findViewById(R.id.tv_valid_code).performClick();
		await(() -> "获取短信验证码成功".equals(toast()));
		String cookie = PrefsHelper.getStoredCookie(app);
		CommunityStore.Session session = server.store.sessions.get(cookie.substring("JSESSIONID=".length()));
		((EditText) activity.findViewById(R.id.et_valid_code)).setText(session.smsCode);
		activity.findViewById(R.id.bt_login).performClick();

		// A successful SMS login opens HomeActivity and keeps a real user for auto login. The
		// stored user id is the session's, the user is not temporary, and the phone key is not
		// empty.
		assertEquals(home(), next(activity).getComponent().getClassName());
		assertEquals(session.userId, PrefsHelper.getStoredUserId(app));
		assertFalse(PrefsHelper.isTempUser(app));
		assertTrue(PrefsHelper.getBoolean(app, PrefKeys.CAN_AUTO_LOGIN_KEY));
		assertFalse(PrefsHelper.getString(app, PrefKeys.PHONE_NUMBER_KEY).isEmpty());
	}

	@Test
	public void aWrongCodeIsRefused() throws Exception {
		server();
		LogActivity activity = open();
		((EditText) activity.findViewById(R.id.et_phone_number)).setText("13700000003");
		activity.findViewById(R.id.tv_valid_code).performClick();
		await(() -> "获取短信验证码成功".equals(toast()));
		((EditText) activity.findViewById(R.id.et_valid_code)).setText("000000x");
		activity.findViewById(R.id.bt_login).performClick();
		await(() -> "验证码错误".equals(toast()));
		assertEquals("", PrefsHelper.getStoredUserId(app));
	}

	@Test
	public void aGuestIsSignedInAsTemporary() throws Exception {
		server();
		LogActivity activity = open();
		// The guest button signs in without any input, as a temporary user holding a session
		// cookie.
		activity.findViewById(R.id.immediate_game_bt).performClick();
		assertEquals(home(), next(activity).getComponent().getClassName());
		assertTrue(PrefsHelper.isTempUser(app));
		assertTrue(PrefsHelper.getStoredCookie(app).startsWith("JSESSIONID="));
	}

	@Test
	public void qqSignsInThroughTheSocialSdkAndATakenNicknameAsksForAnother() throws Exception {
		CommunityServer server = server();
		// Removing every user with an openKey means the QQ login below meets no earlier
		// third-party account in the store.
		server.store.users.removeIf(u -> u.has("openKey"));
		LogActivity first = open();
		first.findViewById(R.id.login_qq).performClick();
		assertEquals(home(), next(first).getComponent().getClassName());
		assertEquals("MOBILE", PrefsHelper.getStoredCustomerType(app));

		// the WeChat account's nickname is already someone's
		server.store.answer("login/weixin", CommunityStore.obj("openid", "other", "nickname", "weixin用户"), new CommunityStore.Session());
		LogActivity second = open();
		second.findViewById(R.id.login_weixin).performClick();
		Intent intent = next(second);
		// The clash opens DuplicateNickNameActivity with thirdPartType 0 and the platform's
		// account object as a string extra.
		assertEquals(DuplicateNickNameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("thirdPartType", -1));
		assertNotNull(intent.getStringExtra("thirdPartJObj"));
	}
}
