package com.zalravel.android.simple.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cynoria.genius.mobile.R;
import com.zalravel.android.simple.layout.GjscStyleHq.SmsLoginPage;
import com.zalravel.android.simple.layout.trade.TradeSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A login-only page asked for without the module's mobile login opens the login page (through the container's top bar). */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
	@After
	public void stop() throws Exception {
		TradeSession.stop();
	}

	@Test
	public void tradeLoginWithoutMobileLoginShowsTheLoginPage() throws Exception {
		TradeSession.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View root = activity.getLayoutInflater().inflate(R.layout.fragment_market, null);
		activity.setContentView(root);
		final PageHost host = new PageHost(activity, root, R.id.tztViewGroupLinearLayout, R.id.tztViewGroup, 0, 1206);
		host.startLayout();
		TradeSession.await(() -> host.pageView.currentView instanceof BasePageLayout);
		assertTrue(AppUtil2.isEmpty(AppManager.clientIp));
		// a web page's link to the trade login (2050), as the container handles its action URLs
		host.pageView.handleUrlAction((BasePageLayout) host.pageView.currentView, 0, "http://action:2050/");
		assertEquals(2001, AppManager.getInstance().lastPopupCode);
		assertTrue(AppManager.getInstance().popupWindow.isShowing());
		assertTrue(AppManager.getInstance().popupWindow.getContentView() instanceof SmsLoginPage);
	}
}
