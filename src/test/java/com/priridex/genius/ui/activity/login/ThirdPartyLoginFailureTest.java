/*
 * Checks that tapping each of the three third-party sign-in buttons ends in a failure toast when
 * no community server is running. The toast count is taken right after each click, so a wait
 * passes only on a toast shown after that click, not on one left from the previous button.
 */
package com.priridex.genius.ui.activity.login;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.toast;

import com.cynoria.genius.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A third-party sign-in while the community server does not answer (none is started in this class). */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginFailureTest {

	@Test
	public void eachPlatformSaysTheLoginFailed() throws Exception {
		LogActivity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
		for (int id : new int[] { R.id.login_qq, R.id.login_weixin, R.id.login_sina }) {
			activity.findViewById(id).performClick();
			final int shown = ShadowToast.shownToastCount();
			await(() -> ShadowToast.shownToastCount() > shown && "登录失败".equals(toast()));
		}
	}
}
