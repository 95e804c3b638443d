/*
 * Runs a trading-account login page. onInit inflates and wires the form, checkInput validates it,
 * and doLogin copies the entry into the shared session record for the page's funcNo and sets
 * tradeStep to 1. createReq then picks a request action from funcNo, tradeStep and retryFlag and
 * sends it. setData fills each outgoing packet by its action, and getData hands each answer to a
 * login handler. The login handlers save or clear remembered accounts in local stores and then
 * change page or go back. Remembered accounts come from local store 19 (one line per client IP) or
 * store 41; loadAccountList parses them into accountRecords, which feeds the account popup and the
 * account dialog.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.trade2.TextIndex;
import com.zalravel.android.simple.layout.trade.TradeLayoutBase;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CaptchaView;
import com.zalravel.android.simple.tool.StockRecord;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.g.StockGrid;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;


/**
 * Login form state lives in the fields below; the page kind (funcNo) chooses which session slot,
 * store key and request action each step uses.
 */
public class TradeLoginLayout extends TradeLayoutBase {

	/**
	 * Rows parsed by loadSaveTypes. Column 0 is the label shown in the label view and dialog;
	 * column 1, read as an int, becomes m_nSelectIndex2: 0 means captcha, 1 a hidden communication
	 * password, and any other value a plain-text code.
	 */
	public String[][] saveTypes;
	//验证码
	protected String verifyCode;
	//验证码
	protected CaptchaView captchaView = null;
	
	
	/**
	 * The page number is copied into m_pDrawPage because every later switch reads
	 * m_pDrawPage.funcNo rather than the constructor argument.
	 */
	public TradeLoginLayout(Activity activity, View view, int funcNo, PageContext frameBodyLayout) {
		super(activity, view, funcNo, frameBodyLayout);

		
		// The adjusted rectangle replaces m_pBodyRect; onInit sizes the login layout from it and
		// showAccountPopup derives the popup width from it.
		m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
		m_pDrawPage.funcNo = funcNo;
		
	}
	
	
	/**
	 * 根据drawable图片名称获取资源Id
	 */
	public static int getDrawableResId(Context context, String drawableName) {
		// A null context gives 0 without a lookup; getIdentifier also returns 0 when no drawable
		// of that name exists, so callers must treat 0 as not found.
		if (context == null)
			return 0;
		return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
	}
	
	@Override
	public void DealDialogAction(int nDialogIndex, int nSelectItem, String sDialogID) {
		// 928 is the index showSaveTypeDialog gives its dialog, so the tapped row becomes the
		// security type; 936 selections index accountRecords; any other dialog goes to the base
		// class.
		if (nDialogIndex == 936) {
			setCurSelAccount(nSelectItem);
		} else if (nDialogIndex == 928) {
			setCurSelSaveType(nSelectItem);
		} else {
			super.DealDialogAction(nDialogIndex, nSelectItem, sDialogID);
		}
	}
	
	public String[] accountNames;
	protected List<String> typeList;
	protected RelativeLayout loginLayout;
	protected int status;
	protected AccountPopup accountPopup;
	protected TextView tipView;
	protected Button codeButton;
	protected TextView tipLabel;

	/**
	 * Read by createReq: 1 sends the login request, 2 sends action 209, and any other value sends
	 * the account query. doLogin sets it to 1 and the 209 answer resets it to 0.
	 */
	protected int tradeStep=0;
	/**
	 * Lets the account query go out once: createReq increments it before recursing, so the nested
	 * call builds no second query.
	 */
	protected int retryFlag=0;
	/**
	 * "1" makes loadAccountList read store 19 keyed by client IP; "0" makes it read store 41.
	 */
	protected String accountMode = "1";
	/**
	 * Each entry is one record split on "&". Written by saveAccountRecord as account, second
	 * value, accountType, selected flag ("1"/"0"), userCode, extraA, accountFlag, extraB, so index
	 * 2 is compared with accountType and index 6 feeds accountFlag.
	 */
	protected LinkedList<String[]> accountRecords = new LinkedList<String[]>();
	
	/**
	 * Filled by needsAccountRefresh from store 39, mapping an account to the date (yyyymmdd)
	 * stored for it.
	 */
	protected Map<String,String> accountDates = new HashMap<String,String>();
	/**
	 * createReq sets "1" for funcNo 4020 and "2" otherwise; only records whose field 2 equals it
	 * reach accountList, and new records are written with it.
	 */
	protected String accountType = "2";
	protected List<String> accountList;
	
	protected View.OnClickListener loginClickListener = new HqPageButtonListener(this);
	
	
	/**
	 * Writes a single "account=userCode;0" line to store 41, the format loadAccountList reads in
	 * mode "0". It does nothing when no cache session exists, and a write failure is only printed.
	 */
	public void saveCurrentAccount(StockRecord mDrawPage) {
		if (AppManager.cacheManager != null) {
			try {
				// For account 123 and user code 9 this builds "123=9;0\r\n".
				String account = AppManager.cacheManager.account + "=" + AppManager.cacheManager.userCode + ";0" + "\r\n";
				LocalStore store = new LocalStore(41, true);
				
				store.write(account.getBytes());
				store.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns false only when store 39 has a date for the current cache account equal to today. An
	 * empty store, an empty map, a missing date or any exception gives true. accountDates is
	 * cleared first, so it stays empty unless the store parses.
	 */
	private boolean needsAccountRefresh() {
		accountDates.clear();
		try {
			LocalStore	store = new LocalStore(39, false);
			byte[] datas = store.read();
			store.close();
			
			if (datas != null && datas.length > 0) {
				String storedDates = new String(datas);
				Map<String, String> keyValueMap = new HashMap<String, String>();
				
				AppManager.parseKeyValues(storedDates, null, keyValueMap);
				if (keyValueMap.size() > 0) {
					accountDates = keyValueMap;
					
					Calendar calendar = Calendar.getInstance();
					
					int y = calendar.get(Calendar.YEAR);
					int m = calendar.get(Calendar.MONTH);
					int d = calendar.get(Calendar.DAY_OF_MONTH);
					
					// Calendar months are 0-based, hence m + 1. The result is a yyyymmdd number,
					// so day 5 of the third month becomes year*10000 + 305, which matches how
					// dates are compared as strings.
					String curDate = String.valueOf(y * 10000 + (m + 1) * 100 + d);
					String accountDate = accountDates.get(AppManager.cacheManager.account);	
					
					if (!AppUtil2.isEmpty(accountDate) &&
							accountDate.equals(curDate)) {
						return false;
					} else
						return true;
				}
			}
		} catch (Exception err) {
			
		}
		
		return true;
	}

	
	/**
	 * Margin pages (4020) read a separate config key. saveTypes is only replaced when the value is
	 * non-empty, so a missing key leaves it null and onInit then shows no type choice.
	 */
	private void loadSaveTypes() {
		String writeSaveTypeTag = "tzttradesavetype";
		if (m_pDrawPage.funcNo == 4020) {
			writeSaveTypeTag = "tztrzrqtradesavetype";
		}
		
		String saveTypes = AppManager.baseContext().getValue(writeSaveTypeTag, 4);
		if (!AppUtil2.isEmpty(saveTypes)) {
			this.saveTypes = AppUtil2.parseTable(saveTypes);
		}
		
	}
	
	
	/**
	 * Starts at 100dp. createReq rescales it to the toolbar bitmap's aspect: a 720x96 image on a
	 * 1080-wide body gives 1080*96/720 = 144.
	 */
	protected int toolbarHeight = record.dpToPx(100);
		
	/**
	 * modeIndex 41 forces the store-41 path whatever accountMode is; createReq passes 0, so
	 * accountMode decides.
	 */
	private void loadAccountList(int modeIndex) {
		String 	clientIp = AppManager.clientIp;
		
		if (accountMode.equals("0") || modeIndex == 41) {
			LocalStore	store = new LocalStore(41, false);
			try {
				byte[] datas = store.read();
				store.close();
				// Records are cleared only after the read succeeds, so a read that throws leaves
				// the previous list in place.
				accountRecords.clear();
				if (datas != null && datas.length > 0) {
					String account = new String(datas);
					Map<String, String> keyValueMap = new HashMap<String, String>();
					// Entries are separated by "\r\n", each being key=value with the account as
					// key.
					AppUtil2.parseKeyValues(account, null, keyValueMap, "\r\n", false);
					if (keyValueMap.size() > 0) {
						Set<Entry<String, String>> entrySet = keyValueMap.entrySet();    
					     Iterator<Entry<String, String>> it = entrySet.iterator();  
					     while (it.hasNext()) {
					    	 Entry<String, String> entry = it.next();
					    	 String[] item = new String[5];
					    	 item[0] = entry.getKey();
					    	 String[] values = AppUtil2.split(entry.getValue(), ";");
					    	 if (values.length > 2) {
					    		 item[1] = values[2];
					    	 }
					    	 
					    	 
					    	 // Marks every mode-0 entry as type "2", so these accounts appear only
					    	 // on pages whose accountType is "2" (all but 4020).
					    	 item[2] = "2";
					    	 
					    	 
					    	 accountRecords.add(item);
					     }
					     // HashMap order is not insertion order, so with several stored accounts
					     // which one becomes lastAccount is not fixed.
					     lastAccount = accountRecords.get(0)[0];
						
					} else {
						// A store that parses to no entries resets the remembered account,
						// password and both remember flags on record.
						record.accountId = "";
						record.lastTradeAcompw = "";
						
						record.saveCommPassword = false;
						record.rememberTradeAccount = false;
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (accountMode.equals("1")) {
			// Store 19 holds lines "clientIp=rec|rec|..." as written by saveAccountRecord; only
			// the line for the current client IP is used.
			LocalStore	store = new LocalStore(19, false);
			try {
				byte[] datas = store.read();
				store.close();
				accountRecords.clear();
				if (datas != null && datas.length > 0) {
					String account = new String(datas);
					Map<String, String> keyValueMap = new HashMap<String, String>();
					AppManager.parseKeyValues(account, null, keyValueMap);
					if (keyValueMap.size() > 0) {
						if(!AppUtil2.isEmpty(clientIp)){
							if(keyValueMap.get(clientIp)!=null&&keyValueMap.get(clientIp).length()>0){
								String[] accountIpArr = AppUtil2.split(keyValueMap.get(clientIp), "|");
								String accountTag="";
								
								// The remembered account to match depends on the page kind; pages
								// not listed match nothing, so accountFlag is never taken for
								// them.
								switch(m_pDrawPage.funcNo){
								case 2050:
								case 10090:
									accountTag = record.accountId;
									break;
								case 4020:
									accountTag = record.accountName;
									break;
								case 4691:
									accountTag= record.accountTag;
									break;
								default:
									accountTag = "";
									break;
								}
								
								if(accountIpArr.length > 0){
									 for(int i=0;i<accountIpArr.length;i++){
										 // For example "123&p&2&1&u&X&3&Y" splits into 8 values;
										 // if 123 is the tag then accountFlag becomes 3. extraA
										 // becomes X and extraB becomes Y only if they were still
										 // empty.
										 String[] values = AppUtil2.split(accountIpArr[i], "&");
										 
										 if (values != null && accountIpArr.length > 0) {
											 
											 accountRecords.add(values);
											 
											 if (values.length > 5) {											 
																									
												if (!AppUtil2.isEmpty(accountTag) && accountTag.equals(values[0])) {
													if (values.length > 6) {
														// Math.max turns negative or unparsable flags into
														// at least 0.
														accountFlag = Math.max(AppUtil2.toInt(values[6]), 0);														
													}
												}
											
												// The first record with enough fields fills extraA
												// and extraB; later records do not overwrite them.
												if (AppUtil2.isEmpty(extraA) && values.length > 5) {
													extraA = values[5];
												}
												
												if (AppUtil2.isEmpty(extraB) && values.length > 7) {
													extraB = values[7];
												}
											 }
										 }
									}							 
								}
								// A record with fewer than three fields would make get(i)[2]
								// throw; the catch below only prints it, leaving accountList
								// partly built.
								if(accountRecords!=null&&accountRecords.size()>0){
									accountList = new ArrayList<String>();
									for(int i=0;i<accountRecords.size();i++){
										if(accountRecords.get(i)[2].equals(accountType)){
											accountList.add(accountRecords.get(i)[0]);
										}
									}
								}
							}else{
								// No entry for the current client IP clears the remembered account
								// state, just as an empty store does.
								record.accountId = "";
								record.lastTradeAcompw = "";
								
								record.saveCommPassword = false;
								record.rememberTradeAccount = false;
							}
						}
						
					} else {
						record.accountId = "";
						record.lastTradeAcompw = "";
						
						record.saveCommPassword = false;
						record.rememberTradeAccount = false;
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Each request action maps to the builder for its parameters; actions not listed here are left
	 * to the base class.
	 */
	@Override
	public byte[] setData(RequestPacket req) throws Exception {
		byte[] data;
		switch (req.action) {
		case 2:
		case 206:
			data = setVersionData(req);
			break;
		case 100:
			// Action 100 serves both logins: option pages (17998) use the option builder, all
			// others the common one.
			data = m_pDrawPage.funcNo == 17998 ? setOptionLoginData(req) : setCommonData(req);
			break;
		case 101:
			data = setCertData(req);
			break;
		case 104:
			data = setRzrqLoginData(req);
			break;
		case 201:
			data = setQueryAccountData(req);
			break;
		case 204:
		case 223:
		case 10000:
		case 40100:
			data = setCommonData(req);
			break;
		case 207:
			data = setTradeTypeData(req);
			break;
		case 209:
			// Only brokers 1500 and 1501 switch on the selected tab: tab 0 uses common parameters
			// and other tabs use margin-login ones.
			data = AppManager.brokerConfig.brokerId != 1500 && AppManager.brokerConfig.brokerId != 1501
					? setCommonData(req) : accountIndex == 0 ? setCommonData(req) : setRzrqLoginData(req);
			break;
		case 395:
			data = setDynamicCodeData(req);
			break;
		case 44050:
			data = setVerifyCodeData(req);
			break;
		case 44051:
			data = setMobileCodeData(req);
			break;
		case 44800:
			data = setAccountData(req);
			break;
		default:
			data = super.setData(req);
			break;
		}
		return data;
	}
	
	@Override
	public void setPasswordParams(RequestPacket req, StockRecord account) throws Exception {
		// m_nSelectIndex2 is the selected security type. For example, 1 sends Direction 0 and
		// ComPassword, 2 sends Direction 1 and DtPassword, values above 2 send only Direction 1,
		// and 0 or below sends nothing.
		int direction = m_nSelectIndex2 == 1 ? 0 : 1;
		if (m_nSelectIndex2 >= 1) {
			req.setParam("Direction", direction + "");
		}
		if (m_nSelectIndex2 == 2) {
			req.setParam("DtPassword", account.dtPassword);
		} else if (m_nSelectIndex2 == 1) {
			req.setParam("ComPassword", account.comPassword);
		}
	}
	
	/**
	 * Sends the main client id, falling back to the plain account when none is set, plus branch,
	 * pending key and app version. Without a cache session the params are just cleared; errors are
	 * logged and null is returned like the other builders here.
	 */
	public byte[] setAccountData(RequestPacket req) throws Exception{
		try {
			req.clearParams();
			if(AppManager.cacheManager!=null){
				
				String mainClientId = "";
				
				if (!AppUtil2.isEmpty(AppManager.cacheManager.mainClientId)) {
					mainClientId = AppManager.cacheManager.mainClientId;
				} else {
					mainClientId = AppManager.cacheManager.account;
				}
				
				req.setParam("account", mainClientId);
				req.setParam("khbranch", AppManager.cacheManager.branch);
				req.setParam("uniqueid", AppManager.pendingKey);
				
				req.setParam("version", record.appVersion);

			}
		} catch (Exception e) {
			TztLog.log("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
	
	/**
	 * Action 44050 needs no parameters, so the packet is only cleared.
	 */
	public byte[] setVerifyCodeData(RequestPacket req) throws Exception{
		try {
			req.clearParams();
		} catch (Exception e) {
			TztLog.log("error", TztLog.stackTraceOf(e));
		}
		
		return null;
	}
	
	/**
	 * Unlike the other builders this one does not clear existing params before adding MobileCode.
	 */
	public byte[] setMobileCodeData(RequestPacket req) {
		try {
			req.setParam("MobileCode", AppManager.clientIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Used for actions 2 and 206; the only parameter is the app version.
	 */
	public byte[] setVersionData(RequestPacket req) throws Exception{
		try {
			req.clearParams();
			req.setParam("Version", record.appVersion);
		} catch (Exception e) {
			TztLog.log("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
	
	
	@Override
	public void createReq(boolean bForce) {
		// loginLayout is null only before the first onInit, so this setup runs once per page.
		if (loginLayout == null) {
			if (m_pDrawPage.funcNo == 4020) {
				accountType = "1";
			} else {
				accountType = "2";
			}
			// saveTypes must be loaded before onInit, which uses them for spinner visibility, the
			// first type and the captcha. The remembered account fields read by onInit are set
			// just below from record, replacing what loadAccountList stored in lastAccount.
			loadAccountList(0); 
			loadSaveTypes();
			needsAccountRefresh();
			
			lastAccount = record.accountId;
			optionAccount = record.accountName;
			futuresAccount = record.futuresPageText;
			stockAccount = record.accountTag;
			
			BitmapHolder sourceImage = new BitmapHolder(getContext(), AppUtil2.getResourceId(getContext(), "toolbarbg"));
			if (sourceImage != null) {
				if(!sourceImage.isEmpty()){
					// The toolbar height keeps the bitmap's aspect ratio at the body width (see
					// toolbarHeight); an empty bitmap keeps the 100dp default.
					toolbarHeight = (GetBodyWidth() * sourceImage.getHeight()) / sourceImage.getWidth();
				}
			}
			
		
			onInit();
		}
		
		// A false result from tryOpenPage means a request must be sent; m_bHaveSending then blocks
		// checkInput until getData or SetReqErrorMsg runs.
		if (record.tryOpenPage(m_pDrawPage.funcNo, bForce, record.getPageFromView(m_pView)) == false) {
			m_bHaveSending = true;
			RequestPacket req = null;
			
			switch (m_pDrawPage.funcNo) {
			case 2050:
			case 10090:
				if (tradeStep == 2) {
					req = new RequestPacket(209, 1, this);
				} else if (tradeStep == 1) {
					req = new RequestPacket(100, 1, this, 0);
				} else {
					// First pass: the query is built, retryFlag becomes 1 and the nested createReq
					// builds nothing for step 0. Control then returns here and sends the query
					// once.
					if (retryFlag==0) {
						
						if (AppManager.brokerConfig.brokerId == 2801 
								&& m_pDrawPage.funcNo == 17998) {
							req = new RequestPacket(200, 1,
									this);
						} else {
							req = new RequestPacket(201, 1, this);
						}

						
						retryFlag++;
						createReq(false);
					} 
				}
				break;
			case 17998:
				if (tradeStep == 2) {
					req = new RequestPacket(209, 1, this);
				} else if (tradeStep == 1) {
					// Option login uses action 100 like stock login but with 8 as the last packet
					// argument instead of 0.
					req = new RequestPacket(100, 1, this, 8);
				} else {
					if (retryFlag == 0) {
						if (AppManager.brokerConfig.brokerId == 2801 
								&& m_pDrawPage.funcNo == 17998) {
							req = new RequestPacket(200, 1,
									this);
						} else {
							req = new RequestPacket(201, 1,
									this);
						}
						
						retryFlag++;
						createReq(false);
					}
				}
				break;
			case 4020:
				// Margin pages use login action 104 and have no step-2 branch; the query (201)
				// also gets 1 as its last argument.
				if (tradeStep == 1) {
					req = new RequestPacket(104, 1, this, 1);
				} else if (retryFlag == 0) {
					req = new RequestPacket(201, 1, this, 1);
					retryFlag++;
					createReq(false);
				}
				break;
			default:
				break;
			}

			// Without a tip view the base class's request path also runs, whether or not a request
			// was built here.
			if (tipView == null)
				createReqWithoutLink();

			if (req != null) {
				req.force = bForce;
				req.send();
			}
		}
	}
	
	/**
	 * Going back to this page sends nothing; only the title is reset.
	 */
	@Override
	public void createBackReq(boolean backReq) {
		setTitle();
	}
	
	public void setUpdateUrl(String info) {
		if (!AppUtil2.isEmpty(info)) {
			record.updateUrl = info;
		}
	}
	
	/**
	 * Each of the hq, trade and info address sets changes only when its broker flag holds. It is
	 * then set, saved, and its list pushed into the live link so new connections use it.
	 */
	public void applyServerAddresses(String hqServer, String tradeServer, String infoServer, boolean initialize) {
		if (AppManager.brokerConfig.isSupported()) {
			record.hqAddresses.setAddress(hqServer, initialize);
			
			record.hqAddresses.save();

			AppUtil2.hqLink.setAddresses(record.hqAddresses.getAddressList("changeAddress()"));
		}
		if (AppManager.brokerConfig.hasCompactFlag()) {
			record.jyAddresses.setAddress(tradeServer, initialize);
			
			record.jyAddresses.save();
			
			AppUtil2.jyLink.setAddresses(record.jyAddresses.getAddressList("changeAddress()"));
		}
		if (AppManager.brokerConfig.hasPanelFlag()) {
			record.zxAddresses.setAddress(infoServer, initialize);
			
			record.zxAddresses.save();

			AppUtil2.zxLink.setAddresses(record.zxAddresses.getAddressList("changeAddress()"));
		}
	}
	
	/**
	 * Returns false when an update dialog was started (sign "1" uses dialog 935; sign "2" uses 934
	 * and clears closeAfterLogin), otherwise true. Addresses are stored only for a non-negative
	 * error code, while the config and flags are saved either way.
	 */
	public boolean handleLoginResponse(RequestPacket responsePacket) throws Exception {
		String serverNo = responsePacket.answer.getString("Server");
		String hqUrl = responsePacket.answer.getString("ServerHQ", serverNo);
		String tradeUrl = responsePacket.answer.getString("ServerJY", serverNo);
		String infoUrl = responsePacket.answer.getString("ServerZX", serverNo);
		
		// Addresses are applied only on success. saveAddressConfig, the flags and saveConfig run
		// regardless.
		if (responsePacket.errorCode >= 0) {
			applyServerAddresses(hqUrl, tradeUrl, infoUrl, true);
		}
		// A non-empty ServerMR replaces both the address and backup address of the jh set.
		String mrUrl = responsePacket.answer.getString("ServerMR");
		if (responsePacket.errorCode >= 0) {
			if (mrUrl != null && mrUrl.length() > 0) {
				record.jhAddresses.backupAddress = mrUrl;
				record.jhAddresses.address = mrUrl;
				record.jhAddresses.save();
			}
		}
		
		record.saveAddressConfig();
		
		 record.autoLogin = true;
		record.isFuturesBlocked = true;
		
		record.saveConfig();
		
		// Update handling runs only for a non-empty sign when the broker allows updates; an update
		// address in the answer replaces record.updateUrl before the dialog opens.
		String szUpdateSign = responsePacket.answer.getString("UpdateSign");
		if (szUpdateSign != null && szUpdateSign.length() > 0) {
			if (!AppManager.brokerConfig.noUpdate) {
				//检查更新
				String updInfo = responsePacket.message;
				
				String updateUrl = responsePacket.answer.getString("UpdateAddr");
				if (updateUrl != null && updateUrl.length() > 0) {
					record.updateUrl = updateUrl;
				}
				
				if (szUpdateSign.equals("1")) {
					
					startDialog(935, "升级信息", updInfo, 0);
					return false;
				} else if (szUpdateSign.equals("2")) {
					AppManager.closeAfterLogin = false;
					
					startDialog(934, "升级信息", updInfo, 0);
					return false;
				}
			}
		} 
		
		return true;
	}
	
	
	
	/**
	 * Rebuilds this client IP's store-19 line from accountRecords and adds the just-logged-in
	 * account when it is not already there. Nothing is written when the client IP is empty.
	 */
	public void saveAccountRecord(String sAccount) {
		int nFlag;
		
		if (AppUtil2.isEmpty(AppManager.clientIp)) {
			
			return;
		}
		
		// A local list that shadows the field; the field accountRecords is read but not changed
		// here.
		List<String> accountRecords = new LinkedList<String>();
		accountRecords.clear(); 
		String account = "";
		nFlag = 0;
		
		if (AppUtil2.isEmpty(sAccount)) {
			// nFlag 1 means nothing is appended: the account is empty or already stored.
			nFlag = 1;
		}
		
		if (this.accountRecords != null && this.accountRecords.size() > 0) { //包含
			for (int n = 0; n < this.accountRecords.size(); n++) {
				String[] values = this.accountRecords.get(n);
				// Records with fewer than four fields are dropped from the rewritten line.
				if (values == null || values.length < 4)
					continue;
				if (!AppUtil2.isEmpty(values[0]) && values[0].equals(sAccount)) {
					nFlag = 1;
				}
				
				// Rejoins the split values: [a,b,c,d] gives "a&b&c&d&" with a trailing "&", while
				// [a,b,c,d,e] gives "a&b&c&d&e".
				account = values[0]+"&";
				if (!AppUtil2.isEmpty(account)) {
					if(values.length > 7){
						account += values[1]+"&"+values[2]+"&"+values[3]+"&"+values[4]+"&"+values[5]+"&"+values[6]+"&"+values[7];
					}else if(values.length > 6){
						account += values[1]+"&"+values[2]+"&"+values[3]+"&"+values[4]+"&"+values[5]+"&"+values[6];
					}else if(values.length > 5){
						account += values[1]+"&"+values[2]+"&"+values[3]+"&"+values[4]+"&"+values[5];
					}else if(values.length > 4){
						account += values[1]+"&"+values[2]+"&"+values[3]+"&"+values[4];
					}else{
						account += values[1]+"&"+values[2]+"&"+values[3]+"&";
					}
					accountRecords.add(account);
				}
			}
			
			// A new record is added only for this page's kind, only with its remember flag set and
			// its session present. This branch has no 17998 case, so option accounts are added
			// only when no records were loaded.
			if ((m_pDrawPage.funcNo == 2050 || m_pDrawPage.funcNo == 10090) && record.rememberTradeAccount && 
					AppManager.cacheManager != null && nFlag == 0) {
				
				
				// The field order must match what loadAccountList reads: account, second value,
				// type, selected flag, user code, extraA, accountFlag, extraB.
				account = AppManager.cacheManager.account + "&" + record.lastTradeAcompw + "&" 
						+ accountType + "&" + (m_bSelected ? "1" : "0") +  "&"+AppManager.cacheManager.userCode+"&"+extraA+"&"+accountFlag+"&"+extraB;
				accountRecords.add(account);
			} else if (m_pDrawPage.funcNo == 4020 && record.rememberMarginAccount && AppManager.appManager != null && nFlag == 0) {
				
				
				account = AppManager.appManager.account+ "&" + record.accountDate 
						+ "&" + accountType + "&" + (m_bSelected ? "1" : "0" ) +  "&"+AppManager.appManager.userCode+"&"+extraA+"&"+accountFlag+"&"+extraB;
				accountRecords.add(account);
			}
			
		} else { //不包含
			if ((m_pDrawPage.funcNo == 2050 || m_pDrawPage.funcNo == 10090) && record.rememberTradeAccount && 
					AppManager.cacheManager != null && nFlag == 0) {
				
				
				account = AppManager.cacheManager.account  + "&" + record.lastTradeAcompw + "&" 
						+ accountType + "&" + (m_bSelected ? "1" : "0" )+  "&"+AppManager.cacheManager.userCode+"&"+extraA+"&"+accountFlag+"&"+extraB;
				accountRecords.add(account);
			} else if (m_pDrawPage.funcNo == 17998 && record.rememberOptionAccount && AppManager.optionAccountSession != null && nFlag == 0) {
				
				
				
				account = AppManager.optionAccountSession.account + "&" + record.lastName 
						+ "&" + accountType + "&" + (m_bSelected ? "1" : "0" )+  "&"+AppManager.optionAccountSession.userCode+"&"+extraA+"&"+accountFlag+"&"+extraB;
	
				accountRecords.add(account);
			} else if (m_pDrawPage.funcNo == 4020 && record.rememberMarginAccount && AppManager.appManager != null && nFlag == 0) {
				
				
				account = AppManager.appManager.account + "&" + record.accountDate 
						+ "&" + accountType + "&" + (m_bSelected ? "1" : "0")+  "&"+AppManager.appManager.userCode+"&"+extraA+"&"+accountFlag+"&"+extraB;
				accountRecords.add(account);
			}
		}
		

		try {  
				// Writes "clientIp=rec1|rec2|\r\n" with a trailing "|"; an empty list still writes
				// "clientIp=\r\n".
				LocalStore store = new LocalStore(19, true);  
				account = "";
				for (int n = 0; n < accountRecords.size(); n++) {
					account += accountRecords.get(n) + "|";
				}
						
				account = AppManager.clientIp + "=" + account + "\r\n";

				store.write(account.getBytes());

				store.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
	
	
	
	/**
	 * Rebuilds record.leftPanel from the Grid answer, skipping row 0 as the header. Per row,
	 * column 3 is keyed to column 2 and column 1 to column 0, column 1 is linked under column 3,
	 * and the password flag is stored under column3+column1.
	 */
	@Override
	public boolean loadTradeTypes(RequestPacket responsePacket) throws Exception {
		
		if (responsePacket.retCode >= 0) {
			record.leftPanel = new TextIndex();
			String str = responsePacket.answer.getString("Grid");
			if (str != null) {
				String[][] gridData = RequestPacket.parseGrid(str, responsePacket.splitRows(str).size());
				
				// The password-flag column is named by the answer, with 5 passed as the default;
				// an out-of-range index stores "235" instead.
				int identifyIndex = responsePacket.answer.getInt("passwordidentifyindex", 5);
				for (int i = 1; i < gridData.length; i++) {
					String[] gridArr = gridData[i];
					if (gridArr != null && gridArr.length > 0) {
						
						record.leftPanel.putCurrencyCode(gridArr[3], gridArr[2]);
						
						record.leftPanel.putBankCode(gridArr[1], gridArr[0]);
						
						record.leftPanel.addCurrencyBank(gridArr[3], gridArr[1]);
						
						if (identifyIndex >= 0 && identifyIndex < gridArr.length) {
							
							// For brokers 2300, 2301 and 2302 a flag of "1" is rewritten to "235"
							// before it is stored.
							if ((AppManager.brokerConfig.brokerId == 2301
									|| AppManager.brokerConfig.brokerId == 2300 
									|| AppManager.brokerConfig.brokerId == 2302) 
									&& gridArr[identifyIndex].equals("1")) {
								gridArr[identifyIndex] = "235";
							}
							
							record.leftPanel.putPasswordFlag(gridArr[3] + gridArr[1], gridArr[identifyIndex]);
						} else {
							record.leftPanel.putPasswordFlag(gridArr[3] + gridArr[1], "235");
						}

					}
				}
			}

		}

		return true;
	}
	
	/**
	 * Same steps as loadTradeTypes; both fully replace record.leftPanel.
	 */
	public boolean loadTradeTypeList(RequestPacket responsePacket) throws Exception {
		
		if (responsePacket.retCode >= 0) {
			record.leftPanel = new TextIndex();
			String str = responsePacket.answer.getString("Grid");
			if (str != null) {
				String[][] gridData = RequestPacket.parseGrid(str, responsePacket.splitRows(str).size());
				
				int identifyIndex = responsePacket.answer.getInt("passwordidentifyindex", 5);
				for (int i = 1; i < gridData.length; i++) {
					String[] gridArr = gridData[i];
					if (gridArr != null && gridArr.length > 0) {
						
						record.leftPanel.putCurrencyCode(gridArr[3], gridArr[2]);
						
						record.leftPanel.putBankCode(gridArr[1], gridArr[0]);
						
						record.leftPanel.addCurrencyBank(gridArr[3], gridArr[1]);
						
						if (identifyIndex >= 0 && identifyIndex < gridArr.length) {
							
							if ((AppManager.brokerConfig.brokerId == 2301
									|| AppManager.brokerConfig.brokerId == 2300 
									|| AppManager.brokerConfig.brokerId == 2302) 
									&& gridArr[identifyIndex].equals("1")) {
								gridArr[identifyIndex] = "235";
							}
							
							record.leftPanel.putPasswordFlag(gridArr[3] + gridArr[1], gridArr[identifyIndex]);
						} else {
							record.leftPanel.putPasswordFlag(gridArr[3] + gridArr[1], "235");
						}

					}
				}
			}

		}

		return true;
	}
	
	@Override
	public synchronized void getData(RequestPacket req) throws Exception {
		// Clearing the flag first lets checkInput accept a new login while this answer is still
		// being processed.
		m_bHaveSending = false;
		switch (req.action) {

		// Login answers return early: their handlers call dealAfterGetData themselves and change
		// page, so the shared tail below (initData, repaint) does not run for them.
		case 100:
			if (m_pDrawPage.funcNo == 17998) {
				dealOptionLogin(req, true);
			} else {
				dealStockLogin(req, true);
			}
			if (record.dataProvider != null) {
				record.dataProvider.clear();
			}
			return;
		case 101:
			break;
		case 104:
			dealRzrqLogin(req, true);
			return;
		case 201:
			
			dealQueryAccount(req);
			break;
		case 207:
			
			dealTradeTypes(req);
			break;
		case 209:
			showErrorMessage(req.message, 0);
			// Returning to step 0 means the next createReq sends the account query again, subject
			// to retryFlag.
			tradeStep = 0;

			break;
		case 395: {
			String pendingString = req.answer.getString("AnswerNo");
			if (!AppUtil2.isEmpty(pendingString)) {
				// The answer number is kept for doDealAfterGetData, which shows it in answerView
				// and then clears it.
				pendingNo = pendingString;
			}
			startDialog(0, "", "动态口令已发送,请短信接收验证码!", 2);
			break;
		}
		case 44800:
			
			dealAccountReport(req);
			break;

		default:
			super.getData(req);
			return;
		}

		dealAfterGetData(req);

		try {
			initData();
		} catch (Exception e) {
			TztLog.debug("", "initData Error");
			TztLog.log("error", TztLog.stackTraceOf(e));
		}
		repaint();
	}
	
	/**
	 * The link target is mapped through AppManager.mapPageIndex. After storing or clearing the
	 * remembered account, it sends action 44800 when a pending key exists, loads trade types and
	 * either opens the target page or goes back.
	 */
	public void dealStockLogin(RequestPacket responsePacket, boolean needChange) throws Exception {
		
		int nLinkIndex = -1;
		
		nLinkIndex = AppManager.mapPageIndex(getLinkIndex(responsePacket, AppManager.cacheManager, true));
		
		// A different account than the remembered one replaces the data provider, but only when
		// one already exists.
		if (AppUtil2.isEmpty(record.accountId) ||
				!record.accountId.equals(AppManager.cacheManager.account)) {
			if (record.dataProvider != null) {
				record.dataProvider = new StockGrid();
			}
			
		}
		
		if (rememberAccount) {
			StockRecord mDrawPage = new StockRecord();
			mDrawPage.account = AppManager.cacheManager.account;
			record.rememberTradeAccount = rememberAccount;
			
			
			record.accountId = mDrawPage.account;
			
			record.areaIndex = m_nSelectIndex3+"";
			record.departIndex = rowIndex+"";
			
			// accountKind is a "|"-joined list checked by substring, so an account contained in
			// one already listed (12 inside "123|") is not appended.
			if (record.accountKind.indexOf(mDrawPage.account) < 0) {
				record.accountKind += mDrawPage.account + "|";
			}
			
			record.saveConfig();
			
			
			// Store 19 is rewritten before store 41, and both after saveConfig has persisted
			// accountId.
			saveAccountRecord(mDrawPage.account);
			saveCurrentAccount(mDrawPage);
		} else {
			record.rememberTradeAccount = rememberAccount;
			
			
			record.accountId = "";
			record.saveConfig();
	
			// Not remembering writes an empty store 19, which drops the lines for every client IP.
			LocalStore store = new LocalStore(19, true);
			store.write("".getBytes());
			store.close();
		}
		
		if(!AppUtil2.isEmpty(AppManager.pendingKey)){
			RequestPacket req1 = new RequestPacket(44800, 1, this, 1);

			if (req1 != null) {
				req1.force = true;
				req1.send();
			}
		}
		
		record.isLoggedOut = false;
		
		AppManager.defaultBusy = true;
		
		record.hasTabBar = true;
		
		loadTradeTypes(responsePacket);
		
		if (!AppManager.brokerConfig.isEmbedded) {
			record.refreshSessionState();
			
			record.hideKeyboard();
		}
		
		record.refreshSessionState();
		
		// Only a positive link index other than 1962 opens a page, and only when needChange is
		// set. Page 10090 or flagG goes back instead.
		if (m_pDrawPage.funcNo != 10090 && !flagG && nLinkIndex > 0 && nLinkIndex != 1962) {
			if (needChange) {
				ChangePage(nLinkIndex, false);
			}
		} else {
			AppUtil2.getParam("PARAM_HTTPServer", true);
			BackPage();
		}
		dealAfterGetData(responsePacket);
	}
	
	/**
	 * Same sequence as dealStockLogin but on the option session: futuresPageText and
	 * rememberOptionAccount hold the remembered account, optionLoginFlag is set and no 44800
	 * request is sent.
	 */
	public void dealOptionLogin(RequestPacket responsePacket, boolean needChange) throws Exception {
		int nLinkIndex = -1;
		
		nLinkIndex = AppManager.mapPageIndex(getLinkIndex(responsePacket, AppManager.optionAccountSession, true));
		
		if (rememberAccount) {
			StockRecord mDrawPage = new StockRecord();
			mDrawPage.account = AppManager.optionAccountSession.account;
			record.rememberOptionAccount = rememberAccount;
			
			
			record.futuresPageText = mDrawPage.account;
			
			record.areaIndex = m_nSelectIndex3+"";
			record.departIndex = rowIndex+"";
			
			if (record.accountKind.indexOf(mDrawPage.account) < 0) {
				record.accountKind += mDrawPage.account + "|";
			}
			
			record.saveConfig();
			
			
			saveAccountRecord(mDrawPage.account);
			saveCurrentAccount(mDrawPage);
		} else {
			record.rememberOptionAccount = rememberAccount;
			
			
			record.futuresPageText = "";
			record.saveConfig();
	
			LocalStore store = new LocalStore(19, true);
			store.write("".getBytes()); 
			store.close();
		}
		
		record.isLoggedOut = false;
		
		AppManager.optionLoginFlag = true;
		
		record.hasTabBar = true;
		
		loadTradeTypes(responsePacket);
		
		if (!AppManager.brokerConfig.isEmbedded) {
			record.refreshSessionState();
			
			record.hideKeyboard();
		}
		
		record.refreshSessionState();
		
		if (m_pDrawPage.funcNo != 17998 && !flagG && nLinkIndex > 0) {
			if (needChange) {
				ChangePage(nLinkIndex, false);
			}
		} else {
			AppUtil2.getParam("PARAM_HTTPServer", true);
			BackPage();
		}
		dealAfterGetData(responsePacket);
		
	}
	
	
	/**
	 * Margin variant: the remembered account goes to record.accountName, fundMarketAllowed and
	 * rzrqLoginFlag are set, margin trade types are loaded and a web view child is refreshed
	 * before navigation.
	 */
	public void dealRzrqLogin(RequestPacket responsePacket, boolean needChange) throws Exception {
		int nLinkIndex = -1;
		// This result is discarded: the page the user came from stays pending (false) for the
		// reading below, when needChange is set, which opens it.
		getLinkIndex(responsePacket, AppManager.cacheManager, false);
		
		if (rememberAccount) {
			StockRecord mDrawPage = new StockRecord();
			mDrawPage.account = AppManager.appManager.account;
			record.accountName = mDrawPage.account;
			record.rememberMarginAccount = rememberAccount;
			
			if (record.accountKind.indexOf(mDrawPage.account) < 0) {
				record.accountKind += mDrawPage.account + "|";
			}
			
			record.saveConfig();
			
			saveAccountRecord(mDrawPage.account);
			saveCurrentAccount(mDrawPage);
		} else {
			record.accountName = "";
			record.rememberMarginAccount = rememberAccount;
			record.saveConfig();
	
			LocalStore store = new LocalStore(19, true);
			store.write("".getBytes());
			store.close();
		}
		
		AppManager.fundMarketAllowed = true;
		
		record.rzrqLoginFlag = true;
		
		dealRzrqTradeTypes(responsePacket);
		
		record.refreshSessionState();
		
		View mChildView = record.getPageFromView(m_pView).contentView;
		
		// The page is refreshed and then redrawn again after 1000 ms.
		if (mChildView != null && mChildView instanceof WebViewPage) {
			((WebViewPage)mChildView).refresh();
			((WebViewPage) mChildView).postInvalidateDelayed(1000);
		}
		
		if (needChange) {
			// For brokers 2700 and 2702 the pending page is looked up without being opened by
			// getLinkIndex.
			boolean isOpen = AppManager.brokerConfig.brokerId != 2700 && AppManager.brokerConfig.brokerId != 2702;
			
			nLinkIndex = getLinkIndex(responsePacket, AppManager.appManager, isOpen);
			
			if (m_pDrawPage.funcNo != 10090 && !flagG && nLinkIndex > 0) {
				if (needChange) {
					// Stock page 2050 with flagF and trade system 2, and brokers 1500/1501, go to
					// the linked page. Other brokers go to page 4000, mapped except for brokers
					// 2500 and 2200.
					if((m_pDrawPage.funcNo == 2050 && flagF && AppManager.brokerConfig.tradeSystem == 2) 
							|| AppManager.brokerConfig.brokerId == 1500 
							|| AppManager.brokerConfig.brokerId == 1501){
						ChangePage(AppManager.mapPageIndex(nLinkIndex), false);
					}else{
						if(AppManager.brokerConfig.brokerId!=2500&&AppManager.brokerConfig.brokerId!=2200){
							ChangePage(AppManager.mapPageIndex(4000), false);
						}else{
							ChangePage(4000, false);
						}
					}
					
				}
			} else {
				AppUtil2.getParam("PARAM_HTTPServer", true);
				BackPage();
			}
		}
		dealAfterGetData(responsePacket);
	}
	
	
	/**
	 * 文本的颜色
	 */
	protected void setTextColor(View view){
		((TextView)view).setTextColor(AppUtil2.textColor);
	}
	
	@Override
	public void onInit() {
		
		// Views are removed before loginLayout is added again, so a repeated onInit does not stack
		// layouts.
		this.removeAllViews();		
		setBackgroundColor(AppUtil2.backgroundColor);
		
		topTextView = newTopTextView("请输入交易账户和密码");
		// 输入的账号
		if (loginLayout == null) {
			// Inflated only once; later onInit calls rebind the same views.
			loginLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_jiaoyilogin"), null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(m_pBodyRect.width(), m_pBodyRect.height());
			loginLayout.setLayoutParams(params);
		}

		accountEdit = (tztEditText) loginLayout.findViewById(AppUtil2.getViewId(getContext(), "edit_account"));
		accountEdit.bindKeyboard(this, accountEdit);
		setTextColor(accountEdit);
		
		if (m_pDrawPage.funcNo != 4020) {
			if (m_pDrawPage.funcNo == 17998) {
				if (AppUtil2.isEmpty(futuresAccount)) {
					accountEdit.setText("" );
				} 
			} else {
				if (AppUtil2.isEmpty(lastAccount)) {
					accountEdit.setText("" );
				} 
			}


		} else {
			if (AppUtil2.isEmpty(optionAccount)) {
				accountEdit.setText("" );
			} else {
				accountEdit.setText(optionAccount);
			}

			
		}
		
		// 取得账号图片下拉框
		accountSpinner = (ImageView) loginLayout.findViewById(AppUtil2.getViewId(getContext(), "countSpinner"));
		if (accountSpinner != null) {
			accountSpinner.setOnClickListener(new ExitClickListener(this));
		} else {
			Drawable rightIcon = getResources().getDrawable(
					AppUtil2.getResourceId(AppManager.activity, "tzt_edittext_sippner"));
			accountEdit.setRightIcon(rightIcon, true);
			accountEdit.setOnCompoundImageClickListener(new DialogCallback(this));
		}
		rememberAccountBox = (CheckBox)loginLayout.findViewById(AppUtil2.getViewId(getContext(), "isReminderJiaoyiAccount"));
		// A missing or hidden checkbox forces remembering, since the user cannot turn it off.
		if (rememberAccountBox == null || rememberAccountBox.getVisibility() != View.VISIBLE) {
			// 默认记住不点
			rememberAccount = true;
		}
		// Remembered text is chosen by page kind: lastAccount for non-margin pages, optionAccount
		// for 4020, otherwise empty. The 17998 branch is reached only when lastAccount is empty.
		if (rememberAccountBox != null && rememberAccount) {
			rememberAccountBox.setChecked(true);
			
			if (m_pDrawPage.funcNo != 4020 && lastAccount != null && !lastAccount.equals("")) {
				accountEdit.setText(lastAccount);
			} else if (m_pDrawPage.funcNo == 4020 && optionAccount != null && !optionAccount.equals("")) {
				accountEdit.setText(optionAccount);
			}else if (m_pDrawPage.funcNo == 17998&& futuresAccount != null && !futuresAccount.equals("")) {
				accountEdit.setText(futuresAccount);
			}else {

				accountEdit.setText("" );
			}
		} else {
			
			if (rememberAccountBox != null) {
				rememberAccountBox.setChecked(false);
			}
			
			if (!rememberAccount) {
				accountEdit.setText("" );
			}
		}
		
		if (m_pDrawPage.funcNo == 4020) {
			if (AppManager.brokerConfig.brokerId != 3500)
			accountEdit.setHint("信用资金账号");
		}
		
		
		passwordEdit = (tztEditText) loginLayout.findViewById(AppUtil2.getViewId(getContext(), "edit_password"));
		setTextColor(passwordEdit);
		passwordEdit.bindKeyboard(this, passwordEdit);

		// Password input type keeps the typed password masked.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		// 安全类型下拉框
		safeTypeSpinner = (ImageView) loginLayout.findViewById(AppUtil2.getViewId(getContext(), "safetypeSpinner"));
		if (safeTypeSpinner != null) {
			safeTypeSpinner.setOnClickListener(new QueryClickListener(this));
			
			// With one save type or none there is nothing to choose, so the spinner is hidden.
			if (saveTypes == null || saveTypes.length <= 1) {
				safeTypeSpinner.setVisibility(View.GONE);  
			} else {
				safeTypeSpinner.setVisibility(View.VISIBLE);
			}
		}

		authEdit = (tztEditText) loginLayout.findViewById(AppUtil2.getViewId(getContext(), "edit_yanzhengma"));
		setTextColor(authEdit);
		// 验证码输入框
		
		authEdit.bindKeyboard(this, authEdit);
	
		accountLayout = (LinearLayout) loginLayout.findViewById(AppUtil2.getViewId(getContext(), "tzthtsccfttradelogincommpwdlayout"));
		
		captchaView = new CaptchaView(getContext()); // 验证码
		captchaView.setOnClickListener(new RefreshValidateClickListener(this));
		captchaView.setImageSize(record.dpToPx(60), record.dpToPx(43));
		
		LinearLayout.LayoutParams imageViewParams = 
				new LinearLayout.LayoutParams(record.dpToPx(60), record.dpToPx(43));
		
		captchaView.setLayoutParams(imageViewParams);
		
		// The code drawn into the captcha; checkInput compares the typed code against it.
		verifyCode = captchaView.getValidataAndSetImage();
		
		accountLayout.addView(captchaView);
		safeTypeLabel = (TextView) loginLayout.findViewById(AppUtil2.getViewId(getContext(), "safetypelable"));
		
		// The first save type is selected up front: it sets m_nSelectIndex2, the label and the
		// hint, and hides the captcha when its type code is positive.
		if (saveTypes != null) {
			if (saveTypes.length >= 1) {
				
				
				if (safeTypeLabel != null) {
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) safeTypeLabel.getLayoutParams();
					layoutParams.rightMargin = 0;
					safeTypeLabel.setLayoutParams(layoutParams);
				}
				
				setCurSelSaveType(0);
				m_nSelectIndex2 = AppUtil2.toInt(saveTypes[0][1]);
				if (safeTypeLabel != null) {
					safeTypeLabel.setText(saveTypes[0][0]);
				}
			} 
			authEdit.setHint("请输入" + saveTypes[0][0]);
			
			int type = AppUtil2.toInt(saveTypes[0][1]);
			// 验证码
			if (type > 0) {
				captchaView.setVisibility(View.GONE);
			}
		}
		
		// 登录
		loginButton = (Button) loginLayout.findViewById(AppUtil2.getViewId(getContext(), "login"));
		loginButton.setOnClickListener(loginClickListener);
		
		if (rememberAccountBox != null) {
			// Looks up the same checkbox again before attaching the click listener.
			rememberAccountBox = (CheckBox)loginLayout.findViewById(AppUtil2.getViewId(getContext(), "isReminderJiaoyiAccount"));
			rememberAccountBox.setOnClickListener(new SaveAccountClickListener(this));
		}
		
		findPasswordButton = (TextView) loginLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_findpassword_btn"));
		if (findPasswordButton != null) {
			findPasswordButton.setOnClickListener(new HttpServerClickListener(this));
		}
		// 去开户
		View openBtn = loginLayout.findViewById(AppUtil2.getViewId(getContext(), "tzthtsccfttradeloginkaihubtn"));
		if (openBtn != null) {
			openBtn.setOnClickListener(new UpdateClickListener(this));
		}
		
		addView(loginLayout);
	}
	
	/**
	 * Type 0 shows the captcha with plain text input; 1 hides it and masks input; any other value
	 * hides it with plain text. The code field is cleared so input typed for one type is not sent
	 * as another. nSelectItem must be a valid row.
	 */
	private void setCurSelSaveType(int nSelectItem) {
		if (saveTypes != null && saveTypes.length >= 1) {
			m_nSelectIndex2 = AppUtil2.toInt(saveTypes[nSelectItem][1]);

			if (safeTypeLabel != null) {
				safeTypeLabel.setText(saveTypes[nSelectItem][0]);
			} 

			
			if (m_nSelectIndex2 == 0) {
				captchaView.setVisibility(View.VISIBLE);
				authEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			} else {
				captchaView.setVisibility(View.GONE);
				authEdit.setHint("请输入" + saveTypes[nSelectItem][0]);
				if (m_nSelectIndex2 == 1) {
					authEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					authEdit.setInputType(InputType.TYPE_CLASS_TEXT);
				}
			}

			authEdit.setText("");
		}
	}
	/**
	 * Out-of-range selections are ignored. A record whose type field parses to 0 or less clears
	 * the account field instead of filling it.
	 */
	protected void setCurSelAccount(int nSelectItem) {
		if (accountRecords != null && accountRecords.size() > 0 && nSelectItem >= 0 && 
				nSelectItem < accountRecords.size()) {
			String[] valueArr = accountRecords.get(nSelectItem);
			if (valueArr != null && valueArr.length >= 4) {
				if (AppUtil2.toInt(valueArr[2]) <= 0) {
					accountEdit.setText("");
				} else {
					accountEdit.setText(valueArr[0]);
				}
				if (accountMode.equals("1") && valueArr[3].equals("1")) {
				}
			}
		}
	}
	/**
	 * Checks in order: no request pending, account, password, then the code field (only when a
	 * label exists), then the captcha. Each failure opens dialog 941 and returns false. The
	 * remember flag is synced from the checkbox first.
	 */
	public boolean checkInput() {
		if (m_bHaveSending) {
			return false;
		}
		if (rememberAccountBox != null) {
			if (rememberAccountBox.isChecked()) {
				rememberAccount = true;
			} else {
				rememberAccount = false;
			}
		}
		
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		// 验证码
		String authCode = this.authEdit.getText().toString();
		if (account.equals("")) {
			startDialog(941, "", "交易账号不能为空", 1);
			return false;
		}

		if (password.equals("")) {
			startDialog(941, "", "交易密码不能为空", 1);
			return false;
		}
		
		if (authEdit.getText().toString().equals("") && safeTypeLabel != null) {
			String tip = "输入项";
			if (safeTypeLabel.getText() != null) {
				tip = safeTypeLabel.getText().toString();
			} 
			if (!AppUtil2.isEmpty(tip)) {
				// The label's colons are stripped so the message reads as "label" followed by the
				// empty-field text.
				tip = tip.replace(":", "");
			}
			startDialog(941, "", tip  + "不能为空", 1);
			return false;
		}
		
		// 判断验证码
		if (m_nSelectIndex2 == 0 && !authEdit.getText().toString().equals(verifyCode)) {
			verifyCode = captchaView.getValidataAndSetImage();
			
			authEdit.setText("");
			
			startDialog(941, "", "验证码不正确", 1);
			return false;
		}
		return true;
	}
	
	/**
	 * Fills the session slot for the page kind, creating it if missing, then sets tradeStep 1 so
	 * createReq sends the login action.
	 */
	public void doLogin() {
		if (!checkInput()) {
			return;
		}
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		// 验证码
		String authCode = this.authEdit.getText().toString();
		
		account = formatAccount(account);

		if (m_pDrawPage.funcNo == 2050 || m_pDrawPage.funcNo == 10090) {
			if (AppManager.cacheManager == null) {
				AppManager.cacheManager = new StockRecord();
			}
			AppManager.cacheManager.account = account;
			AppManager.cacheManager.password = password;
			AppManager.cacheManager.type = "ZJACCOUNT";
			// For captcha types (0 or below) the code is not sent as comPassword.
			AppManager.cacheManager.comPassword = m_nSelectIndex2 <= 0?"":authCode;
			AppManager.cacheManager.branch = AppManager.baseContext().getValue("tztcellindex", 0);
			// A branch list replaces the configured branch with the selected row's first column,
			// so rowIndex must be within branchItems.
			if (branchItems != null && branchItems.length > 0) {
				AppManager.cacheManager.branch = branchItems[rowIndex][0];
			}
		} else if (m_pDrawPage.funcNo == 17998) {
			if (AppManager.optionAccountSession == null) {
				AppManager.optionAccountSession = new StockRecord();
			}
			AppManager.optionAccountSession.account = account;
			AppManager.optionAccountSession.password = password;
			AppManager.optionAccountSession.type = "ZJACCOUNT";
			AppManager.optionAccountSession.comPassword = m_nSelectIndex2 <= 0?"":authCode; 
			AppManager.optionAccountSession.branch = AppManager.baseContext().getValue("tztcellindexggqq", 0);
			if (branchItems != null && branchItems.length > 0) {
				AppManager.optionAccountSession.branch = branchItems[rowIndex][0];
			}
		} else if (m_pDrawPage.funcNo == 4020) {
			
			if (AppManager.appManager == null) {
				AppManager.appManager = new StockRecord();
			}
			AppManager.appManager.account = account;
			AppManager.appManager.password = password;
			AppManager.appManager.comPassword = m_nSelectIndex2 <= 0?"":authCode;
			AppManager.appManager.type = "RZRQZJACCOUNT";
			AppManager.appManager.branch = AppManager.baseContext().getValue("tztcellindexrzrq", 0);
		}
		
		record.hideKeyboard();
		
		tradeStep = 1;

		createReq(false);
	}
	
	/**
	 * Returns the account unchanged; doLogin passes the typed account through it before storing
	 * it.
	 */
	public String formatAccount(String account) {
		return account;
	}
	
	@Override
	public void doDealAfterGetData(RequestPacket responsePacket) {
		switch (responsePacket.action) {
		case 100:
		case 104:
			if (!AppManager.brokerConfig.isEmbedded) {
				record.refreshSessionState();
				record.hideKeyboard();
			}
			
			break;
		case 201:
			
			// After the account query the remembered list is reloaded and the layout redrawn.
			initAccountList();
			
			RefreshLayout();
			break;
		case 207:
			// With several tabs, accountItems takes pageStack entries by type prefix (the tab
			// tag's column 1). Tab 0 takes entries matching no other tab's prefix; any other tab
			// takes entries matching its own. Types are lower-cased before the check.
			if (tabViews != null && tabViews.length > 1) {
				String[] tradeFunc = (String[])tabViews[accountIndex].getTag();
				accountItems = new Vector<StockRecord>();
				for (int nFunc = 0; nFunc < AppManager.pageStack.size(); nFunc++) {
					boolean isGo = accountIndex == 0 ? true : false;
					if (accountIndex == 0) {
						for (int i = 1; i < tabViews.length; i++) {
							tradeFunc = (String[])tabViews[i].getTag();
							if (AppManager.pageStack.elementAt(nFunc).type.toLowerCase().startsWith(tradeFunc[1])) {
								isGo = false;
								break;
							}
						}
					} else if (AppManager.pageStack.elementAt(nFunc).type.toLowerCase().startsWith(tradeFunc[1])) {
						isGo = true;
					}
					
					if (isGo) {
						accountItems.add(AppManager.pageStack.elementAt(nFunc));
					}
				}
			} else {
				// Without tabs, margin pages keep "rzrq"-prefixed entries and page 2050 keeps the
				// rest.
				if (m_pDrawPage.funcNo == 4020) {
					accountItems.clear();
					for (int nFunc = 0; nFunc < AppManager.pageStack.size(); nFunc++) {
						StockRecord tempRecord = AppManager.pageStack.get(nFunc);
						if (tempRecord == null)
							continue;
						if (tempRecord.type.toLowerCase().startsWith("rzrq")) {
							accountItems.add(tempRecord);
						}
					}
				} else if (m_pDrawPage.funcNo == 2050) {
					accountItems.clear();
					for (int nFunc = 0; nFunc < AppManager.pageStack.size(); nFunc++) {
						StockRecord tempRecord = AppManager.pageStack.get(nFunc);
						if (tempRecord == null)
							continue;
						if (!tempRecord.type.toLowerCase().startsWith("rzrq")) {
							accountItems.add(tempRecord);
						}
					}
				}
			}
			
			// Brokers other than 1500/1501 search the whole pageStack for accountId; those two
			// search accountItems for the tab's account.
			if (AppManager.brokerConfig.brokerId != 1500 && AppManager.brokerConfig.brokerId != 1501) {
				if (record.accountId != null && record.accountId.length() > 0) {
					if (AppManager.pageStack != null && AppManager.pageStack.size() > 0) {
						locateAccount(record.accountId, AppManager.pageStack);
					}
				}
			} else {
				locateAccount(accountIndex == 1 ? record.accountName : record.accountId, accountItems);
			}
			setCurAccount(m_nSelectIndex1);
			break;
			
		case 209:
			// After the 209 answer has reset tradeStep to 0, a forced createReq sends the next
			// request.
			createReq(true);
			break;
		case 395:
			
			if (!AppUtil2.isEmpty(pendingNo)) {
				answerView.setText(pendingNo);
				pendingNo = "";
			}

			break;
		default:
			break;
		}
	}
	

	/**
	 * 查找上一次进入交易的账户
	 */
	@Override
	public void setCurAccount(int currentIndex) {
		// With tabs, the selected tab's prefix chooses between the margin and cache sessions;
		// without tabs, funcNo chooses the slot. Other pages change no session.
		if (accountGroup != null) {
			String[] tradeFunc = (String[])tabViews[accountIndex].getTag();
			if (tradeFunc[1].startsWith("rzrq")) {
				AppManager.appManager = selectAccount(accountItems, AppManager.appManager, optionAccount, currentIndex);
			} else {
				AppManager.cacheManager = selectAccount(accountItems, AppManager.cacheManager, lastAccount, currentIndex);
			}
		} else if (m_pDrawPage.funcNo == 4020) {
			AppManager.appManager = selectAccount(accountItems, AppManager.appManager, optionAccount, currentIndex);
		} else if (m_pDrawPage.funcNo == 17998) {
			AppManager.optionAccountSession = selectAccount(accountItems, AppManager.appManager, futuresAccount, currentIndex);
		} else if (m_pDrawPage.funcNo == 4691) {
			AppManager.currentOptionAccount = selectAccount(accountItems, AppManager.currentOptionAccount, stockAccount, currentIndex);
		} 
		RefreshLayout();
	}
	
	@Override
	public void saveLoginAccount() {
		// Persists only the remember flag and accountId on record; unlike the login handlers it
		// writes no local store.
		if (rememberAccount) {
			StockRecord mDrawPage = new StockRecord();
			mDrawPage.account = AppManager.cacheManager.account;
			record.rememberTradeAccount = rememberAccount;
			
			
			record.accountId = mDrawPage.account;
			if (record.accountKind.indexOf(mDrawPage.account) < 0) {
				record.accountKind += mDrawPage.account + "|";
			}
			
			record.saveConfig();
			
		} else {
			record.rememberTradeAccount = rememberAccount;
			
			
			record.accountId = "";
			record.saveConfig();
		}
	}
	@Override
	public StockRecord selectAccount(Vector<StockRecord> recordList, StockRecord defaultRecord, String account, int currentIndex) {
		// A non-empty list picks an element; an empty list gives a fresh StockRecord and
		// m_nSelectIndex1 0.
		StockRecord mDrawPage = defaultRecord;
		
		if (!AppUtil2.isEmptyList(recordList)) {
			m_nSelectIndex1 = 0;
			// An index at or past the end selects 0: with 3 items, index 5 gives 0 and index 2
			// gives 2. A negative index is not checked, so callers must pass one of at least 0.
			if (currentIndex >= recordList.size()) {
				currentIndex = recordList.size();
			}
			
			if (currentIndex >= recordList.size()) {
				m_nSelectIndex1 = 0;
			} else {
				m_nSelectIndex1 = currentIndex;
			} 

			mDrawPage = recordList.elementAt(m_nSelectIndex1);
		} else {
			
			m_nSelectIndex1 = 0;
			mDrawPage = new StockRecord();
		}
		
		account = mDrawPage.account;
		return mDrawPage;
	}

	/**
	 * Lists the save-type labels in dialog 928, whose choice DealDialogAction passes to
	 * setCurSelSaveType.
	 */
	public void showSaveTypeDialog() {
		if (saveTypes == null || saveTypes.length <= 0) {
			return;
		}
		String []dialogContent = new String[saveTypes.length];
		for (int i = 0; i < saveTypes.length; i++) {
			dialogContent[i] = saveTypes[i][0];
		}
		
		new InfoDialog(AppManager.activity, m_pLayoutBase, 928,
		"选择安全类型", dialogContent);
		resetDialog();
	}

	public void showAccountPopup() {
		if (accountRecords == null || accountRecords.size() <= 0) {
			return;
		}
		
		// accountList is rebuilt here because AccountPopup sizes itself from it, so this must come
		// before the popup is created.
		accountList = new ArrayList<String>();
		
		for(int i=0;i<accountRecords.size();i++){
			if(accountRecords.get(i)[2].equals(accountType)){
				accountList.add(accountRecords.get(i)[0]);
			}
		}
		
		if(accountList==null||accountList.size()<=0){
			return;
		}
		
		int popupWindowWidth = m_pBodyRect.width() - record.dpToPx(20);
		
		View viewGroup = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_accountlist"), null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(popupWindowWidth - record.dpToPx(20), LinearLayout.LayoutParams.WRAP_CONTENT);
		viewGroup.setLayoutParams(params);
		
		accountPopup = new AccountPopup(viewGroup, popupWindowWidth - record.dpToPx(20), LinearLayout.LayoutParams.WRAP_CONTENT);
		
		accountPopup.setBackgroundDrawable(AppManager.activity.getResources()
				.getDrawable(AppUtil2.getResourceId(getContext(), "tzt_account_border")));
		
		// The y offset is title bar + status bar + 20dp - 1 + the account field height, just below
		// the field.
		accountPopup.showAtLocation(viewGroup, Gravity.TOP | Gravity.LEFT , 
																record.dpToPx(20),
																record.titleHeight+ AppManager.getStatusBarHeight(getContext())+ getPopupWindowYPos()-1 +accountEdit.getHeight());
		
		
		accountPopup.setOnDismissListener(new PopupDismissListener(this));
	}
	
	public int getPopupWindowYPos() {
		return record.dpToPx(20);
	}
	
	protected tztEditText accountEdit;
	protected tztEditText passwordEdit;
	protected tztEditText authEdit;
	
	protected ImageView accountSpinner;
	
	protected ImageView safeTypeSpinner;
	protected LinearLayout accountLayout;
	
	protected TextView safeTypeLabel;
	protected TextView findPasswordButton;
	
	protected Button loginButton;
	protected CheckBox rememberAccountBox;

	/**
	 * Action 44050 builds its packet via setVerifyCodeData, which only clears the params.
	 */
	public void sendVerifyCodeRequest() {
		RequestPacket req = new RequestPacket(44050, 1, this);
		if (req != null) {
			req.force = false;
			req.send();
		}
	}
	/**
	 * A login page takes the full body size; otherwise it fills the width and takes the remaining
	 * height with weight 1.
	 */
	private LinearLayout createContentLayout(boolean isLoginPage){
		LinearLayout baseLayout = new LinearLayout(getContext());
		baseLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight());
		if(!isLoginPage){
			params = new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.FILL_PARENT);
			params.weight=1.0f;
			
		}
		baseLayout.setLayoutParams(params);
		return baseLayout;
	}
	
	/**
	 * Drop-down of remembered accounts built on the tzt_accountlist layout's list view, with
	 * adapter and click handling taken from the enclosing page.
	 */
	public class AccountPopup extends PopupWindow {
		final TradeLoginLayout owner = TradeLoginLayout.this;
		private ListView accountListView;
		
		BaseAdapter accountAdapter;
		int popupWidth = m_pBodyRect.width() - record.dpToPx(20) * 2;
		
		@SuppressWarnings("deprecation")
		public AccountPopup(View anchor, int w, int h) {
			// The height argument is not used: height is 45dp per account up to five rows, so 8
			// accounts give 225dp and the list scrolls.
			super(anchor, w, Math.min(5, accountList.size()) * record.dpToPx(45));
			
			accountListView = (ListView)anchor.findViewById(AppUtil2.getViewId(getContext(), "listView"));
			
			Drawable tabDiv = getContext().getResources().getDrawable(
					AppUtil2.getResourceId(getContext(), "tzt_listviewdivider_white"));
			accountListView.setDivider(tabDiv);
			
			accountAdapter =new AccountListAdapter(this);
			accountListView.setAdapter(accountAdapter);
			
			accountListView.setOnItemClickListener(new AccountItemClickListener(this));
			

			setFocusable(true);
			// A background drawable together with outside-touchable lets a tap outside the popup
			// dismiss it.
			setBackgroundDrawable(new BitmapDrawable());
			setOutsideTouchable(true);
			
			setTouchable(true);
			update();	 
		}
	}	
	/**
	 * The text view must be bound with bindTextView before start, or the first tick dereferences
	 * null.
	 */
	class VerifyCountDownTimer extends CountDownTimer{
		private TextView countdownText;
		private long intervalMs;
		public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.intervalMs = countDownInterval;
		}
		
		public void bindTextView(TextView countdownText,long intervalMs){
			this.countdownText = countdownText;
		}
		
		@Override
		public void onFinish() {
			this.countdownText.setEnabled(true);
			this.countdownText.setText("获取验证码");
			this.countdownText.setTextColor(getResources().getColor(AppUtil2.getResourceId(getContext(), "tzt_black")));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			this.countdownText.setEnabled(false);
			// The shown count is remaining time divided by the tick interval: 60000 ms total at
			// 1000 ms, with 59000 ms left, shows 59.
			this.countdownText.setText("重新发送("+(millisUntilFinished / intervalMs)+"秒)");
			this.countdownText.setTextColor(AppUtil2.hintTextColor);
		}
		
	}
	
	@Override
	public void SetReqErrorMsg(String szMsg, int errCode, RequestPacket responsePacket) {
		// A request still pending when the error arrives is passed to sendData before the message
		// is handled.
		if (m_bHaveSending) {
			sendData(false, true, 100);
		}
		
		// A negative error code shows dialog 941 and, unless the app is embedded or a popup is
		// showing, reopens this module. Otherwise a non-empty message is shown inline. The
		// follow-up runnable always runs on the UI thread.
		if (responsePacket.errorCode < 0) {
			startDialog(941, "", szMsg, 3);
			if (!AppManager.brokerConfig.isEmbedded && !record.isPopupShowing()) {
				record.openModule(m_pDrawPage.funcNo, null, null, record.getPageFromView(m_pView));
			}
		} else {
			if (!AppUtil2.isEmpty(szMsg)) {
				showErrorMessage(szMsg, 0);
			}
		}
		AppManager.activity.runOnUiThread(new ValidateRunnable(this,responsePacket));
	}

	
}
