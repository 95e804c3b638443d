/*
 * Shows a trading menu page that lists its configured entries either as a scrolling list or as an
 * icon grid, and turns a chosen entry into navigation, a dialog, an account switch or a network
 * request. The constructor parses the page's menu text into pageItems through initData and
 * parseItemList, and then onInit builds the list or grid from those items. List clicks, the center
 * key and parseMenuItem all end in handleItemAction, which reads and writes shared static state in
 * AppManager, in AppUtil2 parameters and in record before it calls ChangePage. Some actions send a
 * request first: setData fills the packet, getData routes the reply by request type, and the
 * response handlers or SetReqErrorMsg then move to targetPage.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.app.TradeCache;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.trade2.ColumnIndex;
import com.zalravel.android.simple.layout.trade2.FundColumns;
import com.zalravel.android.simple.tool.StockRecord;
import com.zalravel.android.simple.tool.ToolGridView;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One class serves many menu pages. Its behaviour is chosen at run time from the numeric page id
 * in pageParams and from the configured broker id, which together select the grid name, the title
 * and the layout.
 */
public class TradePage extends BasePageLayout
{	
	/**
	 * List used by list-style pages. bindListAdapter fills it from pageItems.
	 */
	private StockListView listView;
	/**
	 * Icon grid. It is created on every onInit but is added to the layout only on grid-style
	 * pages.
	 */
	private ToolGridView gridView;
	/**
	 * Height in pixels of one grid row. It is set only when onInit takes the grid path and stays 0
	 * otherwise.
	 */
	int rowHeight;
	
	/**
	 * Single vertical child of this layout. It holds either the list or the grid, sized to the
	 * body area.
	 */
	private LinearLayout container;
	/**
	 * Passed to ChangePage as its second argument whenever a request result moves to targetPage,
	 * and used as the starting value of bNeedClosePage in handleItemAction. disableRefresh sets it
	 * to false and nothing in this class sets it back.
	 */
	private boolean autoRefresh = true;
	/**
	 * Last list position that was clicked. Until dealListViewClick runs it is -1, which
	 * handleItemAt treats as out of range, so the center key does nothing before the first click.
	 */
	private int selectedIndex = -1;
	/**
	 * Page to open once a pending request finishes. It is set for actions 2608 and 2609 and read
	 * by every response handler and by SetReqErrorMsg.
	 */
	public int targetPage = 0;
	/**
	 * Top-level menu entries of this page, rebuilt by parseItemList. The list, grid, center key
	 * and parseMenuItem all index into it.
	 */
	private LinkedList<ListItem> pageItems = new LinkedList<ListItem>();
	
	/**
	 * The order matters here: broker-specific layout settings come first, initData then fills
	 * pageItems, and only after that does onInit build the views, because onInit binds the list
	 * adapter from pageItems.
	 */
	public TradePage(Activity activity, View title, int ActionId, PageContext lParams)
	{
		super(activity, title, lParams, ActionId, false);
		// pageId must be set before setTitle and the broker checks below, since both select their
		// case from it.
		pageParams.pageId = ActionId;
		pageParams.showBack = false;
		setTitle();
		// For broker 2700 on pages 1000, 1287 and 1220, the toolbar is hidden and the body height
		// is taken from the container's body size.
		if ( AppManager.brokerConfig.brokerId == 2700 ) {
			if ((pageParams.pageId == 1000) || (pageParams.pageId == 1287) || (pageParams.pageId == 1220)) {
				pageParams.showToolbar = false;
				m_pBodyRect.height = record.getPageFromView(m_pView).bodySize.height;
			}
			// getDrawableId returns an id greater than 0 only when the drawable resource is found.
			// Otherwise the background is left unchanged.
			int idres = AppUtil2.getDrawableId(getContext(), "tzt_ninegridbgimg");
			if (idres > 0) {
				setBackgroundResource(idres);
			}
		} else if(AppManager.brokerConfig.brokerId==2800)
		{
			
		} else if (AppManager.brokerConfig.brokerId == 2000)
		{
			// 九宫格背景设置
			if ((AppManager.brokerConfig.menuConfig.getStyle() == 1) 
					|| ((AppManager.brokerConfig.menuConfig.getLevel() == 0) && ((pageParams.pageId == 1000) || (pageParams.pageId == 1287) ))) {
				// Reached for menu style 1, or for level-0 menus on pages 1000 and 1287.
				int idres = AppUtil2.getDrawableId(getContext(), "tzt_ninegridbgimg");
				if (idres > 0) {
					setBackgroundResource(idres);
				}
			}
		}
		else  {
			// 获取BodyRect的属性
			m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
		}
		// Must run before onInit, because onInit reads pageItems to decide whether to bind the
		// list adapter.
		initData();
		
		onInit();
	}
	
	
	@Override
	public void onInit()
	{
		// Clears the earlier children so that calling onInit again rebuilds the page instead of
		// stacking a second container.
		removeAllViews();
		// Consumes the stock and detail parameters left by the previous page before any view is
		// built.
		configureParams();
		
		container = new LinearLayout(getContext());
		container.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),	GetBodyHeight()));
		container.setOrientation(LinearLayout.VERTICAL);

		// The list is always created, even on grid pages, because createBackReq uses it without
		// checking which layout is shown.
		listView = new StockListView(getContext(), this);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		
		gridView = new ToolGridView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				GetBodyWidth(),
				GetBodyHeight()); 
		lp.gravity = Gravity.CENTER;
		gridView.setLayoutParams(lp);
		
		// AUTO_FIT lets the grid pick its column count from the body width.
		gridView.setNumColumns(GridView.AUTO_FIT);        
		gridView.setHorizontalScrollBarEnabled(false);
		gridView.setVerticalScrollBarEnabled(false);
		
		// isListPage is checked first and wins. The grid is chosen by menu style and level
		// together with page ids, and every other page falls back to the list.
		if(AppManager.brokerConfig.isListPage(pageParams.pageId))
		{
			// The adapter is bound only when there are items, so a page whose configuration text
			// was empty shows an empty list.
			if (pageItems != null && pageItems.size() > 0) {
				bindListAdapter();				
			}
			container.addView(listView);
		} else if ( (AppManager.brokerConfig.menuConfig.getStyle() == 1)
				 || ( AppManager.brokerConfig.menuConfig.getLevel() == 0 && (pageParams.pageId == 1000 || pageParams.pageId == 1287))
				 || ( AppManager.brokerConfig.menuConfig.getLevel() == 1 && 
						( pageParams.pageId == 1000 
						|| pageParams.pageId == 1287 
						|| pageParams.pageId == 1290
						|| pageParams.pageId == 1291
						) ) )								 
		{
			container.addView(gridView);  			
			// load must come before getRows, because the row count is known only after the grid
			// has loaded its items.
			gridView.load(getContext(), GetBodyWidth(), GetBodyHeight(), this);
			int rows = gridView.getRows();
			// The body height is split evenly over the rows. For example, a 600 px body with 3
			// rows gives rowHeight 200.
			rowHeight = GetBodyHeight() / rows;
			setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_ninegridbgimg"));
		}  else {
			if (pageItems != null && pageItems.size() > 0) {
				bindListAdapter();				
			}
			container.addView(listView);
		}
		
		addView(container);
	}
	
	// 取出并清除页面间传递的参数
	private void configureParams() {
		// The return values are discarded. The calls are made only so that these parameters do not
		// carry over into this page. PARAM_INFOSTRING1, which handleItemAction sets for broker
		// 2100, is consumed only on page 4000 for brokers 2100 and 2101.
		AppUtil2.getParam("PARAM_STOCKCODE", true);
		AppUtil2.getParam("PARAM_STOCKDETAIL_CONTENT1", true);
		
		if ( (AppManager.brokerConfig.brokerId == 2100 || AppManager.brokerConfig.brokerId == 2101) && pageParams.pageId == 4000) {
			AppUtil2.getParam("PARAM_INFOSTRING1", true);
		}
	}


	/**
	 * Opens a two-entry dialog tagged with the action id that opened it. The entries are a fixed
	 * label and the current account from cacheManager, passed through maskAccount. resetDialog
	 * runs right after the dialog is created.
	 */
	public void showExitDialog(int ActionId)
	{
		String[] sItems = new String[]{
				"\u9000\u51fa\u5168\u90e8", 
				AppManager.maskAccount(AppManager.cacheManager.account)};

		if (sItems != null && sItems.length > 0) {
			new InfoDialog(AppManager.activity, 
					m_pLayoutBase, ActionId, "\u4ea4\u6613\u9000\u51fa", sItems);
			
			resetDialog();
		}
	}
	
	/**
	 * Central dispatcher for a chosen entry. It parses the entry's action text into a numeric id,
	 * updates shared parameters and account flags, and then either handles the id here (dialog,
	 * SMS, dial, repaint, request) and returns, or falls through to ChangePage. Ids below 1000 are
	 * never navigated to.
	 */
	public void handleItemAction(ListItem m_SelectItem)
	{
		if (m_SelectItem == null) return;
		String strOPS = m_SelectItem.action;
		
		// An action of "0" or an empty action does nothing. parseItemList stores "0" for rows
		// without an action, so such entries are inert.
		if (strOPS.equals("0") || AppUtil2.isEmpty(strOPS))
		{
		} else
		{
			// For broker 2100 a one-letter prefix is stripped and recorded. For example "b2101"
			// becomes "2101" with PARAM_INFOSTRING1 set to "fromM", and "a2101" sets "fromH". An
			// unprefixed action clears the parameter.
			if (AppManager.brokerConfig.brokerId == 2100)
			{
				if (strOPS.startsWith("b"))
				{
					strOPS = strOPS.substring(1,strOPS.length());
					AppUtil2.setParam("PARAM_INFOSTRING1", "fromM");
				} else if (strOPS.startsWith("a"))
				{
					strOPS = strOPS.substring(1, strOPS.length());
					AppUtil2.setParam("PARAM_INFOSTRING1", "fromH");
				} else 
				{
					AppUtil2.setParam("PARAM_INFOSTRING1", "");
				}
			}
			int iActionID = AppUtil2.toInt(strOPS);
			// For date-restricted ids, any earlier date range is cleared so the target page starts
			// without one.
			if(AppManager.isDateRestricted(iActionID))
			{
				AppUtil2.setParam("PARAM_DATE_BEGIN", "");
				AppUtil2.setParam("PARAM_DATE_END", "");
			}
			
			// The pending code is recorded before any branch, so it is set even when the action
			// ends in a dialog or a request.
			record.setPendingCode(iActionID);
			
			// Starts as the page's autoRefresh flag. Only actions 1018 and 1019 force it to true.
			boolean bNeedClosePage = autoRefresh;

			// Ids 2101, 2102 and 3011 skip every special case and clear TradeCache.selection
			// unless the broker is 1100. Ids 2500 and 2600 also skip them and clear the selection
			// for every broker.
			if ( iActionID != 2101 && iActionID != 2102 && iActionID != 3011 )
			{
				if ( iActionID != 2500 && iActionID != 2600 )
				{
					// For 2128: broker 2700 sets returnPageId (1609 when defaultBusy, else 1000)
					// and starts the action. Broker 2800 shows the exit dialog. Other brokers
					// except 1600 and 1602 start it directly. Brokers 1600 and 1602 ask for
					// confirmation with dialog 945 when defaultBusy, and DealDialogAction then
					// starts 2128.
					if ( iActionID == 2128 ) {
						if ( AppManager.brokerConfig.brokerId == 2700 ) {
							AppUtil2.returnPageId = AppManager.defaultBusy ? 1609 : 1000;
							record.startAction(iActionID, this, iActionID, true);
							return;
						}
						if ( AppManager.brokerConfig.brokerId != 1600 && AppManager.brokerConfig.brokerId != 1602 ) {
							if ( AppManager.brokerConfig.brokerId == 2800 ) {
								showExitDialog(iActionID);
								return;
							}
							record.startAction(iActionID, this, iActionID, true);
							return;
						}
						if ( AppManager.defaultBusy ) {
							startDialog(945, "", "\u786e\u5b9a\u8981\u6ce8\u9500\u5f53\u524d\u767b\u5f55\u8d26\u53f7?", 5);
							return;
						}
						record.startAction(iActionID, this, iActionID, true);
						return;
					}
					// 4043 follows the same path as 2128 without the broker 2700 and 1600/1602
					// cases. Broker 2800 shows the exit dialog, and every other broker starts the
					// action.
					if ( iActionID == 4043 ) {
						if ( AppManager.brokerConfig.brokerId == 2800 ) {
							showExitDialog(iActionID);
							return;
						}
						record.startAction(iActionID, this, iActionID, true);
						return;
					}
					// 1515 resets the login state and then continues as a normal change to page
					// 2001.
					if ( iActionID == 1515 ) {
						record.resetLoginState(getContext());
						iActionID = 2001;
					} else if ( iActionID == 1987 ) {
						if ( AppManager.menuItems == null || AppManager.menuItems.size() <= 0 ) {
							AppManager.setPendingCode(1987);
							iActionID = 2050;
						}
					} else {
						// 1991 only shows a confirmation dialog. The two listeners handle the
						// choice, and no page change happens here.
						if ( iActionID == 1991 ) {
							String title = record.appName;
							new AlertDialog.Builder(getContext())
									.setMessage("\u8be5\u64cd\u4f5c\u5c06\u6e05\u9664\u793a\u4f8b\u901a\u8d26\u6237\u767b\u5f55\u4fe1\u606f\uff0c\u662f\u5426\u8981\u7ee7\u7eed\u6267\u884c \uff1f")
									.setTitle(title).setPositiveButton("\u6e05\u7406", new ClearDataConfirmListener(this))
									.setNegativeButton("\u53d6\u6d88", new CancelDialogListener(this)).show();
							return;
						}
						// On broker 2800, 1034 opens the SMS composer through a SENDTO intent with
						// an empty "smsto:" recipient and a prefilled body. On other brokers it
						// falls through to ChangePage(1034).
						if ( iActionID == 1034 ) {
							// 通过短信推荐软件
							if ( AppManager.brokerConfig.brokerId == 2800 ) {
								Intent intent = new Intent();
								intent.setAction("android.intent.action.SENDTO");
								intent.setData(Uri.parse("smsto:"));
								intent.putExtra("sms_body",
										"\u6211\u6b63\u5728\u4f7f\u7528\u793a\u4f8b\u901a\u7406\u8d22\u7248\uff0c\u89c9\u5f97\u5f88\u4e0d\u9519\uff0c\u63a8\u8350\u60a8\u4e5f\u6765\u4f7f\u7528\u3002\u8bf7\u53d1\u90018\u81f395000\u6216\u767b\u5f55http://wap.broker.example/down.jsp \u514d\u8d39\u4e0b\u8f7d");
								AppManager.activity.startActivity(intent);
								return;
							}
						} else {
							// 1105 only repaints the current page.
							if ( iActionID == 1105 ) {
								repaint();
								return;
							}
							if ( iActionID == 1018 ) {
								bNeedClosePage = true;
							} else if ( iActionID == 1019 ) {
								if ( AppManager.brokerConfig.brokerId == 2800 ) {
									m_bHaveSending = true;
									RequestPacket reqPacket = new RequestPacket(2, 0, this);
									if (reqPacket != null)
									{
										reqPacket.showProgress = false;
										reqPacket.send();
									}
									return;
								}
								bNeedClosePage = true;
							} else {
								// 1549 reads the phone number from a string resource and hands it
								// to the page container when it is not empty. There is never a
								// page change.
								if ( iActionID == 1549 ) {
									String phone = getResources().getString(AppUtil2.getStringResId(AppManager.activity, "tzt_CompanyInfo_Phone"));
									if ( !phone.equals("") ) {
										record.getPageFromView(m_pView).handleTelNumber(phone);
									}
									return;
								}
								// 2608 and 2609 navigate only after requestConfig. That call
								// either fetches the product grid first (request 25024) or, if the
								// grid is already cached, changes to targetPage at once.
								if ( iActionID == 2608 || iActionID == 2609 ) {
									targetPage = iActionID;
									AppUtil2.setParam("PARAM_TITLE", m_SelectItem.title);
									requestConfig();
									return;
								}
							}
						}
					}
				} else {
					TradeCache.selection = "";
				}
			} else if ( AppManager.brokerConfig.brokerId != 1100 ) {
				TradeCache.selection = "";
			}
			
			// PARAM_INFOSTRING is cleared for every action that reaches navigation.
			AppUtil2.setParam("PARAM_INFOSTRING", "");
			
			// Page 1000 keeps whatever PARAM_TITLE already holds. Other targets receive the
			// entry's title, which the next page's setTitle uses as its default title.
			if ( iActionID == 1000 ||
				 iActionID == 1105 ) {
			} else {
				AppUtil2.setParam("PARAM_TITLE", m_SelectItem.title);
			}
			
			// returnPageId is what the back key in DealDialogAction goes to after dialogs 2128 and
			// 4043.
			if ( AppManager.brokerConfig.brokerId == 2700)
			{
				AppUtil2.returnPageId = AppManager.defaultBusy ? 1609 : 1000;				
			} else if ( AppManager.brokerConfig.brokerId == 2800 ) {
				// On broker 2800, 2527 never navigates directly. It shows dialog 2527 with
				// protocol text from a string resource, or error dialog 941 when that text is
				// empty. Confirming dialog 2527 in DealDialogAction then opens page 2527.
				if ( iActionID == 2527 ) {
					
					String protocol = getResources().getString(AppUtil2.getStringResId(AppManager.activity, "tzttradefundkaihuwarning"));
					if ( AppUtil2.isEmpty(protocol) ) {
						String title = record.appName;
						startDialog(941, title, "请检查配置信息是否正确!!!", 2);
					} else {
						String title = "\u8bf7\u9605\u8bfb\u4ee5\u4e0b\u5f00\u6237\u534f\u8bae";
						
						startDialog(2527,
								title, protocol, 4);
					}
					return;
				}
				else if (iActionID == 4000) {
					{
						// When the fund flag is off, the current account is switched to the first
						// menu item whose accountType is "1" and the flag is set. If no such item
						// exists, both stay unchanged. If the current account already has type
						// "1", only the flag is set.
						if ( !AppManager.fundMarketAllowed ) {
							if  ( AppManager.cacheManager == null || !AppManager.cacheManager.accountType.equals("1")) {
								for ( int idx = 0; idx < AppManager.menuItems.size(); idx ++ ) {
									if ( AppManager.menuItems.get(idx).accountType.equals("1") ) {
										AppManager.cacheManager = AppManager.menuItems.get(idx);
										AppManager.fundMarketAllowed = true;
										break;
									}
								}
							} else {
								AppManager.fundMarketAllowed = true;
							}											
						} 
					}
				} else if ( iActionID == 2101 
						  ||  iActionID == 2500 
						  ||  iActionID == 3515
						  ) {
					// Mirror of the 4000 case for 2101, 2500 and 3515, using accountType "0" and
					// the defaultBusy flag.
					if ( !AppManager.defaultBusy ) { 				
						if  ( AppManager.cacheManager == null || !AppManager.cacheManager.accountType.equals("0")) {
							for ( int idx = 0; idx < AppManager.menuItems.size(); idx ++ ) {
								if ( AppManager.menuItems.get(idx).accountType.equals("0") ) {
									AppManager.cacheManager = AppManager.menuItems.get(idx);
									AppManager.defaultBusy = true;
									break;
								}
							}
						} else {
							AppManager.defaultBusy = true;
						}
					}
				} else if ( AppManager.needsConfirm(iActionID, 0)) {
					// Applies only when the current account has a non-empty account and type. With
					// type "1" current and any menu item of type "0", dialog 2050 offers a switch,
					// and DealDialogAction opens 1987 if it is accepted. With type "1" and no type
					// "0" item, nothing changes. Any other type sets defaultBusy.
					if ( AppManager.cacheManager != null && !AppManager.cacheManager.account.equals("") 
							&& !AppManager.cacheManager.accountType.equals("") ) {
						if ( AppManager.cacheManager.accountType.equals("1")) {
							// 当前为融资融券账户
							for ( int idx = 0; idx < AppManager.menuItems.size(); idx ++ ) {
								if ( AppManager.menuItems.get(idx).accountType.equals("0") ) {
									startDialog(2050, "", "\u60a8\u5f53\u524d\u7684\u64cd\u4f5c\u8d26\u53f7\u662f\u878d\u8d44\u878d\u5238\u8d26\u53f7\uff0c\u662f\u5426\u66f4\u6362\u5230\u666e\u901a\u8d26\u53f7\uff1f", 0);
									return;
								}
							}
						} else {
							AppManager.defaultBusy = true;
						}
					}
				} else if ( AppManager.isOptionCode(iActionID) ) {
					// Reverse of the check above. With type "0" current and any type "1" item,
					// dialog 4020 offers a switch. Any non-"0" type sets fundMarketAllowed.
					if ( AppManager.cacheManager != null && !AppManager.cacheManager.account.equals("") 
					 && !AppManager.cacheManager.accountType.equals("") ) {
						if ( AppManager.cacheManager.accountType.equals("0")) {
							for ( int idx = 0; idx < AppManager.menuItems.size(); idx ++ ) {
								if ( AppManager.menuItems.get(idx).accountType.equals("1") ) {
									startDialog(4020, "", "\u60a8\u5f53\u524d\u7684\u64cd\u4f5c\u8d26\u53f7\u662f\u666e\u901a\u8d26\u53f7\uff0c\u662f\u5426\u66f4\u6362\u5230\u878d\u8d44\u878d\u5238\u8d26\u53f7\uff1f", 0);
									return;
								}
							}
						} else {
							AppManager.fundMarketAllowed = true;
						}
					}
				}
								
			}

			// For brokers 1600 and 1602 this sets the title again for these ids, which also covers
			// page 1000, skipped at the title step above.
			if (AppManager.needsConfirm(iActionID, 1)) {
				if ( AppManager.brokerConfig.brokerId == 1600 || AppManager.brokerConfig.brokerId == 1602) {
					AppUtil2.setParam("PARAM_TITLE", m_SelectItem.title);					
				}
			}

			// Ids below 1000 are not pages. Broker 2700 shows a message, and other brokers
			// silently ignore the click.
			if ( iActionID >= 1000) {
				ChangePage(iActionID, bNeedClosePage);
			} else {
				if ( AppManager.brokerConfig.brokerId == 2700 ) {
					showErrorMessage("该功能尚未开放，敬请期待", 0);
				}
			}
		}
	}
	
	
	/**
	 * Falls back to pageItems when the given list is null or empty. An index outside 0..size-1,
	 * such as the initial -1, is ignored.
	 */
	public void handleItemAt(int index, LinkedList<ListItem> setListItem) {
		if (setListItem == null || setListItem.size() <= 0 ) {
			setListItem = pageItems;
		}
		
		if (index >= 0 && index < setListItem.size()) {
			handleItemAction(setListItem.get(index));
		}
	}
	
	/**
	 * Accepts "title,action,hasChildren,childGrid", for example "Quote,2101,1,gridtrade", which
	 * gives action "2101", hasChildren true and childGrid "gridtrade". Fewer than four fields does
	 * nothing, and an empty action becomes "0".
	 */
	public void parseMenuItem(String menuitem) {
		if (AppUtil2.isEmpty(menuitem)) return;
		String[] tempRecord = AppUtil2.split(menuitem, ",");
		
		if (tempRecord == null || tempRecord.length < 4) return;
		
		String value = tempRecord[0];
		String title = AppUtil2.isEmpty(value) ? "" : value;
		
		ListItem item = new ListItem();
		item.title = title;
		value = tempRecord[1];
		item.action = AppUtil2.isEmpty(value) ? "0" : value;
		value = tempRecord[2];
		item.hasChildren = (AppUtil2.isEmpty(value) ? "" : value).equals("1");
		value = tempRecord[3];
		item.childGrid = AppUtil2.isEmpty(value) ? "0" : value;
		
		// The entry is found with indexOf, so whether a match is found depends on how ListItem
		// implements equality.
		if (pageItems == null || pageItems.size() <= 0) return;
		int setIndex = pageItems.indexOf(item);
		if (setIndex >= 0) {
			handleItemAt(setIndex, pageItems);
		}
	}

	/**
	 * The back key returns false and every other key returns true.
	 */
	@Override
	public boolean onKeyUp(int keyCode) {
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Page 1000 asks the container to confirm exit. Every other page goes back.
			if ( pageParams.pageId == 1000 ) {
				PageContainer pageContainer =  record.getPageFromView(m_pView);
				if (pageContainer != null) pageContainer.confirmExit();				
			} else {
				BackPage();
			}
			return false;
			
		// Has no break, so after handling the selected item it falls into default and refreshes
		// the title and repaints.
		case KeyEvent.KEYCODE_DPAD_CENTER:
			handleItemAt(selectedIndex, pageItems);
			
		default:
			setTitle();
			repaint();
			break;		
		}		
		return true;
	}
	
	/**
	 * Re-applies page state on this existing instance. It clears date parameters for restricted
	 * page ids, restores touch focus on the list, reloads the grid, invalidates the adapter so
	 * rows redraw, and consumes parameters again just as onInit does.
	 */
	@Override
	public void createBackReq(boolean isBackReflash)
	{
		if(AppManager.isDateRestricted(pageParams.pageId))
		{
			AppUtil2.setParam("PARAM_DATE_BEGIN", "");
			AppUtil2.setParam("PARAM_DATE_END", "");
		}
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(true);
		
		if (gridView != null) {
			gridView.load(getContext(), GetBodyWidth(), GetBodyHeight(), this);			
		}

		if ( listView != null ) {
			StockListAdapter adapter = (StockListAdapter)listView.getAdapter();
			if (adapter != null) adapter.notifyDataSetInvalidated();
		}
		
		configureParams();
	}

	/**
	 * After this call, response-driven navigation and ordinary item navigation pass false for the
	 * close/refresh flag, except for actions 1018 and 1019, which force it.
	 */
	public void disableRefresh() {
		autoRefresh = false;
	}

	// 读取当前页面的菜单配置并解析成列表项
	@Override
	public void initData() {
		String setText = "";
		
		if (!AppUtil2.isEmpty(setText)) return;
		
		// Page 1115 reads its items from PARAM_MatchingMultiple without clearing it. Every other
		// page reads the configuration entry named by gridNameFor, which falls back to
		// defaultGridName for unlisted pages.
		if ( pageParams.pageId == 1115) {
			setText = AppUtil2.getParam("PARAM_MatchingMultiple", false);
		} else {
			setText = AppManager.baseContext().getValue(gridNameFor(pageParams.pageId, false), 2);						
		}
		
		// Adds one more record, with action 1525, in the same comma-separated, bar-terminated form
		// that parseItemList reads.
		if (pageParams.pageId == 1006 && record.logEnabled) {
			setText += "\u65e5\u5fd7,1525,0,0|";
		}
		parseItemList(setText);
	}

	/**
	 * Static mapping from page id to configuration grid name, shared with other callers. For
	 * example, 2500 gives "gridtradefund". 1000 is not listed, so it gives "gridindex" through
	 * defaultGridName when usePageParams is false and "" when it is true.
	 */
	public static String gridNameFor(int ActionID, boolean usePageParams) {
		String gridName;			
		switch (ActionID) {
		case 1062:
			gridName = "gridtradelcy";
			break;
		case 1200:
			gridName = "gridsetting";
			break;
		case 1287:
			gridName = "gridtradetype";
			break;
		case 1290:
			gridName = "gridtradeteseyewu";
			break;
		case 1291:
			gridName = "gridyewubanli";
			break;
		case 1292:
			gridName = "gridtradeotheryewu";
			break;
		case 1293:
			gridName = "gridtradeyewubanli";
			break;
		case 1900:
			gridName = "gridchaifuzhongyuan";
			break;
		case 1905:
			gridName = "gridzhaixianjiaoliu";
			break;
		case 1906:
			gridName = "gridkehujinli";
			break;
		case 1907:
			gridName = "gridzhaixiankefu";
			break;
		case 2101:
			gridName = "gridtrade";
			break;
		case 2102:
			gridName = "gridtrademore";
			break;
		case 2129:
			gridName = "gridtransfer";
			break;
		case 2134:
			gridName = "gridtradeyzzzdfcg";
			break;
		case 2500:
			gridName = "gridtradefund";
			break;
		case 2536:
			gridName = "gridtradefundquery";
			break;
		case 2600:
			gridName = "gridtradefundin";
			break;
		case 2601:
			gridName = "gridtradefunddingtou";
			break;
		case 2620:
			gridName = "gridtradeloffund";
			break;
		case 2650:
			gridName = "gridtradehuobifund";
			break;
		case 2672:
			gridName = "gridtradefundother";
			break;
		case 3011:
			gridName = "gridtradesanban";
			break;
		case 3515:
			gridName = "gridtradebjhg";
			break;
		case 4000:
			gridName = "gridninerzrq";
			break;
		case 4019:
			gridName = "gridrzrqyzzz";
			break;
		case 4045:
			gridName = "gridninerzrqwt";
			break;
		case 4046:
			gridName = "gridninerzrqquery";
			break;
		case 4047:
			gridName = "gridninerzrqquerymore";
			break;
		case 4048:
			gridName = "gridninerzrqother";
			break;
		case 4072:
			gridName = "gridtradezrt";
			break;
		case 4073:
			gridName = "gridtradezrtzxrzrq";
			break;
		case 4089:
			gridName = "gridtraderzrqtc";
			break;
		case 4101:
			gridName = "gridtradexjlc";
			break;
		case 4120:
			gridName = "gridtradelicaifund";
			break;
		case 4133:
			gridName = "gridtradelicaifund";
			break;
		case 4140:
			gridName = "gridtradeyuliuxiaoxi";
			break;
		case 4151:
			gridName = "gridtradezjlc";
			break;
		case 4251:
			gridName = "gridtradeetf";
			break;
		case 4263:
			gridName = "gridtradeetfkuashi";
			break;
		case 4354:
			gridName = "gridtradejhjh";
			break;
		case 4379:
			gridName = "gridtradetty";
			break;
		case 4451:
			gridName = "gridtradezqhg";
			break;
		case 4611:
			gridName = "gridtradefunddkry";
			break;
		case 4631:
			gridName = "gridtradedzjy";
			break;
		case 4651:
			gridName = "gridtradefundpanhou";
			break;
		case 4671:
			gridName = "gridtradefundzyhg";
			break;
		case 4692:
			gridName = "gridtradefutures";
			break;
		case 4700:
			gridName = "gridtradefuturesbank";
			break;
		case 4791:
			gridName = "gridtradezqcj";
			break;
		case 4811:
			gridName = "gridtradexgsg";
			break;
		case 4812:
			gridName = "gridtraderzrqxgsg";
			break;
		case 20001:
			gridName = "gridtradefundotc";
			break;
		default:
			// Inside this class the method is called only with usePageParams false, so unlisted
			// ids always reach defaultGridName here.
			gridName = usePageParams ? "" : defaultGridName(ActionID);
			break;
		}
		return gridName;
	}

	/**
	 * Second lookup for page ids that gridNameFor does not list. Any id unknown here gives "", and
	 * getValue is then asked for an empty name.
	 */
	public static String defaultGridName(int ActionID) {
		String gridName;
		switch (ActionID) {
		case 1000:
			gridName = "gridindex";
			break;
		case 1006:
			gridName = "gridsetting";
			break;
		case 1061:
			gridName = "gridtradecft";
			break;
		case 1200:
			gridName = "gridsetting";
			break;
		case 1220:
			gridName = "gridindex1";
			break;
		default:
			gridName = "";
			break;
		}
		return gridName;
	}

	// 将 setText 解析成list形式
	public void parseItemList(String setText) {
		// Empty text leaves pageItems as it was. Non-empty text clears the list and rebuilds it,
		// so items disappear if every row is filtered out.
		if (AppUtil2.isEmpty(setText)) return;
		
		if (pageItems == null) {
			pageItems = new LinkedList<ListItem>();
		}
		pageItems.clear();		
		String[][] vi_strings;
		// The first four characters are dropped before parsing. Each row needs at least four
		// columns: title, action, has-children flag and child grid name, plus an optional fifth
		// column for an icon name.
		vi_strings = AppUtil2.parseTable(setText.substring(4));
		int RecordCount = vi_strings.length;
		int ColumnCount = 0;
		if (RecordCount > 0) {
			for (int i = 0; i < RecordCount; i++) {
				ColumnCount = vi_strings[i].length;
				if (ColumnCount >= 4)
				{
					String value = vi_strings[i][0];
					// Rows with an empty title are skipped entirely.
					if (AppUtil2.isEmpty(value)) {
						continue;
					}
					
					ListItem item = new ListItem();
					item.title = value;
					
					value = vi_strings[i][1];
					// An empty action becomes "0", so the icon name becomes "tzt_0". An action of
					// "2101" gives icon "tzt_2101".
					if (AppUtil2.isEmpty(value)) {
						item.iconResource = 0;
						value = "0";
					}
					
					item.iconResource = AppUtil2.getDrawableId(getContext(), "tzt_" + value);
					item.action = value;
					
					// Every row is kept unless the broker is 1600 or 1602 and defaultBusy is set.
					// In that case 4000 needs rzrqLevel 1, a row whose action was empty needs
					// emptyItemFlag "1", and 4072, 4089 and 4073 need zrtFlag "1".
					if ((AppManager.brokerConfig.brokerId != 1600 && AppManager.brokerConfig.brokerId != 1602) 
						|| !AppManager.defaultBusy 
						|| ((!value.equals("4000") || record.rzrqLevel == 1) 
							&& (!AppUtil2.isEmpty(vi_strings[i][1]) || record.emptyItemFlag.equals("1"))
							&& ((!value.equals("4072") && !value.equals("4089") && !value.equals("4073")) || record.zrtFlag.equals("1"))) ) {
						// A fifth column replaces the icon. Its name is used as given, without the
						// "tzt_" prefix.
						if (vi_strings[i].length > 4) {
							// 小图标名
							value = vi_strings[i][4];
							item.iconResource = AppUtil2.getDrawableId(getContext(), value);
						}
	
						if (ColumnCount >= 3) {
							value = vi_strings[i][2];							
							item.hasChildren = (AppUtil2.isEmpty(value) ? "" : value)
									.equals("1");
						}
	
						if (ColumnCount >= 4) {
							value = vi_strings[i][3];
							item.childGrid = AppUtil2.isEmpty(value) ? "0" : value;
							// Children are loaded eagerly during parsing, so the whole tree is
							// built before the page is shown.
							if (item.hasChildren) {
								parseSubItems(item, i);
							}
						}
	
						// Every kept item takes its style from record, so all entries on a page
						// look the same.
						item.style = record.getItemStyle();
	
						pageItems.add(item);	
					}
				}
			}
		}
	}

	/**
	 * Fills item.children from the configuration entry named by item.childGrid, parsing it like
	 * the top level but without the broker filter. It recurses for nested entries.
	 */
	private void parseSubItems(ListItem item, int parentId) {
		if (AppUtil2.isEmpty(item.childGrid) || !item.hasChildren) {
			return;
		}
		
		String setText = "";
		if (item.hasChildren) {
			setText = AppManager.baseContext().getValue(item.childGrid, 2);					
		}
		
		if (AppUtil2.isEmpty(setText)) {
			return;
		}
		
		if ( item.children == null) {
			item.children = new LinkedList<ListItem>();
		}
		// The children list is cleared so that parsing again replaces the old entries instead of
		// appending to them.
		item.children.clear();
		
		String[][] vi_strings;
		vi_strings = AppUtil2.parseTable(setText.substring(4));
		int RecordCount = vi_strings.length;
		int ColumnCount = 0;
		if (RecordCount > 0) {
			for (int i = 0; i < RecordCount; i++) {
				ColumnCount = vi_strings[i].length;
				if (ColumnCount >= 4)
				{
					String value = vi_strings[i][0];
					if (AppUtil2.isEmpty(value)) {
						continue;
					}
					
					ListItem subItem = new ListItem();
					subItem.title = value;
					
					value = vi_strings[i][1];
					if (AppUtil2.isEmpty(value)) {
						subItem.iconResource = 0;
						value = "0";
					}
					
					subItem.iconResource = AppUtil2.getDrawableId(getContext(), "tzt_" + value);
					subItem.action = value;
					
					// index is the row within the child grid, and parentIndex is the parent's row
					// in its own grid. For example, the third child of top-level row 1 gets index
					// 2 and parentIndex 1.
					subItem.index = i;
					subItem.parentIndex = parentId;
					
					if (ColumnCount >= 3) {
						value = vi_strings[i][2];
						subItem.hasChildren = (AppUtil2.isEmpty(value) ? "" : value)
								.equals("1");
					}
					
					if (ColumnCount >= 4) {
						value = vi_strings[i][3];
						subItem.childGrid = AppUtil2
								.isEmpty(value) ? "0" : value;
						if (subItem.hasChildren) {
							// For deeper levels, the child's own row number becomes parentIndex of
							// its children.
							parseSubItems(subItem, i);
						}
					}

					item.children.add(subItem);
				}
			}
		}
	}

	/**
	 * Runs the link-free request setup first, then an optional auto-login, then broker-specific
	 * toolbar selection, and finally records this page id as current.
	 */
	@Override
	public void createReq(boolean bBackReflash)
	{
		int reqActionId = pageParams.pageId;
				
		createReqWithoutLink();
			
		// Auto-login needs needAutoLogin to be set, a finished login check when link mode is on,
		// closeAfterLogin off and a non-empty client IP.
		if ( record.needAutoLogin && 
				((AppManager.brokerConfig.linkMode && record.loginChecked) || !AppManager.brokerConfig.linkMode) &&
				!AppManager.closeAfterLogin && !AppUtil2.isEmpty(AppManager.clientIp) ) {
				AutoLogin();
		}		
		
		// On broker 2800, pages 1000 and 1287 tell the bottom toolbar which page is active.
		if (AppManager.brokerConfig.brokerId == 2800) {
			switch (pageParams.pageId) {
			case 1000:
			case 1287:
				((BaseToolbarView)record.getPageFromView(m_pView).bottomView).reselHxscToolbar(pageParams.pageId);							
				break;
			default: break;
			}
			
		}
		record.setCurrentPage(pageParams.pageId);
	}
	
	/**
	 * Handles the result of dialogs this page started, using the dialog's action id and the key
	 * that closed it. The broker 2800 block runs first. For 2128 and 4043 it returns, and in every
	 * other case it falls through to the common switch.
	 */
	@Override
	public void DealDialogAction(int ActionID, int keyCode, String setContent)
	{
		if (AppManager.brokerConfig.brokerId == 2800) {
			if (ActionID == 2128 || ActionID == 4043) {
				// keyCode 0 drops all cached menu accounts. Any other key removes only the first
				// one. Both paths reset the current account and flags and then open page 1287.
				if (keyCode == 0) {
					AppManager.cacheManager = new StockRecord();
					AppManager.menuItems.clear();
					AppManager.defaultBusy = false;
					AppManager.fundMarketAllowed = false;
				} else {
					AppManager.defaultBusy = false;
					AppManager.fundMarketAllowed = false;
					AppManager.cacheManager = new StockRecord();
					AppManager.menuItems.remove(0);
				}
				
				ChangePage(1287, false);
				return;					
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				// An accepted switch offer from dialog 2050 or 4020 opens page 1987. The common
				// switch below has no case for these ids.
				if ( ActionID == 2050 || ActionID == 4020 ) {
					ChangePage(1987, false);
				}				
			}			
		}

		switch(keyCode)
		{
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// Dialog 939 is forwarded to the container, which owns that result.
			if ( ActionID == 939 ) {
				PageContainer pageContainer =  record.getPageFromView(m_pView);
				if (pageContainer != null) pageContainer.onDialogResult(ActionID, keyCode, "");
			} else if ( ActionID == 2128 || ActionID == 4043 ) {
				ChangePage(1000, false);
			} else if ( ActionID == 2527 ) {
				ChangePage(ActionID, true);
			} else if ( ActionID == 945 ) {
				record.startAction(2128, this, 2128, true);
			} else if ( ActionID == 946 ) {
				record.startAction(946, this, 946, true);
			} else if ( ActionID == 934 || ActionID == 935 ) {
				// 版本更新
				if ( AppUtil2.isEmpty(record.updateUrl) ) {
					// When the update reply carried no address, the URL comes from the
					// "tztupdateurl" configuration value.
					record.updateUrl = AppManager.baseContext().getValue("tztupdateurl", 1);
				}
				new UpdateDialog(AppManager.activity, record.updateUrl).startDownload(record.updateUrl);
			} else if ( ActionID == 947 ) {
				ChangePage(4380, true);
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			if ( ActionID == 2128 || ActionID == 4043 ) {
				ChangePage(AppUtil2.returnPageId, false);
			} else if ( ActionID == 945 ) {
				record.startAction(2128, this, 2128, false);
				AppManager.setPendingCode(pageParams.pageId);
				ChangePage(2050, true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only delegates to the base class. Navigation in this class goes through here.
	 */
	@Override
	public void ChangePage( int ActionID, boolean isBackReflash )
	{		
		super.ChangePage(ActionID, isBackReflash);
	}	
	
	/**
	 * Fills the outgoing packet's parameters according to its request type. Every builder returns
	 * null, as does the default case, so the parameters carried on reqPacket are what gets sent.
	 */
	@Override
	public byte[] setData(RequestPacket reqPacket) throws Exception
	{
		byte sendDatas[] = null;
		switch(reqPacket.requestType)
		{	
		case 2:
			sendDatas = buildVersionRequest(reqPacket);
			break;
		case 194:
			sendDatas = buildPagingRequest(reqPacket);
			break;
		case 340:
			sendDatas = buildAccountRequest(reqPacket);
			break;
		case 10116:
			sendDatas = buildContactRequest(reqPacket, "1003");
			break;	
		case 25024:
			sendDatas = buildPTypeRequest(reqPacket);
			break;
		default:
			break;
		}
		return sendDatas;
	}
		
	/**
	 * Sends the app version. Request type 2 comes from action 1019 on broker 2800. Failures are
	 * logged and the packet keeps whatever parameters were set before the error.
	 */
	public byte[]buildVersionRequest(RequestPacket reqPacket) throws Exception
	{
		try{
			reqPacket.clearParams();
			reqPacket.setParam("Version", record.version);
		}catch(Exception e){
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
	/**
	 * The newProtocol flag selects the parameter form: a plain p_type key, or a single HsString
	 * value that carries the pair between CRLF line breaks.
	 */
	private byte[]buildPTypeRequest(RequestPacket reqPacket) throws Exception
	{
		try{
			reqPacket.clearParams();
			if ( AppManager.newProtocol ) {
				reqPacket.setParam("p_type", "2");
			} else {
				reqPacket.setParam("HsString", "\r\np_type=2\r\n");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends the current account. If cacheManager is null, the NullPointerException is caught and
	 * logged, and the packet is sent without an account.
	 */
	private byte[]buildAccountRequest(RequestPacket reqPacket) throws Exception
	{
		
		try{
			reqPacket.clearParams();
			reqPacket.setParam("account", AppManager.cacheManager.account);
		}catch(Exception e){
			Log.e("error", Log.getStackTraceString(e));
		}
			return null;
	}

	/**
	 * Asks for at most 100 rows starting at position 0, with empty account, money type and
	 * direction filters.
	 */
	private byte[]buildPagingRequest(RequestPacket reqPacket) throws Exception
	{
		try{
			reqPacket.clearParams();
			reqPacket.setParam("StartPos", "0" );
			reqPacket.setParam("MaxCount", "100");
			reqPacket.setParam("FUNDACCOUNT", "" );
			reqPacket.setParam("MONEYTYPE", "");
			reqPacket.setParam("Direction", "");
		}catch(Exception e){
			Log.e("error", Log.getStackTraceString(e));
		}		
		return null;
	}
	
	/**
	 * Unlike the other builders, this one does not catch exceptions, so they reach the caller.
	 */
	public byte[]buildContactRequest(RequestPacket reqPacket,String contactId)
			throws Exception 
	{
		reqPacket.clearParams();
		reqPacket.setParam("ContactID", contactId);

		return null;
	}
	
	/**
	 * Synchronized on the page, so replies are handled one at a time. Note that type 194 goes to
	 * handleAccountResponse and type 340 goes to handleGridResponse.
	 */
	@Override
	synchronized public void getData(RequestPacket reqPacket) throws Exception
	{
		switch (reqPacket.requestType)
		{
		case 2:
			handleUpdateResponse(reqPacket);
			break;
		case 194:
			handleAccountResponse(reqPacket);
			break;
		case 340:
			handleGridResponse(reqPacket);
			break;
		case 10116:
			handleDialogResponse(reqPacket);
			break;
		case 25024:
			parseProductIndexes(reqPacket);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns true only when the "already up to date" dialog is shown. A non-empty UpdateAddr
	 * replaces record.updateUrl before the dialogs that use it are opened.
	 */
	public boolean handleUpdateResponse(RequestPacket reqPacket) throws Exception {
		boolean updateSynchCheck = false;
		String UpdateSign = reqPacket.fields.getString("UpdateSign");
		if (UpdateSign != null && UpdateSign.length() > 0 && !AppManager.brokerConfig.ignoreUpdate) {
			String UpdateWarn = reqPacket.message;
			String UpdateAddr = reqPacket.fields.getString("UpdateAddr");
			if (UpdateAddr!=null && UpdateAddr.length() > 0) 
			{
				record.updateUrl = UpdateAddr;
			}

			// Sign "1" shows dialog 935 and sign "2" shows dialog 934. Both download from
			// updateUrl if confirmed. Any other sign, a missing sign, or ignoreUpdate being set
			// falls through to the up-to-date message.
			if (UpdateSign.equals("1"))
			{
				startDialog(
						935,
								getUpversionTitle(), UpdateWarn, 0);
				return updateSynchCheck;
			}
			if (UpdateSign.equals("2"))
			{
				AppManager.closeAfterLogin = false;
				startDialog(
						934,
								getUpversionTitle(), UpdateWarn, 0);
				return updateSynchCheck;
			}
		}

		startDialog(pageParams.pageId,
				"",
				"当前已经是最新版本!", 3);
		updateSynchCheck = true;
		return updateSynchCheck;
	}

	/**
	 * Splits the Grid text into rows and copies five columns, plus an optional password flag, into
	 * record arrays. Row 0 is skipped and every later row fills index k = i - 1. For example, Grid
	 * text with 3 newline characters gives USER_COUNT 2, arrays of length 2 and data rows 1 and 2.
	 */
	public boolean handleGridResponse(RequestPacket reqPacket) throws Exception {
		boolean recordListResult = false;
		String strGroup = reqPacket.fields.getString("Grid");
		if (strGroup != null) {
			int USER_COUNT  = 0, i, k;
			USER_COUNT = RequestPacket.countChar(strGroup, 10) - 1;
			String[][] vi_strings = RequestPacket.parseGrid(strGroup,USER_COUNT + 1);
			
			// Column positions come from the reply and are stored in static ColumnIndex for later
			// pages. bankindex is used when bankcodeindex is absent, and availableIndex is always
			// set to 0 here.
			ColumnIndex.currencyIndex = reqPacket.fields.getInt("currencyindex", -1);
			ColumnIndex.bankCodeIndex = reqPacket.fields.getInt("bankcodeindex", -1);
			if( ColumnIndex.bankCodeIndex == -1 )
				ColumnIndex.bankCodeIndex = reqPacket.fields.getInt("bankindex", -1);

			ColumnIndex.bankNameIndex = reqPacket.fields.getInt("banknameindex", -1);
			ColumnIndex.fundAccountIndex = reqPacket.fields.getInt("fundaccountindex", -1);
			ColumnIndex.currencyCodeIndex = reqPacket.fields.getInt("currencycodeindex", -1);
			ColumnIndex.usableIndex = reqPacket.fields.getInt("usableindex", -1);
			ColumnIndex.passwordIndex = reqPacket.fields.getInt("passwordidentifyindex", -1);
			ColumnIndex.availableIndex = 0;
			record.currencyCodes = new String[USER_COUNT];
			record.currencies = new String[USER_COUNT];
			record.bankNames = new String[USER_COUNT];
			record.bankCodes = new String[USER_COUNT];
			record.fundAccounts = new String[USER_COUNT];
			record.passwordFlags = new String[USER_COUNT];

			for (k = 0, i = 1; i < vi_strings.length; i++, k++) {
				record.currencies[k] = vi_strings[i][ColumnIndex.currencyIndex];
				record.currencyCodes[k] = vi_strings[i][ColumnIndex.currencyCodeIndex];
				record.bankNames[k] = vi_strings[i][ColumnIndex.bankNameIndex];
				record.bankCodes[k] = vi_strings[i][ColumnIndex.bankCodeIndex];
				record.fundAccounts[k] = vi_strings[i][ColumnIndex.fundAccountIndex];
				// When the reply names no password column, every row gets a fixed default flag.
				record.passwordFlags[k]   = ColumnIndex.passwordIndex > -1 ? vi_strings[i][ColumnIndex.passwordIndex] : "235";
			}
			
			// The raw Grid text is kept only when at least one data row was copied.
			if (record.currencies != null && record.currencies.length > 0)
			{
				record.bankGrid = strGroup;
			}

			// Both branches continue to targetPage, so a missing Grid still navigates.
			ChangePage(targetPage, autoRefresh);
			recordListResult = true;
		} else {
			ChangePage(targetPage, autoRefresh);
	    }
		
		return recordListResult;
	}

	/**
	 * Stores the raw Grid text and its column positions without splitting rows, so the target page
	 * does the parsing. MaxCount is read but not used. availableIndex is taken from the reply,
	 * unlike in handleGridResponse.
	 */
	public boolean handleAccountResponse(RequestPacket reqPacket) throws Exception {
		boolean recordListResult = false;
		reqPacket.fields.getInt("MaxCount");
		String strGroup = reqPacket.fields.getString("Grid");
		if (strGroup == null) {
			ChangePage(targetPage,autoRefresh);
			recordListResult = false;
		} else {
			record.bankGrid = strGroup;
			ColumnIndex.usableIndex = reqPacket.fields.getInt("usableindex", -1);
			ColumnIndex.fundAccountIndex = reqPacket.fields.getInt("fundaccountindex", -1);

			ColumnIndex.bankNameIndex = reqPacket.fields.getInt("banknameindex", -1);
            ColumnIndex.currencyIndex = reqPacket.fields.getInt("currencyindex", -1);
            ColumnIndex.currencyCodeIndex = reqPacket.fields.getInt("currencycodeindex", -1);

			ColumnIndex.bankCodeIndex = reqPacket.fields.getInt("bankcodeindex", -1);
			
			if( ColumnIndex.bankCodeIndex == -1 )
				ColumnIndex.bankCodeIndex = reqPacket.fields.getInt("bankindex", -1);

			ColumnIndex.availableIndex = reqPacket.fields.getInt("availableindex", -1);
			ChangePage(targetPage, autoRefresh);
			recordListResult = true;
		}
		return recordListResult;
	}
	/**
	 * Each column position is replaced only when the reply gives a value of 0 or more. Otherwise
	 * the static value is kept, so for example a missing ProductIndex leaves productIndex
	 * unchanged and a ProductIndex of 3 sets it to 3. The Grid, when present, is cached in
	 * productGrid, which lets requestConfig skip this request next time.
	 */
	private boolean parseProductIndexes(RequestPacket reqPacket) throws Exception {
		//组合索引:
		int iTmp = reqPacket.fields.getInt("ProductIndex", -1);
		FundColumns.productIndex = iTmp <= -1 ? FundColumns.productIndex : iTmp;
		iTmp = reqPacket.fields.getInt("GroupCodeIndex", -1);
		FundColumns.groupCodeIndex = iTmp <= -1 ? FundColumns.groupCodeIndex : iTmp;
		iTmp = reqPacket.fields.getInt("GroupNameIndex", -1);
		FundColumns.groupNameIndex = iTmp <= -1 ? FundColumns.groupNameIndex : iTmp;
		iTmp = reqPacket.fields.getInt("GroupStockIndex", -1);
		FundColumns.groupStockIndex = iTmp <= -1 ? FundColumns.groupStockIndex : iTmp;
		iTmp = reqPacket.fields.getInt("LatestIndex", -1);
		FundColumns.latestIndex = iTmp <= -1 ? FundColumns.latestIndex : iTmp;
		iTmp = reqPacket.fields.getInt("GroupTypeIndex", -1);
		FundColumns.groupTypeIndex = iTmp <= -1 ? FundColumns.groupTypeIndex : iTmp;
		iTmp = reqPacket.fields.getInt("InitDateIndex", -1);
		FundColumns.initDateIndex = iTmp <= -1 ? FundColumns.initDateIndex : iTmp;
		iTmp = reqPacket.fields.getInt("UpdateDateIndex", -1);
		FundColumns.updateDateIndex = iTmp <= -1 ? FundColumns.updateDateIndex : iTmp;
		iTmp = reqPacket.fields.getInt("RiskWarningIndex", -1);
		FundColumns.riskWarningIndex = iTmp <= -1 ? FundColumns.riskWarningIndex : iTmp;
		iTmp = reqPacket.fields.getInt("AmountIndex", -1);
		FundColumns.amountIndex = iTmp <= -1 ? FundColumns.amountIndex : iTmp;

		reqPacket.fields.getInt("MaxCount");
		String strGroup = reqPacket.fields.getString("Grid");
		// Without a Grid there is no navigation, yet the method still returns true.
		if (strGroup != null) {
			record.productGrid = strGroup;
			ChangePage(targetPage, autoRefresh);
		}
		return true;
	}
	
	/**
	 * Takes the second and third bar-separated fields of Grid as the dialog title and content. For
	 * example "x|Title|Body|rest" gives title "Title" and content "Body". An empty or missing Grid
	 * shows nothing and returns false.
	 */
	public boolean handleDialogResponse(RequestPacket reqPacket) throws Exception
	{
		boolean bSession = false;
		String strGroup = reqPacket.fields.getString("Grid");
		if (strGroup != null && strGroup.length() != 0)
		{
			String strTemp = strGroup.substring(strGroup.indexOf('|') + 1);
			String strTitle = strTemp.substring(0, strTemp.indexOf('|'));
			String strContent = strTemp.substring(strTemp.indexOf('|') + 1);

			strTemp = strContent.substring(0, strContent.indexOf('|'));
			strContent = strTemp;
			startDialog(pageParams.pageId, strTitle, strContent, 3);
			bSession = true;
		}
		return bSession;
	}
	
	/**
	 * Copies pageItems into a new ArrayList and replaces any null entry with an empty ListItem, so
	 * the adapter never receives null rows.
	 */
	private List<ListItem> getListViewDataList() {
		List<ListItem> mylist = new ArrayList<ListItem>();
		mylist.clear();
		
		for ( int idx = 0; idx < pageItems.size(); idx ++ ) {
			ListItem listDataItem = new ListItem();
			ListItem myItem = pageItems.get(idx);
			
			if ( myItem == null) myItem = listDataItem;
			mylist.add ( myItem );
		}
		return mylist;
	}
	
	/**
	 * Builds a fresh adapter from a copy of pageItems and restores the last clicked position.
	 */
	private void bindListAdapter() {
		//获取列表数据
		StockListAdapter stockAdapter = new StockListAdapter(
				AppManager.activity, listView,
				getListViewDataList(), pageParams.pageId);

		//数据和界面绑定
		listView.setAdapter(stockAdapter);
		
		// With selectedIndex still -1, this is called before any item has been clicked.
		listView.setSelection(selectedIndex);
	}
	
	/**
	 * Returns 0 unless onInit took the grid path.
	 */
	public int getIcoEveryLineHeight() {
		return rowHeight;
	}
	

	/**
	 * Does nothing unless the broker shows titles. A title is computed only while pageParams.title
	 * is empty, so the first non-empty title stays for the life of the page.
	 */
	@Override
	public void setTitle()
	{
		if (AppManager.brokerConfig.showTitle)
		{
			// PARAM_TITLE is consumed on every call, even when the page already has a title, so a
			// value set by handleItemAction is used at most once.
			String strTitle = AppUtil2.getParam("PARAM_TITLE", true);
			
			if ( AppUtil2.isEmpty(pageParams.title) ) {
				switch (pageParams.pageId) {
				case 1000:
				case 1220:
					pageParams.title = record.mainTitle;
					break;
				case 1006:
					// Page 1006 gets one title for broker 2501 and for brokers 1600 and 1602, and
					// another title for every other broker.
					if ( AppManager.brokerConfig.brokerId == 2501 ) {
						pageParams.title = "\u7cfb\u7edf\u8bbe\u7f6e";
						break;
					}
					if ( AppManager.brokerConfig.brokerId != 1600 && AppManager.brokerConfig.brokerId != 1602 ) {
						pageParams.title = "\u670d\u52a1\u4e2d\u5fc3";
						break;
					}
					pageParams.title = "\u7cfb\u7edf\u8bbe\u7f6e";
					break;
				case 1008:
					if ( AppManager.brokerConfig.brokerId != 1600 && AppManager.brokerConfig.brokerId != 1602 ) {
						pageParams.title = "\u5927\u76d8\u6307\u6570";
						break;
					}
					pageParams.title = "\u7cfb\u7edf\u529f\u80fd";
					break;
				case 1061:
					pageParams.title = "\u8d22\u5bcc\u901a";
					break;
				case 1062:
					pageParams.title = "\u7406\u8d22\u6613";
					break;
				case 1115:
					pageParams.title = "\u9009\u62e9\u80a1\u7968";
					break;
				case 1200:
					pageParams.title = "\u7cfb\u7edf\u8bbe\u7f6e";
					break;
				case 1287:
					pageParams.title = "\u59d4\u6258\u4ea4\u6613";
					break;
				case 1288:
				case 1289:
					pageParams.title = "";
					break;
				case 1290:
					pageParams.title = "\u7279\u8272\u4e1a\u52a1";
					break;
				case 1291:
					pageParams.title = "\u4e1a\u52a1\u529e\u7406";
					break;
				case 1292:
					pageParams.title = "\u5176\u4ed6\u4e1a\u52a1";
					break;
				case 1293:
					pageParams.title = "\u4e1a\u52a1\u529e\u7406";
					break;
				case 2101:
					pageParams.title = "\u80a1\u7968\u4ea4\u6613";
					break;
				case 2102:
					pageParams.title = "\u59d4\u6258\u4ea4\u6613";
					break;
				case 2117:
					pageParams.title = "\u4fee\u6539\u5bc6\u7801";
					break;
				case 2129:
					if ( AppManager.brokerConfig.brokerId == 1500 ) {
						pageParams.title = "\u94f6\u8bc1\u4e1a\u52a1";
						break;
					}
					pageParams.title = "\u94f6\u8bc1\u8f6c\u8d26";
					break;
				case 2134:
					if ( AppManager.brokerConfig.brokerId != 1600 && AppManager.brokerConfig.brokerId != 1602
							&& AppManager.brokerConfig.brokerId != 3500 ) {
						if ( AppManager.brokerConfig.brokerId == 1200 ) {
							pageParams.title = "\u94f6\u8bc1\u8f6c\u8d26";
							break;
						}
						if ( AppManager.brokerConfig.brokerId == 1500 ) {
							pageParams.title = "\u591a\u94f6\u884c\u5b58\u7ba1";
							break;
						}
						if ( AppManager.brokerConfig.brokerId == 1502 ) {
							pageParams.title = "\u8d22\u5bcc\u5e73\u53f0";
							break;
						}
						pageParams.title = "\u591a\u65b9\u5b58\u7ba1";
						break;
					}
					pageParams.title = "\u8d22\u5bcc\u5e73\u53f0";
					break;
				case 2145:
					pageParams.title = "\u8d44\u91d1\u5f52\u96c6";
					break;
				case 2500:
					if ( AppManager.brokerConfig.brokerId != 1600 && AppManager.brokerConfig.brokerId != 1602 ) {
						pageParams.title = "\u57fa\u91d1\u4ea4\u6613";
						break;
					}
					pageParams.title = "\u57fa\u91d1\u7533\u8d4e";
					break;
				case 2536:
					pageParams.title = "\u57fa\u91d1\u67e5\u8be2";
					break;
				case 2600:
					pageParams.title = "\u573a\u5185\u57fa\u91d1";
					break;
				case 2601:
					pageParams.title = "\u57fa\u91d1\u5b9a\u6295";
					break;
				case 2650:
					pageParams.title = "\u8d27\u5e01\u57fa\u91d1";
					break;
				case 2672:
					pageParams.title = "\u57fa\u91d1\u5176\u4ed6";
					break;
				case 3011:
					pageParams.title = "\u80a1\u8f6c\u4e1a\u52a1";
					break;
				// The first assignment is the default. Brokers 2200 and 2201 replace it before the
				// break.
				case 3515:
					pageParams.title = "\u62a5\u4ef7\u56de\u8d2d";
					if ( AppManager.brokerConfig.brokerId != 2200 && AppManager.brokerConfig.brokerId != 2201 ) {
						break;
					}
					pageParams.title = "\u4fdd\u5229\u91d1";
					break;
				case 4000:
					pageParams.title = "\u878d\u8d44\u878d\u5238";
					break;
				case 4019:
					pageParams.title = "\u94f6\u8bc1\u8f6c\u8d26";
					break;
				case 4045:
					pageParams.title = "\u59d4\u6258";
					break;
				case 4046:
				case 4047:
					pageParams.title = "\u67e5\u8be2";
					break;
				case 4048:
					pageParams.title = "\u5176\u4ed6";
					break;
				case 4072:
					pageParams.title = "\u8f6c\u878d\u901a";
					break;
				case 4073:
					pageParams.title = "\u4e13\u9879\u878d\u8d44\u878d\u5238";
					break;
				case 4089:
					pageParams.title = "\u516c\u53f8\u81ea\u6709\u8bc1\u5238\u4e13\u9879\u5934\u5bf8\u7533\u62a5";
					break;
				case 4101:
					if ( AppManager.brokerConfig.brokerId != 1600 && AppManager.brokerConfig.brokerId != 1602 ) {
						if ( AppManager.brokerConfig.brokerId == 2000 ) {
							pageParams.title = "\u73b0\u91d1\u7406\u8d22";
							break;
						}
						if ( AppManager.brokerConfig.brokerId == 1400 ) {
							pageParams.title = "\u8fdc\u822a\u8bc1\u5238\u5929\u5929\u7406\u8d22";
							break;
						}
						pageParams.title = "\u73b0\u91d1\u5b9d";
						break;
					}
					pageParams.title = "\u5929\u5929\u53d1";
					break;
				case 4120:
					pageParams.title = "\u661f\u6cb3\u7406\u8d22";
					break;
				case 4133:
					pageParams.title = "\u661f\u6cb3\u7406\u8d22";
					break;
				case 4140:
					pageParams.title = "\u9884\u7559\u6d88\u606f";
					break;
				case 4151:
					pageParams.title = "\u7d2b\u91d1\u7406\u8d22";
					break;
				case 4251:
					pageParams.title = "ETF\u7f51\u4e0b";
					break;
				case 4354:
					pageParams.title = "\u96c6\u5408\u8ba1\u5212";
					break;
				case 4379:
					pageParams.title = "\u5929\u5929\u76c8";
					break;
				case 4611:
					pageParams.title = "\u591a\u7a7a\u5982\u5f08";
					break;
				case 4631:
					pageParams.title = "\u5927\u5b97\u4ea4\u6613";
					break;
				case 4651:
					pageParams.title = "\u57fa\u91d1\u76d8\u540e";
					break;
				// Assignments run in order: the default, then a replacement for brokers 2200 and
				// 2201, then a final replacement for brokers 3000 and 3001.
				case 4671:
					pageParams.title = "\u8d28\u62bc\u56de\u8d2d";
					if ( AppManager.brokerConfig.brokerId == 2200 || AppManager.brokerConfig.brokerId == 2201 ) {
						pageParams.title = "\u503a\u5238\u56de\u8d2d";
					}
					if ( AppManager.brokerConfig.brokerId != 3001 && AppManager.brokerConfig.brokerId != 3000 ) {
						break;
					}
					pageParams.title = "\u503a\u5238\u4ea4\u6613";
					break;
				case 4791:
					pageParams.title = "\u5176\u4ed6\u4ea4\u6613";
					break;
				case 4811:
					pageParams.title = "\u65b0\u80a1\u7533\u8d2d";
					break;
				case 4812:
					pageParams.title = "\u878d\u8d44\u878d\u5238\u65b0\u80a1\u7533\u8d2d";
					break;
				case 20001:
					pageParams.title = "OTC\u4e1a\u52a1";
					break;
				default:
					// Unlisted pages use the PARAM_TITLE value that the previous page set in
					// handleItemAction.
					pageParams.title = strTitle;
					break;
				}	
			}
			
			// Runs whenever titles are shown, even when no new title was computed.
			refreshTitle();
		}
	}
	
	/**
	 * Resets the title bar and then shows pageParams.title with empty secondary texts.
	 */
	public void refreshTitle() {
		setIniTitle();
		setTitle(pageParams.title, "", "");		
	}

	/**
	 * The position is recorded before the action runs, so the center key and a later
	 * bindListAdapter both reuse it.
	 */
	@Override
	public void dealListViewClick(ListItem m_SelectItem) {
		selectedIndex = listView.selectedPosition;
		
		handleItemAction(m_SelectItem);
		
		// Drops key focus but keeps touch focus after the action, the same as createBackReq does.
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(true);
	}
	

	//网络请求
	public void requestConfig() {
		// The product grid is fetched only once. After parseProductIndexes caches it, later calls
		// go straight to targetPage.
		if ( AppUtil2.isEmpty(record.productGrid)) {			
			//菜单配置需要单独请求
			m_bHaveSending = true;
			// Request type 25024 is filled by buildPTypeRequest, and its reply reaches
			// parseProductIndexes, which navigates.
			RequestPacket reqPacket = new RequestPacket(25024, 2, this);
			if (reqPacket != null)
			{
				reqPacket.showProgress = false;
				reqPacket.send();
			}
		} else {
			ChangePage(targetPage, autoRefresh);
		}
	}

	//网络请求
	public void requestListData() {
		// bankGrid is cleared before sending so the response handlers refill it. Target 2140 uses
		// request 194 and every other target uses 340.
		record.bankGrid = "";
		m_bHaveSending = true;
		RequestPacket reqPacket;
		if ( targetPage == 2140 ) {
			reqPacket = new RequestPacket(
					194, 1, this);						
		} else {
			reqPacket = new RequestPacket(
					340, 1, this);			
		}
		if (reqPacket != null)
		{
			reqPacket.showProgress = false;
			reqPacket.send();
		}
	}

	
	/**
	 * Failures of the three menu-related requests stay on this page. Every other request type goes
	 * to the base handler.
	 */
	@Override
	public void SetReqErrorMsg(String lpszReasonMsg, int iErrorCode, RequestPacket reqPacket)
	{
		if ( reqPacket.requestType == 25024 || 
			 reqPacket.requestType == 340 ||
			 reqPacket.requestType == 194 ) {
			if (m_bHaveSending)
			{
		    	// Called only while a request from this page is marked as sending.
		    	sendData(false,true,100);
			}
			// An error code of -1 keeps the user on this page. Any other code still continues to
			// targetPage.
			if ( iErrorCode != -1 ) {
				//请求失败时按本地配置跳转
				ChangePage(targetPage, autoRefresh);
			}			
		} else {
			super.SetReqErrorMsg(lpszReasonMsg, iErrorCode, reqPacket);			
		}
	}
}
