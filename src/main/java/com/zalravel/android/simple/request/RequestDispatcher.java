/*
 * Turns numbered requests from a page host into one of three things: a local change to the shared
 * stock list AppManager.hqSellList, a jump into MainActivity, or a server request that is kept
 * pending. For a server request, dispatchRequest builds ordered name/value pairs and wraps them in
 * a RequestTask. The task sends a RequestPacket at once and, when repeat is set, also schedules a
 * RefreshTask on one shared daemon Timer. Replies arrive in the task's getData, which turns the
 * packet into a '#'/'|' delimited string (or a StockData) and passes it to the host's onResult.
 * Pending tasks sit in the requests vector, which clearRequests must create before the first
 * dispatch; setRequestType, clearRequests2 and setPageHost stop them.
 */
package com.zalravel.android.simple.request;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.RefreshTask;
import com.zalravel.android.simple.app.StockRequestParams;
import com.zalravel.android.simple.account.store.StockRequestHandler;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * 数据请求派遣
 */
public class RequestDispatcher implements RequestHandler 
{
	/**
	 * Created by the first getInstance call; every later call returns this same object.
	 */
	private static RequestDispatcher instance;
	/**
	 * Built once and reused for every start of MainActivity; it targets that class inside the
	 * running application's own package.
	 */
	private static Intent launchIntent;
	
	/**
	 * Overwritten by each dispatchRequest with the latest host; the local-action branches report
	 * through it, while each RequestTask keeps the host it was created with.
	 */
	public  static PageHost callback = null;
	/**
	 * Null until clearRequests runs; entries are appended in dispatch order and removed by the
	 * stop methods below.
	 */
	private Vector<PendingRequest> requests;
	
	/**
	 * Static and shared by all tasks; it is created as a daemon timer, so its thread does not keep
	 * the process alive.
	 */
	private static Timer timer;
	private void initTimer()
	{
		if(timer == null)
		{
			timer = new Timer(true);
		}
	}
	/**
	 * A cancelled Timer cannot schedule again, so the field is nulled and getTimer builds a fresh
	 * one on next use; purge first drops cancelled tasks from the queue.
	 */
	protected void stopTimer()
	{
		if( timer != null)
		{
			timer.purge();
			timer.cancel();
		}
		timer = null;
	}
	/**
	 * Lazily creates the shared timer, so callers never see null.
	 */
	private Timer getTimer()
	{
		if(timer == null)
		{
			initTimer();
		}
		return timer;
	}

	private RequestDispatcher()
	{

	}

	public static RequestHandler getInstance()
	{
		if (instance == null)
		{
			instance = new RequestDispatcher();
		}
		return instance;
	}

	/**
	 * Reloads the stock pool and replaces requests with an empty vector. Tasks in the old vector
	 * are not stopped here; clearRequests2 is the variant that stops them.
	 */
	@Override
	public void clearRequests() 
	{
		AppManager.baseContext();
		AppManager.getInstance().loadPoolFromHome();
		requests = new Vector<PendingRequest>();
	}

	/**
	 * Pairs a task with the hash code of the host that dispatched it. setPageHost matches on
	 * taskId, while setRequestType matches on this object's own hashCode, the handle
	 * dispatchRequest returns.
	 */
	private class PendingRequest
	{
		private int taskId;
		private RequestTask task;

		public PendingRequest(int taskId, RequestTask task)
		{
			this.taskId = taskId;
			this.task = task;
		}
	}

	/**
	 * Returns 0 when the request is handled locally, opens a page, or is unknown with "IsPage=".
	 * Otherwise it returns the hashCode of the new PendingRequest, which callers pass to
	 * setRequestType to stop that task.
	 */
	@Override
	public int dispatchRequest(int requestId, Object param, PageHost host)
	{
		int result = 0;
		callback = host;
		// Name/value pairs in insertion order; RequestTask.setData copies them into the packet in
		// this same order.
		Vector<String[]> params = new Vector<String[]>();
		int newRequestId = 0;
		boolean repeat = false;
		// Stays null unless param is a String. Several cases below index objs directly, so they
		// need a '#'-separated string with enough fields.
		String[] objs = null;
		try 
		{
			if(param != null && param instanceof String)
			{
				objs = ((String) param).split("#");
			}
		}catch (Exception e) {
			
		}
		
		// Strings containing "IsPage=" take the page-jump path. Only 20014 and 20015 act on it;
		// any other id returns 0 and does nothing.
		if(param != null && param instanceof String && ((String)param).indexOf("IsPage=") >= 0)
		{
			Map<String, String> map = new HashMap<String, String>();
			AppUtil2.parseParams((String)param, null, map);
			
			switch (requestId) 
			{
			case 20014:
			case 20015:
				AppManager.tradeModeEnabled = true;
				// Lookups use upper-cased names: "IsPage".toUpperCase() is "ISPAGE".
				String pageType = map.get("IsPage".toUpperCase()); 
				
				if(AppManager.paramMap == null)
				{
					AppManager.paramMap = new HashMap<String, String>();
				}
				// Merges into the shared AppManager.paramMap. A key from this request replaces any
				// earlier value under that key; keys not named here keep their old values.
				for(Map.Entry<String, String> entry : map.entrySet())
				{
					String key = entry.getKey();
					if(AppManager.paramMap.containsKey(key))
					{
						AppManager.paramMap.remove(key);
					}
					AppManager.paramMap.put(key, entry.getValue());
				}
				
				// A positive page number is kept and anything else becomes 0. For example, an
				// IsPage value that toInt reads as 1600 gives pendingPageId 1600.
				AppUtil2.pendingPageId = AppUtil2.toInt(pageType)>0?AppUtil2.toInt(pageType):0;
				MainActivity.viewCode = 2049;
				
				if(launchIntent == null)
				{
					launchIntent = new Intent();
					launchIntent.setClassName(AppManager.getApplication().getPackageName(), MainActivity.class.getName());
				}
				
				
				if(map != null)
				{
					// Only the first code of a comma list is used, so a value of "A,B" sets the
					// stock parameter and PageView to "A".
					String stockCode = map.get("StockCode".toUpperCase());
					if(!AppUtil2.isEmpty(stockCode ))
					{
						String[] stockCodes = AppUtil2.split(stockCode, ",");
						if(stockCodes != null && stockCodes.length > 0)
						{
							AppUtil2.setParam("PARAM_STOCKCODE", stockCodes[0]);
							PageView.setStockInfo(stockCodes[0], "", 0);
						}
					}
				}
				// callback was just set to host, so the host's own activity starts MainActivity,
				// which reads pendingPageId and viewCode.
				callback.getActivity().startActivity(launchIntent);
				break;
				
			default:
				return 0;
			}
		}
		else
		{
			switch (requestId) 
			{
			// Repeating server request 80 with fixed parameters; param is not read.
			case 20000:
				newRequestId = 80;
				repeat = true;
				params.addElement(new String[] { "StartPos", "0" });
				params.addElement(new String[] { "MaxCount", "1" });
				params.addElement(new String[] { "Volume", "100" });
				params.addElement(new String[] { "StockCode", "33920" });
				params.addElement(new String[] { "DeviceType", "0" });
				params.addElement(new String[] { "HsString", "PRICE.5.26.14." });
				break;

			// Needs param to be a string; its first '#' field is the stock code.
			case 20001:
				
				newRequestId = 32;
				params.addElement(new String[]{"StockCode", objs[0]});
				break;

			// Needs at least four '#' fields: objs[1] is the code, and objs[3] "0" means add while
			// anything else means remove. The reply codes for an add are "2" already listed, "0"
			// code under 4 characters, "1" added and synced, "-1" if adding or syncing throws. The
			// reply codes for a remove are "1" removed, "0" short code, "-1" not listed. Example:
			// adding an unlisted 6-character code replies "1".
			case 20002:
				StockEntry se = new StockEntry(objs[1], 0);
				String retHq = "0";
				if(objs[3].equals("0"))
				{
					if(se.containsIn(AppManager.hqSellList))
					{
						retHq = "2";
					}
					else if(objs[1].length() < 4)
					{
						retHq = "0";
					}
					else
					{
						try 
						{
							retHq = "1";
							AppManager.hqSellList.addElement(new StockEntry(objs[1], 0));
							AppManager.getInstance().syncPoolStocks();
						}catch (Exception e)
						{
							retHq = "-1";
						}
					}
				}
				else
				{
					if(se.containsIn(AppManager.hqSellList))
					{
						retHq = "1";
						se.removeFrom(AppManager.hqSellList);
						AppManager.getInstance().syncPoolStocks();
					}
					else if(objs[1].length() < 4)
					{
						retHq = "0";
					}
					else
					{
						retHq = "-1";
					}
				}
				callback.onResult(requestId, 1, retHq);
				return 0;
				
			// Repeating server request 60, in one of three forms. A param with no '#' splits into
			// one field and is sent whole as Grid with start 0 and max 100. A null param makes
			// objs null and uses a Grid built from hqSellList. Any other split count is read as
			// grid, start, max, account, direction, lead, so it needs six fields.
			case 20003:
				
				newRequestId = 60;
				repeat = true;
				if(objs == null || objs.length != 1)
				{
					if(param == null || ((String) param).trim().length() == 0){
						String grid = "";
						params.addElement(new String[] { "StartPos", "0" });
						params.addElement(new String[] { "MaxCount", "100" });
						// The list is refreshed first only when it is empty, so an already filled
						// list is serialized as it stands.
						if(AppUtil2.isEmptyList(AppManager.hqSellList))
						{
							AppManager.getInstance().refreshAtPage();
						}
						grid = AppManager.getInstance().serializeStocks(AppManager.hqSellList);
						params.addElement(new String[] { "Grid", grid });
						params.addElement(new String[] { "StockIndex", "1" });
						params.addElement(new String[] { "DeviceType", "0" });
					}else{
						params.addElement(new String[] { "StartPos", objs[1] });
						params.addElement(new String[] { "MaxCount", objs[2] });
						params.addElement(new String[] { "Grid", objs[0] });
						params.addElement(new String[] { "StockIndex", "1" });
						params.addElement(new String[] { "DeviceType", "0" });
						params.addElement(new String[] { "AccountIndex", objs[3] });
						params.addElement(new String[] { "Direction", objs[4] });
						params.addElement(new String[] { "Lead", objs[5] });
					}
				}
				else{
					String grid = ((String) param);
					params.addElement(new String[] { "StartPos", "0" });
					params.addElement(new String[] { "MaxCount", "100" });
					params.addElement(new String[] { "Grid", grid });
					params.addElement(new String[] { "StockIndex", "1" });
					params.addElement(new String[] { "DeviceType", "0" });
				}
				break;
				
				
			// param is '|'-separated and its first group is skipped. Each later group is split on
			// '#': with two or more fields they are market, code and an optional name (default
			// "0"); with one field it is the code and the market is empty.
			case 20004:
				
				String[] groups = AppUtil2.split((String) param, "|");
				if (groups != null && groups.length > 1) 
				{
					Vector<StockEntry> ses = new Vector<StockEntry>();
					for (int i = 1, len = groups.length; i < len; i++) 
					{
						String[] datas = AppUtil2.split(groups[i], "#");
						if (datas.length >= 1) 
						{
							String dscode = datas.length > 1 ? datas[0] : "";
							
							String code = datas.length > 1 ? datas[1] : datas[0];
							
							String name = datas.length > 2 ? datas[2] : "0";
							
							StockEntry entry = new StockEntry(dscode, code, name);
							ses.add(entry);
							
							// A listed stock is removed before the batch is appended, so re-sent
							// stocks move to the end in the order given.
							if(entry.containsIn(AppManager.hqSellList))
							{
								entry.removeFrom(AppManager.hqSellList);
							}
						}
					}
					AppManager.hqSellList.addAll(ses);
					AppManager.getInstance().syncPoolStocks();
					// Reports "1" only when there was at least one group after the first; the
					// method returns 0 either way.
					callback.onResult(requestId, 1, "1");
				}
				return 0;
				
			// Repeating server request 43; objs[1] is the code and objs[2], if present, the market
			// number.
			case 20005:
				newRequestId = 43;
				repeat = true;
				params.addElement(new String[] { "StockCode", objs[1] });
				if(objs.length > 2)
				{
					params.addElement(new String[] { "NewMarketNo", objs[2] });
				}
				break;
				
			case 20006:
				// Starts the StockRequestHandler setup directly; nothing is queued and 0 is
				// returned.
				new StockRequestHandler().initRequests(AppManager.getApplication(), true);
				return 0;
				
			// The first '#' field names the target page. An unrecognised name leaves newRequestId
			// at 0, which is still stored as pendingPageId before MainActivity starts.
			case 20007:
				String[] groupsb = ((String) param).split("#");
				if (groupsb[0].equals("userstock")) {
					newRequestId = 1516;
				} else if (groupsb[0].equals("hushen")) {
					newRequestId = 1172;
				} else if (groupsb[0].equals("allworld")) {
					newRequestId = 1171;
				} 
				else if (groupsb[0].equals("trade")) {
					newRequestId = 2103;
					
				} else if (groupsb[0].equals("rzrq")) {
					
					// The extra login-type parameter is set only when the current page type is
					// 1500 or 1501.
					if(AppManager.currentPage.pageType == 1500 || AppManager.currentPage.pageType == 1501){
						AppUtil2.setParam("PARAM_TRADE_LOGINTYPE", "1");
					}
					newRequestId = 4001;
				} else if (groupsb[0].equals("future")) {
					newRequestId = 1173;
				} else if (groupsb[0].equals("foreign")) {
					newRequestId = 1174;
				} else if (groupsb[0].equals("hongkong")) {
					newRequestId = 1178;
				} else if (groupsb[0].equals("stockdetile")) {
					// Fields after the name are code, display name and type; an empty or missing
					// field keeps PageView's previous value. Example: "stockdetile#C#N#1" stores
					// code C, name N and type 1 before the detail page opens.
					newRequestId = 1600;
					
					//StockCode,StockName,StockType
					if(groupsb.length>1 && groupsb[1].length() > 0)
					{
						PageView.stockCode = groupsb[1];
					}
					if(groupsb.length>2 && groupsb[2].length() > 0)
					{
						PageView.stockName = groupsb[2];
					}
					if(groupsb.length>3 && groupsb[3].length() > 0)
					{
						PageView.stockType = AppUtil2.toInt(groupsb[3]);
					}
					// the detail (StockInfoPage) reads its stock from the page parameters first
					AppUtil2.setParam("PARAM_STOCKCODE", PageView.stockCode);
					AppUtil2.setParam("PARAM_STOCKNAME", PageView.stockName);
					AppUtil2.setParam("PARAM_STOCKTYPE", PageView.stockType + "");
				}

				AppUtil2.pendingPageId = newRequestId;
				MainActivity.viewCode = 2049;
				
				// Every pending task is stopped and removed before leaving the current screen, so
				// no refresh keeps running behind the new page.
				this.clearRequests2();
				
				if(launchIntent == null)
				{
					launchIntent = new Intent();
					launchIntent.setClassName(AppManager.getApplication().getPackageName(), MainActivity.class.getName());
				}
				callback.getActivity().startActivity(launchIntent);
				return 0;
				
			// Repeating server request 64. Field 0 is the code and field 2 the maximum count;
			// field 1 is not read. Volume and BankDirection carry AppManager's cursorPos and
			// klineFuquan as decimal text.
			case 20008:
			{
				newRequestId = 64;
				String[] kinedArray = ((String) param).split("#");
				params.addElement(new String[] { "StockCode", kinedArray[0] });
				params.addElement(new String[] { "StartPos", "0" });
				params.addElement(new String[] { "MaxCount", kinedArray[2] });
				params.addElement(new String[] { "StockIndex", "0" });
				params.addElement(new String[] { "Volume", new StringBuilder().append(AppManager.getInstance().cursorPos).toString() });
				params.addElement(new String[] { "Direction", "0"});
				params.addElement(new String[] { "BankDirection", new StringBuilder().append(AppManager.getInstance().klineFuquan).toString()});

				repeat = true;
			}
				break;
				
			// Maps the first '#' field to a page id and market number. "userstock" keeps marketNo
			// at -1, so the menu search below matches no row.
			case 20010:
				
				AppManager.tradeModeEnabled = true;
				String[] groupse = ((String) param).split("#");
				int marketNo = -1;
				if (groupse[0].equals("hushen")) {
					newRequestId = 1195;
					marketNo = 3;
				} else if (groupse[0].equals("hongkong")) {
					newRequestId = 1196;
					marketNo = 6;
				} else if (groupse[0].equals("future")) {
					newRequestId = 1197;
					marketNo = 7;
				} else if (groupse[0].equals("foreign")) {
					newRequestId = 1198;
					marketNo = 8;
				} else if (groupse[0].equals("fund")) {
					newRequestId = 1199;
					marketNo = 10;
				} 
				else if (groupse[0].equals("allworld")) {
					newRequestId = 1207;
					marketNo = 9;
				}
				else if (groupse[0].equals("userstock")) {
					newRequestId = 1516;
				} 
				AppManager manager = AppManager.getInstance();
				String menuText = manager.loadCustomMenu();
				new RequestPacket(0, 0, null);
				int row;
				
				menuText = RequestPacket.normalizeText(menuText);
				// Rows are counted by carriage returns (char 13). If parseGrid throws with that
				// count, it is retried with one more row, which covers text whose last row has no
				// trailing carriage return.
				row = RequestPacket.countChar(menuText, 13);
				String[][] cus = null;
				try 
				{
					cus = RequestPacket.parseGrid(menuText, row);
				} catch (Exception e) 
				{
					row++;
					cus = RequestPacket.parseGrid(menuText, row);
				}
				
				// Looks for the row whose column 0 is the market number and column 1 is "0". If
				// the next row's column 1 equals that number, the next row is used instead.
				// Example: with marketNo 3, row {"3","0",...} followed by {x,"3",t,a} sets title t
				// and action a. A match on the last row sets nothing.
				for(int i = 0; i<cus.length; i++)
				{
					if(cus[i][0].equals(new StringBuilder().append(marketNo).toString()) && cus[i][1].equals("0"))
					{
						if(i < cus.length-1)
						{
							if(cus[i+1][1].equals(new StringBuilder().append(marketNo).toString()))
							{
								i++;
							}
							AppUtil2.setParam("PARAM_TITLE", cus[i][2]);
							AppUtil2.setParam("PARAM_HQMENUACTION", cus[i][3]);
							
							// Column 5, when present, supplies the sort parameter.
							if(cus[i].length > 5)
							{
								AppUtil2.setParam("PARAM_SORT", cus[i][5]);
							}
							manager.prepareInfoString(AppUtil2.toInt(cus[i][3]), i, cus);
						}
						break;
					}
				}
				
				AppUtil2.pendingPageId = newRequestId;
				MainActivity.viewCode = 2049;
				if(launchIntent == null)
				{
					launchIntent = new Intent();
					launchIntent.setClassName(AppManager.getApplication().getPackageName(), MainActivity.class.getName());
				}
				callback.getActivity().startActivity(launchIntent);
				return 0;
				
			// Needs six '#' fields: market, start, max, account, direction, lead. Known market
			// names, compared after upper-casing, are rewritten to a category number; any other
			// text passes through unchanged.
			case 20012:
			case 20013:
			{
				repeat = true;
				String market = objs[0];
				String startPos = objs[1];
				String maxCount = objs[2];
				String accountIndex = objs[3];
				String direction = objs[4];
				String lead = objs[5];
				params.add(new String[] { "StartPos", startPos });
				params.add(new String[] { "MaxCount", maxCount });
				params.add(new String[] { "AccountIndex", accountIndex });
				params.add(new String[] { "Direction", direction });
				// 板块名称转换为分类编号
				String stockCode = market.toUpperCase();
				if (stockCode.equals("\u4e0a\u8bc1A\u80a1") || stockCode.equals("\u4e0a\u8bc1\uff21\u80a1")) {
					stockCode = "3";
				} else if (stockCode.equals("\u4e0a\u8bc1B\u6307") || stockCode.equals("\u4e0a\u8bc1\uff22\u6307")) {
					stockCode = "5";
				} else if (stockCode.equals("\u6df1\u5733\u57fa\u91d1")) {
					stockCode = "14";
				} else if (stockCode.equals("\u4e0a\u8bc1\u57fa\u91d1")) {
					stockCode = "15";
				} else if (stockCode.equals("\u4e0a\u8bc1\u6307\u6570")) {
					stockCode = "12";
				} else if (stockCode.equals("\u6df1\u8bc1\u6210\u6307")) {
					stockCode = "13";
				} else if (stockCode.equals("A\u80a1\u6307\u6570") || stockCode.equals("\uff21\u80a1\u6307\u6570")) {
					stockCode = "1";
				} else if (stockCode.equals("B\u80a1\u6307\u6570") || stockCode.equals("\uff22\u80a1\u6307\u6570")) {
					stockCode = "2";
				} else if (stockCode.equals("\u6210\u4efdA\u6307")) {
					stockCode = "\u6210\u4efd\uff21\u6307";
				} else if (stockCode.equals("\u6210\u4efdB\u6307")) {
					stockCode = "\u6210\u4efd\uff22\u6307";
				} else if (stockCode.equals("\u6df1\u8bc1A\u6307") || stockCode.equals("\u6df1\u8bc1\uff21\u6307")) {
					stockCode = "4";
				} else if (stockCode.equals("\u6df1\u8bc1B\u6307") || stockCode.equals("\u6df1\u8bc1\uff22\u6307")) {
					stockCode = "6";
				}
				// A number from 0 to 16 selects request 20191 with a code list, or 20198 for 0.
				// Non-numeric text throws NumberFormatException and becomes request 20192 carrying
				// that text, as do the two names rewritten to other names above. Any other number
				// leaves newRequestId at 0. Example: market "9" sends 20191 with "1104,1204".
				try 
				{
					switch (Integer.parseInt(stockCode)) 
					{
					case 0:
						newRequestId = 20198;
						stockCode = "\u5927\u76d8\u6307\u6570";
						break;
					case 1:
						newRequestId = 20191;
						stockCode = "1101,1201,1206,120B";
						break;
					case 2:
						newRequestId = 20191;
						stockCode = "1102,1202";
						break;
					case 3:
						newRequestId = 20191;
						stockCode = "1101";
						break;
					case 4:
						newRequestId = 20191;
						stockCode = "1201";
						break;
					case 5:
						newRequestId = 20191;
						stockCode = "1102";
						break;
					case 6:
						newRequestId = 20191;
						stockCode = "1202";
						break;
					case 7:
						newRequestId = 20191;
						stockCode = "120B";
						break;
					case 8:
						newRequestId = 20191;
						stockCode = "1206";
						break;
					case 9:
						newRequestId = 20191;
						stockCode = "1104,1204";
						break;
					case 10:
						newRequestId = 20191;
						stockCode = "1109,1209";
						break;
					case 11:
						newRequestId = 20191;
						stockCode = "1109";
						break;
					case 12:
						newRequestId = 20191;
						stockCode = "1101,1102";
						break;
					case 13:
						newRequestId = 20191;
						stockCode = "1201,1202";
						break;
					case 14:
						newRequestId = 20191;
						stockCode = "1204";
						break;
					case 15:
						newRequestId = 20191;
						stockCode = "1104";
						break;
					case 16:
						newRequestId = 20191;
						stockCode = "1104,1204";
						break;
					default:
						break;
					}
				} catch (Exception e) 
				{
					newRequestId = 20192;
				}
				params.add(new String[] { "StockCode", stockCode });
				params.add(new String[] { "DeviceType", "0" });
				params.add(new String[] { "Lead", lead });
			}
				break;
				
			// Reached only when param lacks "IsPage=". It is a repeating server request 43 with
			// objs[0] as code and objs[2] as market, and getData reads the reply into a fresh
			// StockData.
			case 20014:
			{
				repeat = true;
				params.add(new String[] { "StockCode", objs[0] });
				params.add(new String[] { "Level", "1" });
				params.add(new String[] { "AccountIndex", "1" });
				params.add(new String[] { "NewMarketNo", objs[2] });
				newRequestId = 43;
			}
				break;
				
			// Answers at once with the serialized stock list. It loads from home first and then
			// refreshes only while the list is still empty.
			case 20015:
				
				if(AppUtil2.isEmptyList(AppManager.hqSellList))
				{
					AppManager.getInstance().loadPoolFromHome();
				}
				if(AppUtil2.isEmptyList(AppManager.hqSellList))
				{
					AppManager.getInstance().refreshAtPage();
				}
				callback.onResult(requestId, 1, AppManager.getInstance().serializeStocks(AppManager.hqSellList));
				return 0;
			// A null or non-String param, or an empty string, answers at once with the prefixed
			// list. A non-empty string is sent once (not repeating) as server request 60, with
			// MaxCount equal to the number of comma-separated codes; for example "A,B,C" gives
			// MaxCount "3".
			case 20016:
				
				if(AppUtil2.isEmptyList(AppManager.hqSellList))
				{
					AppManager.getInstance().loadPoolFromHome();
				}
				if(AppUtil2.isEmptyList(AppManager.hqSellList))
				{
					AppManager.getInstance().refreshAtPage();
				}
				repeat = false;
				if(param != null && param instanceof String){
					if(param != null && param instanceof String){
						if(AppUtil2.isEmpty((String) param)){
							callback.onResult(requestId, 1, AppManager.getInstance().serializeStocksWithPrefix(AppManager.hqSellList));
							return 0;
						}
						String[] groupsc = ((String) param).split(",");
						if (groupsc != null) {
							newRequestId = 60;
							params.add(new String[] { "StartPos", "0" });
							params.add(new String[] { "MaxCount", new StringBuilder().append(groupsc.length).toString()});
							params.add(new String[] { "Grid", (String) param });
							params.add(new String[] { "StockIndex", "1" });
							params.add(new String[] { "DeviceType", "0" });
							params.add(new String[] { "AccountIndex", "9" });
							params.add(new String[] { "Direction", "0" });
							params.add(new String[] { "NewMarketNo", "1" });
						}
					}
					break;
				}
				callback.onResult(requestId, 1, AppManager.getInstance().serializeStocksWithPrefix(AppManager.hqSellList));
				return 0;
			default:
				break;
			}

			// The RequestTask constructor sends the first packet, so the request is on its way
			// before it is registered. The handle returned is this PendingRequest's hashCode,
			// which the class does not override.
			PendingRequest request = new PendingRequest(host.hashCode(), new RequestTask(requestId, newRequestId, params, host, repeat));
			result = request.hashCode();
			requests.addElement(request);
		}

		return result;
	}

	public ViewGroup createView(Activity ac, int winFx, int viewLeft) {
		return null;
	}

	/**
	 * Stops the first pending request whose hashCode equals the handle from dispatchRequest and
	 * removes it from the list; an unknown handle changes nothing.
	 */
	@Override
	public void setRequestType(int taskId) 
	{
		PendingRequest request = null;

		for (int i = 0; i < requests.size(); i++) 
		{
			if (requests.elementAt(i).hashCode() == taskId) 
			{
				request = requests.elementAt(i);
				requests.removeElementAt(i);
				break;
			}
		}
		if (request != null) 
		{
			request.task.stopRefresh();
		}
	}
	/**
	 * Removing at i and then decrementing i keeps the loop on the element that shifted down, so
	 * every entry is removed and stopped. The purge then clears the cancelled timer tasks.
	 */
	public void clearRequests2()
	{
		for (int i = 0; i < requests.size(); i++)
		{
			PendingRequest request = requests.elementAt(i);
			requests.removeElementAt(i);
			i--;
			request.task.stopRefresh();
		}
		getTimer().purge();
	}

	/**
	 * Stops and removes every task whose taskId equals newHost's hash code, i.e. all tasks
	 * dispatched from that host; tasks of other hosts are left running.
	 */
	@Override
	public void setPageHost(PageHost newHost) 
	{
		for (int i = 0; i < requests.size(); i++)
		{
			if (requests.elementAt(i).taskId == newHost.hashCode()) 
			{
				PendingRequest request = requests.elementAt(i);
				requests.removeElementAt(i);
				i--;
				request.task.stopRefresh();
				getTimer().purge();
			}
		}
	}

	/**
	 * Implements BasePage so a RequestPacket can call setData to fill a request and getData to
	 * hand back a reply; most other BasePage methods are empty. request.requestCode holds the
	 * dispatcher id (such as 20003), requestType the server id (such as 60), and result holds the
	 * text the parse helpers build up.
	 */
	private class RequestTask implements BasePage 
	{
		StockRequestParams request = new StockRequestParams();
		int requestType;
		Vector<String[]> params;
		PageHost callback;
		TimerTask refreshTask;
		String result;
		boolean running;
		boolean repeating;
		/**
		 * Sends immediately, then for repeating tasks schedules a RefreshTask built on this task.
		 * The first delay and the period are both hqRefreshTime seconds, e.g. a setting of 5 gives
		 * 5000 ms.
		 */
		public RequestTask(int requestId, int requestType, Vector<String[]> params, PageHost callback, boolean repeat)
		{
			this.callback = callback;
			this.request.requestCode = requestId;
			this.requestType = requestType;
			this.params = params;
			this.running = true;
			this.repeating = repeat;
			createReq(false);
			if(repeat){
				refreshTask = new RefreshTask(this, 0, 0);
				getTimer().schedule(refreshTask, AppManager.getInstance().hqRefreshTime * 1000,
						AppManager.getInstance().hqRefreshTime * 1000);
			}
		}
		
		/**
		 * Clearing running makes setData skip the parameters and getData drop replies. The
		 * cancelled timer task stays in the timer queue until a purge.
		 */
		public void stopRefresh() 
		{
			this.running = false;
			if (refreshTask != null) 
			{
				refreshTask.cancel();
				refreshTask = null;
			}
		}

		@Override
		public void initData() 
		{
		}

		/**
		 * Builds a packet for the server id with this task as its page and sends it; reConnect is
		 * not used.
		 */
		@Override
		public void createReq(boolean reConnect) 
		{
			RequestPacket packet = new RequestPacket(this.requestType, 0, this);
			packet.send();
		}

		@Override
		public void setM_bHaveSending(boolean value) 
		{
		}

		@Override
		public boolean isM_bHaveSending() {
			return false;
		}

		@Override
		public void setM_pView(View view) {
		}

		@Override
		public View getM_pView() {
			return null;
		}

		@Override
		public void sendData(boolean showWaiting, boolean clear, int delayTime) 
		{

		}

		/**
		 * Clears the packet's parameters, then copies every name/value pair in order; a failure is
		 * logged and swallowed. When the task is stopped, no parameters are set.
		 */
		@Override
		public byte[] setData(RequestPacket packet) throws Exception 
		{

			if(this.running)
			{
				try 
				{
					packet.clearParams();
					// 调试：显示请求功能号和参数
					TztLog.errorWithTime("action", packet.action+"");
					for (String[] param : params) 
					{
						packet.setParam(param[0], param[1]);
						// 调试
						TztLog.errorWithTime("setDataInterface", param[0] + "=" + param[1]);
					}
				} catch (Exception e) 
				{
					TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
				}
			}
			return null;
		}


		@Override
		public void ChangePage(int destPageID, boolean bUseAnimation) 
		{
		}

		@Override
		public void showErrorMessage(String szInfo, int destPageID) 
		{
		}

		@Override
		public boolean onKeyDown(int nChar) 
		{
			return false;
		}

		@Override
		public boolean onKeyUp(int nChar) 
		{
			return false;
		}
		
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) 
		{
			return false;
		}

		@Override
		public void repaint() 
		{
		}

		@Override
		public void startDialog(int dialogId, String title, String message,int messageType) 
		{
		}

		@Override
		public void onbtnClicked(ButtonEvent buttonEvent) 
		{
		}

		@Override
		public void createBackReq(boolean bRefresh) 
		{
		}

		@Override
		public void onInit() 
		{
		}

		/**
		 * A reply for a stopped task stops it again and is dropped. Setting running to repeating
		 * means a one-shot task ignores any reply after its first.
		 */
		@Override
		public void getData(RequestPacket packet) throws Exception 
		{
			if(!this.running)
			{
				this.stopRefresh();
				return;
			}
			this.running = this.repeating;//每次都继续刷新，直到发生异常或者错误才停止
			Object data;
			switch (this.request.requestCode) 
			{
			// When handleDirection reports no records, the result is passed on without
			// reformatting.
			case 20000:
				if(handleDirection(packet) && result != null)
				{
					result = result.replace('|', '#');
					result = result.replace("\r\n", "|");
				}
				data = result;
				break;
				
			case 20001:
				buildStockList(packet);
				data = result;
				break;

			// '|' is swapped for '#' before CRLF becomes '|', so "a|b\r\nc|d" becomes "a#b|c#d".
			// Doing these two steps in the other order would turn the new row separators into
			// field separators.
			case 20003:
				readCount(packet);
				if(result != null)
				{
					result = result.replace('|', '#');
					result = result.replace("\r\n", "|");
				}
				data = result;
				break;
				
			case 20008:
			{
				// Starts from a header row that ends in '|'; parseHistory appends the data rows
				// after it.
				result = "日期#收盘价#成交量|";
				parseHistory(packet);
				data = result;
			}
			break;
			
			case 20012:
			case 20013:
				handleDirection(packet);
				data = result;
				break;
				
			case 20014:
				
				// A new StockData replaces appConfig, refresh fills it from the packet, and that
				// object is what the host receives.
				AppManager.getInstance().appConfig = new StockData();
				AppManager.getInstance().refresh(packet,0);
				data = AppManager.getInstance().appConfig;
				break;
				
			case 20016:
				readRecords(packet);
				data = result;
				break;
				
			default:
				data = result;
				break;
			}
			// Any exception thrown by the host's onResult is caught and ignored here.
			try {
				callback.onResult(request.requestCode, 1, data);
			} catch (Exception e) {
			}
			
		}
		
		/**
		 * Returns false only when there are no records, leaving just the header. Otherwise it
		 * appends one "date#price#volume" row per record, separated by '|' with none after the
		 * last; exceptions are logged and true is returned.
		 */
		private boolean parseHistory(RequestPacket packet)
		{
			try
			{
				if(packet.recordCount <= 0)
				{
					return false;
				}
				int exp = 0;
				String szTemp = packet.body.getString("BeginDate");
				szTemp = packet.body.getString("EndDate");
				AppUtil2.isEmpty(szTemp);
				byte[] datas = packet.body.getBytes("BinData");

				// 二进制数据
				if( (AppUtil2.toInt(datas.length+"")>0) && AppManager.tradeModeEnabled)
				{
					int dwCompressLen;
					int index = RequestPacket.findSeparator(datas, 0);
					szTemp = new String(datas, 0, index - 0).trim();
					AppUtil2.isEmpty(szTemp);
					index++;
					dwCompressLen = datas.length - index;
					int begin = index + 0;
					byte[] result = Base64.decode(datas, begin, dwCompressLen, Base64.DEFAULT);
					
					int tDecimal = packet.readInt(result, 0, 1);
					if(tDecimal < 4)
					{
						exp = packet.readInt(result, 1, 1);
					}
				}
				
					byte[] grid = packet.body.getBytes("Grid");
					if(AppUtil2.toInt(grid.length + "") < 0)
					{
						return true;
					}
					int Idx = 0;
					int recordCount = packet.recordCount;
					// Each record takes 24 bytes of Grid: a 4-byte date, 12 skipped bytes, a
					// 4-byte price and a 4-byte volume.
					for (int i = 0; i < recordCount; i++) 
					{
						int nTimeVal = packet.readInt(grid, Idx, 4);
						Idx += 4;
						// The date int is split by /10000, /100 %100 and %100 with no zero
						// padding, so month one prints as "1", not "01".
						result += (nTimeVal / 10000) + "-"+(nTimeVal % 10000) / 100 + "-"+(nTimeVal % 100) + "#";
						Idx += 4+4+4;
						result += AppUtil2.formatValue(packet.readInt(grid, Idx, 4), exp, 2) + "#";
						Idx += 4;
						result += packet.readInt(grid, Idx, 4)+""+(i < recordCount - 1 ? "|" : "");
						Idx += 4;
					}
				
			}catch (Exception e) {
				TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
			}
			return true;
		}
		
		private boolean parseQuote(RequestPacket packet) throws Exception
		{
			String[] value = new String[40];
			Arrays.fill(value, "-.-");
			try 
			{
				byte[] buf = packet.body.getBytes("BinData");
				if(AppUtil2.toInt(buf.length+"") >= 0)
				{
					value[1] = packet.readString(buf, 1, 16, true);
					byte nMarket = buf[17];
					value[0] = packet.readString(buf, 18, 6, false);
					int preIndex = 24;
					byte exp;
					long [] lValue;
					if (!AppManager.getInstance().isMarketCodeG(PageView.stockType) )
					{
						lValue = new long[37];
						for(int i = 0;i < 27;i++)
						{
							if (i == 6)
							{
								lValue[i] = packet.readUnsignedInt(buf, preIndex);
							}
							else
							{
								lValue[i] = packet.readInt(buf, preIndex, 4);
							}
							preIndex += 4;
						}
						preIndex += 4;
						lValue[27] = packet.readInt(buf, preIndex, 4);
						preIndex += 4;
						
						exp = buf[preIndex];
						preIndex += 1;
						value[5] = packet.readText(buf, preIndex);
						preIndex += 2;

						lValue[34] = packet.readInt(buf, preIndex, 4);
						preIndex += 4;
						lValue[35] = packet.readInt(buf, preIndex, 4);
						preIndex += 4;
						lValue[36] = packet.readInt(buf, preIndex, 4);
						preIndex += 4;

						//计算数据部分
						if(lValue[5] != 0)
						{
							lValue[28] = lValue[6] / (lValue[5] / 100) * 10;
						}
						if(lValue[4] != 0 && lValue[0] != 0)
						{
							lValue[29] = lValue[4] - lValue[0];
						}
						else
						{
							lValue[29] = 0;
						}
						if(lValue[1] != 0)
						{
							// 四舍五入到一位
							long change = AppUtil2.toInt("" + (lValue[4] - lValue[0]) * 1000 * 100 / lValue[0]);
							long rounded = change / 10;
							lValue[30] = (int) (change % 10) >= 5 ? rounded + 1 : rounded;
						}
						long buyTotal = lValue[8] + lValue[10] + lValue[12] + lValue[20] + lValue[22];
						long sellTotal = lValue[14] + lValue[16] + lValue[18] + lValue[24] + lValue[26];
						if(buyTotal + sellTotal != 0)
						{
							if(Math.abs(buyTotal - sellTotal) > 10000)
							{
								lValue[31] = (buyTotal - sellTotal) * 100 / ((buyTotal + sellTotal) / 100);
							}
							else
							{
								lValue[31] = (buyTotal - sellTotal) * 1000 * 10 / (buyTotal + sellTotal);
							}
						}
						lValue[32] = buyTotal - sellTotal;
						if(lValue[1] != 0)
						{
							lValue[33] = (lValue[2] - lValue[3]) * 1000 * 10 / lValue[0];
						}
					}
					else
					{
						lValue = new long[31];
						for(int i = 0;i < 6;i++)
						{
							lValue[i] = packet.readInt(buf, preIndex, 4);
							preIndex += 4;
						}
						lValue[6] = packet.readUnsignedInt(buf, preIndex) * 10;
						preIndex += 4;
					
						lValue[7] = packet.readInt(buf, preIndex, 2);
						preIndex += 2;
						lValue[8] = packet.readInt(buf, preIndex, 2);
						preIndex += 2;
						preIndex += 2;
						lValue[9] = packet.readInt(buf, preIndex, 4);
						preIndex += 4;
						lValue[10] = packet.readInt(buf, preIndex, 4);
						preIndex += 4;
						preIndex += 16;
						int bsp = packet.readInt(buf, preIndex, 2);
						preIndex += 2;
						preIndex += 56;
						
						exp = buf[preIndex];
						value[5] = packet.readText(buf, preIndex + 1);

						//计算数据部分
						if(lValue[9] + lValue[10] != 0)
						{
							lValue[13] = (lValue[9] - lValue[10]) * 1000 * 10/(lValue[9] +lValue[10]);
						}
						lValue[14] = (lValue[9] - lValue[10]);
						lValue[15] = bsp - lValue[7] - lValue[8];
						lValue[29] = lValue[4] - lValue[0];
						if(lValue[1] != 0)
						{
							lValue[30] = (lValue[4] - lValue[0]) * 1000 * 10 /lValue[0];
						}
					}
				
					value[2] = AppUtil2.formatPrice(lValue[4], false, true, exp, nMarket);
					value[3] = AppUtil2.formatPrice(lValue[29], false, false, exp, nMarket);
					value[4] = AppUtil2.formatPercent(lValue[30], 10000, false);
					value[7] = AppUtil2.formatPrice(lValue[0], false, true, exp, nMarket);
					value[6] = AppUtil2.formatPrice(lValue[1], false, true, exp, nMarket);
					value[8] = AppUtil2.formatPrice(lValue[2], false, true, exp, nMarket);
					value[9] = AppUtil2.formatPrice(lValue[3], false, true, exp, nMarket);
					switch((int) nMarket)
					{
					case 16:
					case 32:
					case 4352:
					case 4608:
						//成交量
						value[13] = Long.toString(lValue[5]);
						value[15] = AppUtil2.formatPrice(lValue[6], false, true, exp, nMarket);
						value[16] = AppUtil2.formatPercent(lValue[13], 10000, false);
						value[17] = Long.toString(lValue[14]);
						break;
					case 81:
					case 82:
					case 83:
					case 33024:
					case 33280:
					case 33536:
						value[24] = AppUtil2.formatPrice(lValue[13], false, true, exp, nMarket);
						value[25] = AppUtil2.formatPrice(lValue[7], false, true, exp, nMarket);
						break;
					default:
						if (nMarket > 70 && nMarket > 8192)
						{
							value[16] = AppUtil2.formatPercent(lValue[31], 10000, false);
							value[11] = Long.toString(lValue[32]/100);
							value[25] = AppUtil2.formatPrice(lValue[13], false, true, exp, nMarket);
							value[35] = Long.toString(lValue[14]/100);
							value[26] = AppUtil2.formatPrice(lValue[7], false, true, exp, nMarket);
							value[36] = Long.toString(lValue[8]/100);
							//成交量
							value[13] = Long.toString(lValue[5]/100);
							value[12] = Long.toString(lValue[27]/100);
							value[19] = Long.toString(lValue[15]/100);
							value[18] = Long.toString(lValue[17]/100);
							break;
						}
						value[10] = AppUtil2.formatPrice(lValue[28], false, true, exp, nMarket);
						//成交量
						value[13] = Long.toString(lValue[5]/100);
						value[15] = AppUtil2.formatPrice(lValue[6]/10, false, true, exp, nMarket);
						value[12] = Long.toString(lValue[27]/100);
						value[14] = AppUtil2.formatPercent(lValue[34], 10000, false);
						value[16] = AppUtil2.formatPercent(lValue[31], 10000, false);
						value[17] = Long.toString(lValue[32]/100);
						value[19] = Long.toString(lValue[35]/100);
						value[18] = Long.toString(lValue[36]/100);
						value[20] = AppUtil2.formatPrice(lValue[25], false, true, exp, nMarket);
						value[30] = Long.toString(lValue[26]/100);
						value[21] = AppUtil2.formatPrice(lValue[23], false, true, exp, nMarket);
						value[31] = Long.toString(lValue[24]/100);
						value[22] = AppUtil2.formatPrice(lValue[17], false, true, exp, nMarket);
						value[32] = Long.toString(lValue[18]/100);
						value[23] = AppUtil2.formatPrice(lValue[15], false, true, exp, nMarket);
						value[33] = Long.toString(lValue[16]/100);
						value[24] = AppUtil2.formatPrice(lValue[13], false, true, exp, nMarket);
						value[34] = Long.toString(lValue[14]/100);
						value[25] = AppUtil2.formatPrice(lValue[7], false, true, exp, nMarket);
						value[35] = Long.toString(lValue[8]/100);
						value[26] = AppUtil2.formatPrice(lValue[9], false, true, exp, nMarket);
						value[36] = Long.toString(lValue[10]/100);
						value[27] = AppUtil2.formatPrice(lValue[11], false, true, exp, nMarket);
						value[37] = Long.toString(lValue[12]/100);
						value[28] = AppUtil2.formatPrice(lValue[19], false, true, exp, nMarket);
						value[38] = Long.toString(lValue[20]/100);
						value[29] = AppUtil2.formatPrice(lValue[21], false, true, exp, nMarket);
						value[39] = Long.toString(lValue[22]/100);
						break;
					}

					result = value[0];
					for(int i = 1; i < value.length; i++)
					{
						result = result + "#" + value[i];
					}
					return true;
				}
			}
			catch (Exception e) {
			}
			return true;
		}
		
		/**
		 * The category count comes from DeviceType or, if that is empty, NewMarketNo split on '|';
		 * it defaults to 1. For each category two separator-terminated fields are read from
		 * BinData: the code and the trimmed name. A third column is 1 if the code is in
		 * hqSellList, else 0. Example with two categories: header, then "c1#n1#1|c2#n2#0".
		 */
		protected String buildStockList(RequestPacket packet) throws Exception 
		{
			String markets = packet.body.getString("DeviceType");
			if (AppUtil2.isEmpty(markets)) 
			{
				markets = packet.body.getString("NewMarketNo");
			}

			String[] cateGory = null;
			if (!AppUtil2.isEmpty(markets)) 
			{
				cateGory = AppUtil2.split(markets, "|");
			}

			byte[] grid = packet.body.getBytes("BinData"); 
			int len = -1;
			if (grid != null) 
			{
				len = grid.length;
			}
			// A missing BinData leaves len at -1, so "" is returned and the result field is not
			// touched; getData reads the field, not this return value.
			if (len >= 0) 
			{
				result = "交易代码#股票名称#是否自选股|";
				int maxCount = 1;
				if (cateGory != null) 
				{
					maxCount = cateGory.length;
				}
				int tempOffset = 0;

				for (int i = 0; i < maxCount; i++) 
				{
					int stockKeyEnd = RequestPacket.findSeparator(grid, tempOffset);
					String stockKey = new String(grid, tempOffset, stockKeyEnd - tempOffset);
					tempOffset = stockKeyEnd + 1;
					result += stockKey + "#";

					int nameEnd = RequestPacket.findSeparator(grid, tempOffset);
					result += new String(grid, tempOffset, nameEnd - tempOffset).trim() + "#";
					tempOffset = nameEnd + 1;

					result += (new StockEntry(stockKey, 0).containsIn(AppManager.hqSellList) ? 1 : 0) + (i + 1 < maxCount ? "|" : "");
				}
				return result;
			}
			return "";
		}
		
		/**
		 * Maps the server's Direction 1 to 1, 2 to 3 and anything else to 2. Only for 3 are the
		 * counts read; an ErrorNo of 0 then reports the no-records message through SetReqErrorMsg
		 * and returns false.
		 */
		private boolean handleDirection(RequestPacket packet) throws Exception
		{
			boolean ret = true;
			int direction = packet.body.getInt("Direction");
			if(direction == 1)
			{
				this.request.direction = 1;
			}
			else if(direction == 2)
			{
				this.request.direction = 3;
			}
			else
			{
				this.request.direction = 2;
			}
			if(this.request.direction == 3)
			{
				readCount(packet);
				if(this.request.errorNo == 0)
				{
					SetReqErrorMsg("处理成功，查无记录!",3,packet);
					ret = false;
				}
			}
			return ret;
		}

		/**
		 * Stores MaxCount and ErrorNo. A positive ErrorNo with a non-empty Grid replaces result;
		 * otherwise result keeps its previous value, such as the text from an earlier refresh.
		 */
		protected boolean readCount(RequestPacket packet) throws Exception 
		{
			this.request.maxCount = packet.body.getInt("MaxCount");
			this.request.errorNo = packet.body.getInt("ErrorNo");

			if (this.request.errorNo > 0) 
			{
				String buffer = packet.body.getString("Grid");
				if (buffer!=null&&!buffer.equals("")) 
				{
					result = buffer;
				}
			}
			return true;
		}
		
		/**
		 * ErrorNo is used as the row count for parseGrid. Row 0 is skipped as a header, and
		 * NewMarketNo must list at least one entry per remaining row, since row i takes entry i-1.
		 */
		protected boolean readRecords(RequestPacket packet) throws Exception 
		{
			this.request.maxCount = packet.body.getInt("MaxCount");
			this.request.errorNo = packet.body.getInt("ErrorNo");

			if (this.request.errorNo > 0) 
			{
				String buffer = packet.body.getString("Grid");
				if (buffer!=null&&!buffer.equals("")) 
				{
					result = buffer;
					String[][] cus = RequestPacket.parseGrid(buffer, this.request.errorNo);
					for(int i = 0; i<cus.length; i++)
					{
						// Drops everything up to the first '.', so "X.123" becomes "123".
						if (cus[i][0].indexOf(".") >= 0) 
						{
							cus[i][0] = cus[i][0].substring(cus[i][0].indexOf(".") + 1, cus[i][0].length());
						}
					}
					buffer = packet.body.getString("NewMarketNo");
					String[] classes = null;
					if (buffer!=null&&!buffer.equals("")) 
					{
						classes = AppUtil2.split(buffer, '|');
					}
					
					if (cus != null) {
						for (int i = 1, len = cus.length; i < len; i++) {
							// Column 0 is the code and the last column the name; insertItem
							// receives whether the item is already present, so it can decide how
							// to insert.
							StockEntry entry = new StockEntry(cus[i][0], cus[i][cus[i].length - 1], classes[i-1]);
							
							boolean isContainsItem = AppManager.getInstance().containsItem(entry);
							AppManager.getInstance().insertItem(isContainsItem, entry );
						}
					}
					// The list is saved and result replaced by its prefixed serialization, so the
					// host receives the whole updated list rather than the raw Grid.
					AppManager.getInstance().saveStockList(AppManager.hqSellList, 25, false);
					result = AppManager.getInstance().serializeStocksWithPrefix(AppManager.hqSellList);
					return true;
				}
			}
			return true;
		}

		@Override
		public void setScrollMessage(String szInfo) 
		{
		}

		@Override
		public void setTitle() {
		}

		@Override
		public void setScrollRect() {
		}

		@Override
		public void setToolBar() {
		}

		@Override
		public boolean onTztCreateOptionsMenu(Menu menu) {
			return false;
		}

		@Override
		public boolean onTztPrepareOptionsMenu(Menu menu) {
			return false;
		}

		@Override
		public boolean onTztOptionsItemSelected(MenuItem item) {
			return false;
		}

		@Override
		public void setType(int style) {
			
		}

		@Override
		public int getPageType() {
			return 0;
		}

		/**
		 * Stops refreshing and reports the message with status 1000 instead of the usual 1; the
		 * errorNo argument is not used.
		 */
		@Override
		public void SetReqErrorMsg(String errorMsg, int errorNo,
				RequestPacket packet) {
			this.stopRefresh();
			callback.onResult(request.requestCode, 1000, errorMsg);
			
		}
		
		@Override
		public void BackPage() {
			
		}
		@Override
		public void CancelRefreshTimer() {
			
		}
		@Override
		public void DealDialogAction(int caller, int action, String title) {
			
		}
		@Override
		public void ResizePage(PageContext context, String addStr) {
			
		}
		@Override
		public void StartRefreshTimer(BasePage page, int interval) {
			
		}

		@Override
		public void OpenMarket(int marketNo) 
		{
		
		}
		
		@Override
		public View createPage(Activity mactivity, View parentView, int id,
				PageContext context) {
			return null;
		}
		
		@Override
		public void setValueFormDialog(int dialogId, String title, int nCurChoice) 
		{
			
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			return false;
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) 
		{
			return false;
		}
		@Override
		public void onResume() 
		{
			
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			
		}

		@Override
		public void setToolBar(LinearLayout view, String[][] menu) {
			
		}
	}
	
}
