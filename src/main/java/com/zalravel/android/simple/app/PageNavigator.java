/*
 * Turns integer page codes into page views and keeps the back-navigation history for one
 * PageContainer. createPage first rewrites the requested code when hxscEnabled is set and
 * closeOnBack is not, recording the original with AppManager.setPendingCode and substituting a
 * login, date-picker or other gate code. It then asks brokerConfig for a view and falls back to a
 * switch that picks a view class per code; in the foreground it then sends the page's first
 * request and raises any required login. History is a Stack of string keys paired with a Hashtable
 * from key to view: addPage and popToPage push, backPage and restorePage pop and re-show, and
 * popTo and popStackTo trim. Keys are reduced to their four- or five-digit page code through
 * pageKeyOf, so a key with a suffix still maps to its code.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.coveredwarrant.CoveredExercisePage;
import com.zalravel.android.simple.layout.coveredwarrant.CoveredLockPage;
import com.zalravel.android.simple.layout.coveredwarrant.GridPanel;
import com.zalravel.android.simple.layout.coveredwarrant.StockOptionOrderView;
import com.zalravel.android.simple.layout.hkstocktong.HkBuyOrSell;
import com.zalravel.android.simple.layout.hkstocktong.TblockView;
import com.zalravel.android.simple.layout.hkstocktong.TrendPkSdLayout;
import com.zalravel.android.simple.layout.stocksearch.TechCyclePanel;
import com.zalravel.android.simple.layout.stocksearch.EntrustPage;
import com.zalravel.android.simple.layout.stocksearch.DayNavigationPage;
import com.zalravel.android.simple.layout.stocksearch.DetailPage;
import com.zalravel.android.simple.layout.stocksearch.TrendLayout;
import com.zalravel.android.simple.layout.stocksearch.InfoListPage;
import com.zalravel.android.simple.layout.stocksearch.KLineSettingsLayout;
import com.zalravel.android.simple.layout.stocksearch.LineSettingsPage;
import com.zalravel.android.simple.layout.hkstocktong.HkMenuPage;
import com.zalravel.android.simple.layout.hkstocktong.HkStockMenuPanel;
import com.zalravel.android.simple.layout.stocksearch.ListPage;
import com.zalravel.android.simple.layout.stocksearch.OnlineServicePage;
import com.zalravel.android.simple.layout.stocksearch.CardBindPage;
import com.zalravel.android.simple.layout.stocksearch.PushSettingsPage;
import com.zalravel.android.simple.layout.stocksearch.F10Page;
import com.zalravel.android.simple.layout.stocksearch.SettingsLayout;
import com.zalravel.android.simple.layout.stocksearch.StockDetailPage;
import com.zalravel.android.simple.layout.stocksearch.StockListPage;
import com.zalravel.android.simple.layout.stocksearch.StockSearchPage;
import com.zalravel.android.simple.layout.stocksearch.UserStockEditPage;
import com.zalravel.android.simple.layout.trade2.CodeEntryScreen;
import com.zalravel.android.simple.layout.trade2.FundSplitMergePage;
import com.zalravel.android.simple.layout.trade2.ProductScreen;
import com.zalravel.android.simple.layout.trade.RepayPage;
import com.zalravel.android.simple.layout.trade2.SelectionHolder;
import com.zalravel.android.simple.layout.trade2.TradeListPage;
import com.zalravel.android.simple.layout.trade2.TradeLoginLayout;
import com.zalravel.android.simple.layout.trade2.TradeOrderPage;
import com.zalravel.android.simple.layout.trade2.TradeOrderPage2;
import com.zalravel.android.simple.layout.web.AjaxTestPage;
import com.zalravel.android.simple.layout.web.BaseToolbarView;
import com.zalravel.android.simple.layout.web.DateSelectPage;
import com.zalravel.android.simple.layout.web.EightGridPage;
import com.zalravel.android.simple.layout.web.WebPageView;
import com.zalravel.android.simple.layout.web.GridInfoPage;
import com.zalravel.android.simple.layout.web.InfoPage;
import com.zalravel.android.simple.layout.web.IntroPageView;
import com.zalravel.android.simple.layout.GjscStyleHq.SmsLoginPage;
import com.zalravel.android.simple.layout.web.AboutPage;
import com.zalravel.android.simple.layout.web.PageLayout;
import com.zalravel.android.simple.layout.web.ServerAddressPage;
import com.zalravel.android.simple.layout.web.ServerSettingPage;
import com.zalravel.android.simple.layout.web.HeadPage;
import com.zalravel.android.simple.layout.web.TableBarPage;
import com.zalravel.android.simple.layout.trade.EntrustFormView;
import com.zalravel.android.simple.layout.trade.MarginOrderPage;
import com.zalravel.android.simple.layout.trade2.CapitalTransferView;
import com.zalravel.android.simple.layout.trade2.FundSubscribePage2;
import com.zalravel.android.simple.layout.trade2.FundTradeView;
import com.zalravel.android.simple.layout.trade2.FuturesSettingPage;
import com.zalravel.android.simple.layout.trade2.PanelPage;
import com.zalravel.android.simple.layout.trade2.ZrqTradeView;
import com.zalravel.android.simple.layout.web.TitleLayout;
import com.zalravel.android.simple.layout.web.ToolBar;
import com.zalravel.android.simple.layout.web.TradePage;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.page.MultiPageView;
import com.zalravel.android.simple.page.StockNavPage;
import com.zalravel.android.simple.page.RefreshFlowPageView;
import com.zalravel.android.simple.page2.MarketRiskPage;
import com.zalravel.android.simple.page2.OrderQueuePage;
import com.zalravel.android.simple.page2.StockMonitorPage;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.RealtimeBroadcastView;
import com.zalravel.android.simple.page2.SearchPage;
import com.zalravel.android.simple.page2.SortTablePage;
import com.zalravel.android.simple.page2.StockInfoView;
import com.zalravel.android.simple.page2.StockTablePage;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Manages navigation routing between pages in the application.
 *
 * Maintains a Hashtable of active page views and a Stack of navigation history
 * (page key strings). Handles page creation, forward navigation (addPage)
 * and back navigation (backPage/popTo).
 *
 * @see PageContainer
 */
public class PageNavigator {
	/**
	 * View stored under each history key. popToPage puts and removes entries, and takeTopView
	 * removes them. restorePage looks a key up exactly and, if that fails, by its pageKeyOf
	 * prefix, and drops the entry once the key is no longer in pageStack.
	 */
	public Hashtable<String, View> pageViews = new Hashtable<String, View>();
	/**
	 * History of string keys with the most recent entry on top, using the same strings as
	 * pageViews. backPage pops the top entry and re-shows that entry's view, so the top is the
	 * page a back step returns to.
	 */
	public Stack<String> pageStack = new Stack<String>();

	/**
	 * Returned by getCurrentId when the history is empty.
	 */
	public final int noPageId = -1;
	/**
	 * Shared AppManager singleton, captured when the navigator is built; its flags
	 * (isMarginBlocked, marginPermission) are read and changed during redirection.
	 */
	AppManager session = AppManager.getInstance();
	/**
	 * Container that shows the pages; its bottomView, onViewTagged, openPage and changePage are
	 * used directly, and only backPage checks it for null.
	 */
	public PageContainer controller = null;
	/**
	 * View produced by the latest createPage call; getController also reads it, so it must be a
	 * BasePage whenever it is not null.
	 */
	public View currentPage = null;

	public PageNavigator(PageContainer controller) {
		this.controller = controller;
	}

	/**
	 * Returns the built view, or null when nothing is shown. That happens when
	 * resolveRedirectPageId gives -1, for a link code, for a code with no page class, or when a
	 * layout rule blocks the code (the web group under layout 2800, 2501 to 2503 without a pending
	 * index). isBackground skips the notices, the first request and the login handling; isNewPage
	 * can be cleared inside the redirect step.
	 */
	public View createPage(Activity activity, View view, int pageCode,
			PageContext pageContext, boolean isBackground, boolean isNewPage) {
		// Code actually built. Every redirect below first records the requested code with
		// setPendingCode and then replaces this value, so later steps, including the login check,
		// see the gate code.
		int resultPageCode = pageCode;
		// When session.isViewAllowed(view) is false, the keyboard of the container that holds the
		// calling view is hidden before the new page is made.
		if (!session.isViewAllowed(view))
			session.getPageFromView(view).keyBoard.hide();
		// With the feature flag on, a code that brokerConfig does not allow forces the calling
		// view into portrait.
		if (AppManager.isFeatureEnabled()) {
			if (!AppManager.brokerConfig.isAllowedPage(resultPageCode))
				AppManager.setPortraitOrientation(view);
		}
		// Session state is refreshed before any login or market flag below is read.
		AppManager.getInstance().refreshSessionState();
		if (AppManager.brokerConfig.hxscEnabled
				&& !AppManager.brokerConfig.closeOnBack) {
			if (AppManager.isLoginFree(resultPageCode)) {
				// Example: a request for 1000 with runCount 1, gongGaoShown set and
				// currentPageCode 1250 (inside 1200 up to 1299) records 1000 and builds 1961
				// instead.
				if ((resultPageCode == 1000) && (session.runCount > 0)
						&& (AppManager.brokerConfig.currentPageCode >= 1200)
						&& (AppManager.brokerConfig.currentPageCode < 1300)
						&& (session.gongGaoShown)) {
					AppManager.setPendingCode(resultPageCode);
					resultPageCode = 1961;
				} else if ((AppManager.brokerConfig.currentPageCode == 2102)
						&& (!AppManager.closeAfterLogin)
						&& (resultPageCode == 1632)) {
					AppManager.setPendingCode(resultPageCode);
					resultPageCode = 2001;
				}
			} else if (!AppManager.closeAfterLogin
					&& AppManager.getInstance().isNonEcifProduct()) {
				AppManager.setPendingCode(resultPageCode);
				resultPageCode = 2001;
			} else if (AppManager.needsConfirm(resultPageCode, 0)) {
				// In login mode 1, entering this branch ends margin trading: a set isMarginBlocked
				// is cleared together with defaultBusy, and fundMarketAllowed is turned off, with
				// a toast only if it was on.
				if (AppManager.brokerConfig.loginMode == 1) {
					if (this.session.isMarginBlocked) {
						this.session.isMarginBlocked = false;
						AppManager.defaultBusy = false;
					}
					if (AppManager.fundMarketAllowed)
						this.session.showToast("融资融券交易已退出.");
					AppManager.fundMarketAllowed = false;
				}
				// With defaultBusy off, the request turns into a login: 1287 when the session
				// already has an account id, else 2050.
				if (!AppManager.defaultBusy) {
					if (AppManager.getInstance().hasAccountId()) {
						AppManager.setPendingCode(resultPageCode);
						resultPageCode = 1287;
					} else {
						AppManager.setPendingCode(resultPageCode);
						resultPageCode = 2050;
					}
				} else if ((AppManager.isOptionCode(resultPageCode))
						&& (!AppManager.fundMarketAllowed)) {
					AppManager.setPendingCode(resultPageCode);
					resultPageCode = 4020;
				} else if (AppManager.isDateRestricted(resultPageCode)
						&& isNewPage) {
					if (AppUtil2.getParam("PARAM_DATE_BEGIN", false)
							.length() != 8) {
						AppManager.setPendingCode(resultPageCode);
						resultPageCode = 2116;
					}
				} else if ((resultPageCode == 3004)
						&& (AppUtil2.getParam("PARAM_SANBAN_TYPE", false)
								.length() < 2)) {
					AppManager.setPendingCode(resultPageCode);
					resultPageCode = 3012;
				}
			} else if (AppManager.isOptionCode(resultPageCode)) {
				resultPageCode = resolveRedirectPageId(resultPageCode,
						isBackground, isNewPage);
				if (resultPageCode == -1)
					return null;
			} else if (AppManager.isFutureCode(resultPageCode)) {
				// Future codes need optionLoginFlag; otherwise login 17998 is built.
				if (!AppManager.optionLoginFlag) {
					AppManager.setPendingCode(resultPageCode);
					resultPageCode = 17998;
				}
			} else if ((AppManager.isThirdMarketCode(resultPageCode))
					&& (!AppManager.bondMarketAllowed)) {
				AppManager.setPendingCode(resultPageCode);
				resultPageCode = 4691;
			}
			// Under layout 2100 the login pages 2050 and 4020 are built as not new, which changes
			// every isNewPage test that follows, including the flag passed to the broker
			// factories.
			if (((resultPageCode == 2050) || (resultPageCode == 4020))
					&& (AppManager.brokerConfig.currentPageCode == 2100)) {
				isNewPage = false;
			}
		}
		// A new page whose code needs a prompt, under hxsc, comes from the broker factory, or from
		// a MultiPageView when the factory has none.
		if ((isNewPage)
				&& (AppManager.isPromptRequired(resultPageCode))
				&& (AppManager.brokerConfig.hxscEnabled)) {
			this.currentPage = AppManager.brokerConfig.createPageView(activity,
					view, resultPageCode, pageContext, isBackground, isNewPage);
			if (this.currentPage == null) {
				this.currentPage = new MultiPageView(activity, view,
						resultPageCode, pageContext);
			}
		} else if ((isNewPage) && (AppManager.isLogoutCode(resultPageCode))
				&& (AppManager.brokerConfig.hxscEnabled)) {
			this.currentPage = new StockNavPage(activity, view, resultPageCode,
					pageContext);
		} else {
			// PARAM_HTTPServer decides which broker factory runs. Only a value that still carries
			// the key name as a prefix selects createServerPage, and the prefix is removed first.
			String url = AppUtil2.getParam("PARAM_HTTPServer", false);
			// Example: a stored value of "PARAM_HTTPServer" followed by an address makes this call
			// use createServerPage and store the bare address, so the next call sees no prefix and
			// uses createPageView. The gate codes listed here keep using createPageView.
			if ((resultPageCode == 2050) || (resultPageCode == 4020)
					|| (resultPageCode == 4691) || (resultPageCode == 2001)
					|| (AppUtil2.isEmpty(url))
					|| (!url.startsWith("PARAM_HTTPServer"))
					|| (resultPageCode == 2116)) {
				this.currentPage = AppManager.brokerConfig.createPageView(activity,
						view, resultPageCode, pageContext, isBackground,
						isNewPage);
			} else {
				// strip the key prefix from the stored server address
				AppUtil2.setParam("PARAM_HTTPServer", url.substring(
						"PARAM_HTTPServer".length(), url.length()));
				this.currentPage = AppManager.brokerConfig.createServerPage(
						activity, view, resultPageCode, pageContext,
						isBackground, isNewPage);
			}
			// The switch runs only when the broker factory returned null. The default case is the
			// only one that reports an unknown code; an explicit case that leaves the view null
			// passes null on to the foreground step.
			if (this.currentPage == null) {
				switch (resultPageCode) {
				case 1000:
					// For hqMode 0 or 1 only; any other mode leaves currentPage null.
					switch (AppManager.getInstance().hqMode) {
					case 0:
						this.currentPage = new TradePage(activity, view,
								resultPageCode, pageContext);
						break;
					case 1:
						this.currentPage = new GridInfoPage(activity, view,
								resultPageCode, pageContext);
					}
					break;
				case 1002:
				case 1250:
				case 1251:
				case 1252:
				case 1253:
				case 1258:
					this.currentPage = new OrderQueuePage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1003:
				case 1587:
					this.currentPage = new TrendPkSdLayout(activity, view,
							resultPageCode, pageContext);
					break;
				case 1004:
				case 1031:
				case 1032:
				case 1033:
				case 1236:
				case 1237:
				case 1238:
				case 1239:
				case 1240:
				case 1241:
				case 1242:
				case 1588:
				case 1604:
				case 1606:
				case 1607:
					this.currentPage = new TechCanvas(activity, view,
							resultPageCode, pageContext);
					break;
				case 1006:
				case 1115:
				case 1220:
				case 1287:
				case 1290:
				case 1291:
				case 1292:
				case 1293:
				case 1547:
				case 1900:
				case 1905:
				case 1906:
				case 1907:
				case 2101:
				case 2102:
				case 2129:
				case 2134:
				case 2500:
				case 2536:
				case 2600:
				case 2601:
				case 2620:
				case 2650:
				case 2672:
				case 3011:
				case 3515:
				case 4000:
				case 4019:
				case 4045:
				case 4046:
				case 4047:
				case 4048:
				case 4072:
				case 4073:
				case 4089:
				case 4101:
				case 4120:
				case 4133:
				case 4140:
				case 4151:
				case 4251:
				case 4263:
				case 4354:
				case 4379:
				case 4451:
				case 4671:
				case 4692:
				case 4700:
				case 4791:
				case 4811:
				case 4812:
					this.currentPage = new TradePage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1010:
					this.currentPage = new IntroPageView(activity, view,
							resultPageCode, pageContext);
					break;
				case 1011:
				case 1030:
				case 1037:
				case 1074:
				case 1152:
				case 1524:
				case 1527:
				case 1533:
				case 1534:
				case 1535:
				case 1536:
				case 1543:
				case 1544:
				case 1608:
				case 1609:
				case 1621:
				case 1624:
				case 1630:
				case 1631:
				case 1632:
				case 1634:
				case 1635:
				case 1636:
				case 1901:
				case 1902:
				case 1903:
				case 1904:
				case 1908:
				case 1909:
				case 1910:
				case 1911:
				case 1912:
				case 1913:
				case 1914:
				case 1915:
				case 1943:
				case 1945:
				case 1946:
				case 1947:
				case 1950:
				case 1951:
				case 1960:
				case 1961:
				case 1962:
				case 1963:
				case 1964:
				case 1966:
				case 1969:
				case 1970:
				case 1971:
				case 2149:
				case 2150:
				case 2671:
				case 4380:
				case 10021:
				case 10062:
				case 12333:
				case 12334:
				case 12396:
				case 12847:
				case 15031:
				case 15032:
				case 20013:
					// Under layout 2800 these web codes build nothing and return null before the
					// history and request steps.
					if (AppManager.brokerConfig.currentPageCode != 2800)
						this.currentPage = new WebPageView2(activity, view,
								resultPageCode, pageContext);
					else
						return null;
					break;
				case 1012:
				case 1013:
				case 1021:
				case 1150:
				case 1151:
				case 1154:
				case 1155:
				case 1210:
				case 1214:
				case 1215:
				case 1216:
				case 1217:
				case 1218:
				case 1219:
				case 1511:
				case 1528:
				case 1529:
				case 1530:
				case 1537:
				case 1542:
				case 1550:
				case 1944:
					if (resultPageCode == 1012
							&& AppManager.brokerConfig.currentPageCode == 2300) {
						// Code 1012 under the 2300 layout has no page of its own: it is the
						// same DetailPage as every other code in this group.
						DetailPage specialPage = new DetailPage(
								activity, view, resultPageCode, pageContext);
						this.currentPage = specialPage;
					} else
						this.currentPage = new DetailPage(activity, view,
								resultPageCode, pageContext);
					break;
				case 1015:
					this.currentPage = new LineSettingsPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1018:
				case 1153:
				case 1211:
				case 1513:
				case 1525:
				case 1622:
					this.currentPage = new StockListPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1019:
					this.currentPage = new AboutPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1020:
				case 1024:
				case 1025:
				case 1284:
				case 1538:
				case 1539:
					// Same class as 1249 below, but through the constructor that takes an extra
					// false argument.
					this.currentPage = new StockDetailPage(activity, view,
							resultPageCode, pageContext, false);
					break;
				case 1022:
					this.currentPage = new InfoListPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1023:
					this.currentPage = new QuoteSubView(activity, view,
							resultPageCode, pageContext);
					break;
				case 1026:
					this.currentPage = new ServerSettingPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1034:
					this.currentPage = new ListPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1099:
					this.currentPage = new RealtimeBroadcastView(activity, view,
							resultPageCode, pageContext);
					break;
				case 1107:
				case 10063:
					this.currentPage = new StockSearchPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1140:
					this.currentPage = new PushSettingsPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1187:
				case 1188:
				case 1189:
				case 1190:
				case 1191:
				case 1192:
				case 1193:
				case 1194:
				case 1196:
				case 1197:
				case 1198:
				case 1199:
				case 1200:
				case 1201:
				case 1202:
				case 1203:
				case 1204:
				case 1205:
				case 1206:
				case 1207:
				case 1209:
					this.currentPage = new PageLayout(activity, view,
							resultPageCode, pageContext);
					break;
				case 1212:
				case 1213:
					this.currentPage = new CardBindPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1221:
					this.currentPage = new RefreshFlowPageView(activity, view,
							resultPageCode, pageContext);
					break;
				case 1246:
				case 1247:
				case 1254:
					this.currentPage = new StockMonitorPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1249:
					this.currentPage = new StockDetailPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1255:
				case 1605:
				case 1627:
					this.currentPage = new QuoteSubView(activity, view,
							resultPageCode, pageContext);
					break;
				case 1257:
					this.currentPage = new StockInfoView(activity, view,
							resultPageCode, pageContext);
					break;
				case 1283:
					this.currentPage = new KLineSettingsLayout(activity, view,
							resultPageCode, pageContext);
					break;
				case 1288:
				case 1289:
					this.currentPage = new EightGridPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1501:
					this.currentPage = new TitleLayout(activity, view,
							resultPageCode, pageContext);
					break;
				case 1502:
					// Toolbar 1502 depends on the layout: BaseToolbarView under the hxsc layout,
					// ToolBar otherwise. The hxsc toolbar updates in this navigator cast
					// bottomView to BaseToolbarView.
					if (AppManager.brokerConfig.isHxscLayout()) {
						this.currentPage = new BaseToolbarView(activity, view,
								resultPageCode, pageContext);
					} else {
						this.currentPage = new ToolBar(activity, view,
								resultPageCode, pageContext);
					}
					break;
				case 1503:
					this.currentPage = new SearchPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1504:
					this.currentPage = new ToolBar(activity, view,
							resultPageCode, pageContext);
					break;
				case 1508:
					this.currentPage = new HkMenuPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1518:
				case 2118:
					this.currentPage = new UserStockEditPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1523:
					this.currentPage = new InfoPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1540:
					this.currentPage = new MarketRiskPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1545:
					this.currentPage = new OnlineServicePage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1598:
					this.currentPage = new TblockView(activity, view,
							resultPageCode, pageContext);
					break;
				case 1600:
					this.currentPage = new TrendLayout(activity, view,
							resultPageCode, pageContext);
					break;
				case 1601:
					this.currentPage = new TechCyclePanel(activity, view,
							resultPageCode, pageContext);
					break;
				case 1602:
					this.currentPage = new F10Page(activity, view,
							resultPageCode, pageContext);
					break;
				case 1603:
					this.currentPage = new DayNavigationPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1625:
					this.currentPage = new AjaxTestPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1626:
					this.currentPage = new ServerAddressPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1965:
					this.currentPage = new EntrustPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1968:
					this.currentPage = new SettingsLayout(activity, view,
							resultPageCode, pageContext);
					break;
				case 1982:
				case 1983:
				case 1984: {
					// these pages open a configured link instead of a view
					String linkUrl = "";
					// The link is read from the base context under a key chosen by the code. The
					// browser dialog shows it and null is returned, so nothing is added to history
					// and no request is sent.
					switch (resultPageCode) {
					case 1982:
						linkUrl = AppManager.baseContext().getValue(
								"gtjazhuyeurl", 1);
						break;
					case 1983:
						linkUrl = AppManager.baseContext().getValue(
								"gtjaweibourl", 1);
						break;
					case 1984:
						linkUrl = AppManager.baseContext().getValue(
								"gtjawangzhanurl", 1);
						break;
					}
					WebPageView2.showBrowserDialog(linkUrl);
					return null;
				}
				case 2000:
				case 2001:
					this.currentPage = new SmsLoginPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 2004:
					this.currentPage = new HeadPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 2050:
				case 4020:
				case 10090:
				case 17998:
					// The broker may supply its own login page for these codes; TradeLoginLayout
					// is the fallback.
					this.currentPage = AppManager.brokerConfig.createPageView(
							activity, view, resultPageCode, pageContext,
							isBackground, isNewPage);
					if (this.currentPage == null) {
						this.currentPage = new TradeLoginLayout(activity, view,
								resultPageCode, pageContext);
					}
					break;
				case 2051:
					this.currentPage = new SelectionHolder(activity, view,
							resultPageCode, pageContext);
					break;
				case 2103:
				case 2104:
				case 2110:
				case 2111:
				case 2151:
				case 2152:
				case 4456:
				case 4457:
				case 12319:
					this.currentPage = new TradeOrderPage2(activity, view,
							resultPageCode, pageContext);
					break;
				case 2115:
				case 4042:
				case 17996:
					this.currentPage = new com.zalravel.android.simple.layout.trade2.DetailPage(
							activity, view, resultPageCode, pageContext);
					break;
				case 2116:// 日期选择器
					// The picker is shown when PARAM_DATE_TYPR is not 1 and either skipDateSelect
					// is false or the layout is 3800 or 2103. Otherwise the code is replaced by
					// getFallbackPage and a TableBarPage is built for that code, and the replaced
					// code is the one used for the login check and the toolbar.
					if (AppUtil2.toInt(AppUtil2.getParam("PARAM_DATE_TYPR",
							false)) != 1
							&& (!AppManager.skipDateSelect()
									|| AppManager.brokerConfig.currentPageCode == 3800
									|| AppManager.brokerConfig.currentPageCode == 2103)) {
						this.currentPage = new DateSelectPage(activity, view,
								resultPageCode, pageContext);
					} else {
						resultPageCode = AppManager.getFallbackPage();
						this.currentPage = new TableBarPage(activity, view,
								resultPageCode, pageContext);
					}
					break;
				case 2117:
				case 4015:
				case 4705:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 2119:
					this.currentPage = new CodeEntryScreen(activity, view,
							resultPageCode, pageContext);
					break;
				case 2130:
				case 2131:
				case 2133:
				case 4016:
				case 4017:
				case 4021:
					if (AppManager.brokerConfig.tradeConfig.getLayoutKind() == 0)
						this.currentPage = new CapitalTransferView(activity, view,
								resultPageCode, pageContext);
					else {
						this.currentPage = new CapitalTransferView(activity, view,
								resultPageCode, pageContext);
					}
					break;
				case 2135:
				case 2136:
				case 2138:
				case 2140:
					if (AppManager.brokerConfig.tradeConfig.getLayoutKind() == 0)
						this.currentPage = new CapitalTransferView(activity, view,
								resultPageCode, pageContext);
					else
						this.currentPage = new CapitalTransferView(activity, view,
								resultPageCode, pageContext);
					break;
				case 2148:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 2157:
				case 2158:
				case 2159:
				case 2160:
				case 2161:
				case 4075:
				case 4076:
				case 4077:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 2501:
				case 2502:
				case 2503:
					// Under layout 2800 these lists need a cacheManager whose pendingIndex is 0 or
					// more. The index is then set to -1, so a second request returns null until it
					// is set again.
					if (AppManager.brokerConfig.currentPageCode == 2800) {
						if ((AppManager.cacheManager == null)
								|| (AppManager.cacheManager.pendingIndex < 0)) {
							return null;
						}
						AppManager.cacheManager.pendingIndex = -1;
					}
					if (AppManager.brokerConfig.tradeConfig.getTradeKind() == 0)
						this.currentPage = new TradeListPage(activity, view,
								resultPageCode, pageContext);
					else
						this.currentPage = new TradeListPage(activity, view,
								resultPageCode, pageContext);
					break;
				case 2504:
				case 2505:
				case 2506:
				case 2514:
				case 2516:
				case 2517:
				case 2518:
				case 2527:
				case 2537:
					if (AppManager.brokerConfig.tradeConfig.getTradeKind() == 0)
						this.currentPage = new TradeListPage(activity, view,
								resultPageCode, pageContext);
					else
						this.currentPage = new TradeListPage(activity, view,
								resultPageCode, pageContext);
					break;
				case 2538:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 2604:
				case 2605:
				case 2606:
				case 4355:
				case 4356:
				case 4357:
				case 4359:
				case 4360:
					this.currentPage = new FundTradeView(activity, view,
							resultPageCode, pageContext);
					break;
				case 2621:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 2651:
				case 2652:
				case 2653:
					this.currentPage = new ProductScreen(activity, view,
							resultPageCode, pageContext);
					break;
				case 3005:
				case 3006:
				case 3007:
				case 3008:
				case 3009:
				case 3010:
				case 13016:
				case 13017:
					this.currentPage = new TradeOrderPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 3012:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 3501:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 4001:
				case 4002:
				case 4003:
				case 4004:
				case 4005:
				case 4006:
				case 4022:
				case 4023:
					this.currentPage = new MarginOrderPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 4024:
					this.currentPage = new RepayPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 1989:
				case 4025:
				case 4026:
				case 4027:
				case 4060:
					this.currentPage = new EntrustFormView(activity, view,
							resultPageCode, pageContext);
					break;
				case 4049:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 4058:
					// Sets isMarginBlocked before the login is built. A later needsConfirm request
					// in login mode 1 clears it together with defaultBusy.
					this.session.isMarginBlocked = true;
					this.currentPage = new TradeLoginLayout(activity, view,
							resultPageCode, pageContext);
					break;
				case 4082:
				case 4083:
				case 4086:
				case 12350:
					this.currentPage = new ZrqTradeView(activity, view,
							resultPageCode, pageContext);
					break;
				case 4091:
				case 12318:
					this.currentPage = new PanelPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 4103:
				case 4104:
				case 4105:
				case 4107:
				case 4108:
				case 4109:
				case 4110:
				case 4111:
				case 4112:
				case 4114:
				case 4115:
				case 4116:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 4121:
				case 4122:
				case 4123:
					this.currentPage = new CapitalTransferView(activity, view,
							resultPageCode, pageContext);
					break;
				case 4371:
				case 4373:
				case 4374:
				case 4378:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 4381:
					// Code 4381 builds nothing here, so unless the broker supplied a view, null is
					// returned without a notice.
					break;
				case 4452:
				case 4453:
					this.currentPage = new FundSubscribePage2(activity, view,
							resultPageCode, pageContext);
					break;
				case 4652:
				case 4653:
					this.currentPage = new FundSplitMergePage(activity, view,
							resultPageCode, pageContext);
					break;
				case 4693:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 4701:
				case 4702:
				case 4703:
					this.currentPage = new CapitalTransferView(activity, view,
							resultPageCode, pageContext);
					break;
				case 4706:
					this.currentPage = new FuturesSettingPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 10061:
					this.currentPage = new WebPageView(activity, view,
							resultPageCode, pageContext);
					break;
				case 16010:
				case 16011:
					this.currentPage = new HkBuyOrSell(activity, view,
							resultPageCode, pageContext);
					break;
				case 16012:
				case 17601: // the option trade menu (tzttradeggqqgridurl), as the option login opens it
					this.currentPage = new WebPageView2(activity, view,
							resultPageCode, pageContext);
					break;
				case 17610:
				case 17611:
				case 17612:
				case 17613:
				case 17616:
				case 17617:
					this.currentPage = new StockOptionOrderView(activity, view,
							resultPageCode, pageContext);
					break;
				case 17614:
				case 17615:
					this.currentPage = new CoveredLockPage(activity, view,
							resultPageCode, pageContext);
					break;
				case 17618:
				case 17619:
					this.currentPage = new CoveredExercisePage(activity, view,
							resultPageCode, pageContext);
					break;
				case 17649:
					this.currentPage = new GridPanel(activity, view,
							resultPageCode, pageContext);
					break;
				case 20010:
				case 20011:
				case 20012:
					this.currentPage = new TableBarPage(activity, view,
							resultPageCode, pageContext);
					break;
				default:
					// Codes outside the switch fall into two table kinds. A network code gives a
					// StockTablePage and a cancelable code a SortTablePage, with the menu panel
					// for 1505 and 1208; a new page under hxsc gets a TableBarPage in both cases.
					if (AppManager.getInstance().isNetworkCode(resultPageCode)) {
						if (isNewPage && AppManager.brokerConfig.hxscEnabled) {
							this.currentPage = new TableBarPage(activity, view,
									resultPageCode, pageContext);
						} else {
							this.currentPage = new StockTablePage(activity,
									view, resultPageCode, pageContext);
						}
					} else if (AppManager.getInstance().isCancelableCode(
							resultPageCode)) {
						if (isNewPage && AppManager.brokerConfig.hxscEnabled) {
							this.currentPage = new TableBarPage(activity, view,
									resultPageCode, pageContext);
						} else if (resultPageCode == 1505 || resultPageCode == 1208) {
							// a quote menu's list: the menu's buttons (PARAM_HQMENUBUTTONS) above its table
							this.currentPage = new HkStockMenuPanel(activity, view,
									resultPageCode, pageContext);
						} else {
							this.currentPage = new SortTablePage(activity,
									view, resultPageCode, pageContext);
						}
					}
					// Unknown code: an error is logged, and in the foreground a not-yet-available
					// notice is shown, as dialog 941 when the caller is a BasePage, otherwise as a
					// toast that is skipped for 1567. Then null is returned.
					if (this.currentPage == null) {
						TztLog.errorWithTime("to nPageType", new StringBuilder(
								String.valueOf(resultPageCode)).toString());
						String str = "该功能尚未开放，敬请期待!["
								+ resultPageCode + "]";
						if (!isBackground) {
							if ((view instanceof BasePage)) {
								((BasePage) view).startDialog(941, "", str, 3);
							} else {
								if (resultPageCode != 1567)
									this.session.showToast(str);
							}
						}
						return null;
					}
					break;
				}
			}
		}
		// Background creation stops here with the view only; no request, toolbar update or login
		// handling runs.
		if (!isBackground) {

			// A positive result sends the user to a login or popup page after this page is built
			// (2116: the date picker over a date-restricted query, which asks once a range is set).
			// The request for the new page is only sent under the hxsc layout or when the result
			// is negative.
			int errorPage = AppManager.getRequiredLoginPage(resultPageCode);

			if ((AppManager.brokerConfig.hxscEnabled) || (errorPage < 0)) {
				if ((this.currentPage instanceof BasePage)) {

					((BasePage) this.currentPage).createReq(false);
					// update toolbar
					if (AppManager.brokerConfig.hxscEnabled) {
						// Under hxsc the container's bottomView must be a BaseToolbarView or null;
						// any other view type would fail this cast.
						BaseToolbarView bToolbarView = (BaseToolbarView) this.controller.bottomView;
						if (bToolbarView != null) {
							bToolbarView.reselHxscToolbar(resultPageCode);
						}
					}
				}
			}
			// 如果能取到错误码 执行错误码的页面
			if (errorPage > 0) {
				// The nested createPage for login 2001 overwrites this.currentPage, so the page
				// asked for is saved here and restored before returning.
				View currentPageSafe = this.currentPage;
				AppManager.setPendingCode(resultPageCode);
				if (errorPage == 2001) {
					// Without a client IP, the mobile pass is loaded first. Only if the IP is
					// still empty is the login shown as a popup; otherwise the login page is built
					// and asked for its data.
					if (AppUtil2.isEmpty(AppManager.clientIp)) {
						AppManager.loadMobilePass(activity);
					}

					if (AppUtil2.isEmpty(AppManager.clientIp)) {
						AppManager.getInstance().showPopup(errorPage, null,
								null, session.getPageFromView(view));
					} else {
						// This is a nested call with isBackground false and isNewPage false, so
						// the redirect rewrite above runs again for the login code. The result is
						// cast to BasePageLayout. If the call returns null, a plain SmsLoginPage is
						// built so the request is still sent.
						BasePageLayout targetPage0 = (BasePageLayout) createPage(
								activity, view, errorPage, pageContext, false,
								false);
						(targetPage0 == null ? new SmsLoginPage(activity, view,
								errorPage, pageContext) : targetPage0)
								.createReq(false);
					}
				} else if ((errorPage == 2050 || errorPage == 4020 || errorPage == 2116)
						// a page that turns to this login itself (a tab page's switch) is left to show it, once
						&& !(this.currentPage instanceof BasePageLayout && ((BasePageLayout) this.currentPage).m_nHandlerPageType == errorPage)) {
					// Popup logins 2050, 4020 and 2116 are shown over the calling view's
					// container.
					AppManager.getInstance().showPopup(errorPage, null, null,
							session.getPageFromView(view));
				}
				this.currentPage = currentPageSafe;
			}
		}
		// Returned even when a login page was also raised, so the caller keeps the requested page.
		return this.currentPage;
	}

	/**
	 * Returns the code to build, a login or date gate code with the original recorded as pending,
	 * or -1 after a no-permission toast. Example: outside the special market with
	 * fundMarketAllowed off, the request is recorded and 4020 is returned; under layout 1500
	 * PARAM_TRADE_LOGINTYPE is set to "1" and 2050 is returned instead.
	 */
	public int resolveRedirectPageId(int pageId, boolean isBackground,
			boolean isNewPage) {
		int resultPageCode = pageId;
		// status 0 marks that the special-market login redirect already happened, so every
		// permission and account check is skipped.
		int status = 1;
		// Outside the special market, marginPermission is set to 1. This means the permission
		// branch below is always taken.
		if (!AppManager.isSpecialMarket()) {
			this.session.marginPermission = 1;
		} else {
			if (!AppManager.defaultBusy) {
				status = 0;
				AppManager.setPendingCode(resultPageCode);
				resultPageCode = 2050;
			}
		}
		if (status != 0) {
			// The permission check only fails when marginPermission is not 1 and the current home
			// layout is 1600 or 1602. In that case a no-permission toast is shown and -1 is
			// returned.
			if ((this.session.marginPermission == 1)
					|| ((AppManager.brokerConfig.currentPageCode != 1600) && (AppManager.brokerConfig.currentPageCode != 1602))) {
				// In login mode 1, with margin not blocked, opening an option code ends stock
				// trading: defaultBusy is cleared, with a toast if it was set.
				if ((AppManager.brokerConfig.loginMode == 1)
						&& (!this.session.isMarginBlocked)) {
					if (AppManager.defaultBusy)
						this.session.showToast("股票交易已退出.");
					AppManager.defaultBusy = false;
				}
				if ((!AppManager.fundMarketAllowed)
						&& (this.session.marginPermission == 1)) {
					AppManager.setPendingCode(resultPageCode);
					resultPageCode = 4020;
					if (AppManager.brokerConfig.currentPageCode == 1500) {
						AppUtil2.setParam("PARAM_TRADE_LOGINTYPE", "1");
						return 2050;
					}

				} else {
					// For 4026 with accountMode 0, login 4058 is required when defaultBusy is off,
					// or when the cached account key differs from the current futures account's
					// key.
					if ((resultPageCode == 4026)
							&& (AppManager.brokerConfig.accountMode == 0)
							&& (!AppManager.defaultBusy
									|| ((AppManager.defaultBusy)
											&& (AppManager.cacheManager != null)
											&& (AppManager.currentFuturesAccount != null) && !AppManager.cacheManager.accountKey
											.equals(AppManager.currentFuturesAccount.accountKey)))) {
						AppManager.setPendingCode(resultPageCode);
						return 4058;
					} else if ((AppManager.isDateRestricted(resultPageCode))
							&& (isNewPage)) {
						// A new date-restricted query goes to the date picker only when the rule
						// set has no entry for the code and PARAM_DATE_BEGIN is not eight
						// characters; otherwise the code falls through unchanged.
						if ((AppManager.brokerConfig.getRuleSet() == null || AppUtil2
								.isEmpty(AppManager.brokerConfig.getRuleSet()
										.lookup(resultPageCode)))
								&& (AppUtil2.getParam("PARAM_DATE_BEGIN", false)
										.length() != 8)) {
							AppManager.setPendingCode(resultPageCode);
							return 2116;
						}
					} else {
						return resultPageCode;
					}
				}
			} else {
				this.session.showToast("很抱歉，该账户没有融资融券权限！");
				return -1;
			}
		}
		return resultPageCode;
	}

	/**
	 * Reduces a history key to its page code. Keys of five characters or fewer, empty or null,
	 * come back unchanged. Example: "123456" has the digit '5' at index 4 and gives "12345", while
	 * "1234a9" gives "1234".
	 */
	public String pageKeyOf(String pageCode) {
		if ((!AppUtil2.isEmpty(pageCode)) && (pageCode.length() > 5)) {
			if (AppUtil2.isNumber(pageCode.substring(4, 5))) {
				pageCode = pageCode.substring(0, 5);
			} else {
				pageCode = pageCode.substring(0, 4);
			}
		}
		return pageCode;
	}

	/**
	 * Empty hook; calling it has no effect.
	 */
	public void onPageLeft(int pageId) {

	}

	/**
	 * Records a move from the page view to the page pageView under key. The entry stores view (the
	 * page being left), not the new page; pageView serves only for the type test and must be a
	 * BasePage. Stack contents are logged before and after.
	 */
	public synchronized void addPage(View view, View pageView, String key,
			boolean isBackground, boolean isNewPage) {
		String startLog = "====";
		if ((this.pageStack != null) && (this.pageStack.size() > 0)) {
			for (int i = 0;; i = i + 1) {
				if (i >= this.pageStack.size())
					break;
				startLog = startLog + "\r\n" + this.pageStack.size() + ":"
						+ this.pageStack.elementAt(i) + ",";
			}
		}
		TztLog.errorWithTime("addPage", "start:" + startLog);
		String newKey = pageKeyOf(key);
		switch (AppUtil2.toInt(newKey)) {
		// Keys whose code is 1098, 1099, 1501, 1502 or 2004 are never recorded in history.
		case 1098:
		case 1099:
		case 1501:
		case 1502:
		case 2004:
			break;
		default:
			// The key's own number is the fallback type when view is neither a BasePage nor a
			// PullScrollView; a PullScrollView's content must be a BasePage.
			int view_page_type = AppUtil2.toInt(newKey);
			if ((view instanceof BasePage)) {
				view_page_type = ((BasePage) view).getPageType();
			} else if ((view instanceof PullScrollView)) {
				view_page_type = ((BasePage) ((PullScrollView) view).content)
						.getPageType();
			}

			int pageview_type = ((BasePage) pageView).getPageType();
			// the same order page type is not pushed again
			if ((view_page_type == pageview_type)
					&& ((pageview_type == 2103) || (pageview_type == 2151)
							|| (pageview_type == 2104) || (pageview_type == 2152))
					|| key.equals("2004")) {
				break;
			} else {
				popToPage(pageView, this.pageStack, view, key, isBackground);

				String endLog = "====";
				if ((this.pageStack != null) && (this.pageStack.size() > 0)) {
					for (int j = 0;; j = j + 1) {
						if (j >= this.pageStack.size())
							break;
						endLog = endLog + "\r\n" + this.pageStack.size() + ":"
								+ this.pageStack.elementAt(j) + ",";
					}
				}
				TztLog.errorWithTime("addPage", "end:" + endLog);
			}
			break;
		}
	}

	/**
	 * Pushes key with view and returns -1, or, when history or pageViews is empty, returns the
	 * key's numeric code. An existing key is first truncated back: example, history [1000, 1600,
	 * 2101] with key "1600" pops 2101 and 1600, drops their views, then pushes 1600 again, leaving
	 * [1000, 1600].
	 */
	public int popToPage(View outerPageView, Stack<String> pageStack,
			View view, String key, boolean isOuter) {

		int m = -1;
		// The page being left stops its refresh timer before it goes into history.
		if ((view instanceof BasePage)) {
			((BasePage) view).CancelRefreshTimer();
		}
		if ((pageStack.size() > 0) && (this.pageViews.size() > 0)) {

			if ((pageStack.contains(key)) && (this.pageViews.containsKey(key))
					&& (pageStack != null) && (!pageStack.isEmpty())) {
				// drop every entry above the existing one with this key
				for (int i = pageStack.size() - 1; i >= 0; i--) {
					if (pageStack.isEmpty()) {
						break;
					}
					String temp = pageStack.pop();
					this.pageViews.remove(temp);
					System.gc();
					// The match is by suffix, so popping stops at the first entry from the top
					// that ends with key. With isOuter set (background adds), the call returns
					// right there and does not push key back, which leaves the history shorter
					// than before.
					if (temp.endsWith(key)) {
						if (isOuter) {
							return m;
						}
						break;
					}
				}
			}
			// Whenever history and pageViews both had entries, the result is -1, whether or not a
			// match was cut.
			m = -1;
		} else {
			String s = pageKeyOf(key);
			m = AppUtil2.toInt(s);
		}

		pageStack.push(key);
		this.pageViews.put(key, view);
		return m;
	}

	/**
	 * Goes back one step by popping the top key and re-showing its stored view. pageId is passed
	 * through to restorePage, while the home page id is what restorePage opens when no stored view
	 * exists. The stack is logged before and after.
	 */
	public synchronized void backPage(int pageId, String key) {

		String logStr1 = "====";
		if ((this.pageStack != null) && (this.pageStack.size() > 0)) {
			for (int i = 0; i < this.pageStack.size(); i++) {
				logStr1 = logStr1 + "\r\n" + this.pageStack.size() + ":"
						+ this.pageStack.elementAt(i) + ",";
			}
		}
		TztLog.errorWithTime("BackPage", "start:" + logStr1);

		if (this.pageStack.isEmpty()) {
			// Under layout 2200, with lastSelection "1", backing out of an empty history exits the
			// app.
			if ((AppManager.brokerConfig.currentPageCode == 2200)
					&& (AppManager.getInstance().lastSelection.equals("1"))) {
				if (this.controller != null) {
					AppManager.getInstance().exitApp(this.controller);
				}
			}
			// The test inside does not use the loop index: if a view is stored under the home page
			// id, home is pushed, restored and the method returns; otherwise the loop has no
			// effect.
			for (int i = 0; i < this.pageViews.size(); i++) {
				if (this.pageViews.containsKey(String.valueOf(AppUtil2.HOME_PAGE_ID))
						&& this.pageStack != null) {
					this.pageStack.push(String.valueOf(AppUtil2.HOME_PAGE_ID));
					restorePage(String.valueOf(AppUtil2.HOME_PAGE_ID),
							this.pageStack, AppUtil2.HOME_PAGE_ID, pageId);
					return;
				}
			}

			// With no home view, the activity is finished when the broker config or AppManager
			// asks for that and the activity is a MainActivity; under hxsc the home page is then
			// opened anew.
			if ((AppManager.brokerConfig.closeOnBack || AppManager.shouldFinishOnBack())
					&& (AppManager.activity instanceof MainActivity)) {
				AppManager.activity.finish();
			}
			if (AppManager.brokerConfig.hxscEnabled) {
				this.controller.openPage(null, null, AppUtil2.HOME_PAGE_ID,
						"", false, true);
			}
		} else {
			String n = this.pageStack.pop();
			// Keys shorter than four characters are dropped without being restored, and the end
			// log is skipped.
			if ((AppUtil2.isEmpty(n)) || (n.length() < 4)) {
				return;
			}
			// An entry equal to key is skipped by recursing, so backPage(-1, "2101") on [1000,
			// 2101] pops 2101 and then restores 1000.
			if (n.equals(key)) {
				backPage(pageId, key);
				return;
			}
			String s = pageKeyOf(n);
			int pageType = AppUtil2.toInt(s);
			// Under layout 2200 with lastSelection "1", going back to a page that does not need
			// confirmation exits the app.
			if ((AppManager.brokerConfig.currentPageCode == 2200)
					&& (!AppManager.needsConfirm(pageType, 1))
					&& (AppManager.getInstance().lastSelection.equals("1"))) {
				if (this.controller != null)
					AppManager.getInstance().exitApp(this.controller);
			}
			// Going back to home clears the rest of the history and leaves home as its only entry.
			// Because home stays in the stack, restorePage keeps its view in pageViews.
			if (n.equals(String.valueOf(AppUtil2.HOME_PAGE_ID))) {
				this.pageStack.clear();
				this.pageStack.push(n);
			}

			restorePage(n, this.pageStack, AppUtil2.HOME_PAGE_ID, pageId);

		}
		String endLog = "====";
		if ((this.pageStack != null) && (this.pageStack.size() > 0)) {
			for (int j = 0; j < this.pageStack.size(); j++) {
				endLog = endLog + "\r\n" + this.pageStack.size() + ":" + this.pageStack.elementAt(j) + ",";
			}
		}
		TztLog.errorWithTime("BackPage", "end:" + endLog);
	}

	/**
	 * Returns true when a stored view was re-shown and false when pageId had to be opened anew
	 * through the controller. backPage passes the home page id here, so a popped key without a
	 * view leads back home.
	 */
	public boolean restorePage(String key, Stack<String> pageStack, int pageId,
			int page) {
		boolean flag;
		flag = true;
		String pageKey = key;
		if (!this.pageViews.containsKey(pageKey)) {
			// A key longer than four characters that is missing from pageViews is retried under
			// its page code; since pageKeyOf only shortens keys longer than five, a five-character
			// key is retried as it stands.
			if (pageKey.length() > 4) {
				pageKey = pageKeyOf(pageKey);
			}
		}
		if (this.pageViews.containsKey(pageKey)) {
			View disPlayPage = this.pageViews.get(pageKey);
			View _disPlayPageView = disPlayPage;
			// The view leaves pageViews once its key is no longer in history, so a popped page
			// holds no lasting entry.
			if (!this.pageStack.contains(pageKey)) {
				this.pageViews.remove(pageKey);
			}
			// A stored view can be a PullScrollView wrapping the page, a PageContainer showing it,
			// or a bare BasePage. Each case tags the stored view under the key and picks out the
			// inner page to refresh.
			if ((disPlayPage instanceof PullScrollView)) {
				PageContainer displayPage = ((PullScrollView) disPlayPage).pageView;

				displayPage.onViewTagged(disPlayPage, pageKey);
				_disPlayPageView = ((PullScrollView) disPlayPage).content;
			} else {
				if ((disPlayPage instanceof PageContainer)) {
					PageContainer displayPage = (PageContainer) disPlayPage;
					displayPage.onViewTagged(disPlayPage, pageKey);
					_disPlayPageView = displayPage.currentView;
				} else {
					if ((disPlayPage instanceof BasePage)) {
						this.controller.onViewTagged(disPlayPage, pageKey);
					}
				}
			}
			// The restored page clears its sending flag, resets its title, asks for its data with
			// createBackReq(true) and redraws; under hxsc the toolbar selection follows the page
			// code.
			if ((_disPlayPageView instanceof BasePage)) {
				((BasePage) _disPlayPageView).setM_bHaveSending(false);
				((BasePage) _disPlayPageView).setTitle();
				((BasePage) _disPlayPageView).createBackReq(true);
				((BasePage) _disPlayPageView).repaint();

				if (AppManager.brokerConfig.hxscEnabled) {
					BaseToolbarView bToolbarView = (BaseToolbarView) this.controller.bottomView;
					if (bToolbarView != null) {
						String pageKeyString = pageKey;
						if (pageKeyString.length() > 4) {
							pageKeyString = pageKeyOf(pageKeyString);
						}
						bToolbarView.reselHxscToolbar(AppUtil2
								.toInt(pageKeyString));
					}
				}
			}
			// This cast requires the restored inner page to be a BasePage whenever the feature
			// flag is on.
			if (AppManager.isFeatureEnabled()) {
				AppManager.setPortraitOrientation(((BasePage) _disPlayPageView).getM_pView());
			}
		} else {
			// With no stored view, the orientation follows whether brokerConfig allows pageId: the
			// user's orientation if allowed, portrait otherwise.
			if (AppManager.brokerConfig.isAllowedPage(pageId)) {
				AppManager.setUserOrientation(null);
			} else {
				AppManager.setPortraitOrientation(null);
			}
			this.controller.openPage(null, null, pageId, "", false, true);
			flag = false;
		}

		return flag;
	}

	public synchronized void popTo(String pageKey, boolean backWhenMissing) {
		popStackTo(this.pageStack, pageKey, backWhenMissing);
	}

	/**
	 * Pops every entry above the topmost one whose key ends with pageKey; the match itself stays.
	 * When none matches, all but the bottom entry are popped. Example: [1000, 1600, 2101, 4001]
	 * with "1600" leaves [1000, 1600]. Popped keys keep their views in pageViews.
	 */
	public synchronized void popStackTo(Stack<String> pageStack, String pageKey,
			boolean backWhenMissing) {
		if ((pageStack != null) && (!pageStack.isEmpty())) {
			int n = -1;
			int k = pageStack.size();
			if (k >= 0) {
				int m = k;
				for (m -= 1; m >= 0; m--) {
					if (pageStack.elementAt(m).toString()
							.endsWith(new StringBuilder(String.valueOf(pageKey)).toString())) {
						n = m;
						break;
					}
				}
				if (n < 0) {
					n = 0;
				}
				for (m = k - 1; m > n; m--) {
					pageStack.pop();
				}
				// With the flag set, backPage then pops and re-shows the entry left on top,
				// whether or not a match was found; the empty key matches no entry there.
				if (backWhenMissing)
					backPage(-1, "");
			}
		}
	}

	/**
	 * Answers for the whole history; the argument plays no part.
	 */
	public boolean isStackEmpty(int nPageType) {
		return this.pageStack.isEmpty();
	}

	/**
	 * Example: layout 1600 gives 1287 and layout 2100 gives 2101; only the eight listed layouts
	 * give 1287.
	 */
	public static int getHomePageType() {
		switch (AppManager.brokerConfig.currentPageCode) {
		case 1500:
		case 1502:
		case 1600:
		case 1602:
		case 2200:
		case 2800:
		case 2801:
		case 3100:
			return 1287;
		default:
			return 2101;
		}
	}

	/**
	 * Returns the view under the top key, removing key and view when bPop is set, or only peeking
	 * when it is not. Null is returned for an empty history or a key without a view, and in that
	 * case a pop still removes the key.
	 */
	public View takeTopView(boolean bPop) {
		View retObject = null;
		String strId;
		if ((this.pageStack == null) || (this.pageStack.isEmpty())) {
			return retObject;
		}
		if (bPop) {
			strId = this.pageStack.pop();
		} else {
			strId = this.pageStack.get(this.pageStack.size() - 1);
		}
		if ((this.pageViews == null) || (this.pageViews.isEmpty())) {
			return retObject;
		}
		if (this.pageViews.containsKey(strId)) {
			retObject = this.pageViews.get(strId);
			if (bPop) {
				this.pageViews.remove(strId);
			}
		}
		return retObject;
	}

	/**
	 * Scans the history from the top and compares each key's page code with pageId. Example: key
	 * "1600ab" reduces to "1600" and matches 1600.
	 */
	public boolean containsPage(int pageId) {
		boolean flag;
		int sPageId = pageId;
		if ((this.pageStack == null) || (this.pageStack.isEmpty())) {
			return false;
		}
		String s = null;
		for (int i = this.pageStack.size() - 1; i >= 0; i--) {
			s = this.pageStack.elementAt(i).toString();
			if (s.length() > 4) {
				s = pageKeyOf(s);
			}
			if (sPageId == AppUtil2.toInt(s)) {
				flag = true;
				return flag;
			}
		}
		flag = false;
		return flag;
	}

	/**
	 * Container of the current page, found through that page's m_pView; null before any page is
	 * created.
	 */
	public PageContainer getController() {
		PageContainer controller = null;
		if (this.currentPage == null)
			return controller;
		controller = this.session
				.getPageFromView(((BasePage) this.currentPage).getM_pView());
		return controller;
	}

	public Stack<String> getPageStack() {
		return this.pageStack;
	}

	public Hashtable<String, View> getPageViews() {
		return this.pageViews;
	}

	/**
	 * Exact-key lookup only: a key stored with a suffix is not found by its code.
	 */
	public View getPageView(int pageId) {
		return this.pageViews.get(String.valueOf(pageId));
	}

	/**
	 * Removes every stored view while enumerating the keys, then clear() empties whatever is left,
	 * and the history is emptied as well.
	 */
	public void clearPages() {
		if ((this.pageViews != null) && (!this.pageViews.isEmpty())) {
			Enumeration<String> em = this.pageViews.keys();
			while (em.hasMoreElements()) {
				this.pageViews.remove(em.nextElement());
			}
			System.gc();
		}
		if (this.pageViews != null)
			this.pageViews.clear();
		if (this.pageStack != null)
			this.pageStack.clear();
	}

	// ---- createPage and the history under the names callers use ----

	/** Creates the page and shows it in the container. */
	public View openPage(Activity activity, View view, int pageCode, PageContext pageContext, boolean isBackground, boolean isNewPage) {
		// Only pageCode is used: the container changes to that page, saving it in its own history,
		// and its view shown afterwards is returned; the other arguments are ignored.
		this.controller.changePage(pageCode, true);
		return this.controller.currentView;
	}

	/** The code of the page on top of the history, -1 with none. */
	public int getCurrentId() {
		// Example: a top key "1600_2" reduces to "1600" and gives 1600.
		return this.pageStack.isEmpty() ? noPageId : AppUtil2.toInt(pageKeyOf(this.pageStack.peek()));
	}

	public View getCurrentView(boolean pop) {
		return takeTopView(pop);
	}

	/** Shows the page with the code key (from the page fromId). */
	public void showPage(int fromId, String key, boolean save) {
		// fromId is unused; a suffixed key is reduced to its page code before the container
		// changes page, and save is passed through.
		this.controller.changePage(AppUtil2.toInt(pageKeyOf(key)), save);
	}

	public void doAction(int fromId, String key, boolean save) {
		// Same as showPage.
		showPage(fromId, key, save);
	}

	/** Asks the shown page for its data again. */
	public void refresh() {
		// The container resolves its shown view to a BasePage; when none is found, nothing is
		// requested.
		BasePage page = this.controller.getPage(this.controller.currentView);
		if (page != null)
			page.createReq(false);
	}
}
