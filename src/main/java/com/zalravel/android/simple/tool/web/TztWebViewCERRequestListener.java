package com.zalravel.android.simple.tool.web;

import java.util.Map;

/**
 * Certificate actions of a page: 10052 makes a P10 request file, 10053 asks for the certificate.
 */
public interface TztWebViewCERRequestListener {
	void onCreateP10(int type, String tag, Map<String, String> params);

	void onRequestCER(int type, String tag, Map<String, String> params);
}
