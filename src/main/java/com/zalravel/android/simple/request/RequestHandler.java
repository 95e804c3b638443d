/*
 * Declares dispatching a numbered function with a context and PageHost, clearing requests, and
 * setting type and host.
 */
package com.zalravel.android.simple.request;

public interface RequestHandler {

	int dispatchRequest(int functionId, Object context, PageHost host);

	void clearRequests();

	void setRequestType(int requestType);

	void setPageHost(PageHost host);
}
