/*
 * Tests registration by phone and SMS code in RegisterActivity, and the last page of
 * GuideActivity. Registration requests a code, reads it from the server session keyed by the
 * stored cookie, and registers. It then checks that the stored phone value makes the server's auto
 * login answer SUCCESS, and that a second registration of the same phone is refused. The guide
 * test moves to the last page, taps it, and expects the login screen and the guide flag set.
 */
package com.priridex.genius.ui.activity.login;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.next;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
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

import server.community.CommunityStore;

/** Registering by phone and SMS code, and the guide's last page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndGuideTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void registeringSignsInAndKeepsThePhoneForAutoLogin() throws Exception {
		server();
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// the title bar on top of the form
		View title = activity.findViewById(R.id.tv_title_topbar), form = activity.findViewById(R.id.et_uerphone_regist);
		// Positions are compared only after layout, because heights and tops are zero until the
		// views are measured.
		await(() -> form.getHeight() > 0);
		// The title bar's container must end at or above the form's top, so the two do not
		// overlap.
		assertTrue(((View) title.getParent()).getBottom() <= form.getTop());
		((EditText) activity.findViewById(R.id.et_uerphone_regist)).setText("13600000004");
		activity.findViewById(R.id.bt_user_register).performClick();
		await(() -> "获取短信验证码成功".equals(toast()));
		String cookie = PrefsHelper.getStoredCookie(app);
		CommunityStore.Session session = server().store.sessions.get(cookie.substring("JSESSIONID=".length()));
		((EditText) activity.findViewById(R.id.et_user_register)).setText(session.smsCode);
		activity.findViewById(R.id.bt_regist).performClick();

		assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(PrefsHelper.getBoolean(app, PrefKeys.CAN_AUTO_LOGIN_KEY));
		String phone = PrefsHelper.getString(app, PrefKeys.PHONE_NUMBER_KEY);
		// The stored phone value is sent as cipherText to u/app_auto_login with a new, empty
		// session. A SUCCESS code shows that the kept value is one the server accepts for auto
		// login.
		assertEquals("SUCCESS", ((com.google.gson.JsonObject) server().store.answer("u/app_auto_login",
				CommunityStore.obj("cipherText", phone), new CommunityStore.Session())).get("code").getAsString());

		RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) again.findViewById(R.id.et_uerphone_regist)).setText("13600000004");
		again.findViewById(R.id.bt_user_register).performClick();
		final CommunityStore.Session[] sent = new CommunityStore.Session[1];
		// The session is re-read on each poll because its code is set only once the server has
		// sent it. The one-element array carries the session out of the lambda.
		await(() -> (sent[0] = server().store.sessions.get(PrefsHelper.getStoredCookie(app).substring("JSESSIONID=".length()))).smsCode != null);
		((EditText) again.findViewById(R.id.et_user_register)).setText(sent[0].smsCode);
		again.findViewById(R.id.bt_regist).performClick();
		// A second registration of the same phone is refused with a toast.
		await(() -> "该手机号已注册".equals(toast()));
	}

	@Test
	public void tappingTheLastGuidePageOpensLogin() throws Exception {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
		// After moving to item 2, the pager's last child is clicked as that page's view.
		pager.setCurrentItem(2);
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		assertEquals(LogActivity.class.getName(), next(activity).getComponent().getClassName());
		// The tap opens LogActivity and sets HAS_GUIDE_KEY in the prefs.
		assertTrue(PrefsHelper.getBoolean(app, PrefKeys.HAS_GUIDE_KEY));
	}
}
