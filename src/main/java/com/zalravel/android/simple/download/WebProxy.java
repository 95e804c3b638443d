package com.zalravel.android.simple.download;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The proxy one web view's pages load through: setProxy(view, "127.0.0.1", port) sends its
 * http requests to the local content server, setProxy(view, "", 0) loads them directly again.
 */
public class WebProxy {
	static final Map<WebView, Proxy> proxies = new WeakHashMap<WebView, Proxy>();

	public static void setProxy(WebView view, String host, int port) {
		if (view == null)
			return;
		if (host == null || host.length() == 0)
			proxies.remove(view);
		else
			proxies.put(view, new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port)));
	}

	/** The page's answer fetched through the view's proxy, or null to load it the usual way. */
	public static WebResourceResponse load(WebView view, String url) {
		Proxy proxy = proxies.get(view);
		if (proxy == null || !url.startsWith("http://"))
			return null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection(proxy);
			InputStream in = conn.getInputStream();
			String contentType = conn.getContentType();
			String type = contentType == null ? "text/html" : contentType.split(";")[0].trim();
			String charset = "UTF-8";
			if (contentType != null) {
				for (String part : contentType.split(";")) {
					part = part.trim();
					if (part.regionMatches(true, 0, "charset=", 0, 8) && part.length() > 8)
						charset = part.substring(8).replace("\"", "").trim();
				}
			}
			return new WebResourceResponse(type, charset, in);
		} catch (Exception e) {
			return null;
		}
	}
}
