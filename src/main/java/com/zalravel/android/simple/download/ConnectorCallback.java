package com.zalravel.android.simple.download;

import app.link.NetRequest;
import net.ResponseData;

public interface ConnectorCallback {
	public void onResponseWithData(NetRequest queueItem, ResponseData respData);

	public void onResponse(NetRequest queueItem);

}
