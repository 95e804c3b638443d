/*
 * Static helpers over two LocalStore files numbered 41 and 19. Store 41 holds CRLF-separated
 * key=value subscription lines. loadPushConfig turns them into a "code=value|code=value" string,
 * keeping at most the first two ';' fields of each value, and removePushConfig rewrites the store
 * without one code. Store 19 is parsed by parseGridSections into a map looked up by the client IP,
 * whose value is a '|' list of '&'-separated items. getSubscribedCodes builds "code=field;0|"
 * entries from it, and unsubscribeCode rewrites the store as one line for that IP without the
 * given code. Exceptions are printed and swallowed, so callers may get an empty or partial string.
 */
package com.zalravel.android.simple.base;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.StockRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushSettings {
	
	
	public static String loadPushConfig() {
		String codeStr="";
		try {
			LocalStore localStore = new LocalStore(41, false);
			byte[] fileData = localStore.read();
			localStore.close();
			String data = "";
			// Null or empty file data leaves data empty, so the map stays empty and the result is
			// "".
			if(fileData!=null && fileData.length>0){
				data = new String(fileData);
			}
			Map<String,String> map=new HashMap<String, String>();
			map.clear();
			// The entries come from a HashMap, so their order in the result is not the order of
			// the lines in the store.
			AppUtil2.parseKeyValues(data, null, map, "\r\n", false);
			Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
			while(iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				String value = entry.getValue();
				if(value!=null && value.length()>0){
					// Values with two or more ';' fields are cut to the first two: "a;b;c" becomes
					// "a;b", while "a" is kept whole.
					String[] values=value.split(";");
					if(values!=null && values.length>1){
						value = values[0]+";"+values[1];
					} else {
						value = entry.getValue();
					}
					// Each non-empty entry replaces AppManager.currentPage with a new StockRecord
					// for its code, so after the loop it holds whichever entry came last.
					AppManager.currentPage = new StockRecord();
					AppManager.currentPage.code=entry.getKey();
					// Entries with an empty value are left out of the result.
					codeStr = codeStr + entry.getKey() + "=" +value+"|";
				}
			}
			// The trailing separator is dropped: "X=a;b|Y=c|" becomes "X=a;b|Y=c".
			if (codeStr.length()>0 && codeStr.lastIndexOf("|")==codeStr.length()-1)
	    		codeStr = codeStr.substring(0,codeStr.length()-1);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return codeStr;
	}
	/**移除某代码的消息订阅*/
	public static void removePushConfig(String code) {
		try {
			LocalStore localStore = new LocalStore(41, false);
			byte[] fileData = localStore.read();
			localStore.close();
			String data = "";
			if(fileData!=null && fileData.length>0){
				data = new String(fileData);
			}
			Map<String,String> map=new HashMap<String, String>();
			map.clear();
			AppUtil2.parseKeyValues(data, null, map, "\r\n", false);
			if(map!=null && map.size()>0) {
				// defaultBusy is cleared only when the code was actually present.
				if(map.get(code)!=null) {
					map.remove(code);
					AppManager.defaultBusy = false;
				}
			}
			Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
			String codeStr="";
			while(iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				// The store is rewritten even when the code was absent, one key=value line per
				// entry each ending in CRLF.
				codeStr = codeStr + entry.getKey() + "=" + entry.getValue() + "\r\n";
			}
			LocalStore localStore2 = new LocalStore(41, true);
			localStore2.write(codeStr);
			localStore2.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getSubscribedCodes() {
		String codeStr="";
		LocalStore localStore = new LocalStore(19, false);
		try {
			byte[] fileData = localStore.read();
			localStore.close();
			String data = "";
			if(fileData!=null && fileData.length>0){
				data = new String(fileData);
				Map<String, String> map = new HashMap<String, String>();
				AppManager.parseGridSections(data, null, map);

				if (map != null && map.size() > 0) {
					String curIP = AppManager.clientIp;
					// An empty client IP, or no section for it, yields "".
					if (!AppUtil2.isEmpty(curIP)) {
						if (map.get(curIP) != null) {
							String value = map.get(curIP).toString();
							if (value != null && value.length() > 0) {
								String[] itemList = AppUtil2.split(value, "|");
								if (itemList.length > 0) {
									String[] kvItem = null;
									for (int i = 0; i < itemList.length; i++) {
										kvItem = AppUtil2.split(itemList[i], "&");
										if (kvItem != null && itemList.length > 0) {
											String val="";
											// An item needs at least five '&' fields to carry a
											// value: "X&a&b&c&d" gives "X=d;0|", while "X&a" gives
											// "X=;0|"; the trailing '|' is kept.
											if(kvItem.length>4) {
												val=kvItem[4];
											}
											codeStr = codeStr + kvItem[0] + "=" + val + ";0|";
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return codeStr;
	}
	
	public static void unsubscribeCode(String code) {
		try {
			LocalStore localStore = new LocalStore(19, false);
			// The rewrite always starts with the client IP and '=', so with no stored data the
			// store is left holding only that prefix.
			String codeStr=AppManager.clientIp + "=";
			byte[] fileData = localStore.read();
			localStore.close();
			String data = "";
			if(fileData!=null && fileData.length>0){
				data = new String(fileData);
				Map<String, String> map = new HashMap<String, String>();
				AppManager.parseGridSections(data, null, map);

				if (map != null && map.size() > 0) {
					String curIP = AppManager.clientIp;
					if (!AppUtil2.isEmpty(curIP)) {
						if (map.get(curIP) != null) {
							String value = map.get(curIP).toString();
							if (value != null && value.length() > 0) {
								String[] itemList = AppUtil2.split(value, "|");
								if (itemList.length > 0) {
									String[] kvItem = null;
									for (int i = 0; i < itemList.length; i++) {
										kvItem = AppUtil2.split(itemList[i], "&");
										if (kvItem != null && itemList.length > 0) {
											// Items whose first '&' field equals the code are
											// dropped: items "X&1|Y&2" with code "X" are written
											// back as the IP, '=' and "Y&2|".
											if(!kvItem[0].equals(code)) {
												codeStr = codeStr + itemList[i] + "|";
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			LocalStore localStore2 = new LocalStore(19, true);
			localStore2.write(codeStr);
			localStore2.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
