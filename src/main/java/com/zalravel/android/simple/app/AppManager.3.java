package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.TradePage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.DetailListPage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.ChiCangView;
import com.zalravel.android.simple.layout.stocksearch.StockDetailPage;
import com.zalravel.android.simple.layout.stocksearch.UserStockEditPage;
import com.zalravel.android.simple.layout.trade2.SelectionHolder;
import com.zalravel.android.simple.layout.trade2.TradeConfirmPage;
import com.zalravel.android.simple.layout.trade2.TradeLoginLayout;
import com.zalravel.android.simple.layout.web.FallbackPage;
import com.zalravel.android.simple.layout.web.GridInfoPage;
import com.zalravel.android.simple.layout.web.OptionPage;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.layout.web.WebPopupMenu;
import com.zalravel.android.simple.layout.web.PopMenuView;
import com.zalravel.android.simple.layout.web.ServerAddressPage;
import com.zalravel.android.simple.page2.SearchPage;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.ActionHandler;
import com.zalravel.android.simple.tool.ResultCallback;
import com.zalravel.android.simple.tool.StockRecord;
import com.zalravel.android.simple.tool.TextSizePopup;
import java.util.Vector;

public class AppManager {
	public static StockRecord cacheManager;
	public static BrokerConfig brokerConfig;
	public static Activity activity;
	/**
	 * -10000 means no code is pending; hasLastErrorCode treats any greater value as set.
	 */
	public static int lastErrorCode = -10000;
	public static Vector<StockRecord> menuItems = new Vector<>();
	public static String clientIp = "";
	public static boolean closeAfterLogin = false;
	public static boolean defaultBusy = false;
	public static boolean fundMarketAllowed = false;
	public static boolean bondMarketAllowed = false;

	public ActionHandler actionHandler;
	public int pageIndex;
	public String[][] dataGrid;
	public int columnCount;
	public int lastResultCode;
	public int markerPos;
	public boolean autoSelect;
	public boolean autoPushMsg;
	public String futuresPageText;
	public String accountName3;
	public String[] itemNames;
	public String autoRzrqLoginTime;
	public int lastPopupCode;
	public PopupWindow popupWindow;
	public int maxPopupHeight;
	public int viewWidth;
	public boolean isLoaded = false;
	public int viewHeight;
	public int contentWidth;
	public int contentHeight;
	public boolean isReadOnly;
	public boolean refreshFlag;
	public boolean layoutFlag;
	public boolean menuFlag;
	public String statusText;
	public Vector<String> textList;
	public final String accountTypeRzrq;
	public String accountId;
	public String extraText;
	public boolean loginFlag;
	public Vector<String[]> pendingRows;
	public boolean hasPendingRequest;
	public Menu optionsMenu;
	
	/**
	 * Returns the text after the first "paramname=" up to the next CRLF or the end of the string,
	 * or "" when the name is absent. E.g. "A=1\r\nB=2" gives "1" for A and "2" for B.
	 */
	public String getParamValue(String title, String paramname) {
		String value = "";
		int i = title.indexOf(paramname + "=");
		if(i >= 0) {
			int j = title.indexOf("\r\n", i);
			if(j >= 0) {
				value = title.substring(i + paramname.length() + 1, j);
			} else {
				value = title.substring(i + paramname.length() + 1);
			}	
		}
		return value;
	}
	
	/**
	 * Any exception thrown while parsing gives defaultValue instead of propagating.
	 */
	public int parseIntOrDefault(String s, int defaultValue) {
		int parsedInt = defaultValue;
		try {
			parsedInt = AppUtil2.parseInt(s);
		} catch (Exception e) {
			
		}
		return parsedInt;
	}
	
	/**
	 * Titles are set only when tabs are disabled. In full screen the title goes to the container's
	 * top view. Otherwise only a TradeViewHost takes it, and other views are ignored.
	 */
	public void setPageTitle(View pageView, String title, String titleFormat, String accountName, BasePage appLayoutBase) {
		// Set the page title
		if(!brokerConfig.tabEnabled) {
			if(brokerConfig.fullScreen) {
				// Cast
				BasePageLayout basePageLayout = null;
				if(pageView instanceof PullScrollView)
					basePageLayout = (BasePageLayout)((PullScrollView)pageView).pageView.topView;
				else if(pageView instanceof PageContainer)
					basePageLayout = (BasePageLayout)((PageContainer)pageView).topView;
				else
					basePageLayout = (BasePageLayout)pageView;
				
				if(basePageLayout != null)
					basePageLayout.setTitle(titleFormat, title, accountName);
			}
			else {
				// Cast
				TradeViewHost tradeViewBase = null;
				if(pageView instanceof PullScrollView)
					tradeViewBase = (TradeViewHost)((PullScrollView)pageView).pageView;
				else if(pageView instanceof TradeViewHost)
					tradeViewBase = (TradeViewHost)pageView;
				
				if(tradeViewBase != null)
					tradeViewBase.setTitle(title);
			}
		}
	}
	
	/**
	 * The suffix is copied once from the first menu item with the same key and kept on
	 * cacheManager, so later calls skip the scan. A blank suffix leaves the title unchanged. E.g.
	 * "Buy" with suffix "A" gives "Buy(A)".
	 */
	public String appendAccountSuffix(String title) {
		if(cacheManager != null) {
			// Load the suffix from the matching menu item
			if(AppUtil2.isBlank(cacheManager.suffix) && menuItems != null) {
				for(int i = 0; i < menuItems.size(); ++i) {
					if(cacheManager.key.equals(menuItems.get(i).key)) {
						cacheManager.suffix = menuItems.get(i).suffix;
						break;
					}
				}
			}
			
			if(!AppUtil2.isBlank(cacheManager.suffix))
				title += "(" + cacheManager.suffix + ")";
		}
		return title;
	}
	
	// Whether the page may be opened
	public boolean isPageAllowed(int requestCode, RequestPacket parser) {
		boolean isAllowed = true;
		
		boolean bNoticeLogin = false;
		// Blocked in full screen when a prompt is required for the code and PageView.stockType is
		// not a login code, except for 1599. A packet that reports failure also blocks.
		if(brokerConfig.fullScreen && isPromptRequired(requestCode) && !isLoginCode(PageView.stockType)) {
			if(requestCode == 1599)
				bNoticeLogin = false;
			else
				bNoticeLogin = true;
		}
		
		if(bNoticeLogin)
			isAllowed = false;
		else if(parser != null && parser.failed)
			isAllowed = false;
		
		return isAllowed;
	}
	
	public boolean isSupportedPage(int code) {
		boolean isSupported = true;
		
		if(!brokerConfig.fullScreen) {
			switch(code) {
			case 12384:
				isSupported = false;
				break;
			}
		}
		
		return isSupported;
	}
	
	/**
	 * Only toolbar styles 2302 and 2701 recompute defaultBusy, each from two non-blank session
	 * values. Other styles leave both flags as they are. This method only sets closeAfterLogin and
	 * never clears it.
	 */
	public void refreshSessionState() {
		if(getInstance().dialogHelper != null) {
			if(brokerConfig.toolbarStyle == 2302) {
				defaultBusy = (!AppUtil2.isBlank(getInstance().dialogHelper.getValue("ECIF_ID")) &&
							!AppUtil2.isBlank(getInstance().dialogHelper.getValue("SESSION")));
			}
			else if(brokerConfig.toolbarStyle == 2701) {
				defaultBusy = (!AppUtil2.isBlank(getInstance().dialogHelper.getValue("TOKENLOGIN")) &&
						!AppUtil2.isBlank(getInstance().dialogHelper.getValue("TIMELOGIN")));
			}
			else
				return;
			
			if(defaultBusy) {
				closeAfterLogin = true;
			}
		}
	}
	
	public boolean isNonEcifProduct() {
		return brokerConfig.toolbarStyle != 2302;
	}
	
	/**
	 * True only for style 3900 with a blank accountId.
	 */
	public boolean hasAccountId() {
		return (brokerConfig.toolbarStyle == 3900 && (AppUtil2.isBlank(accountId)));
	}
	
	public void openPage(BasePage appLayoutBase, View pageView, StockRequestParams param, PageContext pageContext, 
			int code, String title, boolean isFirstPage, boolean bSubPage) {
		PageContainer contentView = getPageFromView(pageView);
		
		if(brokerConfig.fullScreen) {
			if(contentView != null) {
				// Opening the layout page while its child already shows that same code does
				// nothing, so the page is not loaded twice.
				if(code == brokerConfig.layoutId)
				{
					View pageView1 = contentView.findChildByTag(code);
					int codeTemp = 0;
					if (pageView1 instanceof GridInfoPage)
						codeTemp = ((GridInfoPage) pageView1).pageParams.code;
					else if (pageView1 instanceof com.zalravel.android.simple.layout.web.TradePage)
						codeTemp = ((com.zalravel.android.simple.layout.web.TradePage) pageView1).pageParams.code;
					if(codeTemp == code)
						return;
				}

				boolean isTradePage = isNonEcifProduct();
				if (isTradePage && !closeAfterLogin) {
					if (!isTradeAllowed(code)) {
						setLastErrorCode(code);
						showPage(appLayoutBase);
					} else {
						if (activity instanceof MainActivity) {
							contentView.openPage(param, pageView, code, title, isFirstPage, bSubPage);
						} else {
							// Outside MainActivity the code goes through the static
							// AppUtil2.pageCode and MainActivity.viewCode rather than intent
							// extras, so both are set before the activity starts.
							Intent intent = new Intent();
							intent.setClassName(activity,
									MainActivity.class.getName());
							if (intent != null) {
								AppUtil2.pageCode = code;
								MainActivity.viewCode = code;
								activity.startActivity(intent);
							}
						}
					}
				} else {
					if (activity instanceof MainActivity)
						contentView.openPage(param, pageView, code, title, isFirstPage, bSubPage);
					else {
						Intent intent = new Intent();
						intent.setClassName(activity, MainActivity.class.getName());
						if (intent != null) {
							AppUtil2.pageCode = code;
							MainActivity.viewCode = code;
							activity.startActivity(intent);
						}
					}
				}
			}
		}
		else {
			if(contentView != null) {
				
				int menuId = code;
				// Supported codes above 10000 map to a menu id by dropping the last digit, e.g.
				// 20021 becomes 2002; 12384 keeps its own code in this mode. Only ids reduced this
				// way reach the switch below.
				if(code > 10000 && isSupportedPage(code)) {
					menuId = code / 10;
				}
				final int _menuId = menuId;
				
				// Handle the menu operation
				if(isTradeAllowed(_menuId) || closeAfterLogin || isBlocked()) {
					// No confirmation is asked once defaultBusy holds, which refreshSessionState
					// sets only when both of its session values are present.
					if (needsConfirm(_menuId, 0) && !defaultBusy) {
						setLastErrorCode(code);
						showPopup(2050, null, null, contentView);
					} else {
						if(isOptionCode(_menuId) && !fundMarketAllowed) {
							setLastErrorCode(code);
							showPopup(4020, null, null, contentView);
						} else if(isThirdMarketCode(_menuId) && !bondMarketAllowed) {
							setLastErrorCode(_menuId);
							showPopup(4691, null, null, contentView);
						} else {
							if(_menuId > 10000 && isSupportedPage(_menuId)) {
								final int _code = _menuId / 10;
								
							} else if(menuId != code) {
								switch(_menuId) {
								case 1061:
									((TradeViewHost)contentView).loadUrlPage("tztdgzqcftrooturl", 1061);
									((TradeViewHost)contentView).setTitle("\u8d22\u5bcc\u901a");
									break;
								case 1071:
									if(!AppUtil2.isBlank(AppUtil2.readParam("PARAM_HTTPServer", false))) {
										((TradeViewHost)contentView).pendingUrl = null;
										((TradeViewHost)contentView).openUrlPage("tztdgzqcftrooturl", 1061, true);
										((TradeViewHost)contentView).setTitle("\u8d22\u5bcc\u901a");
									}
									break;
								case 1072:
									((TradeViewHost)contentView).loadUrlPage("tztdgzqcfthudongurl", 1072);
									((TradeViewHost)contentView).setTitle("TQ\u4e92\u52a8");
									break;
								case 1630:
									((TradeViewHost)contentView).openCodePage(_menuId);
									((TradeViewHost)contentView).setTitle("\u6295\u8d44\u5feb\u901f");
									break;
								case 1962:
									((TradeViewHost)contentView).openCodePage(_menuId);
									((TradeViewHost)contentView).setTitle("\u6211\u7684\u7092\u8ddf");
									break;
								case 2005:
									showPopup(_menuId, null, null, getPageFromView(pageView));
									break;
								case 2103:
								case 2104:
								case 2151:
								case 2152:
								case 12319:
								{
									((TradeViewHost)contentView).setTitle("");
									((TradeViewHost)contentView).openTradePage(_menuId);
									((TradeViewHost)contentView).getResizer(((TradeViewHost) contentView).mainLayout).ResizePage(((TradeViewHost) contentView).viewHeight, "2103");
								}
								break;
								case 2117:
								{
									((TradeViewHost)contentView).setTitle("");
									((TradeViewHost)contentView).openSubPage(_menuId);
								}
								break;
								case 4001:
								case 4002:
								{
									((TradeViewHost)contentView).setTitle("");
									((TradeViewHost)contentView).openMainPage(_menuId);
									((TradeViewHost)contentView).getResizer(((TradeViewHost) contentView).mainLayout).ResizePage(((TradeViewHost) contentView).viewHeight, "4001");
								}
								break;
								case 4015:
								{
									((TradeViewHost)contentView).setTitle("");
									((TradeViewHost)contentView).openTransferPage(_menuId);
								}
								break;
								case 4026:
								{
									((TradeViewHost)contentView).openTransferPage(_menuId);
									((TradeViewHost)contentView).setTitle("\u62c5\u4fdd\u54c1\u5212\u8f6c");
								}
								break;
								default: 
									break;
								}
							} else {
								// An unreduced code refreshes a page that is already open: it is
								// found by tag, and a PullScrollView is unwrapped to its content.
								pageView = contentView.findChildByTag(_menuId);
								if(pageView instanceof PullScrollView) {
									pageView = ((PullScrollView)pageView).content;
								}
								if(pageView == null) {
									// A missing 2116 page falls back to the 2100 page; a missing
									// 2001 page makes the host reload the stored AppUtil2.pageCode
									// instead.
									if(param.code == 2116)
									{
										pageView = contentView.findChildByTag(2100);
										if(pageView instanceof PullScrollView) {
											pageView = ((PullScrollView)pageView).content;
										}
									}
									else if(param.code == 2001 && contentView != null)
									{
										((TradeViewHost)contentView).reloadPage(AppUtil2.pageCode , false);
										return;
									}
								}
								
								if(pageView instanceof TradePage) {
									((TradePage) pageView).createReq(false);
								}
							}
						}
					}
				}
				else {
					setLastErrorCode(code);
					showPage(appLayoutBase);
				}
			}
		}
	}
	
	public void onPageClosed(BasePage page){
		
	}
	
	/**
	 * A PullScrollView is unwrapped to its container; any other view is cast directly.
	 */
	public PageContainer getPageFromView(View pageView) {
		if(pageView instanceof PullScrollView)
			return ((PullScrollView)pageView).pageView;
		else
			return (PageContainer)pageView;
	}
	
	/**
	 * Returns true only when one of the two style-specific backgrounds was applied.
	 */
	public boolean applyPageBackground(PageContainer contentView, int code, View originalPageView) {
		boolean isHandled = true;
		if(brokerConfig.toolbarStyle == 2800 && brokerConfig.fullScreen &&
				!brokerConfig.isPageEnabled(code) && !isNetworkCode(code) && !isCancelableCode(code)) {
			originalPageView.setBackgroundResource(AppUtil2.getResId(activity, "tzt_ninegridbgimg"));
		} else if((brokerConfig.toolbarStyle == 2000 || brokerConfig.toolbarStyle == 3800) && brokerConfig.fullScreen &&
				(code == 50523 || code == 1206)) {
			originalPageView.setBackgroundColor(AppUtil2.getColor(activity, "tzt_whitepage_bgcolor"));
		} 
		else {
			isHandled = false;
		}
		
		return isHandled;
	}

	/**
	 * Returns true whenever access is refused outside full screen, even for the first page, where
	 * no popup is dismissed and no page is shown.
	 */
	public boolean tryOpenPage(int code, boolean isFirstPage, PageContainer contentView) {
		boolean popupHandled = false;
		if(!brokerConfig.fullScreen &&
				!isTradeAllowed(code) && !isTradeFlagSet()) {
			if(!isFirstPage) {
				if(popupWindow != null)
					dismissPopup();
				showPage((SearchPage)contentView.topView);
			}
			
			popupHandled = true;
		}
		
		return popupHandled;
	}
	
	public synchronized void showPopup(int code, View pageView, PageContext pageContext,
			PageContainer contentView) {
		if(code <= 0) return;// 不显示的菜单则不需要处理
		
		// A showing 1961 popup is only replaced by another 1961 popup
		if(lastPopupCode == 1961 && code != 1961) {
			if((popupWindow != null) && (popupWindow.isShowing())) {
				return;
			}
		}
		
		// Any earlier popup is dismissed before the code is examined, so the 1287 case outside
		// style 2800, the default case and a blank pop menu all return with nothing showing and
		// lastPopupCode unchanged.
		dismissPopup();

		View popupView = null;
		
		int width;
		// Full screen uses a fixed 337dp width, otherwise the host's width. The height is capped
		// by both 497dp and maxPopupHeight.
		if (brokerConfig.fullScreen)
		{
			width = dpToPx(337);
		}
		else 
			width = ((TradeViewHost)contentView).viewWidth;
		int height = Math.min(dpToPx(497), maxPopupHeight);
		int menuCode = 0;
		boolean showPopMenu = false;
		switch(code) {
		case 1018:
		case 1071:
		case 1074:
		case 1152:
		case 1610:
		case 1961:
		case 1962:
		case 1963:
		case 1964:
		case 1966:
		case 2149:
		case 2150:
		case 2517:
		case 2527:
		case 2537:
		case 2604:
			popupView = contentView.actionHelper.createPageView(activity, contentView, code,
					new PageContext(0, 0, width, height), false, true);
			break;
		case 1153:
		case 1513:
			popupView = contentView.actionHelper.createPageView(activity, contentView, code,
				new PageContext(0, 0, width, height), false, true);
			break;
		case 1287:
			if(brokerConfig.toolbarStyle == 2800) {
				menuCode = code;
				showPopMenu = true;
				break;
			}	
			return;	
		case 1512:
			width = activity.getResources().getDrawable(AppUtil2.getResId(activity, "tzt_padquerysearchbg")).getIntrinsicWidth();
			height = activity.getResources().getDrawable(AppUtil2.getResId(activity, "tzt_padquerysearchbg")).getIntrinsicHeight();
			popupView = findViewByName("tzt_padquerykeyboard");
			break;
		case 1514:
			showPopMenu = true;
			break;
		case 1518:
		case 2118:
			popupView = new UserStockEditPage(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 1522:
			popupView = new TextSizePopup(activity, contentView, getContentWidth());
			break;
		// These codes take their size from pageContext, so it must be given.
		case 1538:
		case 1539:
			if(pageView instanceof TechCanvas) {
				popupView = new StockDetailPage(activity, contentView, code,
					new PageContext(0, 0, pageContext.getWidth(), pageContext.getHeight()));
				((StockDetailPage)popupView).setDefActionView(pageView);
			}else if(pageView instanceof ChiCangView) {
				DetailListPage detailListPage = new DetailListPage(activity, contentView, code,
						new PageContext(0, 0, pageContext.getWidth(), pageContext.getHeight()), null);
				detailListPage.setDefActionView(pageView);
				popupView = detailListPage;
			}
			
			((BasePageLayout)popupView).createReq(false);
			break;
		case 1626:
			popupView = new OptionPage(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 2001:
		case 2005:
			popupView = brokerConfig.createPageView(activity, contentView, code,
					new PageContext(0, 0, width, height), false, false);
			if(popupView == null)
				popupView = new FallbackPage(activity, contentView, code,
						new PageContext(0, 0, width, height));
			// The request is sent only once a client IP is known.
			if(!AppUtil2.isBlank(clientIp)) {
				((BasePageLayout)popupView).createReq(false);
			}	
			break;
		case 2050:
		case 4020:
			popupView = brokerConfig.createPageView(activity, contentView, code, new PageContext(0, 0, width, height)
					, false, false);
			if(popupView == null)
				popupView = new TradeConfirmPage(activity, contentView, code,
						new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 2051:
			popupView = new SelectionHolder(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 2116:
			popupView = new ServerAddressPage(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 4058:
			popupView = new TradeLoginLayout(activity, contentView, code,
					new PageContext(0, 0, width, height));
			((BasePageLayout)popupView).createReq(false);
			break;
		case 10021:
		{
			PageContext popupContext;
			// In full screen the caller's context is reused. pageContext is reassigned so that the
			// placement below uses the same context.
			if(!brokerConfig.fullScreen)
				popupContext = new PageContext(0, 0, width, height);
			else
				popupContext = pageContext;
			popupView = contentView.actionHelper.createPageView(activity, contentView, code,
					popupContext, false, true);
			((WebPageView2)popupView).setDefActionView(pageView);
			pageContext = popupContext;
			break;
		}
		case 10068:
			popupView = new WebPopupMenu(activity, contentView, getViewWidth());
			break;
		case 17649:
			popupView = brokerConfig.createPageView(activity, contentView, code, pageContext, false, false);
			((BasePageLayout)popupView).createReq(false);
			break;
		default: return;
		}
		if(showPopMenu) {
			// Without an explicit menu code, take it from the calling page
			if(menuCode <= 0) {
				if(pageView instanceof BasePageLayout) {
					menuCode = ((BasePageLayout)pageView).pageParams.code;
				} else if(pageView instanceof PageView) {
					menuCode = ((PageView)pageView).config.code;
				}
			}
			popupView = new PopMenuView(activity, contentView, menuCode);
			// A pop menu takes its width from quoteLevel instead of the width computed above.
			width = getInstance().quoteLevel;
		}
		if (popupView != null)
		{
			if(code == 1512) {
				popupWindow = new PopupWindow(popupView, width, height, true);
				new ResultCallback(popupView, activity, contentView.topView);
				popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(
						AppUtil2.getResId(activity, "tzt_padquerysearchbg")));
				if(PageContext.isAnchored(pageContext))
					popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, getViewHeight() - width, contentWidth + getLeftOffset());
				else 
					popupWindow.showAsDropDown(popupView, pageContext.top - width, pageContext.getHeight() + getLeftOffset());
			}
			else if(code != 1514 && (brokerConfig.toolbarStyle != 2800 || code != 1287)) {
				if(code == 1522) {
					popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
					// A non-null background lets the PopupWindow close on an outside touch or a
					// back press.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					// Shown below the content area plus the status bar, or at the very top when
					// the page's menu is fixed to the top.
					int y = getContentWidth() + getStatusBarHeight(activity);
					if(pageView != null) {
						// Check the fixed menu attribute
						StockRequestParams config = null;
						if(pageView instanceof BasePageLayout) {
							config = ((BasePageLayout)pageView).pageParams;
						} else if(pageView instanceof PageView) {
							config = ((PageView)pageView).config;
						}
						
						if(config != null && config.fixedTop) {
							y = 0;
						}
					}
					popupWindow.showAtLocation(popupView, Gravity.TOP, 0, y);
					((TextSizePopup)popupView).setPopupWindow(popupWindow);
				} else if(code == 10068) {
					popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, getViewWidth(), true);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
					((WebPopupMenu)popupView).setPopupWindow(popupWindow);
				} else if(code != 1513 && code != 1153 && code != 1152 && code != 1518 && code != 2118 && code != 1961
						&& code != 1074 && code != 1071 && (brokerConfig.fullScreen || code != 10021)) {
					// 1538, 1539, 1610 and full-screen 10021 are anchored at pageContext's left
					// and bottom with the tech menu background.
					if(code != 1538 && code != 1539 && code != 1610 && (!brokerConfig.fullScreen || code != 10021)) {
						if(code == 17649) {
							popupWindow = new PopupWindow(popupView, pageContext.getWidth(), pageContext.getHeight(), true);
							popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(
									AppUtil2.getResId(activity, "tzt_techmenubg")));
							popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.LEFT, pageContext.left, pageContext.bottom);
						} else if(code != 2050 && code != 4020 && code != 2001 && code != 2005) {
							// 2149, 2150 and 1962 show without a background. Other codes are
							// wrapped in a ScrollView, so content taller than the window can
							// scroll.
							if(code != 2149 && code != 2150 && code != 1962) {
								ScrollView scrollView = new ScrollView(activity);
								scrollView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
								scrollView.addView(popupView);
								popupWindow = new PopupWindow(scrollView, width, height, true);
								popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtil2.getResId(activity, "tzt_popupwindowbg")));
								popupWindow.showAtLocation(scrollView, Gravity.CENTER, 0, 0);
							} else {
								popupWindow = new PopupWindow(popupView, width, height, true);
								popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
							}
						} else {
							popupWindow = new PopupWindow(popupView, width, height, true);
							int drawableId = AppUtil2.getResId(activity, "tzt_tradeloginbgimg");
							// Falls back to the generic popup background when the trade login
							// image resource is not found.
							if(drawableId <= 0)
								drawableId = AppUtil2.getResId(activity, "tzt_popupwindowbg");
							
							popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(drawableId));
							popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
						}
					} else {
						popupWindow = new PopupWindow(popupView, pageContext.getWidth(), pageContext.getHeight(), true);
						popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(
								AppUtil2.getResId(activity, "tzt_techmenubg")));
						popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.LEFT, pageContext.left, pageContext.bottom);
					}
				} else {
					// The listed codes, and 10021 outside full screen, are centred with the
					// generic background and no ScrollView.
					popupWindow = new PopupWindow(popupView, width, height, true);
					popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtil2.getResId(activity, "tzt_popupwindowbg")));
					popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
				}
			} else {
				String popMenu = ((PopMenuView)popupView).getPopMenu();
				if(AppUtil2.isBlank(popMenu)) {
					// No pop menu
					return;
				}
				
				popupWindow = new PopupWindow(popupView, width, LayoutParams.WRAP_CONTENT, true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				// The menu sits the content height up from the bottom, or flush with the bottom
				// when fixedBottom is set.
				int y = getContentHeight();
				if(pageView != null) {
					// Check the fixed menu attribute
					StockRequestParams config = null;
					if(pageView instanceof BasePageLayout) {
						config = ((BasePageLayout)pageView).pageParams;
					} else if(pageView instanceof PageView) {
						config = ((PageView)pageView).config;
					}
					
					if(config != null && config.fixedBottom) {
						y = 0;
					}
				}
				
				popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, y);
				((PopMenuView)popupView).setPopupWindow(popupWindow);
			}

			// Set only after a popup is actually shown; the 1961 guard above depends on this.
			lastPopupCode = code;
			if(popupWindow != null) 
				popupWindow.setOnDismissListener(new PopupDismissListener(this, code, contentView));
		}
	}
	
	public static void resetPendingId() {
		lastErrorCode = -10000;
	}
	
	public static boolean hasLastErrorCode() {
		return lastErrorCode > -10000;
	}
}
