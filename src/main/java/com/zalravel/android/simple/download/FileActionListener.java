package com.zalravel.android.simple.download;

import android.content.Context;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.web.TztWebView;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.link.ParamMap;
import fi.iki.elonen.NanoHTTPD;

/**
 * The app's local content server at getBaseUrl(). It serves the web pages from the app's files
 * directory (where HeadPage copies the assets' "files" tree, read from the assets until then),
 * forwards a page's /reqxml?action=... to the trade server through a Connector and answers its
 * JSON, and keeps the values pages and native code share: /reqsavemap?k=v stores them,
 * /reqloadmap?k returns them, and "($k)" in a page's link is replaced with them.
 */
public class FileActionListener extends NanoHTTPD {
	public static int port = 8888, proxyPort = 8888;
	static final Map<String, String> values = new LinkedHashMap<String, String>();

	public TztWebView webView;
	File directory;
	boolean quiet, enabled;

	/** root null serves the app's files directory; quiet logs no request. */
	public FileActionListener(File root, boolean quiet) {
		super("127.0.0.1", port);
		this.directory = root != null ? root : getContext().getFilesDir();
		this.quiet = quiet;
	}

	static Context getContext() {
		return AppManager.getApplication() != null ? AppManager.getApplication() : AppManager.activity;
	}

	public static String getBaseUrl() {
		return "http://127.0.0.1:" + port;
	}

	/** The file the values are saved to; 1 is the only kind there is. */
	public static String getFileName(int type) {
		return "tztwebvalues" + type + ".ini";
	}

	/** The shared values as key=value lines. */
	public static String getContent() {
		StringBuilder sb = new StringBuilder();
		synchronized (values) {
			for (Map.Entry<String, String> e : values.entrySet())
				sb.append(e.getKey()).append('=').append(e.getValue()).append("\r\n");
		}
		return sb.toString();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setWebView(TztWebView webView) {
		this.webView = webView;
	}

	public File getDirectory() {
		return directory;
	}

	public void setParam(String key, String value) {
		synchronized (values) {
			values.put(key.toLowerCase(), value == null ? "" : value);
		}
	}

	/** The value stored under key, whatever its case, or "". */
	public String getValue(String key) {
		synchronized (values) {
			String v = values.get(key.toLowerCase());
			return v == null ? "" : v;
		}
	}

	public String getField(String key) {
		return getValue(key);
	}

	public String getParamValue(String key, int type) {
		return getValue(key);
	}

	@Override
	public Response serve(IHTTPSession session) {
		String uri = session.getUri();
		if (uri.startsWith("http://")) // a request through the web views' proxy names its host
			uri = uri.indexOf('/', 7) < 0 ? "/" : uri.substring(uri.indexOf('/', 7));
		if (!quiet)
			TztLog.errorWithTime("NanoHTTPD", session.getMethod() + " " + uri + "?" + session.getQueryParameterString());
		if (!enabled)
			return newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, MIME_PLAINTEXT, "");
		try {
			if (Method.POST.equals(session.getMethod()))
				session.parseBody(new HashMap<String, String>());
			Map<String, String> params = session.getParms();
			if (uri.startsWith("/reqxml"))
				return newFixedLengthResponse(Response.Status.OK, "application/json", new ProgressHolder(this).fetch(params));
			if (uri.startsWith("/reqsavemap") || uri.startsWith("/reqloadmap")) {
				JSONObject json = new JSONObject();
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (uri.startsWith("/reqsavemap"))
						setParam(e.getKey(), e.getValue());
					json.put(e.getKey(), getValue(e.getKey()));
				}
				return newFixedLengthResponse(Response.Status.OK, "application/json", json.toString());
			}
			File file = new File(directory, uri);
			String root = directory.getCanonicalPath(), path = file.getCanonicalPath();
			if (!path.equals(root) && !path.startsWith(root + File.separator))
				throw new FileNotFoundException(uri);
			InputStream in = file.isFile() ? new FileInputStream(file) : getContext().getAssets().open("files" + uri);
			// with its length, which the app's file download reads its buffer size from
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			in.close();
			return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(uri),
					new ByteArrayInputStream(body.toByteArray()), body.size());
		} catch (Exception e) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, uri);
		}
	}

	/** One request a page sends on to the trade server, with the page's progress shown meanwhile. */
	public static class ProgressHolder {
		public final FileActionListener owner;

		ProgressHolder(FileActionListener owner) {
			this.owner = owner;
		}

		String fetch(Map<String, String> params) {
			ParamMap req = new ParamMap();
			for (Map.Entry<String, String> e : params.entrySet())
				req.setString(e.getKey(), e.getValue());
			String[] endpoint = (AppUtil2.jyLink != null ? AppUtil2.jyLink : AppUtil2.hqLink).getEndpoint().split(":");
			if (owner.webView != null && AppManager.activity != null)
				AppManager.activity.runOnUiThread(new NestedStartProgressTask(this));
			String json = new Connector(endpoint[0], AppUtil2.toInt(endpoint[1]), "", "", req, true).fetchJson();
			if (owner.webView != null && AppManager.activity != null)
				AppManager.activity.runOnUiThread(new StopProgressTask(owner));
			return json;
		}
	}
}
