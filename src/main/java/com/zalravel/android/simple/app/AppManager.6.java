package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.link.BinaryCodec;
import app.link.NetworkLink;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.zalravel.android.simple.base.BaseContext;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.ActionHandler;
import com.zalravel.android.simple.tool.StockRecord;
import com.zalravel.android.simple.tool.TztLog;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppManager {
	private static AppManager instance = null;
	public static Activity activity = null;	

	public static StockRecord appManager = null;
	public static ConfigLoader brokerConfig;
	public ActionHandler buttonD, buttonE,buttonF,buttonG;	
	public boolean ready = false;
	
	public static String clientIp = "";
	public static String checkKey = "";
	public static String password = "";
	public static boolean closeAfterLogin = false;
	public final int colorA;
	public int fontSizeA, fontSizeB, pageOffset, lastTabId, largeTextSize, chartStart,sessionId,contentHeight;
	
	
	public String accountType, accountName2, accountName3, cachedVersion, cachedUser, cachedPassword,	futuresSessionId;
	public boolean autoLogin, autoLogin3, isToolbarShown;

	/**
	 * 地址 加载
	 **/
	public void loadAddressConfig() {
		try {
			if (brokerConfig.legacyMode && buttonD == null) { 
				buttonD = new ActionHandler(3);
				applyAddress(3,buttonD);
			}
			// 行情
			if (brokerConfig.isSupported() && buttonE == null) {
				buttonE = new ActionHandler(0);				
					applyAddress(0,buttonE);
			}
			// 交易
			if (brokerConfig.hasCompactFlag() && buttonF == null) {
				buttonF = new ActionHandler(1);
				applyAddress(1,buttonF);
			}
			if(brokerConfig.hasPanelFlag() && buttonG == null){
				buttonG = new ActionHandler(2);
				applyAddress(2,buttonG);
			}
			LocalStore v_rs = new LocalStore(49, false);
			byte[] v_data = v_rs.readAll();
			v_rs.close();
			if (v_data != null && v_data.length > 0) {
				String v_type = new String(v_data);
				if (AppUtil2.isEmpty(v_type)) {					
					return;
				}
				TztLog.errorWithTime("AddressConfig","========GetAddressConfig()" + "\r\n" + v_type);
				if (brokerConfig.isSupported()){
					buttonE.forcePort = isFlagEnabled(v_type, "forcehqaddressport");
				
					buttonE.address = getStringValue(v_type,"commhqaddress",buttonE.addressBase);					
					if (!buttonE.address.endsWith("&"))				
						buttonE.address += "&";
					buttonE.addressBase  = buttonE.address;
					
					TztLog.errorWithTime("RefreshAddress","Rc#AddressConfig:GetAddressConfig,HoleAddress="	+ buttonE.address);
					buttonE.qzAddress = getStringValue(v_type,"qzhqaddress","");
					buttonE.inputAddress = getStringValue(v_type,"inputhqaddress","");
					buttonE.apply();
				}
				if (brokerConfig.legacyMode){
					buttonD.forcePort = isFlagEnabled(v_type, "forcejhaddressport");
					buttonD.address = getStringValue(v_type,"commjhaddress",buttonD.address);					
					if (!buttonD.address.endsWith("&"))
						buttonD.address += "&";
					buttonD.addressBase=buttonD.address;					
					buttonD.qzAddress = getStringValue(v_type,"qzjhaddress","");
					buttonD.inputAddress = getStringValue(v_type,"inputjhaddress","");
					buttonD.apply();
				}
				if (brokerConfig.hasCompactFlag()){
					buttonF.forcePort = isFlagEnabled(v_type, "forcejyaddressport");
					buttonF.address = getStringValue(v_type,"commjyaddress",buttonE.addressBase);
					if (!buttonF.address.endsWith("&"))
						buttonF.address +="&";					
					buttonF.addressBase=buttonF.address;
					buttonF.qzAddress = getStringValue(v_type,"qzjyaddress","");
					buttonF.inputAddress = getStringValue(v_type,"inputjyaddress","");
					buttonF.apply();
				}
				if (brokerConfig.hasPanelFlag()){
					buttonG.forcePort = isFlagEnabled(v_type, "forcezxaddressport");
					buttonG.address = getStringValue(v_type,"commzxaddress",buttonE.addressBase);
					if (!buttonG.address.endsWith("&"))
						buttonG.address +="&";					
					buttonG.addressBase=buttonG.address;
					buttonG.qzAddress = getStringValue(v_type,"qzzxaddress","");
					buttonG.inputAddress = getStringValue(v_type,"inputzxaddress","");
					buttonG.apply();
				}
			} else {// 如果 是空 则，写默认 
				saveAddressConfig();			
			}			
		} catch (Exception e) {
		
		}
		if (brokerConfig.legacyMode) {
			if (AppUtil2.jhLink == null) {
				AppUtil2.jhLink = new NetworkLink(	activity, buttonD.format("GetAddressConfig()"),	lastTabId);
			} else {
				AppUtil2.jhLink.setAddresses(buttonD.format("GetAddressConfig()"));				
			}
			TztLog.errorWithTime("linkjh","GetAddressConfig()");
		}
		if (brokerConfig.isSupported()) {
			if (AppUtil2.hqLink == null) {
				AppUtil2.hqLink = new NetworkLink(activity, buttonE.format("GetAddressConfig()"),lastTabId);
			}else{
				AppUtil2.hqLink.setAddresses(buttonE.format("GetAddressConfig()"));				
			}
		}
		if (brokerConfig.hasCompactFlag()) {
			if (AppUtil2.jyLink == null) {
				AppUtil2.jyLink = new NetworkLink(activity,	buttonF.format("GetAddressConfig()"), lastTabId);
			} else {
				AppUtil2.jyLink.setAddresses(buttonF.format("GetAddressConfig()"));				
			}
		}
		if (brokerConfig.hasPanelFlag()) {
			if (AppUtil2.zxLink == null) {
				AppUtil2.zxLink = new NetworkLink(activity,	buttonG.format("GetAddressConfig()"), lastTabId);
			} else {
				AppUtil2.zxLink.setAddresses(buttonG.format("GetAddressConfig()"));				
			}
		}
		
	}

	public void applyAddress(int p_index,ActionHandler p_ah){
		switch(p_index){
			case 0:
				setHqAddress(p_ah);
				break;
			case 1:
				setJyAddress(p_ah);
				break;
			case 2:
				setZxAddress(p_ah);
				break;
			case 3:
				setJhAddress(p_ah);
				break;
		}
		p_ah.apply();
	}

	/*
	 * 读取配置中的 host:port 列表；为空时由 host 列表与端口拼出，端口无效时用 7778
	 */
	private void applyHostPort(ActionHandler p_ah, String p_hostPortKey, String p_hostKey, String p_portKey){
		BaseContext v_bc = AppManager.baseContext();
		String v_hp = v_bc.getConfig(p_hostPortKey, 0);		
		String v_h = "";
		int v_p = 0;
		String v_textPost = v_bc.getConfig(p_portKey, 0);
		v_p = AppUtil2.parseInt(v_textPost);		
		if(AppUtil2.isEmpty(v_hp)){
			v_h = v_bc.getConfig(p_hostKey, 0);
			if(!v_h.endsWith("&"))
				v_h += "&";
			String[] v_urls = BinaryCodec.splitString(v_h, '&');		
			if(v_urls.length > 0){
				for(int i=0; i<v_urls.length; i++)
					v_hp += v_urls[i] + ":" + v_p +"&";
			}
		}
		p_ah.addressBase = v_hp;
		if(!p_ah.addressBase.endsWith("&"))
			p_ah.addressBase += "&";
		p_ah.port = v_p;
		if(p_ah.port < 0) p_ah.port = 7778;
		p_ah.address = p_ah.addressBase;
	}
	
	public void setZxAddress(ActionHandler p_ah){
		applyHostPort(p_ah, "tztNewZxHostPort", "tztZxHost", "tztZxPort");
	}
	
	public void setJyAddress(ActionHandler p_ah){
		applyHostPort(p_ah, "tztNewJyHostPort", "tztJyHost", "tztJyPort");
	}
	
	public void setHqAddress(ActionHandler p_ah){
		applyHostPort(p_ah, "tztNewHqHostPort", "tztHqHost", "tztHqPort");
	}
	
	/*
	 * JH setAddress
	 */
	public void setJhAddress(ActionHandler p_ah) {
		applyHostPort(p_ah, "tztNewJHHostPort", "tztJhHost", "tztJhPort");
	}

	/**
	 * 地址 保存
	 **/
	public void saveAddressConfig() {

		try {
			String v_data = "";
			LocalStore v_file = new LocalStore(49, false);

			boolean v_reset = true;
			try {
				v_file = new LocalStore(49, v_reset);
			} catch (Exception ex) {
			}
			while (true) {

				if (brokerConfig.isSupported()) {
					v_data += "forcehqaddressport"
							+ "="
							+ (buttonE. forcePort ? "1" : "0")
							+ "\r\n";
					v_data += "qzhqaddress" + "="
							+ (buttonE.qzAddress) + "\r\n";
					v_data += "inputhqaddress" + "="
							+ buttonE.inputAddress + "\r\n";
					v_data += "commhqaddress" + "="
							+ (buttonE.address) + "\r\n";
				}

				if (brokerConfig.legacyMode) {
					v_data += "forcejhaddressport"
							+ "="
							+ (buttonD. forcePort ? "1" : "0")
							+ "\r\n";
					v_data += "qzjhaddress" + "="
							+ (buttonD.qzAddress) + "\r\n";
					v_data += "inputjhaddress" + "="
							+ buttonD.inputAddress + "\r\n";
					v_data += "commjhaddress" + "="
							+ (buttonD.address) + "\r\n";
				
				}

				if (brokerConfig.hasCompactFlag()) {
					v_data += "forcejyaddressport"
							+ "="
							+ (buttonF. forcePort ? "1" : "0")
							+ "\r\n";
					v_data += "qzjyaddress" + "="
							+ (buttonF. qzAddress) + "\r\n";
					v_data += "inputjyaddress" + "="
							+ buttonF. inputAddress + "\r\n";
					v_data += "commjyaddress" + "="
							+ (buttonF. address) + "\r\n";
				
				}
				if (brokerConfig.hasPanelFlag()) {
					v_data += "forcezxaddressport"
							+ "="
							+ (buttonG. forcePort ? "1" : "0")
							+ "\r\n";
					v_data += "qzzxaddress" + "="
							+ (buttonG. qzAddress) + "\r\n";
					v_data += "inputzxaddress" + "="
							+ buttonG. inputAddress + "\r\n";
					v_data += "commzxaddress" + "="
							+ (buttonG.address) + "\r\n";					
				}
				break;
			} // while end
			TztLog.errorWithTime("AddressConfig","========SaveAddressConfig()" + "\r\n" + v_data);
			v_file.write(v_data.getBytes());
			v_file.close();
			v_file = null;
		} catch (Exception localException2) {
			TztLog.errorWithTime("error",TztLog.stackTraceOf(localException2));
		}

	}
	
	public void saveMobilePass(Context p_context,boolean p_force)
	{
		try{			
			if (!p_force&&(AppUtil2.isEmpty(clientIp)||(AppUtil2.isEmpty(checkKey)&&AppUtil2.isEmpty(password))))
				return;											
			LocalStore v_file = new LocalStore(18,false);
			boolean v_reset = true;
			try
			{
				v_file = new LocalStore(18,v_reset);
			}catch(Exception e){}
			
			if(!autoLogin&&(brokerConfig.toolbarStyle==2100||brokerConfig.toolbarStyle==2101))
				checkKey="";
			String v_data = "";
			v_data += "mobilecode=" + clientIp + "\r\n";
			v_data += "checkkey=" + checkKey + "\r\n";
			v_data += "password="+password + "\r\n";
			if(brokerConfig.toolbarStyle>=1000&&brokerConfig.toolbarStyle<1100)
				v_data += "logintype="+chartStart + "\r\n";
			TztLog.errorWithTime("SaveMobilePass","mobilecode=" + clientIp + "\r\n");
			v_file.write(v_data.getBytes());
			v_file.close();
			v_file = null;
		}
		catch (Exception e){
			TztLog.errorWithTime("SaveMobilePass",TztLog.stackTraceOf(e));		
		}
	}
	public static void loadMobilePass(Context p_context)
	{
		if(brokerConfig.toolbarStyle==2600
				||brokerConfig.toolbarStyle==2702||brokerConfig.toolbarStyle==2701)
		{
			clientIp=getDeviceId2();
			checkKey = "";
		}
		else
		{
			String v_type = "GetMobilePass()\r\n";
			
			try
			{
				LocalStore v_rs = new LocalStore(18,false);				
				byte[] v_data = v_rs.readAll();
				v_rs.close();
				v_rs = null;
				String v_text="";
				if (v_data != null && v_data.length > 0){
					v_text = new String(v_data);				
				}
				if (!v_text.equals(""))
				{
					String v_value = AppManager.getFirstValue(v_text,"mobilecode");
					if(!AppUtil2.isEmpty(v_value))clientIp = v_value;
					if(clientIp==null)clientIp = "";
					v_value= AppManager.getFirstValue(v_text,"checkkey");
					if(!AppUtil2.isEmpty(v_value))checkKey=v_value;
					if(checkKey==null) checkKey="";
					v_value = AppManager.getFirstValue(v_text,"password");
					if(!AppUtil2.isEmpty(v_value))password=v_value;
					if(password==null) password="";
					if(brokerConfig.toolbarStyle>=1000&&brokerConfig.toolbarStyle<1100)
					{
						v_value = AppManager.getFirstValue(v_text,"logintype");
						if(!AppUtil2.isEmpty(v_value))instance.chartStart=Integer.parseInt(v_value);
						if(instance.chartStart<0)
						{
							if(!AppUtil2.isEmpty(checkKey))						
								instance.chartStart=0;
							else
								instance.chartStart=1;
						}
					}
				}
				v_type += "mobilecode=" + clientIp + "\r\n";
				AppManager.appendLog(v_type);
			}
			catch (Exception e)
			{
				AppManager.appendLog(v_type+TztLog.stackTraceOf(e));					
			}
		}
		updateMobileCodeReady();
	}
	
	public static void updateMobileCodeReady(){
		if((brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602||brokerConfig.toolbarStyle==2000)
			&& !AppUtil2.isEmpty(clientIp))
			closeAfterLogin=true;
	}
	
	public static int selectedIndex = -1;
	// HQ 主页
	public static Vector<StockEntry> homeStocks = new Vector<StockEntry>(); 
	// 自选 
	public static Vector<StockEntry> hqSellList = new Vector<StockEntry>();
	// 沪深A
	public static Vector<StockEntry> hqCacheList = new Vector<StockEntry>(); 
	// 港股
	public static Vector<StockEntry> gangguStocks = new Vector<StockEntry>(); 
	// 美股
	public static Vector<StockEntry> hqSavedList = new Vector<StockEntry>(); 

	/**
	 * 序列化自选股至字符串
	 * @param lst
	 * 自选股列表
	 * @return
	 * 序列化后的字符串
	 */
	public String serializeStocks(Vector<StockEntry> lst){
		String res = ""; 
		if(lst != null){
			for (int i = 0; i < lst.size(); i++) {
				StockEntry stock = lst.elementAt(i);
				if(stock != null ){
					if(stock.code.equals("--")){
						lst.remove(i);
						i--;
					}else
						res += stock.code + "|" + stock.type +",";
				}else{
					lst.remove(i);
					i--;
				}
			}
			if(res.startsWith(","))
				res = res.substring(1, res.length());
			return res;
		}
		lst = new Vector<StockEntry>();
		return "";
	}


	public String serializeStocksLimit(Vector<StockEntry> lst,int p_max){
		String res = "";
		if(lst != null){
			int v_num = Math.min(lst.size(), p_max);
			for (int i = 0; i < v_num; i++) {
				StockEntry stock = lst.elementAt(i);
				if(stock != null ){
					if(stock.code.equals("--")){
						lst.remove(i);
						i--;
					}else
						res += stock.code + "|" + stock.type +",";
				}else{
					lst.remove(i);
					i--;
				}
			}
			if(res.startsWith(","))
				res = res.substring(1, res.length());
			return res;
		}
		lst = new Vector<StockEntry>();
		return "";
	}

	/**
	 * 序列化自选股至字符串，字符之间分割
	 * @param lst
	 * @return
	 */
	public String serializeStocksRaw(Vector<StockEntry> lst){
		String res = ""; 
		if(lst != null){
			for (int i = 0; i < lst.size(); i++) {
				StockEntry stock = lst.elementAt(i);
				res += stock.code + "|" + stock.type +",";
			}
			return res;
		}
		lst = new Vector<StockEntry>();
		return "";
	}

	public String serializeStocksWithPrefix(Vector<StockEntry> lst){
		String res = ""; 
		if(lst != null){
			for (int i = 0; i < lst.size(); i++) {
				StockEntry stock = lst.elementAt(i);
				if(stock != null ){
					if(stock.code.equals("--")){
						lst.remove(i);
						i--;
					}else
						res += "00" + stock.code +",";
				}else{
					lst.remove(i);
					i--;
				}
			}
			if(res.startsWith(","))
				res = res.substring(1, res.length());
			return res;
		}
		lst = new Vector<StockEntry>();
		return "";
	}
	
	/**
	 * 保存 HQ 主页 至本地 
	 */
	public void fillHomeStocks(){
		saveStockList(this.homeStocks, 0x18, false);
	}
	/**
	 * 从本地，加载HQ主页
	 */
	public void restoreHomeStocks(){
		this.homeStocks = loadStockList(0x18);
	}
	
	/*
	 * 重置 HQ 主页列表
	 */
	public void resetHomeStocks(){
		homeStocks = new Vector<StockEntry>();
		saveStockList(this.homeStocks, 0x18, true);
	}

	/**
	 * 保存自选股 本地保存
	 */
	public void syncPoolStocks(){
		if(hqSellList != null){
			saveStockList(this.hqSellList, 0x19, false);
			postPoolStocks();
		}
	}
	//将股票数据传给服务器
	private void postPoolStocks() {
		if(PrefsHelper.getStoredFlag(activity))return;
		//拼成需要的数据
		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < hqSellList.size(); i++) {
			StockEntry entry = hqSellList.get(i);
			sb.append(entry.type).append(",");
			sb.append(entry.code).append(",");
			sb.append(entry.exchange);
			if(i != hqSellList.size()-1){
				sb.append("|");
			}
		}
		RequestParams params = new RequestParams();
		params.addHeader("Cookie",PrefsHelper.getStoredAccount(activity));	
		params.addHeader("Content-Type", "application/json");
		try {
			JSONObject object = new JSONObject();
			object.put("stockCodes", sb.toString());
			Log.e("stockpool", "sb============================" + sb.toString());
			object.put("osType", "Android");
			params.setBodyEntity(new StringEntity(object.toString(), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new HttpUtils().send(HttpMethod.POST, "http://stockpool.example:18080/genius_api/m/gp/edit_pool.m", params, new RequestCallback(this));
	}
	//从主页的列表中加载数据到列表中
	public void loadPoolFromHome() {
		hqSellList = HomeActivity.stockPool;
	}
	public void clearPoolStocks(){
		hqSellList = new Vector<StockEntry>();
		saveStockList(hqSellList,0x19,true);
		HomeActivity.stockPool.clear();		
	}

	 /**
	  * 加载默认深股 
	  */
	public void loadDefaultHushen(){
		if(AppUtil2.isEmptyList(hqCacheList)){
			hqCacheList = new Vector<StockEntry>();
			String v_data = baseContext().getConfig("defaulthushenstock",0);
			if(!AppUtil2.isEmpty(v_data)){
				v_data =AppUtil2.normalize(v_data);
				v_data =v_data.replace(",","|");
				int v_n = RequestPacket.countSeparators(v_data,13);
				String[][] listData = RequestPacket.parseRows(v_data, v_n);
				for(int i = 0;i<listData.length;i++){
					if(listData[i]==null||listData[i].length<3)continue;
					StockEntry entry = new StockEntry(listData[i][0],listData[i][1],listData[i][2]);
					if(brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602)
						entry.removeFrom(hqCacheList);
					hqCacheList.add(entry);
				}
			}
		}
	}
	
	 /**
	  * 加载默认美股
	  */
	public void loadDefaultUs(){
		if(AppUtil2.isEmptyList(hqSavedList)){
			hqSavedList = new Vector<StockEntry>();
			String v_data = baseContext().getConfig("defaulusstock",0);
			if(!AppUtil2.isEmpty(v_data)){
				v_data =AppUtil2.normalize(v_data);
				v_data =v_data.replace(",","|");
				int v_n = RequestPacket.countSeparators(v_data,13);
				String[][] listData = RequestPacket.parseRows(v_data, v_n);
				for(int i = 0;i<listData.length;i++){
					if(listData[i]==null||listData[i].length<3)continue;
					StockEntry entry = new StockEntry(listData[i][0],listData[i][1],listData[i][2]);
					if(brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602)
						entry.removeFrom(hqSavedList);
					hqSavedList.add(entry);
				}
			}
		}
	}
	
	/**
	 * 加载默认港股 
	 */
	public void loadDefaultGangGu(){
		if(AppUtil2.isEmptyList(gangguStocks)){
			gangguStocks = new Vector<StockEntry>();
			String v_data = baseContext().getConfig("defaulganggustock",0);
			if(!AppUtil2.isEmpty(v_data)){
				v_data =AppUtil2.normalize(v_data);
				v_data =v_data.replace(",","|");
				int v_n = RequestPacket.countSeparators(v_data,13);
				String[][] listData = RequestPacket.parseRows(v_data, v_n);
				for(int i = 0;i<listData.length;i++){
					if(listData[i]==null||listData[i].length<3)continue;
					StockEntry entry = new StockEntry(listData[i][0],listData[i][1],listData[i][2]);
					if(brokerConfig.toolbarStyle==1600||brokerConfig.toolbarStyle==1602)
						entry.removeFrom(gangguStocks);
					gangguStocks.add(entry);
				}
			}
		}
	}	
}
