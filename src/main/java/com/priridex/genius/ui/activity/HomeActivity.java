/*
 * Hosts the main tab screen and some app-wide static state. onCreate stores the screen size in
 * static fields, with the width later read by CommentActivity's preview. It then makes the CISC
 * folder, sets up an HTTP client with no response caching, selects the first tab through the radio
 * group's listener, requests the share count and loads the stock pool. b_2 events from EventBus
 * lead either to the login screen or to an auto-login, and saveCookies turns a client's cookie
 * store into the stored cookie string. Back exits only on a second press within 500 ms.
 */
package com.priridex.genius.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.net.LoginApi;
import com.priridex.genius.ui.activity.login.LogActivity;
import com.priridex.genius.ui.base.BaseFragmentActivityProcessing;
import com.priridex.genius.ui.fragment.CustomerSelectFragment;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.b_2;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ypy.eventbus.EventBus;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainApplication;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class HomeActivity extends BaseFragmentActivityProcessing
{
	/**
	 * Size of the visible window frame, static so other code can read it; refreshed whenever this
	 * window regains focus.
	 */
	public static PageContext screenInfo;
	FrameLayout contentLayout;
	private RadioGroup mainRadioGroup;
	RadioButton rbHome;
	RadioButton rbMarket;

	private HttpUtils httpClient;
	int currentTab = 0;
	Fragment currentFragment = null;
	/**
	 * Static and shared, so the pool outlives this activity; Vector synchronizes each call.
	 */
	public static Vector<StockEntry> stockPool = new Vector<StockEntry>();

	FragmentPagerAdapter pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
	private Toast exitToast;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// Read before the window has focus; onWindowFocusChanged reads it again once it does.
		screenInfo = getScreenInfo(this);
		// Paired with unregister in onDestroy; b_2 events arrive in onEvent.
		EventBus.getDefault().register(this);

		MainApplication.addActivity(this);

		// 获取当前屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width and height in pixels; CommentActivity's fitImageView sizes its preview from
		// the width.
		MainApplication.sessionCount = dm.widthPixels;
		MainApplication.visitCount = dm.heightPixels;


		File file = Environment.getExternalStoragePublicDirectory("CISC");
		// Creates the public CISC folder when no directory exists at that path.
		if (!file.exists() || !file.isDirectory()) {
			file.mkdirs();
		}

		httpClient = new HttpUtils();
		httpClient.configCurrentHttpCacheExpiry(0L);
		httpClient.configTimeout(30*1000);

		contentLayout = (FrameLayout)findViewById(R.id.layout_content);
		mainRadioGroup = (RadioGroup)findViewById(R.id.main_radio_a);
		mainRadioGroup.setOnCheckedChangeListener(new HomeTabCheckListener(this));
		// Checked after the listener is set, so the listener also sees this first selection.
		mainRadioGroup.check(R.id.rb_tv_dynamic_main);

		requestShareCount();
		loadStockPool();
	}

	/**
	 * Writes nothing and skips super, so no view or fragment state is put into the bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	private void requestShareCount() {
		RequestParams params = new RequestParams();
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));

		// Sent with the stored cookie; HomeUserInfoCallback handles the reply.
		httpClient.send(HttpRequest.HttpMethod.GET, "https://api.example:18080/genius_api/m/u/share_cnt.m", params, new HomeUserInfoCallback(this));
	}


	/**
	 * Time in ms of the last press that showed the exit notice; starting at 0 makes the first
	 * press always show it.
	 */
	private long lastBackTime = 0;

	@Override
	public void onBackPressed() {
		// a stock's detail opened in the 行情 tab goes back to its list first
		if (currentFragment instanceof CustomerSelectFragment && ((CustomerSelectFragment) currentFragment).backPage()) {
			return;
		}
		// A press more than 500 ms after the last notice shows the notice again and resets the
		// time; a press within 500 ms exits. E.g. presses at 10000 and 10300 exit, while at 10000
		// and 10600 the second only shows the notice. The single Toast is reused so notices don't
		// pile up.
		long t = System.currentTimeMillis();
		if (t - lastBackTime > 500) {
			lastBackTime = t;
			if (exitToast == null) {
				exitToast = Toast.makeText(getApplicationContext(), "连续按两次返回退出应用", Toast.LENGTH_SHORT);
			} else {
				exitToast.setText("连续按两次返回退出应用");
				exitToast.setDuration(Toast.LENGTH_SHORT);
			}
			exitToast.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * EventBus delivers b_2 posts here through the onEvent name. Without the can_auto_login
	 * preference the user goes to login; otherwise the stored phone number is used to log in
	 * again.
	 */
	public void onEvent(b_2 event) {
		boolean canAutoLogin = PrefsHelper.getBoolean(getApplicationContext(), "can_auto_login");
		if (!canAutoLogin) {
			gotoLogin();
		} else {
			String phoneNum = PrefsHelper.getString(this, PrefKeys.PHONE_NUMBER_KEY);
			autoLogin(phoneNum);
		}
	}

	/**
	 * Starts the login screen, then calls finishAllActivities to close the activities tracked by
	 * MainApplication.
	 */
	final void gotoLogin() {
		Intent intent = new Intent(getApplicationContext(), LogActivity.class);
		startActivity(intent);
		MainApplication.finishAllActivities();
	}

	private void autoLogin(String phoneNum) {
		// A new HttpUtils, also passed to HomeReloginCallback, keeps this login's cookies in a
		// separate store.
		HttpUtils httpUtils = new HttpUtils();
		LoginApi.autoLogin(null, httpUtils, phoneNum, new HomeReloginCallback(this,httpUtils));
	}

	/**
	 * Joins each cookie as name=value; and drops the last semicolon, e.g. a=1 and b=2 give
	 * a=1;b=2. An empty store saves an empty string. The cast assumes the client inside HttpUtils
	 * is a DefaultHttpClient.
	 */
	void saveCookies(HttpUtils httpUtils) {
		DefaultHttpClient http = ((DefaultHttpClient) httpUtils.getHttpClient());
		List<Cookie> cookies = http.getCookieStore().getCookies();
		String cookieString = "";
		for (int i = 0; i < cookies.size(); i++) {
			String name = cookies.get(i).getName();
			String value = cookies.get(i).getValue();
			cookieString += name + "=" + value + ";";
		}

		if (!TextUtils.isEmpty(cookieString)) {
			cookieString = cookieString.substring(0, cookieString.length() - 1);
		}

		PrefsHelper.putValue(this, PrefKeys.cookieKey, cookieString);

	}

	@Override
	protected void onDestroy() {
		// Cancels a pending exit notice and unregisters from EventBus, matching the register in
		// onCreate.
		if(exitToast != null){
			exitToast.cancel();
			exitToast = null;
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			screenInfo = getScreenInfo(this);
		}
	}

	private PageContext getScreenInfo(Activity activity)
	{
		PageContext ret = new PageContext();

		Rect rect = new Rect();  
		// The visible display frame leaves out system areas such as the status bar, so width and
		// height describe the usable area rather than the full screen.
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		ret.width = rect.width();
		ret.height = rect.height();

		return ret;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Points AppManager at this activity only when it currently holds a different activity; a
		// null value is left as it is.
		if (AppManager.activity != null && !(AppManager.activity instanceof HomeActivity)){
			AppManager.setActivity(this);
		}

		// Returning to this screen refreshes the CustomerSelectFragment when it is the current
		// tab.
		if(currentFragment != null && currentFragment instanceof CustomerSelectFragment){
			((CustomerSelectFragment)currentFragment).refreshFragments();
		}
	}

	private void loadStockPool(){
		// Temporary users get a fixed pool of two index entries, rebuilt from empty each time.
		// Others request the pool with their cookie, HomeStockIndexCallback handles the reply, and
		// the current pool isn't touched here.
		if (PrefsHelper.isTempUser(this)) {
			stockPool.clear();

			StockEntry entry = new StockEntry();
			entry.code = "2A01";
			entry.exchange = "深圳成指";
			entry.type = 4608;
			stockPool.add(entry);

			StockEntry se = new StockEntry();
			se.code = "1A0001";
			se.exchange = "上证指数";
			se.type = 4352;
			stockPool.add(se);
		} else {
			RequestParams params = new RequestParams();
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
			httpClient.send(HttpRequest.HttpMethod.GET, "https://api.example:18080/genius_api/m/gp/stock_pool.m", params, new HomeStockIndexCallback(this));
		}
	}


}
