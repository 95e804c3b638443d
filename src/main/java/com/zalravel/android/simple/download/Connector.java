/*
 * Builds one encrypted request from a parameter map, sends it over a TCP socket, sometimes wrapped
 * in an HTTP POST, and decodes the framed reply into key/value pairs and grids. The constructor
 * turns the parameters into CRLF-separated name=value lines, encrypts them and puts a 6-byte
 * header in front. fetchJson or fetchPacket then send that same frame, with retries. Replies are
 * read by readPacket, checked and then decrypted or inflated by decodePacket, and split by
 * parseBody into valueMap, gridMap and resultJson. Tokens in a reply are written back into static
 * RequestPacket fields, which addBaseParams reads when later requests are built.
 */
package com.zalravel.android.simple.download;

import com.tztEncrypt;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.ByteDecoder;
import com.zalravel.android.simple.base.RequestPacket;
import java.io.ByteArrayInputStream;
import com.zalravel.android.simple.tool.TztLog;
import app.link.ParamMap;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.InflaterInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Connector {
	/**
	 * Kept open between sends by sendOverSocket and reused while both streams are set;
	 * closeConnection nulls it so the next send reconnects.
	 */
	public Socket socket;

	private DataInputStream inputStream;

	private DataOutputStream outputStream;

	/**
	 * readPacket reads the body in 4096-byte chunks only for MODE_NONE; any other mode value,
	 * including readMode taken from AppManager, reads one byte at a time.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_READ = 1;
	private static final int MODE_WRITE = 2;

	final String defaultMobileType = "3";

	/**
	 * Built once by the constructor and resent unchanged on every retry; it stays null when no
	 * action parameter is given, and sendWithRetry then returns null.
	 */
	byte[] requestBytes;
	byte[] responseBytes;

	/**
	 * Filled by parseBody: valueMap with upper-cased keys, gridMap keyed by the grid tag name as
	 * written; resultJson holds both for fetchJson.
	 */
	Map<String, String> valueMap;
	Map<String, String[]> gridMap;
	/**
	 * Ordered name/value pairs that become the lines of the request body.
	 */
	ArrayList<String[]> requestParams;
	JSONObject resultJson;

	/**
	 * Expected type code in the first two bytes of every reply: 2013 by default and 2003 once an
	 * action is present; readPacket and decodePacket reject replies with any other code.
	 */
	int protocolId;

	String host;
	int port;
	/**
	 * Selects which static RequestPacket token is sent and which one is updated from the reply: 1,
	 * 2, 3 and 8 each pick their own slot, and any other value picks the stock token.
	 */
	int tokenType;
	int networkType;
	int readMode;
	boolean sendHeader;
	String statusText;
	final String logTag = "Connector";
	/**
	 * Failure texts for the connect, send and receive stages, each followed by a shared retry
	 * hint; errorMessageFor picks one by stage.
	 */
	private final String retryHint = "可能是长时间未进行操作或无线网络信号意外中断引起的，请重试！如仍然有问题，请检查无线网络信号是否良好或重启设备";
	private final String connectFailedMessage = "连接服务器失败，" + retryHint;
	private final String sendFailedMessage = "发送数据失败，" + retryHint;
	private final String receiveFailedMessage = "接收数据失败，" + retryHint;

	/**
	 * Collects request parameters and lets address, defaultport and tokentype override the
	 * connection settings; the encrypted frame is built only when an action is given.
	 */
	@SuppressWarnings("static-access")
	public Connector(String host, int port, String reservedText, String reservedInfo, ParamMap reqParams, boolean isneedZLIB) {
		socket = null;
		inputStream = null;
		outputStream = null;
		tokenType = 0;
		requestBytes = null;
		responseBytes = null;
		protocolId = 2013;
		valueMap = new HashMap();
		gridMap = new HashMap();
		requestParams = new ArrayList();
		resultJson = new JSONObject();

		this.host = host;
		this.port = port;
		TztLog.errorWithTime(logTag, this.host + ":" + port);
		// networkType and readMode are snapshots of AppManager state; the direct socket sends the
		// HTTP header only for networkType 0 or 3.
		networkType = AppManager.getInstance().lastTabId;
		readMode = AppManager.getInstance().lastIndex;
		sendHeader = (networkType == 0 || networkType == 3);
		boolean flag = true;
		String action = "";

		Set<String> namesSet = reqParams.keys();
		Iterator<String> keys = namesSet.iterator();
		String key;
		while (keys.hasNext()) {
			key = keys.next();
			String name = reqParams.getName(key);
			String value = reqParams.getString(key);

			// Routing keys set fields and are not sent. mobiletype, cfrom, tfrom, token and zlib
			// are dropped, and addBaseParams supplies those entries itself. Every other key is
			// sent under its name from getName.
			if (key.equals("action")) {
				action = value;
			} else if (key.equals("tokentype")) {
				tokenType = AppUtil2.toInt(value);
			} else if (key.equals("address")) {
				this.host = value;
			} else if (key.equals("defaultport")) {
				this.port = AppUtil2.toInt(value);
			} else if (key.equals("mobiletype"));
			else if (key.equals("cfrom"));
			else if (key.equals("tfrom"));
			else if (key.equals("token"));
			else if (key.equals("zlib"));
			else if (key.equals("mobilecode")) {
				// A non-empty mobile code is sent as given unless it contains both "($" and a ")"
				// after the first character. Sending it sets flag to false, so addBaseParams skips
				// AppManager.mobileCode.
				if (!AppUtil2.isEmpty(value) && (value.indexOf("($") < 0 || value.indexOf(")") <= 0)) {
					requestParams.add((new String[] { name, value }));
					flag = false;
				}
			} else {
				requestParams.add((new String[] { name, value }));
			}
		}

		// Without an action nothing is built, so requestBytes stays null.
		if (action.length() > 0) {
			try {
				protocolId = 2003;
				// Base parameters are appended after the caller's pairs, so a caller pair X=1
				// gives a body starting "X=1\r\naction=...", with CRLF after every line including
				// the last.
				addBaseParams(action, tokenType, flag, "3");
				String body = "";
				for (int j = 0; j < requestParams.size(); j++) {
					String pair[] = requestParams.get(j);
					body = (new StringBuilder(body)).append(pair[0]).append("=").append(pair[1]).append("\r\n").toString();
				}

				requestBytes = body.getBytes("UTF-8");
				// The plain body is replaced by the 6-byte header plus the ciphertext.
				requestBytes = encryptFrame(requestBytes);
				return;
			} catch (Exception e) {
				return;
			}
		} else {
			return;
		}
	}

	/**
	 * Sends with up to 10 attempts, unwraps the reply for the current RequestPacket.mobileType and
	 * returns resultJson as text, even when Action is empty. Any failure, or a reply that
	 * decodePacket rejects, gives an empty string.
	 */
	public String fetchJson() {
		String result = "";
		try {
			responseBytes = sendWithRetry(10);
			responseBytes = decodePacket(responseBytes, RequestPacket.mobileType, protocolId);
			if (responseBytes == null)
				return "";
			String frame = ByteDecoder.decode(responseBytes, 0, responseBytes.length, "UTF-8");
			boolean flag = parseResponse(frame);
			result = resultJson.toString();
			if (flag)
				return result;
			else
				return result;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Sends with up to 2 attempts and passes the raw frame, header included, to
	 * RequestPacket.parse; any exception gives null.
	 */
	public RequestPacket fetchPacket() {
		try {
			byte[] data = sendWithRetry(2);
			RequestPacket packet = new RequestPacket(0, 0, null);
			packet.parse(data);
			return packet;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Checks that the two-byte code equals typeCode and that the four-byte length is non-zero and
	 * equals the data length minus 6. Any mismatch or exception, including null input, gives null.
	 */
	public byte[] decodePacket(byte srcData[], String mobileType, int typeCode) {
		try {
			int i = readInt(srcData, 0, 2);
			if (i != typeCode)
				return null;
			i = readInt(srcData, 2, 4);
			if (i == 0 || i + 6 != srcData.length)
				return null;
			int offset = 6;
			// For mobile type "3" the payload after the header is decrypted and parsing restarts
			// at its first byte; other types keep the header and read from offset 6.
			if (mobileType.equals("3")) {
				byte dst[] = new byte[srcData.length - 6];
				System.arraycopy(srcData, 6, dst, 0, dst.length);
				srcData = tztEncrypt.decrypt(dst);
				offset = 0;
			}
			// If the 5-character marker contains "ZLIB!", a 4-byte compressed length follows and
			// that many bytes are inflated; otherwise the buffer is returned unchanged, marker
			// included.
			String s = readString(srcData, offset, 5, false);
			offset += 5;
			if (s.indexOf("ZLIB!") >= 0) {
				i = readInt(srcData, offset, 4);
				offset += 4;
				srcData = inflate(readBytes(srcData, offset, i));
			} else {
				int stringStart = offset - 5;
			}
			return srcData;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Reads the zlib stream to its end in 4096-byte steps; a corrupt stream throws, which
	 * decodePacket turns into null.
	 */
	private byte[] inflate(byte[] data) throws Exception {
		InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	/**
	 * Reads up to iLen bytes as one-byte characters, or iLen/2 little-endian two-byte characters
	 * when isUnicode, and stops at the first zero character. Single bytes are cast with sign
	 * extension, so a byte above 0x7F becomes a char above 0xFF7F, not its Latin-1 value.
	 */
	public String readString(byte byteSrc[], int iSrc, int iLen, boolean isUnicode) throws Exception {
		int byteIndex = 0;
		StringBuffer sb = new StringBuffer();
		if (isUnicode)
			iLen /= 2;
		for (int ic = 0; ic < iLen; ic++) {
			char c;
			if (isUnicode) {
				c = (char) ((byteSrc[byteIndex++ + iSrc] & 0xff) | (byteSrc[byteIndex++ + iSrc] << 8));
			} else {
				c = (char) byteSrc[ic + iSrc];
			}
			if (c == 0)
				break;
			sb.append(c);
		}

		return sb.toString();
	}

	// little-endian integer, assembled nibble by nibble
	public int readInt(byte data[], int iSrc, int iLen) throws Exception {
		int value = 0;
		for (int i = 0; i < iLen; i++) {
			// Each byte's two nibbles are added back at their bit positions; for example bytes
			// 0xD3, 0x07 give 3 + 13*16 + 7*256 = 2003.
			value += (((byte) (data[i + iSrc] & 0xf)) << (i * 8 + 0))
					+ (((byte) ((data[i + iSrc] >> 4) & 0xf)) << (i * 8 + 4));
		}
		return value;
	}

	/**
	 * Copies length bytes starting at offset; if fewer bytes remain, the tail of the result stays
	 * zero, and a negative length throws.
	 */
	public byte[] readBytes(byte srcData[], int offset, int length) throws Exception {
		byte result[] = new byte[length];
		ByteArrayInputStream oiStream = new ByteArrayInputStream(srcData, offset, srcData.length - offset);
		try {
			int iReaded = 0;
			while (iReaded < length) {
				int iLen = oiStream.read(result, iReaded, length - iReaded);
				if (iLen <= 0)
					break;
				iReaded += iLen;
			}
		} finally {
			oiStream.close();
		}
		return result;
	}

	/**
	 * Returns true only when the reply holds at least one value and a non-empty Action; any reply
	 * that parses to values also updates the stored token first.
	 */
	public boolean parseResponse(String resStr) {
		valueMap.clear();
		gridMap.clear();
		if (AppUtil2.isEmpty(resStr)) {
			return false;
		} else {
			TztLog.errorWithTime(logTag, "strSrc.length()=" + resStr.length());
			parseBody(resStr, gridMap, valueMap);
			if (getValueCount() >= 1) {
				updateToken();
				String action = getValue("Action");
				if (action != null && action.length() > 0)
					return true;
			}
			return false;
		}
	}

	/**
	 * Makes up to retries attempts by recursion, so 2 means one send and one resend, and the last
	 * failure is rethrown with its message. The route is chosen from AppManager.lastTabId on each
	 * attempt, not from the cached networkType.
	 */
	public byte[] sendWithRetry(int retries) throws Exception {
		if (requestBytes == null)
			return null;
		AppManager appManager = AppManager.getInstance();
		try {
			byte result[];
			if (appManager.lastTabId == 1) {
				result = sendViaAltServer(requestBytes);
			} else {
				result = sendOverSocket(requestBytes);
			}
			return result;
		} catch (Exception exception) {
			TztLog.errorWithTime(logTag, "getAns;Exception");
			if (retries > 1) {
				return sendWithRetry(retries - 1);
			} else {
				throw new Exception(exception.getMessage());
			}
		}
	}

	/**
	 * Reuses the open socket when it can, otherwise connects with a 3-second timeout. stage
	 * records the step reached (0 connect, 1 send, 2 receive) so the thrown message names it. Any
	 * failure closes the connection, so the next attempt reconnects.
	 */
	private byte[] sendOverSocket(byte[] data) throws Exception {
		int stage = 0;
		try {
			if (socket == null || socket.isClosed() || socket.isOutputShutdown() || socket.isInputShutdown()
					|| inputStream == null || outputStream == null) {
				socket = new Socket();
				socket.connect(new InetSocketAddress(host, port), 3000);
				inputStream = new DataInputStream(socket.getInputStream());
				outputStream = new DataOutputStream(socket.getOutputStream());
			}

			stage = 1;
			try {
				// The header carries the frame's Content-Length, so it must be written before the
				// frame.
				if (sendHeader) {
					String httpHeader = buildHttpHeader(data.length, host, port);
					byte[] headerBytes = httpHeader.getBytes("GBK");
					outputStream.write(headerBytes);
				}
				outputStream.write(data);
				outputStream.flush();
			} catch (Exception e) {
				TztLog.errorWithTime("error", "联网异常\r\n" + TztLog.stackTraceOf(e));
				throw e;
			}

			stage = 2;
			// When a header was sent, the reply starts with HTTP headers that must be consumed
			// before the binary frame.
			if (sendHeader)
				skipHttpHeader(inputStream);
			return readPacket(inputStream, MODE_NONE);
		} catch (Exception e) {
			TztLog.errorWithTime("Connector",
					(new StringBuilder(String.valueOf(host))).append(":").append(port).append("\r\n").append(e)
							.append("\r\n").append(TztLog.stackTraceOf(e)).toString());
			closeConnection();
			throw new Exception((new StringBuilder(String.valueOf(errorMessageFor(stage)))).append(e.getMessage())
					.toString());
		}
	}

	/**
	 * Opens a new connection to AppManager.label:pageIndex on each call and always wraps the frame
	 * in an HTTP POST whose Host names host:port. The reply is read with readMode, and the
	 * connection is always closed afterwards.
	 */
	private byte[] sendViaAltServer(byte[] data) throws Exception {
		byte[] result;
		try {
			int stage = 0;
			try {
				AppManager appManager = AppManager.getInstance();
				socket = null;
				inputStream = null;
				outputStream = null;
				socket = new Socket();
				socket.connect(new InetSocketAddress(appManager.label, appManager.pageIndex), 3000);
				TztLog.errorWithTime("getAns", (new StringBuilder(String.valueOf(appManager.label))).append(":")
						.append(appManager.pageIndex).toString());
				inputStream = new DataInputStream(socket.getInputStream());
				outputStream = new DataOutputStream(socket.getOutputStream());
				byte[] headerBytes = buildHttpHeader(data.length, host, port).getBytes("GBK");
				stage = 1;
				outputStream.write(headerBytes);
				outputStream.write(data);
				outputStream.flush();
				stage = 2;
				skipHttpHeader(inputStream);
				byte[] responseData = readPacket(inputStream, readMode);
				result = responseData;
			} catch (Exception e) {
				throw new Exception((new StringBuilder(String.valueOf(errorMessageFor(stage)))).append(e.getMessage())
						.toString());
			}
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Reads the 6-byte header, looping because read may return fewer bytes, checks the type code
	 * against protocolId and then reads the announced body length. Any EOF, read error or mismatch
	 * throws.
	 */
	private byte[] readPacket(DataInputStream stream, int mode) throws Exception {
		byte header[] = new byte[6];
		int iOffset = 0;
		int offset;
		do {
			int iRest = 6 - iOffset;
			try {
				offset = stream.read(header, iOffset, iRest);
				if (offset < 0)
					throw new Exception();
			} catch (Exception e) {
				throw new Exception();
			}
			iOffset += offset;
		} while (iOffset < 6);
		RequestPacket packet = new RequestPacket();
		offset = packet.readInt(header, 0, 2);
		if (offset != protocolId) {
			TztLog.errorWithTime(logTag, "  readData2 Exception");
			throw new Exception();
		}
		int iLen = 6 + packet.readInt(header, 2, 4);
		// A negative length field, or one so large that 6 plus the length overflows, gives iLen
		// below 6 and is rejected.
		if (iLen < 6) {
			TztLog.errorWithTime(logTag, "  readData2 Exception");
			throw new Exception();
		}
		// the buffer grows with the bytes actually received instead of the announced length
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		received.write(header, 0, 6);
		offset = 6;
		if (mode == MODE_NONE) // mode == 0
		{
			byte chunk[] = new byte[4096];
			while (offset < iLen) {
				// Each read asks for at most the bytes still owed, so nothing past this frame is
				// taken from a reused stream.
				int iRemain = Math.min(chunk.length, iLen - offset);
				try {
					iRemain = stream.read(chunk, 0, iRemain);
					if (iRemain <= 0)
						throw new Exception();
				} catch (Exception e) {
					TztLog.errorWithTime(logTag, "  readData3 Exception");
					throw new Exception();
				}
				received.write(chunk, 0, iRemain);
				offset += iRemain;
			}
		} else {
			int iByte = 0;
			while (offset < iLen) {
				try {
					iByte = stream.read();
					if (iByte < 0)
						throw new Exception();
				} catch (Exception e) {
					TztLog.errorWithTime(logTag, "  readData3 Exception");
					throw new Exception();
				}
				received.write(iByte);
				offset++;
			}

		}
		byte packetData[] = received.toByteArray();
		TztLog.errorWithTime(logTag, "  abyte0.length = " + packetData.length);
		return packetData;
	}

	/**
	 * Stage 0, or any value not listed, maps to the connect message.
	 */
	private String errorMessageFor(int stage) {
		switch (stage) {
		case 1: // '\001'
			return sendFailedMessage;

		case 2: // '\002'
			return receiveFailedMessage;

		default:
			return connectFailedMessage;
		}
	}

	/**
	 * Close errors are ignored; nulling each field makes sendOverSocket reconnect on its next
	 * call.
	 */
	public final void closeConnection() {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Exception ignored) {
			}
			inputStream = null;
		}
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (Exception ignored) {
			}
			outputStream = null;
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (Exception ignored) {
			}
			socket = null;
		}
	}

	/**
	 * The request line is POST /, Content-Length is the frame length, and X-Online-Host and Host
	 * are both targetHost:targetPort; the header ends with a blank CRLF line, and callers encode
	 * it as GBK.
	 */
	private final String buildHttpHeader(int length, String targetHost, int targetPort) {
		StringBuffer buffer = new StringBuffer();
		String portStr = (new StringBuilder()).append(targetPort).toString();
		String lenStr = (new StringBuilder()).append(length).toString();
		buffer.append("POST ").append("/ HTTP/1.1\r\n").append("X-Online-Host: ").append(targetHost).append(":")
				.append(portStr).append("\r\n").append("Content-Type: application/octet-stream\r\n")
				.append("Accept: application/octet-stream, */*\r\n")
				.append("User-Agent: Nokia6230i/2.0 (03.25) Profile/MIDP-2.0 Configuration/CLDC-1.1\r\n")
				.append("LoginType:type=32,Option=32768,ver=774\r\n").append("Content-Length: ").append(lenStr)
				.append("\r\n").append("Host: ").append(targetHost).append(":").append(portStr).append("\r\n\r\n");

		return buffer.toString();
	}

	// consumes the response up to and including the blank line that ends the HTTP headers
	private final void skipHttpHeader(DataInputStream dataInputStream) throws Exception {
		// Scans to each CR and checks that LF, CR, LF follow; on a mismatch the scan resumes at
		// the next CR, and end of stream throws.
		do {
			int i;
			do {

				i = inputStream.read();
				if (i < 0)
					throw new Exception();
			} while (i != 13);
			i = inputStream.read();
			if (i != 10)
				continue;
			i = inputStream.read();
			if (i != 13)
				continue;
			i = inputStream.read();
			if (i != 10)
				continue;
			break;
		} while (true);

	}

	/**
	 * Appends action, then MobileCode only when flag is true, MobileType "3", cfrom, tfrom, the
	 * token for type, and ZLib when zlib is non-empty.
	 */
	public void addBaseParams(String action, int type, boolean flag, String zlib) {
		requestParams.add((new String[] { "action", action }));
		if (flag)
			requestParams.add((new String[] { "MobileCode", AppManager.mobileCode }));
		requestParams.add((new String[] { "MobileType", "3" }));
		requestParams.add((new String[] { "cfrom", AppManager.getInstance().cFrom }));
		requestParams.add((new String[] { "tfrom", AppManager.brokerConfig.getType() }));
		String token = RequestPacket.stockToken;
		// Types 1, 2, 3 and 8 choose their own token and any other type keeps the stock token, the
		// same mapping updateToken uses.
		switch (type) {
		case 1: // '\001'
			token = RequestPacket.creditToken;
			break;

		case 2: // '\002'
			token = RequestPacket.token2;
			break;

		case 3: // '\003'
			token = RequestPacket.futuresToken;
			break;

		case 8: // '\b'
			token = RequestPacket.optionToken;
			break;
		}
		requestParams.add((new String[] { "Token", token }));
		if (!AppUtil2.isEmpty(zlib)) {
			requestParams.add((new String[] { "ZLib",
					(new StringBuilder(String.valueOf(zlib))).toString() }));
		}
	}

	/**
	 * Puts the 6-byte header readPacket expects in front of the ciphertext. frame[0]=-45 (0xD3)
	 * and frame[1]=7 read back through readInt as 211 + 7*256 = 2003, and the length is stored
	 * little-endian, so 300 bytes gives 44, 1, 0, 0. Null input returns null.
	 */
	public byte[] encryptFrame(byte data[]) throws Exception {
		if (data == null)
			return null;
		byte[] encrypted = tztEncrypt.encrypt(data);
		int len = encrypted.length;
		byte frame[] = new byte[len + 6];
		frame[0] = -45;
		frame[1] = 7;
		frame[2] = (byte) (len);
		frame[3] = (byte) (len >> 8);
		frame[4] = (byte) (len >> 16);
		frame[5] = (byte) (len >> 24);
		System.arraycopy(encrypted, 0, frame, 6, len);
		return frame;
	}

	/**
	 * Returns -1 only when the map is null; the constructor always creates both maps.
	 */
	public int getGridCount() {
		return gridMap != null ? gridMap.size() : -1;
	}

	public int getValueCount() {
		return valueMap != null ? valueMap.size() : -1;
	}

	/**
	 * Stores the reply's Token in the RequestPacket slot matching tokenType, so the next request
	 * built by addBaseParams sends it; an empty token leaves the slot unchanged.
	 */
	public void updateToken() {
		String token = getToken();
		if (token != null && token.length() > 0) {
			switch (tokenType) {
			case 1: // '\001'
				RequestPacket.creditToken = token;
				break;

			case 2: // '\002'
				RequestPacket.token2 = token;
				break;

			case 3: // '\003'
				RequestPacket.futuresToken = token;
				break;

			case 8: // '\b'
				RequestPacket.optionToken = token;
				break;

			default:
				RequestPacket.stockToken = token;
				break;
			}
		}
	}

	/**
	 * Upper-cases the name to match the keys parseBody stores; a missing key or an empty map gives
	 * an empty string.
	 */
	public String getValue(String name) {
		String ret = "";
		if (getValueCount() > 0 && name != null) {
			name = name.toUpperCase();
			if (valueMap.containsKey(name)) {
				ret = valueMap.get(name);
			}
		}
		return ret;
	}

	public final String getAction() {
		String result = getValue("Action");
		if (result == null || result.length() < 1) {
			result = "";
		}
		return result;
	}

	public final String getToken() {
		String result = getValue("Token");
		if (result == null || result.length() < 1) {
			result = "";
		}
		return result;
	}

	public final String getErrorMessage() {
		String result = getValue("ErrorMessage");
		if (result == null || result.length() <= 0) {
			result = "";
		}
		return result;
	}

	/**
	 * Returns -1 when ErrorNo is absent or empty.
	 */
	public int getErrorNo() {
		int ret = -1;
		String strValue = getValue("ErrorNo");
		if (strValue != null && strValue.length() >= 1) {
			ret = AppUtil2.toInt(strValue);
		}
		return ret;
	}

	/**
	 * Looks up "GRID" plus index, so 2 gives "GRID2"; gridMap keys keep the tag's case, so only
	 * tags written that way match. Returns null when absent.
	 */
	public String[] getGrid(int index) {
		String[] ret = null;
		if (getGridCount() >= 1) {
			String key = String.format("GRID%d", index);
			if (gridMap.containsKey(key)) {
				ret = gridMap.get(key);
			}
		}
		return ret;
	}

	/**
	 * Returns i unchanged when the value is missing or empty.
	 */
	public int getIntValue(String name, int i) {
		if (name != null) {
			name = name.toUpperCase();
			String value = getValue(name);
			if (value != null && value.length() >= 1) {
				i = AppUtil2.toInt(value);
			}
		}
		return i;
	}

	/**
	 * Cuts each <GRIDn>...</GRIDn> block out of the body and splits its content by CRLF into
	 * gridMap and into a JSON array under the upper-cased tag name. The text around the blocks is
	 * then read line by line as name=value. For example
	 * "Action=1\r\n<GRID0>a\r\nb</GRID0>\r\nErrorNo=0" gives GRID0 = [a, b] and the values
	 * ACTION=1 and ERRORNO=0.
	 */
	public void parseBody(String body, Map<String, String[]> gridMap, Map<String, String> valueMap) {
		int gridIndex = body.indexOf("<GRID");
		int startTagEnd = -1;

		List list = new LinkedList();
		resultJson = new JSONObject();

		if (gridMap != null)
			gridMap.clear();
		if (valueMap != null)
			valueMap.clear();

		int iStart = 0;
		int iLen = body.length();
		while (iStart < iLen) {
			if (gridIndex >= 0)
				startTagEnd = body.indexOf(">", gridIndex);
			// When no further <GRID is found, startTagEnd keeps its earlier value, which lies
			// before iStart, so the rest is kept as plain lines; on the first pass it is -1, with
			// the same effect.
			if (startTagEnd < iStart) {
				list.add(body.substring(iStart));
				break;
			}

			if (startTagEnd > iStart) {
				list.add(body.substring(iStart, gridIndex));
			}

			String gridName = body.substring(gridIndex + 1, startTagEnd);
			String endTag = "</" + gridName + ">";
			int endTagStart = body.indexOf(endTag, startTagEnd);
			// A block without its closing tag is treated as plain text from iStart on.
			if (endTagStart < iStart) {
				list.add(body.substring(iStart));
				break;
			}
			if (gridMap != null) {
				// The content starts after "<" + name + ">", which is name length + 2 past
				// gridIndex.
				String gridText = body.substring(gridIndex + gridName.length() + 2, endTagStart);
				String strGridValue[] = gridText.split("\r\n");
				gridMap.put(gridName, strGridValue);
				try {
					JSONArray jsonarray = new JSONArray();
					for (int m = 0; m < strGridValue.length; m++) {
						jsonarray.put(strGridValue[m]);
					}

					resultJson.put(gridName.toUpperCase(), jsonarray);
				} catch (JSONException e) {
					TztLog.errorWithTime(logTag, "JSONObject1:" + gridName + " error");
				}
			}

			// Skips past "</" + name + ">", which is name length + 3 characters.
			iStart = endTagStart + gridName.length() + 3;
			gridIndex = body.indexOf("<GRID", iStart);
		}

		if (valueMap != null) {
			for (int i = 0; i < list.size(); i++) {
				String strValue = (String) list.get(i);
				String strlineValue[] = AppUtil2.split(
						strValue, "\r\n");
				for (int m = 0; m < strlineValue.length; m++) {
					String strline = strlineValue[m];
					int fen = strline.indexOf("=");
					// Only lines with "=" after at least one character are kept. The split is at
					// the first "=", so values may contain "=", and a repeated key keeps its last
					// value.
					if (fen > 0 && fen < strline.length()) {
						String key = strline.substring(0, fen).toUpperCase();
						String value = strline.substring(fen + 1);
						// The token value is masked in the log.
						TztLog.errorWithTime(logTag, key + "=" + ("TOKEN".equals(key) ? "***" : value));
						valueMap.put(key, value);
						try {
							resultJson.put(key, value);
						} catch (JSONException e) {
							TztLog.errorWithTime(logTag, "JSONObject2:" + key + " error");
						}
					}
				}
			}
		}
	}
}
