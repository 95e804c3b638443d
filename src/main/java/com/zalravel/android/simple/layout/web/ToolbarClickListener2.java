/*
 * Handles a toolbar button click by highlighting the clicked button and clearing the others. It
 * stores the button's 1-based position in pageParams.selectedIndex and reads its command from
 * column 2 of its m_arrButton row. A positive command is then dispatched to the TradeViewHost
 * page. Most cases open a page or config URL and set the title from column 0 of the selected row.
 * Login-gated cases store the command as pending and open the login page or a module first.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.request.RequestDispatcher;

class ToolbarClickListener2 implements View.OnClickListener {
	private final LinearLayout layout;
	final ToolBar owner;

	ToolbarClickListener2(ToolBar owner,final LinearLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	public void onClick(View view) {
		// If no tag matches, command stays -1 and nothing below runs.
		int command = -1;
		for (int a = 0; a < owner.buttonViews.size(); a++) {
			// The tag is the Integer index ToolBar set, so its text "2" matches when a is 2.
			if (layout.getTag().toString().equals(new StringBuilder(String.valueOf(a)).toString())) {
				command = AppUtil2.toInt(owner.m_arrButton[a][2]);
				// Stored 1-based, which is why title lookups use selectedIndex-1: button 0 gives 1
				// and reads m_arrButton[0][0].
				owner.pageParams.selectedIndex = a + 1;
				(owner.buttonViews.elementAt(a)).setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tzt_footbarselectbg"));
			} else
				(owner.buttonViews.elementAt(a)).setBackgroundDrawable(null);
		}

		if (command > 0) {
			// The cast expects the page holding this toolbar to be a TradeViewHost.
			TradeViewHost pageViewEx = (TradeViewHost) owner.record.getPageFromView(owner.m_pView);
			String title = null;
			int selectedIndex;
			int nCmd = -1;

			switch (command) {
			case 1630:
			case 1962:
				if (!AppManager.closeAfterLogin) {
					pageViewEx.setPendingCommand(command);
					owner.record.openLoginPage(owner);
				} else {
					pageViewEx.showTradePage(command);
					pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
				}
				break;
			// Every branch here targets 2103. Logged out, it opens login. Logged in, it opens
			// module 2050 when defaultBusy is false and the trade home otherwise.
			case 2101:
				if (!AppManager.isLoggedIn()) {
					pageViewEx.setPendingCommand(2103);
					owner.record.openLoginPage(owner);
				} else {
					if(!AppManager.defaultBusy){
						pageViewEx.pendingPage=null;
						pageViewEx.setPendingCommand(2103);
						owner.record.openModule(2050, null, null, owner.record.getPageFromView(owner.m_pView));
					}
					else {
						pageViewEx.pendingPage=null;
						pageViewEx.openTradeHome(2103);
					}
					
				}
				break;
			case 1544:
				pageViewEx.openConfigUrl("tztsdyj", 1544);
				pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
				break;
			case 1533:
				// Only login types 2100 and 2101 can be diverted; there an empty clientIp opens
				// module 2005 instead of the login page.
				if (AppManager.brokerConfig.tradeLoginType == 2101 || AppManager.brokerConfig.tradeLoginType == 2100) {
					if (!AppManager.closeAfterLogin) {
						pageViewEx.setPendingCommand(1533);
						if (AppUtil2.isEmpty(AppManager.clientIp))
							owner.record.openModule(2005, null, null, owner.record.getPageFromView(owner.m_pView));
						else
							owner.record.openLoginPage(owner);
					} else {
						pageViewEx.showTradePage(command);
						pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
					}
				} else {
					pageViewEx.showTradePage(command);
						pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
				}
				break;
			case 1960:
				pageViewEx.openConfigUrl("tzttzzbhurl", 1960);
				pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
				break;
			case 1012:
				// When blocked, the activity is finished and any callback gets 2007; otherwise a
				// non-empty tztinfohsstring chooses the info page over the home URL.
				if (AppManager.isBlocked()) {
					AppManager.activity.finish();
					if (RequestDispatcher.callback != null)
						RequestDispatcher.callback.onResult(2007, 0, "FromZhongZhuo");
				} else {
					title = AppManager.baseContext().getValue("tztinfohsstring", 0);
					if (!AppUtil2.isEmpty(title)) {
						pageViewEx.openInfoPage(command, false);
						pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
					} else {
						pageViewEx.openConfigUrl("tzthomepage", 1012);
						pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
					}
				}
				break;
			case 1061:
				if (AppManager.closeAfterLogin) {
					pageViewEx.openConfigUrl("tztdgzqcftrooturl", 1061);
					pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
				} else {
					pageViewEx.setPendingCommand(1061);
					owner.record.openLoginPage(owner);
				}
				break;
			case 1072:
				if (AppManager.defaultBusy) {
					pageViewEx.openConfigUrl("tztdgzqcfthudongurl", 1072);
					pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
				} else if (AppManager.closeAfterLogin) {
					pageViewEx.setPendingCommand(1072);
					owner.record.openModule(2050, null, null, owner.record.getPageFromView(owner.m_pView));
				} else {
					pageViewEx.setPendingCommand(1072);
					owner.record.openLoginPage(owner);
				}
				break;
			case 4000:
				if (AppManager.isLoggedIn()) {
					if (AppManager.fundMarketAllowed) {
						nCmd = 4001;
						pageViewEx.pendingPage=null;
						pageViewEx.openQueryHome(nCmd);
					} else {
						pageViewEx.pendingPage=null;
						pageViewEx.setPendingCommand(4001);
						owner.record.openModule(4020, null, null, owner.record.getPageFromView(owner.m_pView));
					}
				} else {
					pageViewEx.setPendingCommand(4001);
					// For login types 2100 and 2101, PARAM_TRADE_LOGINTYPE is set to 1 before
					// login opens.
					if (AppManager.brokerConfig.tradeLoginType == 2100 || AppManager.brokerConfig.tradeLoginType == 2101) {
						AppUtil2.setParam("PARAM_TRADE_LOGINTYPE", "1");
					}
					owner.record.openLoginPage(owner);
				}
				break;
			case 1006:
				// The command and title come from the current page's row1RightText at its own
				// selectedIndex, columns 3 and 2; an exception blanks the title, and nCmd keeps
				// whatever value it had reached.
				try {
					TradeViewHost mPager= (TradeViewHost) owner.record.getPageFromView(owner.getM_pView());
					if (mPager != null && mPager.currentPage != null) {
						TradeViewHost hostView = mPager;
						selectedIndex = ((PageLayout) hostView.currentPage).pageParams.selectedIndex;
						String[][] buttonResource = (((PageLayout) hostView.currentPage).pageParams.row1RightText);
						nCmd = AppUtil2.toInt(buttonResource[selectedIndex][3]);
						title = buttonResource[selectedIndex][2];
					} else {
						nCmd = -1;
						title = "";
					}
				} catch (Exception e) {
					title = "";
				}
				if(nCmd<0){
					title = AppManager.baseContext().getValue("tztLeftMenuLevel1006", 2);
					// An empty value, or one without |, ends the case without opening anything.
					if(AppUtil2.isEmpty(title) || title.indexOf("|")<0 ) break;
					String strTemp = title.substring(0, title.indexOf("|"));
					// The part before the first | is read as four leading characters, the title,
					// one separator, a four-character command and two trailing characters. A
					// 15-character part gives the title at 4 to 7 and the command at 9 to 12.
					nCmd = AppUtil2.toInt(strTemp.substring(strTemp.length()-6,strTemp.length()-2));
					title = strTemp.substring(4, strTemp.length()-7);
				}
				pageViewEx.currentPage=null;
				owner.record.showInfoPage(pageViewEx, nCmd, title, true);
				break;
			default:
				// Commands 1009 and 1516 also set PARAM_SORT before the page opens.
				if (command == 1009 || command == 1516)
					AppUtil2.setParam("PARAM_SORT", "19");
				pageViewEx.openPage(command, false);
				if (command > 0)
					pageViewEx.setTitle(owner.m_arrButton[owner.pageParams.selectedIndex-1][0]);
				break;
			}

		}
	}
}
