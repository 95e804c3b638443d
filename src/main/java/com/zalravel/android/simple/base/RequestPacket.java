package com.zalravel.android.simple.base;

import android.util.Log;

import com.zalravel.android.simple.app.AppUtil2;

import java.util.ArrayList;
import java.util.Vector;

import app.link.NetRequest;
import app.link.NetworkLink;
import app.link.ParamMap;
import app.link.ResponseField;
import app.link.ResponseListener;

/**
 * One request of a page and its answer. send() lets the page fill the parameters (setData), sends
 * them on link 0 (quotes), 1 (trade), 2 (info) or 3 (address), and hands the answer back:
 * getData when ErrorNo is not negative, SetReqErrorMsg with ErrorMessage otherwise, and
 * sendData(.., 0) and (.., 100) around it for the progress display. Pages read the answer and
 * its flags under several names; each group of names holds one value.
 */
public class RequestPacket implements ResponseListener {
	public static String mobileType = "3";
	/** Session tokens by token type: 0 (the default) the stock login's (100), 1 the margin login's (104, which the margin pages send), 2, 3 futures, 8 options. */
	public static String stockToken = "", creditToken = "", token2 = "", futuresToken = "", optionToken = "";
	/** Error number of an answer that never came (send failure, timeout, no link). */
	public static final int LINK_ERROR = -2;

	public int action, link, tokenType;
	public BasePage page;
	private final ParamMap sent = new ParamMap();

	/** The answer. */
	public ParamMap response = new ParamMap(), responseData = response, reply = response, answer = response,
			body = response, responseParams = response, resultMap = response, fields = response, values = response,
			params = response, result = response;
	/** ErrorNo of the answer; negative is an error, otherwise often the row count. */
	public int errorNo, errorCode, resultCode, errNo, retCode, recordCount, code, extraCode;
	public boolean failed;
	/** ErrorMessage of the answer, or the link's failure text. */
	public String message, errMsg, errorMsg, errorMessage, errorText, responseText;
	/** The action, under the names pages switch on. */
	public int requestId, funcId, functionId, functionNo, actionId, opType, type, pageType, tabId, requestCode, reqType, requestType;
	/** A page's own marks, read back by the page in getData. */
	public String tag, requestTag, requestKey, subType, flag, dialogMode, key, endDate, funcName;
	public int startPos, errorLevel, errorShowType, errorType, labelColor;
	public boolean silent, compactMode, showError = true, refresh, isRefresh, forceRefresh, isBackground, background,
			foreground, waitFlag, isAsync, needReload, needCache, cacheable, useCache, cancelable, autoRetry, allowRetry,
			force, reset, sync, immediate, needAuth, lazyLoad, isBack, shouldSend = true, fromCache;
	/** Whether the page shows its progress display while the request is out. */
	public boolean showProgress = true, showLoading = true, showWaiting = true, showWaitDialog = true;

	public RequestPacket() {
	}

	public RequestPacket(int action, int link, BasePage page) {
		this(action, link, page, 0);
	}

	public RequestPacket(int action, int link, BasePage page, int tokenType) {
		this.action = requestId = funcId = functionId = functionNo = actionId = opType = type = pageType = tabId = requestCode = reqType = requestType = action;
		this.link = link;
		this.page = page;
		this.tokenType = tokenType;
	}

	public RequestPacket(int action, int link, BasePage page, boolean silent) {
		this(action, link, page, 0);
		this.silent = silent;
	}

	public static NetworkLink linkFor(int link) {
		NetworkLink l = link == 1 ? AppUtil2.jyLink : link == 2 ? AppUtil2.zxLink : link == 3 ? AppUtil2.jhLink : null;
		return l != null ? l : AppUtil2.hqLink;
	}

	public static String getToken(int tokenType) {
		switch (tokenType) {
		case 1: return creditToken;
		case 2: return token2;
		case 3: return futuresToken;
		case 8: return optionToken;
		default: return stockToken;
		}
	}

	public static void setToken(int tokenType, String token) {
		switch (tokenType) {
		case 1: creditToken = token; break;
		case 2: token2 = token; break;
		case 3: futuresToken = token; break;
		case 8: optionToken = token; break;
		default: stockToken = token; break;
		}
	}

	/** Lets the page set the parameters, then sends them on this packet's link. */
	public void send() {
		if (page != null) {
			try {
				page.setData(this);
			} catch (Exception e) {
				Log.e("RequestPacket", "setData " + action, e);
			}
		}
		NetworkLink l = linkFor(link);
		if (page != null && showProgress && showLoading && showWaiting && showWaitDialog) {
			page.sendData(true, refresh, 0);
		}
		if (l == null) {
			onError(this, sent, NetworkLink.MSG_NETWORK_DOWN);
			return;
		}
		NetRequest request = new NetRequest(l, action, this);
		for (ResponseField f : sent.fields.values()) {
			request.setBytes(f.name, f.data);
		}
		String token = getToken(tokenType);
		if (token.length() > 0 && sent.getBytes("Token") == null) {
			request.setString("Token", token);
		}
		request.send();
	}


	public void setParam(String key, Object value) {
		if (value instanceof byte[]) {
			sent.setBytes(key, (byte[]) value);
		} else {
			// the older protocol's Hsstring gathers the key=value lines of each write
			String before = "Hsstring".equals(key) ? sent.getString(key, "") : "";
			sent.setString(key, before + (value == null ? "" : String.valueOf(value)));
		}
	}


	public void setMobileParam(String mobileCode) {
		setParam("MobileCode", mobileCode);
		addCommonParams();
	}

	public void addCommonParams() {
		setParam("MobileType", mobileType);
	}

	public boolean isRefreshRequest() {
		return refresh || isRefresh;
	}

	public String getParam(String key) {
		return sent.getString(key);
	}

	public void clearParams() { sent.fields.clear(); }

	@Override
	public void onError(Object source, ParamMap sentMap, String text) {
		errorNo = errorCode = resultCode = errNo = retCode = code = extraCode = LINK_ERROR;
		failed = true;
		message = errMsg = errorMsg = errorMessage = errorText = responseText = text;
		if (page != null) {
			page.sendData(false, true, 100);
			page.SetReqErrorMsg(text, LINK_ERROR, this);
		}
	}

	@Override
	public void onResponse(Object source, ParamMap sentMap, ParamMap received) {
		processResponse(received);
	}

	/** Takes an answer (null: the one already in params, as a cached packet holds it) to the page. */
	public void processResponse(ParamMap answerMap) {
		ParamMap m = answerMap == null ? params : answerMap;
		response = responseData = reply = answer = body = responseParams = resultMap = fields = values = params = result = m;
		errorNo = errorCode = resultCode = errNo = retCode = recordCount = code = extraCode = m.getInt("ErrorNo", 0);
		failed = errorNo < 0;
		message = errMsg = errorMsg = errorMessage = errorText = responseText = m.getString("ErrorMessage", "");
		String token = m.getString("Token");
		if (token != null && token.length() > 0) {
			setToken(tokenType, token);
		}
		if (page == null) {
			return;
		}
		page.sendData(false, true, 100);
		if (errorNo < 0) {
			page.SetReqErrorMsg(message, errorNo, this);
			return;
		}
		try {
			page.getData(this);
		} catch (Exception e) {
			Log.e("RequestPacket", "getData " + action, e);
		}
	}

	/** An answer body as the link carries it. */
	public void parse(byte[] data) {
		ParamMap m = new ParamMap();
		m.parse(data);
		processResponse(m);
	}

	// ---- Reading answers: grids are rows ended by CR LF (or LF) of fields ended by '|'.

	/** How often c stands in s (a grid's rows when c is CR or LF). */
	public static int countChar(String s, int c) {
		int n = 0;
		for (int i = 0; s != null && i < s.length(); i++) {
			if (s.charAt(i) == c) {
				n++;
			}
		}
		return n;
	}


	/** Where c stands in s. */
	public static int[] findDelimiters(String s, int c) {
		int[] at = new int[countChar(s, c)];
		for (int i = 0, n = 0; n < at.length; i++) {
			if (s.charAt(i) == c) {
				at[n++] = i;
			}
		}
		return at;
	}

	/** The pieces of s between the c characters; an empty last piece is left out. */
	public static String[] splitByChar(String s, int c) {
		ArrayList<String> out = new ArrayList<String>();
		int start = 0;
		for (int i = 0; s != null && i <= s.length(); i++) {
			if (i == s.length() ? i > start : s.charAt(i) == c) {
				out.add(s.substring(start, i));
				start = i + 1;
			}
		}
		return out.toArray(new String[0]);
	}

	/** Rows ended by CR LF instead of a bare LF. */
	public static String normalizeText(String s) {
		return s == null ? null : s.replace("\r\n", "\n").replace("\n", "\r\n");
	}

	/** A stock list kept as grid text: the text names itself. */
	public static String loadStockData(String stocks) {
		return stocks;
	}

	/** The first row of a grid with its line end (a table's header). */
	public static String getGridText(String grid) {
		int end = grid.indexOf('\n');
		return end < 0 ? grid + "\r\n" : grid.substring(0, end + 1);
	}


	/** One grid row from its fields. */
	public static String joinRow(String[] fields) {
		StringBuilder sb = new StringBuilder();
		for (String f : fields) {
			sb.append(f).append('|');
		}
		return sb.append("\r\n").toString();
	}

	/** The fields of one row: "a||c|" gives {"a", "", "c"}. */
	public static String[] parseFields(String row, int count) {
		ArrayList<String> out = new ArrayList<String>();
		int start = 0;
		for (int i = 0; row != null && i <= row.length(); i++) {
			if (i == row.length() ? i > start : row.charAt(i) == '|') {
				out.add(row.substring(start, i));
				start = i + 1;
			}
		}
		return out.toArray(new String[0]);
	}

	/** The rows of a grid, each split into fields; empty lines are skipped and count is only a hint. */
	public static String[][] parseGrid(String grid, int count) {
		Vector<String> rows = splitRows(grid);
		String[][] out = new String[rows.size()][];
		for (int i = 0; i < out.length; i++) {
			out[i] = parseFields(rows.get(i), 0);
		}
		return out;
	}

	public static String[][] splitToTable(String s, int[] rowEnds) { return parseGrid(s, rowEnds.length); }

	/** The non-empty lines of s. */
	public static Vector<String> splitRows(String s) {
		Vector<String> rows = new Vector<String>();
		int start = 0;
		for (int i = 0; s != null && i <= s.length(); i++) {
			if (i == s.length() || s.charAt(i) == '\n' || s.charAt(i) == '\r') {
				if (i > start) {
					rows.add(s.substring(start, i));
				}
				start = i + 1;
			}
		}
		return rows;
	}

	/** Index of the byte that ends the text at from in binary data (NUL or '|'), or the length. */
	public static int findSeparator(byte[] data, int from) {
		int i = from;
		while (i < data.length && data[i] != 0 && data[i] != '|') {
			i++;
		}
		return i;
	}


	/** Little-endian value of n bytes (n up to 4) at offset. */
	public static int readInt(byte[] data, int offset, int n) {
		int value = 0;
		for (int i = 0; i < n; i++) {
			value |= (data[offset + i] & 0xff) << (i * 8);
		}
		return value;
	}

	public static int readShort(byte[] data, int offset) { return readInt(data, offset, 2); }
	public static long toUnsignedLong(int v) { return v & 0xffffffffL; }
	public static long readUnsignedInt(byte[] data, int offset) { return toUnsignedLong(readInt(data, offset, 4)); }

	/** Text of at most len bytes at offset, up to a NUL: single bytes, or UTF-16LE when unicode. */
	public static String readString(byte[] data, int offset, int len, boolean unicode) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < (unicode ? len / 2 : len); i++) {
			char c = unicode ? (char) ((data[offset + 2 * i] & 0xff) | (data[offset + 2 * i + 1] << 8)) : (char) (data[offset + i] & 0xff);
			if (c == 0) {
				break;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	public static String readText(byte[] data, int offset) { return readString(data, offset, 2, false); }
}
