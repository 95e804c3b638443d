/*
 * Receives notice that a queued request finished, with or without a parameter map of response
 * data.
 */
package com.zalravel.android.simple.download;

import app.link.NetRequest;
import app.link.ParamMap;

public interface ConnectorCallback {
	public void onResponseWithData(NetRequest queueItem, ParamMap respData);

	public void onResponse(NetRequest queueItem);

}
