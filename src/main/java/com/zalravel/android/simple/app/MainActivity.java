/*
 * Hosts the app's page stack. onCreate registers the activity and application with the shared
 * AppManager state, picks a start page code, inflates the main layout and gives the container ids
 * to a PageHost, which owns all page views from then on. Later lifecycle callbacks forward to that
 * host: key events go to its page container, activity results are dispatched through it, and both
 * pause and save persist page state through PageStateCache. Each resume refreshes the three link
 * objects unless a push is being handled, opens any pending page, applies skin and scheme-login
 * data from the launching intent, and sends an account check. onConfigurationChanged swaps
 * landscape and portrait pages, but only when the feature flag and a custom layout are both on.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalravel.android.simple.base.PageStateCache;
import com.zalravel.android.simple.layout.stocksearch.StockDatabase;
import com.zalravel.android.simple.layout.userstock.ReportDetailToolbarLayout;
import com.zalravel.android.simple.page.MultiPageView;
import com.zalravel.android.simple.page.StockNavPage;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.f.TipOverlayView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MainActivity extends Activity {
	/**
	 * Created in onCreate and holds the page container (pageView); every later callback
	 * dereferences it and so assumes onCreate has already run.
	 */
	public PageHost viewManager;
	/**
	 * Set in onKeyDown and cleared in onKeyUp, so an up event whose down this activity never saw
	 * is swallowed instead of forwarded.
	 */
	private boolean keyPressed = false;
	public int mode = 0;


	public AppManager appState;

	/**
	 * Start page code handed to PageHost. It is static, so a value set before this activity is
	 * created is still there; zero or negative is replaced in onCreate.
	 */
	public static int viewCode = 0;
	/**
	 * The CallBackScheme extra must equal this exactly before handleSkinIntent applies the
	 * SkinType extra.
	 */
	private String callbackScheme = "com.zalravel20140711";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared state is fetched and this activity registered before init() runs; the
		// application is stored only if no earlier instance stored one.
		appState = AppManager.getInstance();
		AppManager.setActivity(this);
		if (AppManager.getApplication() == null) {
			AppManager.setApplication(this.getApplication());
		}

		appState.init();
		// The channel string comes from getChannelId, which reads brokerConfig, so this runs after
		// init().
		AppManager.brokerConfig.setChannel(getChannelId());
		TztLog.errorWithTime("", "onCreate()");
		if (viewCode <= 0) {
			viewCode = 2004;
		} else if (AppManager.brokerConfig.options.hasUserStock() && appState.navigator == null) {
			// opened on a page (the community's, a host's) past the start page 2004, which makes the code database
			appState.navigator = new StockDatabase(appState);
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout and the three container ids are looked up by name string rather than through
		// generated R constants.
		setContentView(AppUtil2.getLayoutId(this, "tzt_main"));

		viewManager = new PageHost(this, AppUtil2.getViewId(this, "tztViewGroupLinearLayout"),
				AppUtil2.getViewId(this, "tztViewGroup"), AppUtil2.getViewId(
						this, "tztkeyboardview"), viewCode);
		// The page host is laid out only after the content view exists, because its container ids
		// are found in that layout.
		viewManager.startLayout();
		// In blocked mode, each map entry whose lower-cased key is non-empty is copied into the
		// dialog helper under that lower-cased key; the helper is created first if it is missing.
		if (AppManager.isBlocked() && AppManager.paramMap != null) {
			if (appState.dialogHelper == null) {
				appState.initDialogHelper();
			}
			for (Map.Entry<String, String> entry : AppManager.paramMap.entrySet()) {
				if (!AppUtil2.isEmpty(entry.getKey().toLowerCase())) {
					appState.dialogHelper.setParam(entry.getKey()
							.toLowerCase(), entry.getValue());
				}
			}
			// For company code 3900 only, a non-empty value under key "PHONENUM" (the result of
			// "PhoneNum".toUpperCase()) is stored as clientIp.
			if (AppManager.brokerConfig.companyCode == 3900 &&
					!AppUtil2.isEmpty(AppManager.paramMap.get("PhoneNum".toUpperCase()))) {
				AppManager.clientIp = AppManager.paramMap.get("PhoneNum".toUpperCase());
			}
		}

	}

	/**
	 * [功能描述]：供板块打包用的channelId
	 * @return  供板块打包用的channelId
	 */
	public String getChannelId() {
		// Returns the page title, plus "." and the UMENG_CHANNEL meta-data value when that value
		// is non-empty. For example, title "T" with channel "c1" gives "T.c1". If the package
		// lookup fails or there is no meta-data, the bare title is returned.
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				String chId = appInfo.metaData.getString("UMENG_CHANNEL");
				return AppManager.brokerConfig.getPageTitle() + (AppUtil2.isEmpty(chId) ? "" : "." + chId);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return AppManager.brokerConfig.getPageTitle();
	}

	// 处理换肤返回
	public void handleSkinIntent() {
		String skin = "";
		String strCallBackScheme = "";
		String strCallPlatForm = "";
		// Any of these extras may be absent. equals on a null CallBackScheme throws, the empty
		// catch swallows the exception, and the skin stays unchanged.
		skin = getIntent().getStringExtra("SkinType");
		strCallBackScheme = getIntent().getStringExtra("CallBackScheme");
		strCallPlatForm = getIntent().getStringExtra("CallPlatForm");

		try {
			if (strCallBackScheme.equals(callbackScheme)) {
				config.ConfigStatus.setSkinType(skin);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * [功能描述]：处理外部 scheme 跳转登录
	 */
	public void handleSchemeLogin() {
		// Runs only when the launching intent's scheme is com.zalravel20140611. A null scheme, a
		// missing data URI or an unknown From package throws inside the try, the exception is
		// ignored, and lastTag and lastSelection stay untouched.
		String schemeString = getIntent().getScheme();

		try
		{
			if (schemeString.equals("com.zalravel20140611"))
			{
				Uri uri = getIntent().getData();
				String fromString = uri.getQueryParameter("From");
				String verifyCode = uri.getQueryParameter("VerifyCode");
				String skinString = uri.getQueryParameter("skin");

				// The skin is applied before any verification, so it takes effect even when the
				// checks below fail.
				config.ConfigStatus.setSkinType(skinString);

				// The package named in the From parameter must be installed; the MD5 hex of its
				// first signing certificate must equal promiseString.
				PackageInfo packageInfo = getPackageManager().getPackageInfo(fromString, PackageManager.GET_SIGNATURES);
				String sha1String = md5Hex(packageInfo.signatures[0].toByteArray());
				String promiseString = "SIGNATURE_MD5_PLACEHOLDER";
				String promiseString2 = "";
				// Two codes are accepted: the MD5 of promiseString followed by the current hour in
				// this pattern, and the same for ten minutes earlier (10*60*1000 = 600000 ms). At
				// 14:05 the earlier time is 13:55, so codes for hours 14 and 13 both pass; at
				// 14:30 both give hour 14.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH");
				Date date = new Date(System.currentTimeMillis());
				Date date2 = new Date(System.currentTimeMillis()-10 * 60 * 1000);
				promiseString2 = dateFormat.format(date);

				String verifyCode2 = md5Hex((promiseString + promiseString2).getBytes());
				String verifyCode3 = md5Hex((promiseString + dateFormat.format(date2)).getBytes());

				// On failure lastTag is cleared. On success it holds the URI's encoded
				// scheme-specific part and lastSelection becomes "1".
				if (!sha1String.equals(promiseString) || (!verifyCode2.equals(verifyCode) && !verifyCode3.equals(verifyCode))) {
					AppManager.getInstance().lastTag = "";
				} else {
					AppManager.getInstance().lastTag = uri.getEncodedSchemeSpecificPart();
					AppManager.getInstance().lastSelection = "1";
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Returns the MD5 digest as uppercase hex, two characters per byte, so the 16-byte digest
	 * becomes 32 characters. Returns null if the MD5 algorithm is unavailable.
	 */
	public final String md5Hex(byte[] input) {
		char hexDigits[] = {
				'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
				'C', 'D', 'E', 'F' };
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(input);
			byte[] hmacHex = messageDigest.digest();

			int length = hmacHex.length;
			// 把摘要转换成十六进制的字符串形式
			char str[] = new char[length * 2];
			int k = 0;
			for (int i = 0; i < length; i++) {
				byte byte0 = hmacHex[i];
				// The byte is sign-extended to an int before the shift, so the & 0xf mask is what
				// keeps the index in 0..15. For byte 0xA5 (-91), the high nibble becomes 'A' and
				// the low nibble 'A5' & 0xf becomes '5'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		TztLog.errorWithTime("onConfigurationChanged", newConfig.toString());
		super.onConfigurationChanged(newConfig);
        // Nothing happens unless the feature flag and a custom layout are both on.
        if (AppManager.isFeatureEnabled()) {
            if (AppManager.brokerConfig.customLayout) {
                PageContainer viewGroup =  this.viewManager.pageView;
                // The listed page types, and any page the toolbar resolver can handle, get the
                // orientation logic below. Any other page is only forced to portrait.
                if (viewGroup.currentView instanceof MultiPageView ||
                        viewGroup.currentView instanceof StockNavPage ||
                        viewGroup.currentView instanceof QuoteSubView||
                        viewGroup.currentView instanceof TechCanvas ||
                        viewGroup.currentView instanceof ReportDetailToolbarLayout ||
                        (AppManager.brokerConfig.getToolbarResolver() != null
                                && AppManager.brokerConfig.getToolbarResolver()
                                .canHandle(viewGroup))) {

                    // 当前页面不一定是TOOLBAR 一定页面，但是要被嵌套在 TOOLBAR 页面，所以需要多层比较
                    // 最里层的有可能是非横版页面和TOOLBAR 页面。
                    if (appState.isLandscape()) {
                        // In landscape the innermost content view is located: a
                        // ReportDetailToolbarLayout yields its quote flow view, and other views
                        // are unwrapped by the resolver. If that finds nothing, the current view
                        // itself is used.
                        View targetView = null;
                        View currentView = viewGroup.currentView;

                        if (AppManager.brokerConfig.getToolbarResolver() != null) {
                            if (currentView instanceof ReportDetailToolbarLayout) {
                                targetView = ((ReportDetailToolbarLayout) currentView)
                                        .getHqViewFlow();
                            } else {
                                targetView = AppManager.brokerConfig
                                        .getToolbarResolver()
                                        .unwrapView(currentView);
                            }
                        }
                        if (targetView == null) {
                            targetView = viewGroup.currentView;
                        }
                        if (targetView instanceof MultiPageView) {
                            int targetId = ((MultiPageView) targetView).getPageType();
                            // A MultiPageView of page type 1004 shows tip overlay 1601.
                            // Independently, if brokerConfig lists a landscape page for the type,
                            // the container changes to page 1587.
                            if (targetId == 1004) {
                                TipOverlayView menu = new TipOverlayView(this, AppManager.activity);
                                menu.setViewGroupBase(viewGroup);
                                menu.show(1601);
                            }
                            if (AppManager.brokerConfig.hasLandscapePage(targetId)) {
                                if (AppManager.isFeatureEnabled()) {
                                    viewGroup.changePage(1587, true);
                                }
                            }
                        } else {
                            // Any non-MultiPageView target in landscape is forced back to
                            // portrait.
                            if (AppManager.isFeatureEnabled()) {
                                AppManager.setPortraitOrientation((View) null);
                            }
                        }
                    } else if (appState.isPortrait()) {
                        // In portrait the current view is wrapped by the resolver when one exists.
                        // A StockNavPage target makes the container reset its layout, go back one
                        // page and hand orientation back to the user setting.
                        View targetView = null;
                        View currentView = viewGroup.currentView;
                        if (AppManager.brokerConfig.getToolbarResolver() != null) {
                            targetView = AppManager.brokerConfig.getToolbarResolver().wrapView(currentView);
                        }
                        if (targetView == null) {
                            targetView = viewGroup.currentView;
                        }
                        if (targetView instanceof StockNavPage) {
                            viewGroup.resetLayout();
                            viewGroup.navigator.backPage(-1, "");
                            if (AppManager.isFeatureEnabled()) {
                                AppManager.setUserOrientation((View) null);
                            }
                        }

                    }
                } else if (appState.isPortrait() && AppManager.isFeatureEnabled()) {
                    AppManager.setPortraitOrientation((View) null);
                }
            }
        }
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The hidden height is the display height minus the bottom of the visible frame. For
		// example, a 1920-pixel display with a frame bottom of 1800 gives 120.
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int screenInvisibleHeight = getWindow().getWindowManager()
				.getDefaultDisplay()
				.getHeight() - rect.bottom;
		// A top of 0 means no status bar is shown, so statusBarHeight is 0 and bottomInset is
		// derived from maxPopupHeight. Otherwise the frame top is the status bar height and the
		// hidden height is the inset.
		if (rect.top == 0) {//没有标题栏
			appState.statusBarHeight = 0;
			appState.bottomInset = (appState.statusBarHeight == 0) ? (appState.maxPopupHeight - rect.bottom)
					: 0;
		} else {// 有标题栏
			appState.statusBarHeight = rect.top;
			appState.bottomInset = screenInvisibleHeight;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Page state is saved before the framework saves its own instance state.
		saveState();
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are dispatched to pages through the host after the superclass has handled them.
		viewManager.dispatchActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onResume() {
		super.onResume();
		TztLog.errorWithTime("ISDEALPUSHReq", "ISDEALPUSHReq:" + tztActivityMsg.pushDealing);
		// The three links are refreshed only when no push is being handled and a current page
		// state is cached; each link is skipped if null.
		if (!tztActivityMsg.pushDealing && PageStateCache.getCurrent() != null) {
			if (AppUtil2.hqLink != null) {
				AppUtil2.hqLink.refresh();
			}
			if (AppUtil2.jyLink != null) {
				AppUtil2.jyLink.refresh();
			}
			if (AppUtil2.zxLink != null)
				AppUtil2.zxLink.refresh();
		}
		appState.menuIndex++;
		appState.hidden = false;
		TztLog.errorWithTime("", "onResume");

		// A pending page is opened once and then reset to 0, so later resumes do not reopen it.
		if (AppUtil2.pendingPageId > 0 && viewManager.pageView != null) {
			viewManager.pageView.openPage(AppUtil2.pendingPageId);
			AppUtil2.pendingPageId = 0;
		}
		// The skin and scheme-login handlers run on every resume and read whatever getIntent()
		// returns at that point.
		this.handleSkinIntent();
		this.handleSchemeLogin();

		viewManager.resumeView();
		sendAccountCheck();
	}

	/**
	 * [功能描述]：检查账号信息
	 */
	private void sendAccountCheck() {
		// Request 41081 is sent only when the trade link exists and chartLabel is non-empty, and
		// also either accountId is non-empty or a cacheManager exists. The cached account takes
		// precedence over accountId.
		if (AppUtil2.jyLink != null && !AppUtil2.isEmpty(appState.chartLabel)) {
			if (!AppUtil2.isEmpty(appState.accountId) || AppManager.cacheManager != null) {
				app.link.NetRequest request = new app.link.NetRequest(AppUtil2.jyLink, 41081, new AccountCallback(
						this));
				request.setString("Account", (AppManager.cacheManager == null) ? appState.accountId
						: AppManager.cacheManager.account);
				request.setString("CheckKEY", appState.chartLabel);
				request.send();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TztLog.errorWithTime("", "onPause");

		// 需要保存记录
		saveState();
	}

	@Override
	protected void onStop() {
		super.onStop();
		TztLog.errorWithTime("", "onStop");
	}

	@Override
	protected void onDestroy() {
		//保存一下数据
		AppManager.getInstance().saveStockCache();

		super.onDestroy();
		TztLog.errorWithTime("onDestroy", "onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		this.keyPressed = true;
		// Always returns true, so the page container alone decides what each key does and the
		// framework's default key handling never runs.
		viewManager.pageView.onKeyDown(keyCode, event);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (this.keyPressed) {
			this.keyPressed = false;
		} else {
			return true;
		}

		// Only an up event that follows a seen down event reaches the page container.
		viewManager.pageView.onKeyUp(keyCode, event);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view handled are consumed here.
		return true;
	}

	public void saveState() {
		// Nothing is saved when there is no page container or it has no navigator.
		if (viewManager.pageView != null && viewManager.pageView.navigator != null) {
			PageStateCache.save(viewManager.pageView);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// With a custom layout, the menu key opens module 1514 in the current page container
		// instead of showing a menu.
		if (AppManager.brokerConfig.customLayout) {
			appState.openModule(1514, null, null, viewManager.pageView);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}
}
