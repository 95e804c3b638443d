package com.zalravel.android.simple.tool;

import java.util.LinkedHashSet;

import com.zalravel.android.simple.app.AppManager;

/**
 * The server addresses of one link (type 0 quotes, 1 trade, 2 info, 3 address/balance server),
 * each list written "host:port&host:port&". address is the list in use (saved with the address
 * config), addressBase the configured one, serverAddrs what the balance server sent, customAddrs
 * what the user added, backupAddrs the configured fallbacks; qzAddress, when set, is used alone.
 * With forcePort every address takes port.
 */
public class ActionHandler {
	public int type, port = 7778;
	public boolean forcePort;
	public String address = "", addressBase = "", qzAddress = "", inputAddress = "";
	public String serverAddrs = "", customAddrs = "", backupAddrs = "";
	public String mainAddress = "", backupAddress = "", lastAddress = "";

	public ActionHandler(int type) {
		this.type = type;
	}

	/** Makes the server and backup lists follow the addresses now set. */
	public void apply() {
		if (serverAddrs.length() == 0) {
			serverAddrs = address;
		}
		backupAddrs = addressBase;
	}

	/** Takes the addresses the balance server sent, ahead of (or, with replace, instead of) the old. */
	public void setAddress(String addrs, boolean replace) {
		if (!addrs.endsWith("&")) {
			addrs += "&";
		}
		serverAddrs = addrs;
		address = replace ? addrs : join(addrs + address);
		apply();
	}

	public void save() {
		AppManager.getInstance().saveAddressConfig();
	}

	/** The list the link connects to, in order; caller only names who asks. */
	public String getAddressList(String caller) {
		if (qzAddress != null && qzAddress.length() > 0) {
			return qzAddress;
		}
		return join(inputAddress + "&" + address + "&" + customAddrs);
	}


	private String join(String list) {
		LinkedHashSet<String> all = new LinkedHashSet<String>();
		for (String a : list.split("&")) {
			a = a.trim();
			if (a.length() > 0) {
				int colon = a.lastIndexOf(':');
				all.add(forcePort ? (colon > 0 ? a.substring(0, colon) : a) + ":" + port : a);
			}
		}
		StringBuilder sb = new StringBuilder();
		for (String a : all) {
			sb.append(a).append('&');
		}
		return sb.toString();
	}
}
